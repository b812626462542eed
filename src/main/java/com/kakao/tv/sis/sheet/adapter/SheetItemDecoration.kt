/*
 * Draws a divider drawable under each visible RecyclerView child except the last, on top of the
 * item content.
 */
package com.kakao.tv.sis.sheet.adapter

import android.content.Context
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.kakao.tv.sis.R

internal class SheetItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val divider = ContextCompat.getDrawable(context, R.drawable.ktv_sis_bottom_sheet_divider_horizontal)?.apply {
        // Only the height is used here; onDrawOver replaces these bounds for every child before
        // drawing.
        setBounds(0, 0, 0, intrinsicHeight)
    }
    /**
     * If the drawable is missing, this is 0 and nothing is drawn, because divider is null.
     */
    private val dividerHeight = divider?.intrinsicHeight ?: 0

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount

        // The range stops one short of childCount, so the last child gets no divider. For example,
        // 3 children get 2 dividers, and 0 or 1 children get none.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i) ?: continue
            val params = child.layoutParams as RecyclerView.LayoutParams

            // Each divider starts below the child's bottom margin and spans the child's width
            // minus its start and end padding.
            val top = child.bottom + params.bottomMargin
            val bottom = top + dividerHeight
            val left = child.left + child.paddingStart
            val right = child.right - child.paddingEnd

            divider?.setBounds(left, top, right, bottom)
            divider?.draw(c)
        }
    }
}
