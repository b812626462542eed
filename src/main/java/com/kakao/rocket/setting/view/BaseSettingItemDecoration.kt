/*
 * Draws a thin, inset divider line under each visible settings row, on top of the rows. Subclasses
 * can leave out dividers through two hooks: one checks the next row's holder, the other checks the
 * current row's holder.
 */
package com.kakao.rocket.setting.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.setting.item.BaseSettingItem

open class BaseSettingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Stroke is half a density-independent pixel wide, in the divider_list_sub_color resource
     * color.
     */
    protected var paint = Paint()

    init {
        paint.run {
            color = getColorItemDivider(context)
            strokeWidth = 0.5f * Resources.getSystem().displayMetrics.density
        }
    }

    /**
     * Receives the holder of the following child, which is null when there is none; returning true
     * leaves out the divider above that child.
     */
    open fun exceptViewHolder(holder: RecyclerView.ViewHolder?): Boolean {
        return false
    }

    open fun validViewHolder(holder: RecyclerView.ViewHolder): Boolean {
        return true
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        parent.children.withIndex().forEach { (index, view) ->
            // No divider below the last adapter item; stop drawing there.
            if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
                return
            }

            val nextViewHolder = parent.takeIf { index + 1 <= parent.childCount }?.getChildAt(index + 1)?.let { nextView ->
                parent.getChildViewHolder(nextView)
            }
            val vh = parent.getChildViewHolder(view)

            // Holders that are not BaseSettingItem.ViewHolder still get a divider, because the
            // safe cast yields null and null is not false.
            if (!exceptViewHolder(nextViewHolder) && (vh as? BaseSettingItem.ViewHolder<*>)?.enableDivider != false && validViewHolder(vh)) {
                // Both offsets are cut to whole pixels: at density 2.75 the inset is 44px, and the
                // line sits 1px above the view's bottom.
                val sideSpace = (16f * Resources.getSystem().displayMetrics.density).toInt().toFloat()
                c.drawLine(sideSpace,
                        view.bottom.toFloat() - (0.5f * Resources.getSystem().displayMetrics.density).toInt(),
                        parent.width.toFloat() - (16f * Resources.getSystem().displayMetrics.density).toInt(),
                        view.bottom.toFloat() - (0.5f * Resources.getSystem().displayMetrics.density).toInt(),
                        paint
                )
            }
        }
    }

    companion object {
        fun getColorItemDivider(context: Context): Int {
            return ContextCompat.getColor(context, R.color.divider_list_sub_color)
        }
    }
}
