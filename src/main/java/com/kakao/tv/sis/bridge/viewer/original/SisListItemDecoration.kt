/*
 * Adds bottom spacing to view type 2 items in a list backed by SisListAdapter. For each child it
 * finds the adapter position, compares its type with the next item's, and sets outRect.bottom from
 * dimension resources; all other types keep the default zero offsets.
 */
package com.kakao.tv.sis.bridge.viewer.original

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kakao.tv.sis.R
import com.kakao.tv.sis.bridge.viewer.list.SisListAdapter

class SisListItemDecoration(
    private val context: Context
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Lists with any other adapter get no offsets.
        val adapter = parent.adapter as? SisListAdapter ?: return
        val itemPosition = parent.getChildAdapterPosition(view)
            .takeIf { it != RecyclerView.NO_POSITION } ?: return
        val totalItemCount = adapter.itemCount
        val currentType = adapter.getItemViewType(itemPosition)
        // Any failure looking up the next position yields -1, which matches no view type.
        val nextType = kotlin.runCatching { adapter.getItemViewType(itemPosition + 1) }.getOrDefault(-1)
        when (currentType) {
            // Example: with 5 type 2 items, positions 0 to 3 get the vertical margin and position
            // 4 gets the last margin.
            2 -> {
                val lastItemIndex = totalItemCount - 1
                when {
                    // 마지막 아이템일 떄, last margin
                    itemPosition == lastItemIndex -> outRect.bottom = context.resources.getDimensionPixelOffset(
                        R.dimen.sis_original_list_vertical_last_margin
                    )
                    // 다음 아이템도 같은 타입일 때, vertical margin
                    nextType == 2 -> outRect.bottom = context.resources.getDimensionPixelOffset(
                        R.dimen.sis_original_list_vertical_margin
                    )
                }
            }
        }
    }
}
