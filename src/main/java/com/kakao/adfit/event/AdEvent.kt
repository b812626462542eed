package com.kakao.adfit.event

import com.kakao.adfit.d.AdTracker

/**
 * The tracking of a banner ad: its impression (shown at all) and viewable impression go out once,
 * each click every time. An ad without tracking URLs sends nothing.
 */
class AdEvent internal constructor(
    private val impressions: List<String>,
    private val viewables: List<String>,
    private val clicks: List<String>,
) {
    constructor() : this(emptyList(), emptyList(), emptyList())

    private var impressionSent = false
    private var viewableSent = false

    internal fun impression() {
        if (!impressionSent) {
            impressionSent = true
            AdTracker.send("impression", impressions)
        }
    }

    internal fun viewable() {
        if (!viewableSent) {
            viewableSent = true
            AdTracker.send("viewable", viewables)
        }
    }

    internal fun click() {
        AdTracker.send("click", clicks)
    }
}
