/*
 * Holds the banner's text and an optional icon URL, which defaults to null.
 */
package com.kakao.rocket.core.designsystem.component.tailbanner

data class TailBannerUiModel(
    val text: CharSequence,
    val iconUrl: String? = null,
)
