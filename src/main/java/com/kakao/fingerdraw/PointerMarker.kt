/*
 * Draws a circular touch indicator that stays fully opaque for 300 ms after the last set and then
 * fades out linearly over a further 300 ms. set stores the position, diameter, border color and
 * timestamp and calls postInvalidate, which can be called off the UI thread. draw derives alpha
 * from the time elapsed since set. While alpha stays above zero, draw invalidates drawView so the
 * fade keeps advancing frame by frame, and it stops once alpha reaches zero.
 */
package com.kakao.fingerdraw

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import kotlin.math.abs

class PointerMarker(var drawView: View, borderWidth: Int) {
    companion object {
        /**
         * Both values are in milliseconds, compared against differences of
         * System.currentTimeMillis.
         */
        const val FADEOUT_DURATION = 300
        const val FADEOUT_START = 300
        const val MARK_COLOR = Color.WHITE
        const val MARK_BOLDER_COLOR = Color.WHITE
    }

    var x = 0f
    var y = 0f
    /**
     * This is a diameter; draw halves it to get the radius.
     */
    var size = 0
    private var fill = false
    var eventTime: Long = 0
    var paint: Paint = Paint()
    var bolderPaint: Paint = Paint()
    var alpha = 255
    var borderColor = MARK_COLOR
    var borderHalf = 0f

    init {
        paint.apply {
            style = Paint.Style.FILL
            color = MARK_COLOR
            isAntiAlias = true
        }
        borderHalf = borderWidth / 2f
        bolderPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = borderWidth.toFloat()
            color = MARK_BOLDER_COLOR
            isAntiAlias = true
        }
    }

    operator fun set(x: Float, y: Float, size: Int, fill: Boolean) {
        set(x, y, size, MARK_BOLDER_COLOR, fill)
    }

    operator fun set(x: Float, y: Float, size: Int, borderColor: Int, fill: Boolean) {
        this.x = x
        this.y = y
        this.size = size
        this.fill = fill
        this.borderColor = borderColor
        eventTime = System.currentTimeMillis()
        drawView.postInvalidate()
    }

    fun draw(canvas: Canvas) {
        // abs keeps elapsed non-negative even if the clock reads earlier than eventTime.
        val elapsed = abs(System.currentTimeMillis() - eventTime)
        alpha = when {
            elapsed > FADEOUT_START + FADEOUT_DURATION -> {
                0
            }
            elapsed > FADEOUT_START -> {
                (255 - 255 * (elapsed - FADEOUT_START) / FADEOUT_DURATION.toFloat()).toInt()
            }
            else -> {
                255
            }
        }
        if (alpha > 0) {
            val halfSize = size / 2f
            paint.alpha = alpha
            bolderPaint.alpha = alpha
            bolderPaint.color = borderColor

            if (fill) {
                canvas.drawCircle(x, y, halfSize, paint)
            }

            // NOTE : Draw border inside to make center of pointer same to drawing tool
            // That means HALF of strokeWidth(= borderHalf) will be inside of the pointer.
            canvas.drawCircle(x, y, halfSize - borderHalf, bolderPaint)

            // Requests another frame so the fade keeps progressing; once alpha is 0 this branch is
            // skipped and redrawing stops.
            drawView.invalidate()
        }
    }
}
