/*
 * Fades a view in or out with a decelerating alpha animation, and does nothing when the receiver
 * is null. Each function first forces a fixed starting alpha and makes the view visible, then
 * starts the view's property animator. Its listener posts the optional callback's onStart and
 * onEnd onto the view's message queue. Fading out also sets the view to GONE before reporting the
 * end.
 */
@file:JvmName("AnimationUtil")

package com.kakao.tv.player.utils.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.DecelerateInterpolator

internal const val DURATION_DEFAULT = 300L

@JvmOverloads
internal fun View?.fadeInView(duration: Long = DURATION_DEFAULT, callback: AnimationCallback? = null) {
    val view = this
    if (view == null) return
    with(view) {
        alpha = 0f
        visibility = View.VISIBLE
    }

    // The alpha and visibility were set just above, so a fade-in always starts from fully
    // transparent, even if the view was already partly visible.
    view.clearAnimation()
    with (view.animate()) {
        this.setDuration(duration)
            .withEndAction { view.alpha = 1f }
            .setInterpolator(DecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Posting runs the callback on a later pass of the view's queue, not inside
                    // the animator's listener call.
                    view.post(Runnable { callback?.onEnd() })
                }

                override fun onAnimationStart(animation: Animator) {
                    view.post(Runnable { callback?.onStart() })
                }
            })
            .alpha(1f)
    }
}

@JvmOverloads
internal fun View?.fadeOutView(duration: Long = DURATION_DEFAULT, callback: AnimationCallback? = null) {
    val view = this
    if (view == null) return
    with(view) {
        alpha = 1f
        visibility = View.VISIBLE
    }
    view.animate().apply {
        // Stops any fade already running on this animator before the new duration, interpolator
        // and listener replace its settings.
        cancel()
        this.setDuration(duration)
            .setInterpolator(DecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.post(Runnable {
                        // GONE also takes the now transparent view out of layout, and it happens
                        // before onEnd so the callback sees the hidden state.
                        view.visibility = View.GONE
                        callback?.onEnd()
                    })
                }

                override fun onAnimationStart(animation: Animator) {
                    view.post(Runnable { callback?.onStart() })
                }
            })
            .alpha(0f)
    }
}
