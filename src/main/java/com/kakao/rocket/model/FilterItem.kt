/*
 * Base for filter entries, pairing a title id with its FilterItemViewType.
 */
package com.kakao.rocket.model

abstract class FilterItem(open var titleId: Int, var type: FilterItemViewType)
