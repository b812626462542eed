/*
 * Gives free cash rows spacing by position: the first row gets a bottom margin, the last row gets
 * a top margin, and every other row gets a normal bottom margin, all read from dimension
 * resources.
 */
package com.kakao.rocket.ui.adapter.freecash

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R

class FreeCashDecoration(
    private val context: Context
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The position comes from the adapter and can be NO_POSITION for a view being removed;
        // such a view gets the normal margin.
        val position = parent.getChildAdapterPosition(view)

        val isHeader = position == 0
        // Without an adapter the tail index falls back to 0, but position 0 is already caught as
        // the header first.
        val isTail = position == (parent.adapter?.let { it.itemCount - 1 } ?: 0)

        when {
            isHeader -> {
                // The dimension is truncated to whole pixels by toInt.
                outRect.bottom = context.resources.getDimension(R.dimen.free_cash_ready_item_head_bottom_margin).toInt()
            }
            isTail -> {
                outRect.top = context.resources.getDimension(R.dimen.free_cash_ready_item_tail_top_margin).toInt()
            }
            else -> {
                outRect.bottom = context.resources.getDimension(R.dimen.free_cash_ready_item_normal_bottom_margin).toInt()
            }
        }
    }
}
