/*
 * Turns a long press on a RecyclerView item into drag selection across the items under the finger.
 * A down event records the holder under the touch point, and the GestureDetector's long-press
 * callback uses it to set dragSelectable. Once that flag is set, interception hands the rest of
 * the gesture to onTouchEvent. There, each move onto a different holder is reported through
 * onMove, whose result decides whether dragging and auto-scrolling go on. The up events clear both
 * fields.
 */
package com.kakao.rocket.ui.picker

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class DragSelectionListener(
    context: Context,
    private val callback: OnTouchCallback
) : RecyclerView.SimpleOnItemTouchListener() {

    interface OnTouchCallback {
        fun onLongPress(viewHolder: RecyclerView.ViewHolder)
        fun onActionUp()
        fun onMove(viewHolder: RecyclerView.ViewHolder?, event: MotionEvent): Boolean
        fun autoScroll(e: MotionEvent)
    }

    private val gestureDetector: GestureDetector = GestureDetector(context, LongPressDetector())
    private var dragSelectable: Boolean = false
    private var selectViewHolder: RecyclerView.ViewHolder? = null

    private fun getViewHolder(rv: RecyclerView, e: MotionEvent): RecyclerView.ViewHolder? {
        rv.findChildViewUnder(e.x, e.y)?.also { childView ->
            return rv.findContainingViewHolder(childView)
        }
        return null
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // The detector must see every event, including ones not intercepted, so it can time the
        // long press; once dragging, interception stays on.
        var intercepted = gestureDetector.onTouchEvent(e) || dragSelectable

        when (e.action) {
            MotionEvent.ACTION_POINTER_DOWN,
            MotionEvent.ACTION_DOWN -> {
                // Null when the touch lands on empty space, which later stops a long press from
                // enabling dragging.
                selectViewHolder = getViewHolder(rv, e)
            }

            MotionEvent.ACTION_MOVE -> {
                // Handles moves that arrive before onTouchEvent takes over; onMove's result is
                // ignored here, so dragging stays enabled.
                if (selectViewHolder != null && dragSelectable) {
                    val viewHolder = getViewHolder(rv, e)
                    if (selectViewHolder != viewHolder) {
                        selectViewHolder = viewHolder
                        callback.onMove(viewHolder, e)
                    }
                    // Returning true makes RecyclerView send the rest of the gesture to
                    // onTouchEvent.
                    intercepted = true
                }
            }

            MotionEvent.ACTION_UP -> {
                // Resetting on up keeps a stale holder or flag from carrying into the next
                // gesture.
                selectViewHolder = null
                dragSelectable = false
            }

            MotionEvent.ACTION_POINTER_UP -> {
                selectViewHolder = null
                dragSelectable = false
            }
        }
        return intercepted
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

        when (e.action) {
            MotionEvent.ACTION_MOVE -> {
                val viewHolder = getViewHolder(rv, e)
                if (dragSelectable) {
                    // Reports only when the finger crosses into a different holder or onto empty
                    // space, where viewHolder is null.
                    if (selectViewHolder != viewHolder) {
                        selectViewHolder = viewHolder
                        // If onMove returns false, dragging ends and both this branch and
                        // autoScroll are skipped for the rest of the gesture.
                        dragSelectable = callback.onMove(viewHolder, e)
                    }
                    if (dragSelectable) {
                        callback.autoScroll(e)
                    }
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_POINTER_UP -> {
                // onActionUp is called only from here, so the callback hears about lifting only in
                // gestures this listener intercepted.
                callback.onActionUp()
                selectViewHolder = null
                dragSelectable = false
            }
        }
    }

    inner class LongPressDetector : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
            selectViewHolder?.also { viewHolder ->
                if (viewHolder.bindingAdapterPosition >= 0) {
                    dragSelectable = true
                    callback.onLongPress(viewHolder)
                }
            }
        }
    }

}
