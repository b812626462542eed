package com.kakao.adfit.common

import android.view.View

/**
 * A click on a focus ad's view: the view's size and the touch, if the click came from one.
 */
internal object ClickRequest {
    /**
     * Where a touch went down or up, in the view's coordinates.
     */
    class TouchPoint(val x: Float, val y: Float)

    class Info(val width: Int, val height: Int, val down: TouchPoint?, val up: TouchPoint?) {
        companion object {
            /**
             * The size is the ad view's; the touch points are in the touched view.
             */
            fun create(adView: View, touchedView: View, down: TouchPoint?, up: TouchPoint?): Info =
                Info(adView.width, adView.height, down, up)
        }
    }
}
