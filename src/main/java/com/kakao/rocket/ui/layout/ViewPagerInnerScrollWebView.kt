/*
 * Provides a WebView for use inside a pager: each touch-down turns paging off through
 * ViewPagerSetter so that drags scroll the web content, and a horizontal edge turns paging back
 * on.
 */
package com.kakao.rocket.ui.layout

import android.content.Context
import android.view.MotionEvent
import android.webkit.WebView

class ViewPagerInnerScrollWebView(context: Context): WebView(context) {

    /**
     * If this is null, paging is never toggled.
     */
    var viewPagerSetter: ViewPagerSetter? = null

    // Hands paging back to the pager once the web content can scroll no further
    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        if (clampedX) {
            viewPagerSetter?.setPagingEnabled(true)
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    /**
     * It returns true for every event so that the view keeps receiving the rest of the gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)

        if (event.action == MotionEvent.ACTION_DOWN) {
            viewPagerSetter?.setPagingEnabled(false)
        }
        return true
    }
}
