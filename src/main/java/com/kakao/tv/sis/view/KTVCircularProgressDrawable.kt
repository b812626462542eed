/*
 * Draws a thick ring segment whose two ends chase each other around a circle, as an indeterminate
 * spinner. Two ValueAnimators share the drawable's fields: one spins the whole canvas, and the
 * other moves headDegree and tailDegree so the arc takes turns shrinking and growing. Both call
 * invalidateSelf, so draw rebuilds the path from the current angles on every frame. Nothing moves
 * until startAnimation is called, and stopAnimation freezes the angles where they are.
 */
package com.kakao.tv.sis.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

import androidx.core.graphics.drawable.TintAwareDrawable

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

@SuppressLint("RestrictedApi")
class KTVCircularProgressDrawable : Drawable(), TintAwareDrawable {
    private val progressPaint: Paint = Paint().apply {
        color = Color.BLACK
        style = Paint.Style.FILL
        strokeWidth = 0f
    }

    /**
     * Only setTintList fills this. draw resolves the color for the current state from it and falls
     * back to black when it is null.
     */
    private var tintColorState: ColorStateList? = null

    private var rotate = 0f
    private val progressPath = Path()
    private val progressOuterRect = RectF()
    private val progressInnerRect = RectF()
    /**
     * Angles are in degrees, clockwise from the positive x axis. The arc runs from headDegree to
     * tailDegree and starts 270 degrees long.
     */
    private var headDegree = 0f
    private var tailDegree = SWEEP_DEGREE
    /**
     * Picks which end the sweep animator moves. It starts false, so the first pass shrinks the arc
     * by moving the head.
     */
    private var increasing = false

    /**
     * One full turn every 1500 ms at constant speed, added as a canvas rotation on top of the
     * arc's own motion.
     */
    private val rotateAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = ANIMATION_DURATION * 2
        interpolator = LinearInterpolator()
        addUpdateListener {
            rotate = it.animatedValue as Float
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            invalidateSelf()
        }
    }

    private val sweepAnimator = ValueAnimator.ofFloat(0f, 240f).apply {
        duration = ANIMATION_DURATION
        interpolator = DecelerateInterpolator()
        addUpdateListener {
            // In a shrinking pass the head goes from tail-270 to tail-30, so the gap falls to
            // MIN_DEGREE. In a growing pass the tail goes from head+30 to head+270. Starting from
            // 0 and 270, a shrink ends with the head at 240, then a grow moves the tail from 270
            // to 510.
            if (increasing) tailDegree = headDegree + MIN_DEGREE + it.animatedValue as Float
            else headDegree = tailDegree - SWEEP_DEGREE + it.animatedValue as Float
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            invalidateSelf()
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationRepeat(animation: Animator) {
                // Flipping on each repeat alternates the two passes, so each end advances 240
                // degrees per cycle.
                increasing = !increasing
            }
        })
    }

    private fun toRadian(degree: Float): Float {
        return degree / 180f * PI.toFloat()
    }

    override fun draw(canvas: Canvas) {
        // Both ends only grow, so they are pulled back one turn together. cos, sin and arcTo
        // repeat every 360 degrees, so 400 and 430 draw the same as 40 and 70.
        if (headDegree > 360f && tailDegree > 360f) {
            headDegree -= 360f
            tailDegree -= 360f
        }

        val cx = bounds.centerX()
        val cy = bounds.centerY()
        val radius = min(bounds.width(), bounds.height()) / 2f
        // For 100 by 100 bounds the radius is 50 and the band is 10 wide, so the inner edge sits
        // at 40.
        val thickness = radius / 5f
        progressPaint.color = tintColorState?.getColorForState(state, Color.BLACK) ?: Color.BLACK
        progressOuterRect.set(cx.toFloat() - radius, cy.toFloat() - radius, cx.toFloat() + radius, cy.toFloat() + radius)
        progressInnerRect.set(cx.toFloat() - radius + thickness, cy.toFloat() - radius + thickness, cx.toFloat() + radius - thickness, cy.toFloat() + radius - thickness)

        // The outline runs along the outer edge from head to tail, across to the inner edge, back
        // along it, and closes. The fill is the band between the two circles.
        progressPath.reset()
        progressPath.moveTo(cx.toFloat() + radius * cos(toRadian(headDegree)), cy.toFloat() + radius * sin(toRadian(headDegree)))
        progressPath.arcTo(progressOuterRect, headDegree, abs(headDegree - tailDegree), true)
        progressPath.lineTo(cx.toFloat() + (radius - thickness) * cos(toRadian(tailDegree)), cy.toFloat() + (radius - thickness) * sin(toRadian(tailDegree)))
        progressPath.arcTo(progressInnerRect, tailDegree, -abs(headDegree - tailDegree), true)
        progressPath.lineTo(cx.toFloat() + radius * cos(toRadian(headDegree)), cy.toFloat() + radius * sin(toRadian(headDegree)))
        progressPath.close()

        // Restoring the canvas keeps the rotation out of whatever is drawn after this.
        val save = canvas.save()
        canvas.rotate(rotate, cx.toFloat(), cy.toFloat())
        canvas.drawPath(progressPath, progressPaint)
        canvas.restoreToCount(save)
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    override fun setAlpha(alpha: Int) {
        progressPaint.alpha = alpha
    }

    override fun setColorFilter(filter: ColorFilter?) {
        progressPaint.colorFilter = filter
    }

    override fun setTint(tint: Int) {
        super.setTint(tint)
        invalidateSelf()
    }

    override fun setTintList(tint: ColorStateList?) {
        super.setTintList(tint)
        tintColorState = tint
        invalidateSelf()
    }

    fun startAnimation() {
        rotateAnimator.start()
        sweepAnimator.start()
    }

    fun stopAnimation() {
        rotateAnimator.cancel()
        sweepAnimator.cancel()
    }

    companion object {
        private const val ANIMATION_DURATION = 750L
        private const val MIN_DEGREE = 30f
        private const val SWEEP_DEGREE = 270f
    }
}
