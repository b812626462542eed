/*
 * ItemTouchHelper callback for reordering list items by vertical drag, with swiping turned off.
 * Each move is passed to the adapter's onItemMove, and the adapter's answer decides whether the
 * move is accepted. A selected holder is told through onItemSelected, and the adapter gets
 * onItemIdle when the gesture ends. When a positive elevation is given, the dragged view is lifted
 * with a short translationZ animation and lowered in clearView, and isElevated makes sure the lift
 * starts only once per drag.
 */
package com.kakao.rocket.widget.reorder

import android.animation.ObjectAnimator
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.kakao.talk.widget.reorder.ItemTouchHelperAdapter
import com.kakao.talk.widget.reorder.ItemTouchHelperViewHolder
import kotlin.math.sign

/**
 * item을 drag 로 순서를 바꿀 수 있는 Callback 이다.
 */
open class SimpleItemTouchHelperCallback @JvmOverloads constructor(private val adapter: ItemTouchHelperAdapter, private val elevation: Int = 0) : ItemTouchHelper.Callback() {

    /**
     * Returned by isLongPressDragEnabled; while false, a long press does not start a drag.
     */
    private var isLongPressDrag = true

    /**
     * Set by animate and checked by onChildDraw, so the lift starts once per drag rather than on
     * every frame.
     */
    private var isElevated = false

    /**
     * With no positive elevation nothing animates and isElevated stays false.
     */
    private fun animate(view: View, show: Boolean) {
        if (elevation <= 0) return
        val from = if (show) 0f else elevation.toFloat()
        val to = if (show) elevation.toFloat() else 0f
        ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, from, to).setDuration(150).start()

        isElevated = show
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)

        val view = viewHolder.itemView
        animate(view, false)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Allows only up and down drags; a swipe flag of 0 means swipe gestures are not started.
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        val swipeFlags = 0
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun interpolateOutOfBoundsScroll(recyclerView: RecyclerView, viewSize: Int, viewSizeOutOfBounds: Int, totalSize: Int, msSinceStartScroll: Long): Int {
        // Ignores elapsed time and sizes and scrolls at a fixed 10px step in the overflow
        // direction: 30px below gives +10, above gives -10, and 0 gives 0.
        return SCROLL_SPEED_FACTOR * viewSizeOutOfBounds.sign
    }

    override fun isLongPressDragEnabled(): Boolean {
        return isLongPressDrag
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float,
                             actionState: Int, isCurrentlyActive: Boolean) {
        if (elevation <= 0) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }
        // Passing false means the default drawing does not treat the item as active, so the lift
        // comes only from animate.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, false)
        if (isCurrentlyActive && !isElevated) {
            val view = viewHolder.itemView
            animate(view, true)
        }
    }

    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Positions are relative to the adapter that bound each holder.
        val fromPosition = source.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition
        return adapter.onItemMove(fromPosition, toPosition)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // We only want the active item to change
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // Only holders implementing ItemTouchHelperViewHolder are notified; when the state
            // returns to idle, the adapter is told instead.
            if (viewHolder is ItemTouchHelperViewHolder) {
                viewHolder.onItemSelected()
            }
        } else {
            adapter.onItemIdle()
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemDismiss(viewHolder.bindingAdapterPosition)
    }

    fun setLongPressDragEnable(enable: Boolean) {
        isLongPressDrag = enable
    }

    companion object {
        const val SCROLL_SPEED_FACTOR = 10
    }
}
