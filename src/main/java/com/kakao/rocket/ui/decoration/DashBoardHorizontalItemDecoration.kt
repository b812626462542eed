/*
 * Sets horizontal gaps between dashboard row items. Every item except the last adapter item gets
 * itemSpacing on its right, and the last item instead gets the dp_14 dimension as a negative right
 * offset.
 */
package com.kakao.rocket.ui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R

class DashBoardHorizontalItemDecoration(val context: Context) : RecyclerView.ItemDecoration() {
    private val itemSpacing: Int = context.resources.getDimension(R.dimen.dashboard_horizontal_item_decoration).toInt()
    private val endPaddingReduction: Int = context.resources.getDimension(R.dimen.dp_14).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // Both dimensions were truncated by toInt, so a fractional pixel size rounds down before
        // it is used here.
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition == (parent.adapter?.itemCount ?: 0) - 1) {  // 마지막 아이템
            outRect.right = -endPaddingReduction  // 오른쪽 여백을 음수로 줄임
        } else {
            outRect.right = itemSpacing
        }
    }
}
