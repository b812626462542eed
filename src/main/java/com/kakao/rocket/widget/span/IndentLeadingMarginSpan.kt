package com.kakao.rocket.widget.span

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

/**
 * Hanging indent for notice paragraphs that start with a marker ("- ", "※ "): the first line
 * starts at the edge, the lines it wraps into are indented by indent pixels (8dp by default) so
 * they line up under the text rather than the marker.
 */
class IndentLeadingMarginSpan(
    private val indent: Int = (8 * Resources.getSystem().displayMetrics.density).toInt()
) : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int = if (first) 0 else indent

    override fun drawLeadingMargin(
        c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?
    ) = Unit
}
