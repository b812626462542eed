/*
 * Decides when a vertical drag over the list is taken from its rows, so the player can collapse or
 * expand instead. Touch down stores the start point, each move measures the travel from it, and
 * touch up clears it.
 */
package com.kakao.tv.sis.viewer

import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

class ViewerOnItemTouchListener(
        private val recyclerView: RecyclerView,
        private val screenController: ViewerScreenController,
        private val touchController: ViewerOnItemTouchController
) : RecyclerView.SimpleOnItemTouchListener() {
    private var dx = 0f
    private var dy = 0f
    private var x1 = 0f
    private var x2 = 0f
    private var y1 = 0f
    private var y2 = 0f

    private fun isAtTop() = !recyclerView.canScrollVertically(-1)

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Returning true claims every gesture, so the rows get no touches while item touch is not
        // allowed.
        if (!touchController.isAllowedItemTouch) return true

        if (screenController.isFullScreen) return false
        if (!touchController.isPlayerVideoView) return false

        when {
            e.actionMasked == MotionEvent.ACTION_DOWN -> {
                x1 = e.x
                y1 = e.y
            }
            e.actionMasked == MotionEvent.ACTION_MOVE -> {
                x2 = e.x
                dx = x2 - x1
                y2 = e.y
                dy = y2 - y1

                // Suppose the touch goes down at y 300 and moves to 320, with x shifting 5. dy is
                // 20, which passes the 10 px slop, and the drag is vertical and downward. It is
                // claimed only if the player is collapsed and the list is at its top.
                if (abs(dy) < MOVE_RV_THRESHOLD) return false
                if (abs(dx) < abs(dy)) {
                    if (!screenController.isVerticalVideo()) return false
                    if (dy > 0) {
                        if (touchController.isPlayerCollapsed && isAtTop()) return true
                    } else {
                        if (!touchController.isPlayerCollapsed && isAtTop()) return true
                    }
                }
            }
            e.actionMasked == MotionEvent.ACTION_UP -> {
                x1 = 0f
                y1 = 0f
                x2 = 0f
                y2 = 0f
                dx = 0f
                dy = 0f
            }
        }

        return false
    }

    companion object {
        private const val MOVE_RV_THRESHOLD = 10
    }
}
