package com.kakao.adfit.ads.ba

import com.kakao.adfit.event.AdEvent

/**
 * A banner ad: the page it shows ([content], markup that the banner's web view loads), its size
 * and its tracking. [exposureRatio] is the share of the banner that must be on screen for
 * [dwellTime] milliseconds before it counts as viewed.
 */
class BannerAd internal constructor(
    val id: String,
    val title: String?,
    val adUnitId: String,
    val contentType: String,
    val content: String,
    val size: BannerSpec,
    internal val event: AdEvent,
    val agency: String?,
    val exposureRatio: Float = 0.5f,
    val dwellTime: Long = 1000L,
    private val video: Boolean = false,
) {
    /**
     * What the web view loads.
     */
    val token: String
        get() = content

    fun hasVideo(): Boolean = video
}
