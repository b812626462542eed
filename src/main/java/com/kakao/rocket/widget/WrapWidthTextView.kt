/*
 * Shrinks a text view's measured width to its widest laid-out line plus compound padding, so
 * wrapped text does not keep the full width the parent offered. The height from the normal measure
 * pass is kept unchanged.
 */
package com.kakao.rocket.widget

import android.content.Context
import android.text.Layout
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class WrapWidthTextView : AppCompatTextView {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private fun getMaxLineWidth(layout: Layout): Float {
        // Lines beyond maxLines are left out, so hidden lines never widen the view.
        val lineCount = layout.getLineCount().coerceAtMost(maxLines)
        var maxWidth = 0.0f
        for (line in 0 until lineCount) {
            if (layout.getLineWidth(line) > maxWidth) {
                maxWidth = layout.getLineWidth(line)
            }
        }
        return maxWidth
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val layout = layout

        if (layout != null) {
            // Line widths are fractional, so rounding up keeps the last glyph from clipping, e.g.
            // 120.3 becomes 121.
            val width = Math.ceil(getMaxLineWidth(layout).toDouble()).toInt() + compoundPaddingLeft + compoundPaddingRight
            setMeasuredDimension(width, measuredHeight)
        }
    }
}
