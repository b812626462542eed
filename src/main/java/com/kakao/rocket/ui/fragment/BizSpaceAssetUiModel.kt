package com.kakao.rocket.ui.fragment

import xh.l_2

/**
 * Only label is required; every other field defaults to null or false.
 */
internal data class BizSpaceAssetUiModel(
    val label: String,
    val name: String? = null,
    val verified: Boolean = false,
    val role: String? = null,
    val highlight: l_2? = null,
)
