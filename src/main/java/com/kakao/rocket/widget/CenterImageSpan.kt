/*
 * Draws an ImageSpan's drawable at a vertical offset computed from the line bottom, the paint's
 * font metrics and marginTopPixel, rather than using ImageSpan's own alignment.
 */
package com.kakao.rocket.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import com.kakao.rocket.util.Metrics

/**
 * Centers a drawable within a span.
 */
class CenterImageSpan(drawable: Drawable, val marginTopPixel: Int = Metrics.toPx(1)) : ImageSpan(drawable) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val drawable = drawable
        val bounds = drawable.bounds
        val transX = x
        // Save and restore keep the translation from leaking into later text drawing on the same
        // canvas.
        canvas.save()
        val fontMetricsInt = paint.fontMetricsInt
        val ascent = fontMetricsInt.ascent
        val descent = fontMetricsInt.descent
        val takingSpaceAscent = ascent

        // descent는 baseline으로부터 한 문자열을 그릴 때 필요한 아래쪽 여백.
        val transY = (bottom - bounds.bottom) + marginTopPixel - descent + (takingSpaceAscent + bounds.height()) / 2
        canvas.translate(transX, transY.toFloat())
        drawable.draw(canvas)

        canvas.restore()
    }
}
