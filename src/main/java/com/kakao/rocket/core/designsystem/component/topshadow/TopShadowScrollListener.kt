/*
 * Fades a shadow view in once a RecyclerView has scrolled away from its top, and out again when
 * the offset returns to zero. onScrolled picks the target alpha. The start functions record the
 * current alpha as the starting point and replace the running animator. The animator's update
 * listener then blends start and target into the view's alpha.
 */
package com.kakao.rocket.core.designsystem.component.topshadow

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.core.designsystem.R
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class TopShadowScrollListener(val topShadow: View) : RecyclerView.OnScrollListener() {

    private var topShadowFadeAnim: ValueAnimator? = null
    private var topShadowAlpha = 0F
    private var nextTopShadowAlpha = 0F
    private var prevTopShadowAlpha = 0F
    private var topShadowAnimStatus = false

    init {
        if (topShadow.visibility != View.VISIBLE) {
            topShadow.visibility = View.VISIBLE
        }
        topShadow.alpha = topShadowAlpha
    }

    @SuppressLint("Recycle")
    private fun makeAlphaAnim(): ValueAnimator {
        return ValueAnimator().apply {
            duration = topShadow.context.resources.getInteger(R.integer.top_shadow_anim_time).toLong()
            interpolator = FastOutSlowInInterpolator()
            setFloatValues(0F, 1F)
            addUpdateListener {
                val value = it.animatedValue as Float
                // Blends start and target by the eased fraction: going from 0.4 toward 0, a
                // fraction of 0.5 gives 0.2.
                val alpha = prevTopShadowAlpha * (1 - value) + nextTopShadowAlpha * value
                topShadowAlpha = alpha
                topShadow.alpha = topShadowAlpha
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    topShadowAnimStatus = false
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val offset = recyclerView.computeVerticalScrollOffset()

        // Checking the target rather than the current alpha stops each scroll event from
        // restarting a fade that is already heading there. Only an offset of exactly zero counts
        // as the top.
        if (offset > 0 && nextTopShadowAlpha != 1F) {
            startShadowFadeIn()
        } else if (offset == 0 && nextTopShadowAlpha != 0F) {
            startShadowFadeOut()
        }
    }

    fun startShadowFadeIn() {
        // Starting from the current alpha lets an interrupted fade reverse smoothly. Pausing the
        // old animator stops its updates from overwriting the new one.
        prevTopShadowAlpha = topShadowAlpha
        nextTopShadowAlpha = 1F
        topShadowFadeAnim?.pause()
        topShadowFadeAnim = makeAlphaAnim()
        topShadowFadeAnim?.start()
    }

    fun startShadowFadeOut() {
        prevTopShadowAlpha = topShadowAlpha
        nextTopShadowAlpha = 0F
        topShadowFadeAnim?.pause()
        topShadowFadeAnim = makeAlphaAnim()
        topShadowFadeAnim?.start()
    }
}
