/*
 * Lets list rows be dragged up and down with a long press, but only while `checkIsEnableTouch`
 * returns true. Each move is reported to `ItemMoveListener` as a pair of adapter positions. While
 * the row is drawn, it is clamped so it cannot leave the list's vertical span. Swiping is not
 * offered.
 */
package com.kakao.rocket.feature.mystore.link.ui

import android.graphics.Canvas

import androidx.core.view.children
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class VerticalDragAndDropItemTouchHelperCallback(
    private val moveListener: ItemMoveListener,
    private val checkIsEnableTouch: () -> Boolean,
) : ItemTouchHelper.Callback() {

    /**
     * Returns the offset that pins the row to the nearer edge. If top + dY is above 0, the result
     * is −top. Otherwise the row's bottom is aligned to `maxY`. For example, top 100 and dY −150
     * give −100, drawing the row at 0.
     */
    private fun calculateDY(viewHolder: RecyclerView.ViewHolder, dY: Float, maxY: Int): Float {
        val actionY = viewHolder.itemView.top + dY
        return if (actionY < 0) {
            -viewHolder.itemView.top.toFloat()
        } else {
            maxY - viewHolder.itemView.bottom.toFloat()
        }
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Drag flags are up and down only, and the swipe flags are `ACTION_STATE_IDLE`, so no
        // swipe direction is enabled.
        return makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            ItemTouchHelper.ACTION_STATE_IDLE
        )
    }

    override fun isLongPressDragEnabled(): Boolean {
        // Checked on each long press, so turning reordering on or off takes effect without
        // rebuilding the helper.
        return checkIsEnableTouch.invoke()
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        moveListener.onItemMove(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        // The lower bound is the bottom of the last attached child view, not the RecyclerView's
        // own height.
        val maxY = recyclerView.children.last().bottom

        // Keep the dragged item within the bounds of the list.
        if (viewHolder.itemView.top + dY < 0 || viewHolder.itemView.bottom + dY > maxY) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, calculateDY(viewHolder, dY, maxY), actionState, isCurrentlyActive)
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }
}
