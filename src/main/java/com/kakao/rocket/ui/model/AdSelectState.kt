/*
 * Immutable ad-selection screen state; by default no type is chosen, there is no banner URL, and
 * hasMyStore is true.
 */
package com.kakao.rocket.ui.model

data class AdSelectState(
    val selectedType: AdSelectType = AdSelectType.NONE,
    val adBannerUrl: String? = null,
    val hasMyStore: Boolean = true,
)
