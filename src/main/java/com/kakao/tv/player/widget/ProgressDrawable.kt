/*
 * Draws an endlessly spinning loading indicator made of two opposite arcs. A `ValueAnimator` loops
 * from 0 to 360 every 700 ms, stores the angle in `progressRotateAngle` and invalidates. Each
 * `draw` then recomputes the square, steps the arc length and rebuilds the path before rotating
 * the canvas. The sweep grows and shrinks by 1.5 degrees per draw call, not per unit of time, so
 * its pulse speed follows the frame rate. Alpha and color filter calls are ignored.
 */
package com.kakao.tv.player.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

import com.kakao.tv.player.R

class ProgressDrawable(context: Context) : Drawable(), Animatable {
    private val progressAnimator: ValueAnimator
    private val progressPaint: Paint
    private val progressPath = Path()
    private val progressRect = RectF()
    private val progressWidth: Float
    private var progressRotateAngle = 0f
    private var progressSweepAngle: Float
    /**
     * True while the sweep is shrinking toward `MIN_SWEEP_ANGLE`, false while it grows toward
     * `MAX_SWEEP_ANGLE`.
     */
    private var isDownSizing = false
    /**
     * Written by the update listener so that `start` can resume the rotation where it stopped.
     */
    private var lastAnimatorTime: Long = 0
    private val minSize: Int
    private val maxSize: Int
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }

    /**
     * Reports false whether or not the animator is running.
     */
    override fun isRunning(): Boolean {
        return false
    }

    /**
     * The saved time is read before `start`, then used to seek the restarted animator. Without
     * this the spin would jump back to 0 degrees.
     */
    override fun start() {
        val lastPlayTime = lastAnimatorTime
        progressAnimator.start()
        progressAnimator.currentPlayTime = lastPlayTime
    }

    override fun stop() {
        progressAnimator.cancel()
    }

    override fun draw(canvas: Canvas) {
        updateRect()
        updateAngle()
        updatePath()
        canvas.rotate(progressRotateAngle, bounds.exactCenterX(), bounds.exactCenterY())
        canvas.drawPath(progressPath, progressPaint)
    }

    private fun updateRect() {
        // Example: with bounds 100x80 and `maxSize` 96, the smaller side 80 is at most 96, so
        // `minSize` is used. Bounds of 120x120 would use `maxSize`.
        val size = if (bounds.width().coerceAtMost(bounds.height()) <= maxSize) minSize else maxSize
        // Integer halving: a size of 41 gives 20.
        val sizeHalf = size shr 1
        // Each edge is pulled in by the stroke width, so the stroked arcs stay inside the chosen
        // square.
        val tempLeft = bounds.exactCenterX() - sizeHalf + progressWidth
        val tempTop = bounds.exactCenterY() - sizeHalf + progressWidth
        val tempRight = bounds.exactCenterX() + sizeHalf - progressWidth
        val tempBottom = bounds.exactCenterY() + sizeHalf - progressWidth
        progressRect[tempLeft, tempTop, tempRight] = tempBottom
    }

    private fun updateAngle() {
        if (isDownSizing) {
            // A full swing from 150 down to 0 takes 100 draw calls.
            progressSweepAngle -= 1.5f
            if (progressSweepAngle <= MIN_SWEEP_ANGLE) {
                progressSweepAngle = MIN_SWEEP_ANGLE
                isDownSizing = false
            }
        } else {
            progressSweepAngle += 1.5f
            if (progressSweepAngle >= MAX_SWEEP_ANGLE) {
                progressSweepAngle = MAX_SWEEP_ANGLE
                isDownSizing = true
            }
        }
    }

    private fun updatePath() {
        progressPath.reset()
        progressPath.addArc(progressRect, START_ANGLE, progressSweepAngle)
        // The second arc starts 180 degrees after the first, at 270, so the two equal arcs mirror
        // each other.
        progressPath.addArc(progressRect, START_ANGLE + 180, progressSweepAngle)
    }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
    }

    companion object {
        private const val START_ANGLE = 90f
        private const val MAX_SWEEP_ANGLE = 150f
        private const val MIN_SWEEP_ANGLE = 0f
    }

    init {
        // A stroke of 1.7 dp converted to pixels; it also sets the inset used in `updateRect`.
        progressWidth = 1.7f * context.resources.displayMetrics.density
        progressSweepAngle = MAX_SWEEP_ANGLE
        // Linear timing with infinite restarts gives one steady full turn every 700 ms.
        progressAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 700
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { animation ->
                lastAnimatorTime = animation.currentPlayTime
                progressRotateAngle = animation.animatedValue as Float
                invalidateSelf()
            }
        }

        progressPaint = Paint().apply {
            isAntiAlias = true
            color = Color.WHITE
            strokeWidth = progressWidth
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }

        minSize = context.resources.getDimensionPixelSize(R.dimen.kakaotv_progress_min_width_height)
        maxSize = context.resources.getDimensionPixelSize(R.dimen.kakaotv_progress_max_width_height)
    }
}
