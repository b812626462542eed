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

    /**
     * Where a touch went down or up, in the view's coordinates.
     */
    class TouchPoint(val x: Float, val y: Float)

    /**
     * What a host view tells about a click on it: its size and the touch, if the click came from
     * one.
     */
    class Data(val width: Int, val height: Int, val down: TouchPoint?, val up: TouchPoint?) {
        companion object {
            /**
             * The size is the ad view's; the touch points are in the touched view.
             */
            fun create(adView: View, touchedView: View, down: TouchPoint?, up: TouchPoint?): Data =
                Data(adView.width, adView.height, down, up)
        }
    }

    companion object {
        fun create(host: AdHost, event: AdEvent): ClickRequest {
            val data = host.createClickRequest()
            return ClickRequest(data.width, data.height, SystemClock.elapsedRealtime())
        }
    }

    object ClickRequestFactoryHolder {
        fun create(view: View, event: AdEvent): ClickRequest =
            ClickRequest(view.width, view.height, SystemClock.elapsedRealtime())
    }
}
