/*
 * Fades a single top shadow view in once a NestedScrollView leaves offset 0, and out again when it
 * returns there. onScrollChange compares the offset with the stored target alpha. Only on a change
 * does it call startShadowFadeIn or startShadowFadeOut, which record the current alpha, pause the
 * running animator and start a fresh one from makeAlphaAnim. That animator blends prev toward next
 * by its 0-to-1 value on each frame.
 */
package com.kakao.rocket.core.designsystem.component.topshadow

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.View
import androidx.core.widget.NestedScrollView
import com.kakao.rocket.core.designsystem.R
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

open class TopShadowNestedScrollChangeListener(val topShadow: View) : NestedScrollView.OnScrollChangeListener {

    private var topShadowAnimStatus = false

    private var topShadowAlpha = 0f
    private var nextTopShadowAlpha = 0f
    private var prevTopShadowAlpha = 0f
    private var topShadowFadeAnim: ValueAnimator? = null

    /**
     * Visible at alpha 0, the view keeps its place in layout but shows nothing until the first
     * fade.
     */
    init {
        if (topShadow.visibility != View.VISIBLE) {
            topShadow.visibility = View.VISIBLE
        }
        topShadow.alpha = 0f
    }

    @SuppressLint("Recycle")
    private fun makeAlphaAnim(): ValueAnimator {
        return ValueAnimator().apply {
            // The duration comes from the top_shadow_anim_time integer resource and is read again
            // each time an animator is built.
            duration = topShadow.context.resources.getInteger(R.integer.top_shadow_anim_time).toLong()
            interpolator = FastOutSlowInInterpolator()
            setFloatValues(0f, 1f)
            addUpdateListener {
                val t = it.animatedValue as Float
                // Reversing from alpha 0.6 toward 0 gives 0.6 * (1 - t), so 0.3 at t = 0.5, with
                // no jump back to fully shown.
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

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY:Int) {
        if (scrollY > 0 && nextTopShadowAlpha != 1f) {
            startShadowFadeIn()
        } else if (scrollY == 0 && nextTopShadowAlpha != 0f) {
            startShadowFadeOut()
        }
    }
}
