/*
 * Adds vertical spacing around items of view type 2 when the list uses SisListAdapter, reading
 * sizes from dimension resources. Other view types and other adapters keep the default offsets.
 */
package com.kakao.tv.sis.bridge.viewer.original

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kakao.tv.sis.R
import com.kakao.tv.sis.bridge.viewer.list.SisListAdapter

class MainPlayListItemDecoration(
    private val context: Context,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val listAdapter = parent.adapter as? SisListAdapter ?: return
        val position = parent.getChildAdapterPosition(view)
            .takeIf { it != RecyclerView.NO_POSITION } ?: return
        val listSize = listAdapter.itemCount - 1
        val type = listAdapter.getItemViewType(position)
        // Past the end of the list, or if the adapter throws, the next type becomes -1, so that
        // row counts as not followed by type 2.
        val nextType = kotlin.runCatching { listAdapter.getItemViewType(position + 1) }.getOrNull() ?: -1

        if (type != 2) return

        if (position == 0) {
            // 첫번째
            outRect.top = context.resources.getDimensionPixelOffset(R.dimen.sis_original_list_vertical_first_margin)
            // A one-item list takes this branch, so its only row gets both the first top margin
            // and the last bottom margin.
            outRect.bottom = context.resources.getDimensionPixelOffset(R.dimen.sis_original_list_vertical_last_margin)
        } else if (position == listSize) {
            // 마지막
            outRect.bottom = context.resources.getDimensionPixelOffset(R.dimen.sis_original_list_vertical_last_margin)
        } else {
            // For example, with types 2, 2, 3 at positions 4, 5, 6, row 4 gets the gap and row 5
            // gets none.
            if (nextType == 2) {
                // 뒤에 같은 타입이 이어지는 경우 - 아래 마진을 준다
                outRect.bottom = context.resources.getDimensionPixelOffset(R.dimen.sis_original_list_vertical_margin)
            }
        }
    }
}
