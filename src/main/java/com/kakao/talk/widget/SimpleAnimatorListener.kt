package com.kakao.talk.widget

import android.animation.Animator
import android.animation.ValueAnimator

/**
 * Animator listener whose callbacks all do nothing, so a subclass overrides only the ones it needs.
 * It also listens for value updates.
 */
open class SimpleAnimatorListener : Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationUpdate(animation: ValueAnimator) {}
}
