/*
 * Moves the floating window to a target point, either at once through jump or over a 200 ms
 * accelerate-decelerate animation through start. Only one animator is kept, and each call cancels
 * the previous one so two moves never drive the window together. Both paths report the destination
 * through onPositionSet before the window gets there.
 */
package com.kakao.tv.sis.bridge.viewer.floating

import android.animation.Animator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.graphics.Point
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import com.kakao.tv.sis.utils.AnimationUtils.SimpleAnimatorListener
import com.kakao.tv.sis.utils.moveTo

/**
 * 스냅존 자석 이동 애니메이션 담당.
 */
internal class FloatingMagnetAnimator(
    private val windowManager: WindowManager
) {
    private var animator: ValueAnimator? = null

    fun cancel() {
        animator?.cancel()
        animator = null
    }

    fun jump(
        target: View?,
        end: Point,
        width: Int,
        height: Int,
        onPositionSet: (Point) -> Unit
    ) {
        cancel()
        // The destination is reported before the window moves, and only jump passes width and
        // height to moveTo.
        onPositionSet(end)
        windowManager.moveTo(target, end.x, end.y, width, height)
    }

    fun start(
        target: View?,
        start: Point,
        end: Point,
        onPositionSet: (Point) -> Unit
    ) {
        cancel()
        animator = ValueAnimator.ofObject(PointEvaluator(), start, end).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 200L
            addUpdateListener { animation ->
                val p = animation.animatedValue as Point
                // Each frame moves only x and y and leaves the window size unchanged.
                windowManager.moveTo(target, p.x, p.y)
            }
            addListener(object : SimpleAnimatorListener() {
                override fun onAnimationStart(animation: Animator) {
                    // Reported when the animation starts, so callers hold the destination while
                    // the window is still moving.
                    onPositionSet(end)
                }
            })
            this.start()
        }
    }

    private class PointEvaluator : TypeEvaluator<Point> {
        /**
         * Interpolates linearly and truncates toward zero. Example: from x 0 to 100 at fraction
         * 0.255 gives 25.
         */
        override fun evaluate(fraction: Float, start: Point, end: Point): Point = Point(
            (start.x + fraction * (end.x - start.x)).toInt(),
            (start.y + fraction * (end.y - start.y)).toInt()
        )
    }
}
