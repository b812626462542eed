/*
 * Extends RecyclerView for nesting inside scrolling parents. When its layout manager scrolls
 * horizontally, it decides during touch interception whether the parent may take the gesture.
 * onInterceptTouchEvent records the start point and pointer id on ACTION_DOWN, then compares the
 * movement on ACTION_MOVE to allow or block the parent. Super's interception always runs
 * afterwards. onScrolled separately switches the overscroll effect on or off from the vertical
 * scroll direction and position.
 */
package com.kakao.rocket.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView

class RocketRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * The touch position at ACTION_DOWN, in pixels, used as the origin for movement on
     * ACTION_MOVE.
     */
    private var lastMotionX = 0
    private var lastMotionY = 0

    /**
     * Pointer whose movement is tracked. A value of -1 makes ACTION_MOVE skip the direction check.
     */
    private var activePointerId = 0
    /**
     * Movement must exceed this many pixels vertically before the gesture counts as a vertical
     * drag.
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    // For horizontal lists, keeps the parent from taking the gesture unless the drag is mostly vertical.
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        layoutManager?.let { layoutManager ->
            if (layoutManager.canScrollHorizontally()) {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastMotionY = e.y.toInt()
                        lastMotionX = e.x.toInt()
                        activePointerId = e.getPointerId(0)
                        // The parent is blocked at once, so it cannot take the gesture before its
                        // direction is known.
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (activePointerId == -1) {
                            return@let
                        }

                        // findPointerIndex returns -1 when the tracked pointer is not in this
                        // event, so the check is skipped.
                        val pointerIndex = e.findPointerIndex(activePointerId)
                        if (pointerIndex == -1) {
                            return@let
                        }

                        val y = e.getY(pointerIndex).toInt()
                        val x = e.getX(pointerIndex).toInt()

                        val yDiff = Math.abs(y - lastMotionY)
                        val xDiff = Math.abs(x - lastMotionX)

                        // With touchSlop 8, a move of dx 20 and dy 10 keeps the parent blocked (20
                        // > 10). A move of dx 5 and dy 15 lets the parent intercept. Any move with
                        // dy of 8 or less stays blocked.
                        if (yDiff > touchSlop) {
                            if (xDiff > yDiff) {
                                parent.requestDisallowInterceptTouchEvent(true)
                            } else {
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        } else {
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }
            }
        }

        // RecyclerView's own interception still runs, and its result is returned.
        return super.onInterceptTouchEvent(e)
    }

    /**
     * Overscroll goes to ALWAYS when the list is away from the top and scrolling down (dy > 0) or
     * resting at the bottom. It stays unchanged when dy is 0 mid-list. It goes to NEVER when the
     * list is at the top, scrolling up (dy < 0), or cannot scroll vertically at all.
     */
    override fun onScrolled(dx: Int, dy: Int) {
        if (canScrollVertically(-1) && dy >= 0) {
            if (canScrollVertically(1) && dy <= 0) {
                return
            }
            overScrollMode = View.OVER_SCROLL_ALWAYS
            return
        }
        overScrollMode = View.OVER_SCROLL_NEVER
    }

}
