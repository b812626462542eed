/*
 * Base for decorations whose drawn areas respond to taps. While drawing, a subclass records
 * rectangles by id with addClickBounds. Every event from onInterceptTouchEvent feeds the
 * GestureDetector, which hit-tests a single tap against those rectangles and calls onClick with
 * the matching id. ChatLogDecorations clears the rectangles at the start of each onDraw, so only
 * the last drawn frame counts.
 */
package com.kakao.rocket.ui.chat.decoration

import android.content.Context
import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

abstract class ChatLogDecorClicker(protected var context: Context) : ChatLogDecor, RecyclerView.OnItemTouchListener {
    private val gestureDetector: GestureDetector = GestureDetector(context, GestureListener())
    private val clickBoundsMap: MutableMap<Int, Rect> = HashMap()

    fun addClickBounds(id: Int, rect: Rect) {
        clickBoundsMap[id] = rect
    }

    fun removeClickBounds() {
        clickBoundsMap.clear()
    }

    /**
     * Edges are inclusive and overlapping rectangles resolve in HashMap order; -1 means no hit, so
     * ids must be non-negative to reach onClick.
     */
    fun getIdIfClickBounds(event: MotionEvent): Int {
        val x = event.x
        val y = event.y
        for (id in clickBoundsMap.keys) {
            val clickBounds = clickBoundsMap[id]
            if (x >= clickBounds!!.left && x <= clickBounds.right && y >= clickBounds.top && y <= clickBounds.bottom) {
                return id
            }
        }
        return -1
    }

    abstract fun onClick(id: Int)

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(e)
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        // no-op
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // no-op
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val id = getIdIfClickBounds(e)
            if (id >= 0) {
                onClick(id)
                return true
            }
            return super.onSingleTapUp(e)
        }
    }
}
