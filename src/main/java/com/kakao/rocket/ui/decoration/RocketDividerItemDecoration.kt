/*
 * Draws a thin horizontal line below laid-out list rows and can add vertical space around rows, as
 * an open base that subclasses steer through two hooks. interceptDraw skips the line under a child
 * when it returns true. interceptOffsets picks, as a (top, bottom) pair, which sides of a child
 * get the vertical margin. Dp margins are turned into pixels with the Resources.getSystem()
 * density each time they are used.
 */
package com.kakao.rocket.ui.decoration

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.extension.getCompatColor

open class RocketDividerItemDecoration @JvmOverloads constructor(context: Context,
                                       @ColorRes colorResId: Int = R.color.divider_list_sub_color,
                                       @DimenRes strokeWidthResId: Int = R.dimen.dp_0_5,
                                       private val marginHorizontalDp: Float = 0f,
                                       private val marginVerticalDp: Float = 0f
) : RecyclerView.ItemDecoration() {

    /**
     * Stroke width is truncated to whole pixels by getDimensionPixelOffset, so 0.5dp at density 3
     * gives 1.
     */
    private val paint: Paint = Paint().apply {
        color = context.getCompatColor(colorResId)
        strokeWidth = context.resources.getDimensionPixelOffset(strokeWidthResId).toFloat()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val density = Resources.getSystem().displayMetrics.density
        // For example, marginVerticalDp 8 at density 3 gives 24 px; the default hooks return
        // (false, false), so the base class reserves no space.
        val marginVertical = (marginVerticalDp * density).toInt()

        val offsets = interceptOffsets(parent, state, view)
        if (offsets.first) outRect.top = marginVertical
        if (offsets.second) outRect.bottom = marginVertical
    }

    protected open fun interceptDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State, child: View) = false
    protected open fun interceptOffsets(parent: RecyclerView, state: RecyclerView.State, child: View) = Pair(false, false)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val paddingLeft = parent.paddingLeft
        val paddingRight = parent.width - parent.paddingRight

        for (index in 0 until parent.childCount - /* Last item not draw */1) {
            val child = parent.getChildAt(index)

            if (interceptDraw(c, parent, state, child)) continue

            val params = child.layoutParams as RecyclerView.LayoutParams

            // The line sits the vertical margin below the child's bottom margin and is inset by
            // marginHorizontalDp at both ends of the padded width.
            val top = child.bottom + params.bottomMargin + (marginVerticalDp * Resources.getSystem().displayMetrics.density)
            c.drawLine(
                paddingLeft + (marginHorizontalDp * Resources.getSystem().displayMetrics.density),
                top, paddingRight - (marginHorizontalDp * Resources.getSystem().displayMetrics.density), top, paint)
        }
    }
}
