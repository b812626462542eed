/*
 * Animates views: fades and vertical slides run through each view's ViewPropertyAnimator, a
 * background colour crossfade runs through ObjectAnimator, and a height change runs through
 * ValueAnimator. Each ViewPropertyAnimator helper first cancels whatever is running on that view,
 * so the new animation starts from the current alpha or offset. A listener or interpolator set on
 * view.animate() stays with the view, so later calls inherit it unless they replace it. Optional
 * completion callbacks are run from onAnimationEnd.
 */
package com.kakao.rocket.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator

fun fadeIn(view: View, durtaion: Int, onComplete: Runnable?) {
    // Cancelling keeps the current alpha, so a fade starting from alpha 0.5 still takes the full
    // duration.
    view.animate().cancel()
    view.animate()
            .alpha(1f)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // This is the only listener hook that does anything, so the callback runs
                    // once, when the animator reports the end.
                    onComplete?.run()
                }

                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }

            })
            .setDuration(durtaion.toLong())
            .start()
}

fun fadeOut(view: View, duration: Int, onComplete: Runnable?) {
    view.animate().cancel()
    view.animate()
            .alpha(0f)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    onComplete?.run()
                }

                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }

            })
            .setDuration(duration.toLong())
            .start()
}

fun fadeIn(view: View, onComplete: Runnable?) {
    // A fade with no duration lasts 200 ms.
    fadeIn(view, 200, onComplete)
}

fun fadeOut(view: View, onComplete: Runnable?) {
    fadeOut(view, 200, onComplete)
}

fun fadeIn(vararg views: View?) {
    for (v in views) {
        if (v != null) {
            // The cast picks the (View, Runnable?) overload, because a bare null would also match
            // the vararg View? overload.
            fadeIn(v, null as Runnable?)
        }
    }
}

fun fadeOut(vararg views: View?) {
    for (v in views) {
        if (v != null) {
            fadeOut(v, null as Runnable?)
        }
    }
}

fun crossfadeBackgroundColor(view: View?, from: Int, to: Int) {
    // The property name makes the animator call setBackgroundColor on each frame, and
    // ArgbEvaluator blends the two ARGB ints for 200 ms.
    ObjectAnimator.ofObject(
            view,
            "backgroundColor",
            ArgbEvaluator(),
            from,
            to)
            .setDuration(200L).start()
}

fun slideDown(view: View, height: Int) {
    view.animate().cancel()
    view.translationY = view.translationY
    // The interpolator stays on this view's animator, so later fades on the same view decelerate
    // as well.
    view.animate().interpolator = DecelerateInterpolator()
    // Passing null removes any listener left by an earlier fade or slide, so that listener's
    // callback does not fire again when this slide ends.
    view.animate().translationY(height.toFloat()).setListener(null).setDuration(500L).start()
}

fun slideInFromBottom(view: View, onComplete: Runnable?) {
    view.animate().cancel()
    view.translationY = view.translationY
    view.animate().interpolator = DecelerateInterpolator()
    // This animates back to zero offset, so it undoes slideOutToBottom or slideDown.
    view.animate()
            .translationY(0f)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    onComplete?.run()
                }

                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }

            })
            .setDuration(500L)
            .start()
}

fun slideOutToBottom(view: View, onComplete: Runnable?) {
    view.animate().cancel()
    view.translationY = view.translationY
    view.animate().interpolator = DecelerateInterpolator()
    // The offset equals the view's own height, so a 120 px tall view ends at translationY 120.
    view.animate()
            .translationY(view.height.toFloat())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    onComplete?.run()
                }

                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }

            })
            .setDuration(500L)
            .start()
}

fun slideUp(view: View, height: Int) {
    view.animate().cancel()
    view.translationY = view.translationY
    view.animate().interpolator = DecelerateInterpolator()
    view.animate().translationY(0f).setListener(null).setDuration(500L).start()
}

fun slideView(view: View, currentHeight: Int, newHeight: Int, duration: Long = 500, block: (() -> Unit)? = null) {
    // Example: 0 to 300 over the default 500 ms, with the set's accelerate-decelerate
    // interpolator, gives a height of 150 at 250 ms.
    val slideAnimator = ValueAnimator.ofInt(currentHeight, newHeight).setDuration(duration)
    slideAnimator.addUpdateListener { animation ->
        val value = animation.animatedValue as Int
        // The height is changed in place on the existing LayoutParams, so requestLayout is needed
        // for it to take effect.
        view.layoutParams.height = value
        view.requestLayout()
        // The block runs on every frame, not only once at the end.
        block?.invoke()
    }
    AnimatorSet().apply {
        interpolator = AccelerateDecelerateInterpolator()
        play(slideAnimator)
        start()
    }
}
