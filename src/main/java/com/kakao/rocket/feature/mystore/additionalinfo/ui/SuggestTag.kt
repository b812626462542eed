/*
 * One tag suggestion decoded from JSON: its text and highlighted index ranges.
 */
package com.kakao.rocket.feature.mystore.additionalinfo.ui

import kotlinx.serialization.Serializable

@Serializable
data class SuggestTag(
    val item: String,
    val highlighted: List<List<Int>>
) : LocalTag
