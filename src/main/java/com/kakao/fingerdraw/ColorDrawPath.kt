/*
 * Adds a pen color and size to DrawPath, plus a round-capped stroke paint and a fill paint that
 * draws a lone tap as a circle of radius penSize. Both paints are lazy because penColor and
 * penSize are overridden in subclasses, and an eager base initializer would read them before the
 * subclass sets them.
 */
package com.kakao.fingerdraw

import android.graphics.Canvas
import android.graphics.Paint

abstract class ColorDrawPath : DrawPath() {
    abstract val penColor: Int
    abstract val penSize: Float

    var count = 0

    val paint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            isDither = true
            color = penColor
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 6f
        }
    }

    abstract fun clearIfPoint(): Boolean

    fun drawPoint(canvas: Canvas, x: Float, y: Float) {
        canvas.drawCircle(x, y, penSize, pointPaint)
    }

    val pointPaint: Paint by lazy {
        Paint().apply {
            color = penColor
            style = Paint.Style.FILL
            strokeWidth = penSize / 2
        }
    }
}
