/*
 * Inline image span that draws its drawable centred on the text line's glyph height rather than on
 * the baseline, and reserves extra trailing space after it.
 */
package com.kakao.tv.player.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan

/**
 * Drawable을 중앙으로 위치시킨다.
 */
class DynamicCenterImageSpan(
    private val drawable: Drawable,
    private val marginEnd: Int = 0
) : DynamicDrawableSpan() {
    /**
     * Bounds are fixed once at intrinsic size, because super.getSize reads its width from them and
     * draw uses their height.
     */
    init {
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    }

    override fun getDrawable(): Drawable = drawable

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fontMetricsInt: Paint.FontMetricsInt?
    ): Int {
        // A 24px-wide icon with marginEnd 8 reserves 32px.
        return super.getSize(paint, text, start, end, fontMetricsInt) + marginEnd
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        canvas.save()
        val fm = paint.fontMetrics
        // Aligns the drawable's midpoint with the midpoint between ascent and descent. With y 50,
        // ascent -30, descent 10 and height 20: 50 + 10 - 20 - 10 = 30.
        val transY = (y + fm.descent - (fm.descent - fm.ascent) / 2 - drawable.bounds.height() / 2).toFloat()
        canvas.translate(x, transY)
        drawable.draw(canvas)
        canvas.restore()
    }
}
