/*
 * Spaces dashboard content rows apart and paints a drawable divider in each gap. getItemOffsets
 * reserves spacing below every row except the last adapter item. onDrawOver then draws the divider
 * drawable at each laid-out child's bottom edge, on top of the row content, at the drawable's
 * intrinsic height.
 */
package com.kakao.rocket.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R

class DashBoardContentsItemDecoration(val context: Context) : RecyclerView.ItemDecoration() {
    private val divider: Drawable? = ResourcesCompat.getDrawable(context.resources, R.drawable.divider, null)
    private val spacing: Int = context.resources.getDimension(R.dimen.dashboard_contents_item_decoration).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val itemPosition = parent.getChildAdapterPosition(view)
        // With 5 items the last position is 4, so rows 0 to 3 get bottom spacing and row 4 gets
        // none; with no adapter the comparison falls back to 0.
        if (itemPosition == parent.adapter?.itemCount?.minus(/* Last Position */1) ?: /* default */0) return
        outRect.bottom = spacing
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        this.divider?.let { drawable ->
            val paddingLeft = parent.paddingLeft
            val paddingRight = parent.width - parent.paddingRight

            // The skipped child is the last one currently laid out, which is not necessarily the
            // last adapter item.
            for (index in 0 until parent.childCount - /* Last item not draw */1) {
                val child = parent.getChildAt(index)
                val params = child.layoutParams as RecyclerView.LayoutParams

                val top = child.bottom + params.bottomMargin
                val bottom = top + drawable.intrinsicHeight

                drawable.setBounds(paddingLeft, top, paddingRight, bottom)
                drawable.draw(c)
            }
        }
    }
}
