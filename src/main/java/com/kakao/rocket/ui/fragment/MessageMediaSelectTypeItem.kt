/*
 * Holds one media type row's state and its click callback.
 */
package com.kakao.rocket.ui.fragment

data class MessageMediaSelectTypeItem(val selectType: MessageMediaSelectType, val thumbnailUrl: String?, val isActive: Boolean = true, val isChecked: Boolean = false, val onClick: () -> Unit)
