/*
 * Wraps a BitmapDrawable and draws it, then, when marked, draws a filled dot in the red_ff563f
 * color over it. Bounds and intrinsic size are passed through to the bitmap, so layouts size this
 * drawable exactly like the bitmap. setIsMark toggles the dot and invalidates the drawable so it
 * is redrawn.
 */
package com.kakao.rocket.drawernavi

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.kakao.rocket.R
import com.kakao.rocket.util.MetricsUtils

class NaviIconWithMarkingDrawable(context: Context, private val bitmapDrawable: BitmapDrawable) : Drawable() {
    private var isMark = false
    private val markPaint: Paint = Paint()
    /**
     * The radius is converted from 2dp to pixels once, at construction.
     */
    private val markRadius = MetricsUtils.dipToPixel(2.0f)

    init {
        markPaint.style = Paint.Style.FILL
        markPaint.color = context.resources.getColor(R.color.red_ff563f)
    }

    override fun draw(canvas: Canvas) {
        bitmapDrawable.draw(canvas)
        if (isMark) {
            // The dot is centered at (intrinsicWidth, 0) in canvas coordinates rather than at the
            // bounds; for a 24px-wide bitmap it sits at x 24, y 0.
            canvas.drawCircle(
                bitmapDrawable.intrinsicWidth.toFloat(),
                0.0f,
                markRadius.toFloat(),
                markPaint
            )
        }
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    /**
     * Translucent is reported because the bitmap may have alpha and the dot covers only part of
     * the area.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * The wrapped bitmap draws within its own bounds, so they must match this drawable's bounds or
     * it would draw in the wrong place.
     */
    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        bitmapDrawable.setBounds(left, top, right, bottom)
    }

    override fun getIntrinsicWidth(): Int {
        return bitmapDrawable.intrinsicWidth
    }

    override fun getIntrinsicHeight(): Int {
        return bitmapDrawable.intrinsicHeight
    }

    fun setIsMark(isMark: Boolean) {
        this.isMark = isMark
        invalidateSelf()
    }
}
