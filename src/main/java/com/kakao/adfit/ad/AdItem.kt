package com.kakao.adfit.ad

/**
 * An ad of a server answer that reports its events through a tracker.
 */
interface AdItem {
    val tracker: AdTracker
}
