/*
 * Clips its own drawing to a half disc. The side must be set through create before the first size
 * change, because onSizeChanged reads the lateinit direction to rebuild the clip path that onDraw
 * applies.
 */
package com.kakao.rocket.coupon.presentation.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

internal class TchCircleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private lateinit var direction: Direction
    private val mPath = Path()

    companion object {
        fun create(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
                   circleDirection: Direction) = TchCircleView(context, attrs, defStyleAttr).apply {
            direction = circleDirection
        }
    }

    /**
     * Android arc angles run clockwise from the right-hand side, so Left (0° to 180°) covers the
     * bottom half and Right (180° to 360°) covers the top half.
     */
    private fun getStartAngle() = when (direction) {
        Direction.Left -> 0f
        Direction.Right -> 180f
    }

    private fun getSweepAngle() = when (direction) {
        Direction.Left -> 180f
        Direction.Right -> 180f
    }

    override fun onDraw(canvas: Canvas) {
        // The clip is applied before super.onDraw so that everything the base view draws is
        // confined to the half disc.
        canvas.clipPath(mPath)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        mPath.reset()
        mPath.addArc(0f, 0f, w.toFloat(), h.toFloat(), getStartAngle(), getSweepAngle())
        // close() joins the arc's ends with a straight chord, which makes the path a filled half
        // disc rather than an open curve.
        mPath.close()
        super.onSizeChanged(w, h, oldw, oldh)
    }

    enum class Direction {
        Left,
        Right
    }
}
