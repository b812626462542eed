/*
 * Leading-margin span that indents the first line of a paragraph by the drawable's width plus
 * marginEnd and draws the drawable in that gap, vertically centred on the text.
 */
package com.kakao.tv.player.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.style.DrawableMarginSpan
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

class ImageMarginSpan(
    private val drawable: Drawable,
    private val marginEnd: Int = 0
) : DrawableMarginSpan(drawable, marginEnd) {
    init {
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    }

    /**
     * Throws NullPointerException if the resource yields no drawable.
     */
    constructor(context: Context, @DrawableRes resId: Int, marginEnd: Int = 0) : this(
        ContextCompat.getDrawable(context, resId)!!,
        marginEnd
    )

    override fun getLeadingMargin(first: Boolean): Int {
        // Only the paragraph's first line is indented. A 24px icon with margin 8 gives 32px, and
        // later lines get 0.
        return if (first) (drawable.intrinsicWidth + marginEnd) else 0
    }

    override fun drawLeadingMargin(
        c: Canvas,
        p: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout
    ) {
        // Continuation lines have no margin, so they draw nothing.
        if (first.not()) {
            return
        }

        p.fontMetrics.apply {
            // this.top is the font metrics' top, not the line's top parameter
            val centerY = baseline + this.top + (ascent - this.top) + (descent - ascent) / 2F - drawable.intrinsicHeight / 2F
            // Only the position changes. The size set in init is kept, and x is the line's leading
            // edge.
            drawable.bounds.offsetTo(x, centerY.toInt())
        }
        drawable.draw(c)
    }
}
