package com.kakao.adfit.ad

import android.os.SystemClock
import android.view.View

/**
 * What a tracking request tells about the moment it was made: the size of the ad's view and when.
 */
internal class ClickRequest(val width: Int, val height: Int, val timestamp: Long) {

    /**
     * Makes the request of an event when it is sent; without one, nothing is sent.
     */
    fun interface Provider {
        fun create(): ClickRequest
    }

    /**
     * Holds the provider of an ad's click requests. Clearing it stops the ad's clicks from being
     * reported.
     */
    class Holder(var provider: Provider?)

    object ClickRequestFactoryHolder {
        fun create(view: View, event: AdEvent): ClickRequest =
            ClickRequest(view.width, view.height, SystemClock.elapsedRealtime())
    }
}
