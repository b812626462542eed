/*
 * Forwards gestures from a GestureDetector to a ViewerGestureController, which gets first say on
 * flings. Flings it declines become player move-up or move-down requests when the screen is not
 * full screen and the fling is mostly vertical.
 */
package com.kakao.tv.sis.viewer

import android.view.GestureDetector
import android.view.MotionEvent

import com.kakao.tv.tool.util.L

import kotlin.math.abs

class ViewerGestureListener(
    private val screenController: ViewerScreenController,
    private val gestureController: ViewerGestureController
) : GestureDetector.SimpleOnGestureListener() {
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return gestureController.onScrollEvent(e1, e2, distanceX, distanceY)
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (gestureController.onFlingEvent(e1, e2, velocityX, velocityY)) return true
        if (e1 == null) return false
        if (screenController.isFullScreen) return false
        try {
            val diffY = e2.y - e1.y
            val diffX = e2.x - e1.x
            when {
                // A clear sideways fling is consumed but triggers nothing, so only vertical flings
                // move the player.
                abs(diffX) > abs(diffY) -> {
                    if (abs(diffX) > MOVE_THRESHOLD && abs(velocityX) > MOVE_VELOCITY_THRESHOLD) {
                        return true
                    }
                }
                abs(diffY) > MOVE_THRESHOLD && abs(velocityY) > MOVE_VELOCITY_THRESHOLD -> {
                    // Screen y grows downward, so a positive diffY is a downward swipe. Going from
                    // y 200 to 350 at 800 px/s gives diffY 150, which is over the 100 threshold,
                    // so onPlayerViewMoveDown is called.
                    if (diffY > 0) {
                        gestureController.onPlayerViewMoveDown()
                    } else {
                        gestureController.onPlayerViewMoveUp()
                    }
                    return true
                }
            }
        } catch (exception: Exception) {
            L.e(exception)
        }
        return false
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        gestureController.onTapEventPlayer(e)
        // Returns the base class result, false, after notifying the controller.
        return super.onSingleTapUp(e)
    }

    companion object {
        private const val MOVE_THRESHOLD = 100
        private const val MOVE_VELOCITY_THRESHOLD = 100
    }
}
