/*
 * Fades the right edge of its children to transparent. The children are drawn into an offscreen
 * layer, and a rectangle painted in DST_IN mode with a horizontal white-to-transparent gradient
 * keeps each pixel only as much as the gradient's alpha. fadePadding pushes the gradient start to
 * the right.
 */
package com.kakao.adfit.catalog

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import com.kakao.adfit.exposure.DensityUtils

class FadeEdgeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val fadePaint = Paint().apply {
        isAntiAlias = true
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    /**
     * Fade length in pixels, fixed from the display density at construction.
     */
    val fadeWidth = DensityUtils.dpToPx(context, 62f)

    var fadePadding: Float = 0f
        set(value) {
            if (field == value) {
                return
            }
            field = value
            updateFadeShader()
            invalidate()
        }

    private fun updateFadeShader() {
        val width = width
        val height = height
        if (width <= 0 || height <= 0) {
            fadePaint.shader = null
            return
        }

        val widthF = width.toFloat()
        // With fadeWidth 124 px and width 500, padding 0 starts the fade at 376 and padding 30
        // starts it at 406. Padding of 124 or more reaches 500 and gives solid white, so nothing
        // fades. A view no wider than fadeWidth fades across its full width.
        if (widthF <= fadeWidth) {
            fadePaint.shader = LinearGradient(
                0f, 0f,
                widthF, 0f,
                Color.WHITE, Color.TRANSPARENT,
                Shader.TileMode.CLAMP
            )
            return
        }

        val fadeStart = widthF + fadePadding - fadeWidth
        if (fadeStart >= widthF) {
            fadePaint.shader = LinearGradient(
                0f, 0f,
                widthF, 0f,
                Color.WHITE, Color.WHITE,
                Shader.TileMode.CLAMP
            )
            return
        }

        fadePaint.shader = LinearGradient(
            fadeStart, 0f,
            widthF, 0f,
            Color.WHITE, Color.TRANSPARENT,
            Shader.TileMode.CLAMP
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Gradient coordinates are in pixels, so every new size needs a new shader.
        if (w > 0 && h > 0) {
            updateFadeShader()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        val width = width.toFloat()
        val height = height.toFloat()
        if (fadePaint.shader == null || width <= 0f || height <= 0f) {
            super.dispatchDraw(canvas)
            return
        }

        // The layer confines DST_IN to the children's pixels. Without it, the mask would also cut
        // into whatever was already drawn beneath this view.
        val saveCount = canvas.saveLayer(0f, 0f, width, height, null)
        super.dispatchDraw(canvas)
        canvas.drawRect(0f, 0f, width, height, fadePaint)
        canvas.restoreToCount(saveCount)
    }
}
