package com.kakao.adfit.ad

/**
 * The tracking URLs of one ad (or one item of an ad): sent once when it is shown, once when it has
 * been viewable long enough, and on every click.
 */
class AdTracker internal constructor(
    val impressions: List<String>,
    val viewables: List<String>,
    val clicks: List<String>,
)
