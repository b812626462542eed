/*
 * Draws a bar of a fixed height and colour under chosen rows, on top of the item views: a row gets
 * one when its view type is in drawDividerAfterViewTypes and the next adapter position's type is
 * not in drawNotDividerBeforeViewTypes.
 */
package com.kakao.rocket.ui.settinglist

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

@SuppressLint("ResourceAsColor")
class ListItemDividerDecoration(private val height: Float, private val padding: Float, @ColorInt private val color: Int, private val drawDividerAfterViewTypes: List<Int>, private val drawNotDividerBeforeViewTypes: List<Int>) : RecyclerView.ItemDecoration() {
    val paint = Paint()

    init {
        paint.color = color
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val paddingLeft = parent.paddingStart + padding
        val paddingRight = parent.width - parent.paddingEnd - padding

        val childCount = parent.childCount
        // Stops one short of the last attached child, so the bottom row on screen never gets a
        // bar: with 5 children, only indexes 0 to 3 are checked.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)

            if (position == RecyclerView.NO_POSITION) {
                continue
            }

            val adapter = parent.adapter
            val viewType = adapter?.getItemViewType(position)
            if (drawDividerAfterViewTypes.contains(viewType)) {
                val nextViewType = parent.adapter?.getItemViewType(position + 1)
                if (!drawNotDividerBeforeViewTypes.contains(nextViewType)) {
                    val params = child.layoutParams as RecyclerView.LayoutParams

                    // The bar starts below the child's bottom margin, so with bottom 200, margin 8
                    // and height 2 it fills y 208 to 210, inset from parent padding plus padding
                    // on each side.
                    val top = child.bottom + params.bottomMargin.toFloat()
                    val bottom = top + height

                    c.drawRect(paddingLeft, top, paddingRight, bottom, paint)
                }
            }
        }
    }
}
