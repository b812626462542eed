/*
 * A span whose reported width includes start and end margins, and which draws its text shifted
 * right by the start margin.
 */
package com.kakao.rocket.core.designsystem.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import android.graphics.Rect
import android.text.style.ReplacementSpan

/**
 * 텍스트 앞뒤에 여백을 주는 ReplacementSpan
 */
class SimpleMarginSpan(
    private val fontSize: Float,
    private val startMargin: Int = 0,
    private val endMargin: Int = 0,
) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: FontMetricsInt?): Int {
        val tempRect = Rect()
        // Sets the text size on the shared paint, which draw then uses. The width is the right
        // bound plus both margins plus one, for example 30 + 8 + 4 + 1 = 43.
        paint.textSize = fontSize
        paint.getTextBoundsCompat(text ?: "", start, end, tempRect)
        return tempRect.right + startMargin + endMargin + 1
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint,
    ) {
        text?.let {
            canvas.drawText(it, start, end, x + startMargin, y.toFloat(), paint)
        }
    }
}
