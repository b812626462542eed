/*
 * Drives a top shadow view from the platform View.OnScrollChangeListener, so any View that reports
 * scroll changes can control it. A positive offset fades the shadow in and offset 0 fades it out.
 * Each change pauses the previous animator and starts one built by makeAlphaAnim, whose updates
 * blend the recorded start alpha toward the target. The stored target alpha is shared state
 * between onScrollChange and the fade methods.
 */
package com.kakao.rocket.core.designsystem.component.topshadow

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.View
import com.kakao.rocket.core.designsystem.R
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

open class TopShadowScrollChangeListener(val topShadow: View) : View.OnScrollChangeListener {

    private var topShadowAnimStatus = false

    private var topShadowAlpha = 0f
    private var nextTopShadowAlpha = 0f
    private var prevTopShadowAlpha = 0f
    private var topShadowFadeAnim: ValueAnimator? = null

    init {
        if (topShadow.visibility != View.VISIBLE) {
            topShadow.visibility = View.VISIBLE
        }
        topShadow.alpha = 0f
    }

    @SuppressLint("Recycle")
    private fun makeAlphaAnim(): ValueAnimator {
        return ValueAnimator().apply {
            duration = topShadow.context.resources.getInteger(R.integer.top_shadow_anim_time).toLong()
            interpolator = FastOutSlowInInterpolator()
            setFloatValues(0f, 1f)
            // Example: a fade-in started at alpha 0.2 writes 0.2 * 0.25 + 0.75 = 0.8 at t = 0.75.
            addUpdateListener {
                val t = it.animatedValue as Float
                topShadowAlpha = prevTopShadowAlpha * (1 - t) + nextTopShadowAlpha * t
                topShadow.alpha = topShadowAlpha
            }
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    topShadowAnimStatus = false
                }
                override fun onAnimationCancel(animation: Animator) {}
            })
        }
    }

    /**
     * The target must be stored before the new animator starts. onScrollChange reads it to skip
     * repeated calls, and the update lambda reads prev and next on every frame.
     */
    private fun startShadowFadeIn() {     
        prevTopShadowAlpha = topShadowAlpha
        nextTopShadowAlpha = 1f
        topShadowFadeAnim?.pause()
        topShadowFadeAnim = makeAlphaAnim()
        topShadowFadeAnim?.start()
    }

    private fun startShadowFadeOut() {
        prevTopShadowAlpha = topShadowAlpha
        nextTopShadowAlpha = 0f
        topShadowFadeAnim?.pause()
        topShadowFadeAnim = makeAlphaAnim()
        topShadowFadeAnim?.start()
    }

    /**
     * The nullable v is never read, so only scrollY decides the fade. The target check stops
     * continuous scrolling from restarting a fade on every event.
     */
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY:Int) {
        if (scrollY > 0 && nextTopShadowAlpha != 1f) {
            startShadowFadeIn()
        } else if (scrollY == 0 && nextTopShadowAlpha != 0f) {
            startShadowFadeOut()
        }
    }
}
