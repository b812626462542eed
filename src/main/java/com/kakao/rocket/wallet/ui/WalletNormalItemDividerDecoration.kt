/*
 * Draws a divider strip under a list item when both it and the next adapter item have the Normal
 * view type. A run of three Normal items gets two dividers. The strip spans the list width, inset
 * by the list's start and end padding plus the given padding.
 */
package com.kakao.rocket.wallet.ui

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.ui.adapter.wallet.WalletVHFactory

@SuppressLint("ResourceAsColor")
class WalletNormalItemDividerDecoration(
    private val height: Float,
    private val padding: Float,
    private val color: Int
): RecyclerView.ItemDecoration() {

    val paint = Paint().apply {
        setColor(color)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val left = parent.paddingStart + padding
        val right = parent.width - parent.paddingEnd - padding

        val childCount = parent.childCount
        // The last attached child is skipped, so no divider is drawn under it, even when a Normal
        // item follows off-screen.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            val pos = parent.getChildAdapterPosition(child)
            if (pos == RecyclerView.NO_POSITION) continue

            val viewType = parent.adapter?.getItemViewType(pos)
            val nextViewType = parent.adapter?.getItemViewType(pos + 1)
            if (viewType == WalletVHFactory.ViewType.Normal.ordinal && nextViewType == WalletVHFactory.ViewType.Normal.ordinal) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                // For example, a child bottom of 200 with a bottom margin of 8 and a height of 2
                // gives a strip from 208 to 210.
                val top = child.bottom.toFloat() + params.bottomMargin
                val bottom = top + height

                c.drawRect(left, top, right, bottom, paint)
            }
        }
    }
}
