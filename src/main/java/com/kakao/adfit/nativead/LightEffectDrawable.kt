/*
 * Draws a moving band of gradient light over content already on the canvas. Setting lightEffect
 * caches the angle in radians and the alpha, then derives travel distances and a LinearGradient
 * from the current bounds; onBoundsChange repeats this. draw turns progress into an offset along
 * the chosen direction, rotates the gradient about the bounds' center, shifts it by that offset
 * and fills the bounds.
 */
package com.kakao.adfit.nativead

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import kotlin.math.abs
import kotlin.math.tan

/**
 * 그라디언트를 활용한 '광선(Light Effect)'을 그리는 사용자 정의 Drawable 클래스입니다.
 *
 * 주요 기능은 다음과 같습니다.
 * - [direction]과 [progress] 값을 기반으로 빛이 화면을 가로지르는 애니메이션 효과를 구현합니다.
 * - [angle] 각도에 따라 대각선으로 빛이 기울어지도록 매트릭스 회전을 적용합니다.
 */
internal class LightEffectDrawable : Drawable() {

    private val paint = Paint().apply {
        isAntiAlias = true
        // SRC_ATOP paints only where the canvas already has pixels, so the light appears on drawn
        // content and not on transparent areas.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * 광선 효과를 부드럽게 애니메이션하기 위한 선형 보간(Linear Interpolation) 유틸리티입니다.
     */
    private fun lerp(start: Float, end: Float, fraction: Float): Float {
        // For example, lerp(-100, 100, 0.25) = -100 + 200 × 0.25 = -50.
        return start + (end - start) * fraction
    }

    private val matrix = Matrix()
    private var angleRadians = 0f
    private var diagonalWidth = 0f
    private var diagonalHeight = 0f

    var lightEffect: LightEffect? = null
        set(value) {
            // Work runs only when the new value differs from the current one. Radians are
            // recomputed only on an angle change, and the paint alpha is set on the first effect
            // or on an alpha change.
            if (field != value) {
                val oldValue = field
                field = value
                if (value != null) {
                    if (oldValue?.angle != value.angle) {
                        angleRadians = Math.toRadians(value.angle.toDouble()).toFloat()
                    }
                    if (oldValue == null || oldValue.alpha != value.alpha) {
                        paint.alpha = value.alpha
                    }
                    // Both updates read bounds; if the bounds are still empty, the shader stays
                    // null and draw draws nothing until onBoundsChange.
                    updateDiagonals()
                    updateShader()
                } else {
                    paint.shader = null
                    angleRadians = 0f
                    diagonalWidth = 0f
                    diagonalHeight = 0f
                }
                invalidateSelf()
            }
        }

    var progress: Float = 0f
        set(value) {
            if (field == value) return
            // Out-of-range values are clamped, so 1.3 becomes 1 and -0.2 becomes 0.
            field = value.coerceIn(0f, 1f)
            invalidateSelf()
        }

    private fun updateDiagonals() {
        lightEffect ?: return

        val width = bounds.width().toFloat()
        val height = bounds.height().toFloat()
        if (width <= 0 || height <= 0) {
            diagonalWidth = 0f
            diagonalHeight = 0f
            return
        }

        // Each size grows by the other size times |tan(angle)|. For 200×100 bounds at 30°, tan ≈
        // 0.577 gives diagonalWidth ≈ 257.7 and diagonalHeight ≈ 215.5.
        val tanTheta = abs(tan(angleRadians))
        diagonalHeight = height + width * tanTheta
        diagonalWidth = width + height * tanTheta
    }

    private fun updateShader() {
        val effect = lightEffect ?: return

        val width = bounds.width()
        val height = bounds.height()
        if (width <= 0 || height <= 0) {
            paint.shader = null
            return
        }

        val startX: Float
        val startY: Float
        val endX: Float
        val endY: Float

        // The gradient axis runs across the width for both horizontal directions and across the
        // height for both vertical ones; the direction of movement comes only from the translation
        // in draw.
        when (effect.direction) {
            LightEffect.LightDirection.LeftToRight -> {
                startX = 0f
                startY = 0f
                endX = width.toFloat()
                endY = 0f
            }

            LightEffect.LightDirection.TopToBottom -> {
                startX = 0f
                startY = 0f
                endX = 0f
                endY = height.toFloat()
            }

            LightEffect.LightDirection.RightToLeft -> {
                startX = 0f
                startY = 0f
                endX = width.toFloat()
                endY = 0f
            }

            LightEffect.LightDirection.BottomToTop -> {
                startX = 0f
                startY = 0f
                endX = 0f
                endY = height.toFloat()
            }
        }

        // CLAMP extends the first and last colors past the ends of the axis.
        paint.shader = LinearGradient(
            startX,
            startY,
            endX,
            endY,
            effect.colors,
            effect.positions,
            Shader.TileMode.CLAMP
        )
    }

    override fun draw(canvas: Canvas) {
        val effect = lightEffect ?: return
        val shader = paint.shader ?: return

        val translateX: Float
        val translateY: Float

        // With diagonalWidth 257.7, LeftToRight moves from -257.7 at progress 0, through 0 at 0.5,
        // to 257.7 at 1; RightToLeft covers the same range in reverse.
        when (effect.direction) {
            LightEffect.LightDirection.LeftToRight -> {
                translateX = lerp(-diagonalWidth, diagonalWidth, progress)
                translateY = 0f
            }

            LightEffect.LightDirection.TopToBottom -> {
                translateX = 0f
                translateY = lerp(-diagonalHeight, diagonalHeight, progress)
            }

            LightEffect.LightDirection.RightToLeft -> {
                translateX = lerp(diagonalWidth, -diagonalWidth, progress)
                translateY = 0f
            }

            LightEffect.LightDirection.BottomToTop -> {
                translateX = 0f
                translateY = lerp(diagonalHeight, -diagonalHeight, progress)
            }
        }

        matrix.reset()
        // setRotate turns the gradient about the bounds' center, and postTranslate applies the
        // offset after the rotation, so the shift follows the canvas axes rather than the tilted
        // ones.
        matrix.setRotate(
            effect.angle,
            bounds.exactCenterX(),
            bounds.exactCenterY()
        )
        matrix.postTranslate(
            translateX,
            translateY,
        )
        shader.setLocalMatrix(matrix)

        // The whole bounds are filled, and the shader decides where the light shows.
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        // The light blends over existing content, so the drawable reports itself as translucent.
        return PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Sizes and shader depend on the bounds, so any bounds change, such as the first layout,
        // rebuilds them.
        if (lightEffect != null) {
            updateDiagonals()
            updateShader()
        }
    }
}
