/*
 * Animates a view group's height between two pixel values over 300 ms. Each frame's value is
 * written into its ConstraintLayout params, and the animation's start and end are passed on to the
 * caller's callbacks. SimpleAnimatorListener supplies empty callbacks, so only the ones needed
 * have to be overridden.
 */
package com.kakao.tv.sis.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout

object AnimationUtils {

    fun moveTo(
            viewGroup: ViewGroup?,
            from: Int,
            to: Int,
            onAnimationStart: () -> Unit = {},
            onAnimationEnd: () -> Unit = {}
    ): ValueAnimator {
        ValueAnimator.ofInt(from, to).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                // Reassigning layoutParams, rather than only changing height, makes the view lay
                // out again. The params must be ConstraintLayout.LayoutParams or the cast throws.
                viewGroup?.layoutParams = (viewGroup?.layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = it.animatedValue as Int
                }
            }
            addListener(object : SimpleAnimatorListener() {
                override fun onAnimationStart(animation: Animator) {
                    onAnimationStart()
                }

                override fun onAnimationEnd(animation: Animator) {
                    onAnimationEnd()
                }
            })
            start()

            // The animator is returned already started, so the caller can cancel it.
            return this
        }
    }

    open class SimpleAnimatorListener: Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }
}
