package com.kakao.rocket.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A ConstraintLayout clipped to rounded corners (3dp, as RoundedFrameLayout), with an optional
 * border drawn over its children along the rounded edge.
 */
class RoundConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_RADIUS, resources.displayMetrics)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val borderRect = RectF()

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
        setWillNotDraw(false)
    }

    /**
     * A border of width px in color; a width of 0 removes it.
     */
    fun setBorder(width: Float, color: Int) {
        borderPaint.strokeWidth = width
        borderPaint.color = color
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val width = borderPaint.strokeWidth
        if (width <= 0f) return
        // The stroke is centred on the path, so the rect is inset by half of it to stay inside.
        val half = width / 2
        borderRect.set(half, half, this.width - half, height - half)
        canvas.drawRoundRect(borderRect, radius, radius, borderPaint)
    }

    companion object {
        private const val DEFAULT_RADIUS = 3.0f
    }
}
