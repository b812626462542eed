package com.kakao.rocket.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out left to right and wraps to a new row when the next one does not fit
 * (a flow layout). With justify on, each row's free width is shared out evenly between its
 * children's gaps, so the row fills the whole width.
 */
class FloatingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private var justify = false

    fun setJustify(justify: Boolean) {
        this.justify = justify
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight

        var rowWidth = 0
        var rowHeight = 0
        var totalHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            if (rowWidth > 0 && rowWidth + w > maxWidth) {
                totalHeight += rowHeight
                rowWidth = 0
                rowHeight = 0
            }
            rowWidth += w
            rowHeight = maxOf(rowHeight, h)
            widest = maxOf(widest, rowWidth)
        }
        totalHeight += rowHeight

        val width = if (widthMode == MeasureSpec.EXACTLY) MeasureSpec.getSize(widthMeasureSpec)
        else resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec)
        setMeasuredDimension(width, resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingLeft - paddingRight
        val row = ArrayList<View>()
        var rowWidth = 0
        var top = paddingTop
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val w = widthWithMargins(child)
            if (row.isNotEmpty() && rowWidth + w > maxWidth) {
                top += layoutRow(row, rowWidth, maxWidth, top)
                row.clear()
                rowWidth = 0
            }
            row.add(child)
            rowWidth += w
        }
        if (row.isNotEmpty()) layoutRow(row, rowWidth, maxWidth, top)
    }

    /** Places one row at top and gives back its height. */
    private fun layoutRow(row: List<View>, rowWidth: Int, maxWidth: Int, top: Int): Int {
        val free = maxOf(0, maxWidth - rowWidth)
        val gap = if (justify && row.isNotEmpty()) free.toFloat() / row.size else 0f
        var x = paddingLeft + gap / 2
        var rowHeight = 0
        for (child in row) {
            val lp = child.layoutParams as MarginLayoutParams
            val left = (x + lp.leftMargin).toInt()
            val childTop = top + lp.topMargin
            child.layout(left, childTop, left + child.measuredWidth, childTop + child.measuredHeight)
            x += widthWithMargins(child) + gap
            rowHeight = maxOf(rowHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
        return rowHeight
    }

    private fun widthWithMargins(child: View): Int {
        val lp = child.layoutParams as MarginLayoutParams
        return child.measuredWidth + lp.leftMargin + lp.rightMargin
    }

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams =
        if (p is MarginLayoutParams) MarginLayoutParams(p) else MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
