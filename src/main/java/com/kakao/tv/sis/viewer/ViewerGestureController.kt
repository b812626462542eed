/*
 * Receives player gestures. The scroll and fling methods return true when they consume the
 * gesture.
 */
package com.kakao.tv.sis.viewer

import android.view.MotionEvent

interface ViewerGestureController {
    fun onScrollEvent(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean
    fun onFlingEvent(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean
    fun onTapEventPlayer(e: MotionEvent)
    fun onPlayerViewMoveDown()
    fun onPlayerViewMoveUp()
}
