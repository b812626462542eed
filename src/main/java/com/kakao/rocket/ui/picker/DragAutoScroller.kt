/*
 * Scrolls a RecyclerView vertically in fixed steps while a drag sits near its top or bottom edge.
 * One runnable on the main-thread handler reposts itself every 10 ms while the area is TOP or
 * BOTTOM. scrollUp and scrollDown remove any pending run before posting, so only one loop runs at
 * a time.
 */
package com.kakao.rocket.ui.picker

import android.os.Handler
import android.os.Looper

import androidx.recyclerview.widget.RecyclerView

import com.kakao.rocket.R

class DragAutoScroller(
    private val recyclerView: RecyclerView,
    private val autoScrollAmount: Int = recyclerView.resources.getDimension(R.dimen.auto_scroll_amount).toInt(),
    private val preventScroll: () -> Boolean
) {
    private val scrollHandler = Handler(Looper.getMainLooper())
    private var moveArea = Area.MIDDLE

    private val scrollRunnable = object : Runnable {
        override fun run() {
            // When preventScroll() is true, the loop ends without reposting, and only a new
            // scrollUp or scrollDown restarts it.
            if (preventScroll()) {
                return
            }
            when {
                moveArea == Area.TOP -> {
                    recyclerView.scrollBy(0, -autoScrollAmount)
                    scrollHandler.postDelayed(this, 10)
                }
                moveArea == Area.BOTTOM -> {
                    recyclerView.scrollBy(0, autoScrollAmount)
                    scrollHandler.postDelayed(this, 10)
                }
            }
        }
    }

    fun scrollDown() {
        moveArea = Area.BOTTOM
        scrollHandler.removeCallbacks(scrollRunnable)
        scrollHandler.post(scrollRunnable)
    }

    fun scrollNone() {
        // Leaves the pending run in place; on its next run it finds MIDDLE and stops reposting.
        moveArea = Area.MIDDLE
    }

    fun scrollUp() {
        moveArea = Area.TOP
        scrollHandler.removeCallbacks(scrollRunnable)
        scrollHandler.post(scrollRunnable)
    }

    /**
     * Besides ending the loop at once, this also halts any fling the RecyclerView is running.
     */
    fun stopScroll() {
        scrollHandler.removeCallbacks(scrollRunnable)
        moveArea = Area.MIDDLE
        recyclerView.stopScroll()
    }

    enum class Area {
        TOP,
        BOTTOM,
        MIDDLE
    }
}
