/*
 * Frame layout that absorbs all nested scrolling from its children and stops its own parent from
 * taking over touch gestures. As a NestedScrollingParent3 it accepts every nested scroll start. It
 * then reports both the full pre-scroll delta and any leftover delta as consumed, so none of it
 * travels further up. Its touch interception keeps the parent's interception disabled from
 * ACTION_DOWN until the gesture ends with up or cancel.
 */
package com.kakao.rocket.ui.comment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingParent3
import kotlin.math.abs

internal class SocialCommentScrollBlockerFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NestedScrollingParent3 {

    private var lastTouchY = 0f

    /**
     * Claiming all of dx and dy before the child scrolls leaves the child no delta to scroll with.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        consumed[0] = dx
        consumed[1] = dy
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
    }

    override fun onStopNestedScroll(target: View, type: Int) {
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        // Marking the unconsumed remainder as consumed stops it from being passed further up the
        // hierarchy.
        consumed[0] = dxUnconsumed
        consumed[1] = dyUnconsumed
    }

    /**
     * Accepting every axis and type makes this view the nested-scroll parent for its whole
     * subtree.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = ev.y
                // Blocking parent interception at touch-down keeps the parent from claiming the
                // gesture before any movement is known.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Only movement beyond the touch slop re-asserts the block. With a slop of 16px, a
                // 10px drift does nothing. lastTouchY is set only on down, so the distance is
                // measured from the start of the gesture.
                if (abs(ev.y - lastTouchY) > ViewConfiguration.get(context).scaledTouchSlop) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Releasing the block at the end of the gesture lets the parent intercept the next
                // one normally.
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Its own interception decision stays with FrameLayout's default, so this override only
        // changes what the parent may do.
        return super.onInterceptTouchEvent(ev)
    }
}
