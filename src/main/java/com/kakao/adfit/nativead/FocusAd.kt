/*
 * Holds one ad's fields and trackers, plus a nested item with its own name, image and tracker;
 * each instance takes a sequential name from an atomic counter starting at 1.
 */
package com.kakao.adfit.nativead

import com.kakao.adfit.ad.AdItem
import com.kakao.adfit.ad.AdTracker
import java.util.concurrent.atomic.AtomicInteger

internal class FocusAd(
    val dspId: String,
    val adid: String,
    val trigger: FocusAdItem,
    val content: String,
    override val tracker: AdTracker
) : AdItem {

    private val name = "FocusAd-${idCounter.getAndIncrement()}"


    internal class FocusAdItem(
        val name: String,
        val image: NativeAd.Image,
        val tracker: AdTracker
    )

    companion object {
        private val idCounter = AtomicInteger(1)
    }
}
