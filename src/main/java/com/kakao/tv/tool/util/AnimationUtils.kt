/*
 * Builds ObjectAnimators that slide a view along translationY from startHeight to endHeight over
 * the given duration. The slide-down animator sets the view to GONE when it finishes. The slide-up
 * animator makes the view VISIBLE when it starts and runs the caller's callback when it finishes.
 * Neither function starts its animator, so the caller must call start().
 */
package com.kakao.tv.tool.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

internal fun View.createSlideDownAnimator(startHeight: Float, endHeight: Float, duration: Long): ObjectAnimator {
    val animator = ObjectAnimator.ofFloat(this, "translationY", startHeight, endHeight)
    animator.duration = duration
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            // Android calls onAnimationEnd after onAnimationCancel too, so a cancelled slide-down
            // still leaves the view GONE.
            this@createSlideDownAnimator.visibility = View.GONE
        }
    })
    return animator
}

internal fun View.createSlideUpAnimator(
        startHeight: Float, endHeight: Float, duration: Long, onCompleteView: () -> Unit): ObjectAnimator {
    val animator = ObjectAnimator.ofFloat(this, "translationY", startHeight, endHeight)
    animator.duration = duration
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {
            // The view is made visible at the start, so it can be seen while it moves in from
            // startHeight.
            this@createSlideUpAnimator.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
            // The callback also runs when the animation is cancelled, because end follows cancel.
            onCompleteView()
        }
    })
    return animator
}
