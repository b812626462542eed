/*
 * Draws a thin gray divider along the bottom edge of attached list rows, on top of the row content
 * and inset 16dp on each side. It checks each attached child's adapter position against the
 * adapter's item count to decide which rows get a line.
 */
package com.kakao.rocket.feature.mystore.price.ui.recyclerview

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.kakao.rocket.R
import com.kakao.rocket.extension.getCompatColor

import kotlin.math.roundToInt

class MyStorePriceInfoItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Converts 16dp to pixels with the system density and rounds it, so density 3 gives 48px,
     * subtracted from each end of the line.
     */
    private val horizontalMargin =
        (Resources.getSystem().displayMetrics.density * 16).roundToInt()
    private val itemDivider = Paint().apply {
        color = context.getCompatColor(R.color.dayonly_gray070a)
        // A 0.5dp stroke, so density 2 gives a 1px line.
        strokeWidth = 0.5f * Resources.getSystem().displayMetrics.density
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The loop stops before the last attached child, so the bottom-most child on screen never
        // gets a line from this loop.
        for (i in 0 until parent.childCount - 1) {
            val child: View = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // no divider for children without an adapter position or below the second-to-last item
            if (position != RecyclerView.NO_POSITION && position != state.itemCount - 2) {
                // The line sits exactly on the child's bottom edge and spans its width minus the
                // margin on both sides.
                val top = child.bottom.toFloat()
                val startX: Float = child.left.toFloat() + horizontalMargin
                val endX: Float = child.right.toFloat() - horizontalMargin
                c.drawLine(startX, top, endX, top, itemDivider)
            }
        }
    }
}
