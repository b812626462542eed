/*
 * Display data for one biz space asset; every field except label is optional and defaults to null
 * or false.
 */
package com.kakao.rocket.ui.fragment

import kotlin.ranges.IntRange

data class BizSpaceAssetUiModel(
    val label: String,
    val name: String? = null,
    val verified: Boolean = false,
    val role: String? = null,
    val highlight: IntRange? = null,
)
