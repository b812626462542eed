/*
 * Fades a top and a bottom shadow view in and out as a NestedScrollView scrolls, each shadow on
 * its own. onScrollChange checks the scroll offset against the target alpha stored for each
 * shadow. Only when a target has to change does it call a start…FadeIn or start…FadeOut method.
 * That method records the current alpha as a start point, pauses the running animator and starts a
 * new one from makeAlphaAnim. setBottomShadowVisible skips animation and aligns the stored bottom
 * values with the alpha it sets.
 */
package com.kakao.rocket.core.designsystem.component.topshadow

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.View
import androidx.core.widget.NestedScrollView
import com.kakao.rocket.extension.visible
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * Either shadow may be null. Alpha writes are then skipped for that view, but its stored alpha and
 * target values still change as for a real view.
 */
open class SupportShadowNestedScrollChangeListener(val topShadow: View? = null,
                                                   val bottomShadow: View? = null) : NestedScrollView.OnScrollChangeListener {
    private var topShadowAnimStatus = false
    private var bottomShadowAnimStatus = false

    /**
     * topShadowAlpha is the alpha last written, nextTopShadowAlpha is the target (0 or 1) that
     * onScrollChange tests, and prevTopShadowAlpha is where the current fade began. The bottom
     * trio follows the same rules.
     */
    private var topShadowAlpha = 0f
    private var nextTopShadowAlpha = 0f
    private var prevTopShadowAlpha = 0f
    private var bottomShadowAlpha = 0f
    private var nextBottomShadowAlpha = 0f
    private var prevBottomShadowAlpha = 0f
    private var topShadowFadeAnim: ValueAnimator? = null
    private var bottomShadowFadeAnim: ValueAnimator? = null

    /**
     * Both shadows end up at alpha 0, so nothing shows until the first fade raises it.
     */
    init {
        if (topShadow != null && topShadow.visibility != View.VISIBLE) {
            topShadow.visible()
        }
        if (bottomShadow != null && bottomShadow.visibility != View.VISIBLE) {
            bottomShadow.visible()
        }
        topShadow?.alpha = 0f
        bottomShadow?.alpha = 0f
    }

    /**
     * Builds an animator of 250 ms whose value runs 0 to 1 but does not start it. Each caller maps
     * that fraction onto its own start and target alpha inside onUpdate.
     */
    @SuppressLint("Recycle")
    private fun makeAlphaAnim(onUpdate: (ValueAnimator) -> Unit, onAnimationEnd: () -> Unit): ValueAnimator {
        return ValueAnimator().apply {
            duration = 250
            interpolator = FastOutSlowInInterpolator()
            setFloatValues(0f, 1f)
            addUpdateListener {
                onUpdate(it)
            }
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    onAnimationEnd()
                }
                override fun onAnimationCancel(animation: Animator) {}
            })
        }
    }

    private fun startTopShadowFadeIn() {     
        prevTopShadowAlpha = topShadowAlpha
        nextTopShadowAlpha = 1f
        // Pausing stops the old animator's updates, so only the new one writes the alpha from here
        // on.
        topShadowFadeAnim?.pause()
        
        topShadowFadeAnim = makeAlphaAnim({
            val t = it.animatedValue as Float
            // Blending from the recorded start lets a reversal continue from the alpha on screen.
            // For example, prev 0.4 and next 1 give 0.4 * 0.5 + 1 * 0.5 = 0.7 at t = 0.5.
            topShadowAlpha = prevTopShadowAlpha * (1 - t) + nextTopShadowAlpha * t
            topShadow?.alpha = topShadowAlpha
        }, {
            topShadowAnimStatus = false
        })
        topShadowFadeAnim?.start()
    }

    private fun startBottomShadowFadeIn() {
        prevBottomShadowAlpha = bottomShadowAlpha
        nextBottomShadowAlpha = 1f
        bottomShadowFadeAnim?.pause()
        
        bottomShadowFadeAnim = makeAlphaAnim({
            val t = it.animatedValue as Float
            bottomShadowAlpha = prevBottomShadowAlpha * (1 - t) + nextBottomShadowAlpha * t
            bottomShadow?.alpha = bottomShadowAlpha
        }, {
            bottomShadowAnimStatus = false
        })
        bottomShadowFadeAnim?.start()
    }

    private fun startTopShadowFadeOut() {
        prevTopShadowAlpha = topShadowAlpha
        nextTopShadowAlpha = 0f
        topShadowFadeAnim?.pause()

        topShadowFadeAnim = makeAlphaAnim({
            val t = it.animatedValue as Float
            topShadowAlpha = prevTopShadowAlpha * (1 - t) + nextTopShadowAlpha * t
            topShadow?.alpha = topShadowAlpha
        }, {
            topShadowAnimStatus = false
        })
        topShadowFadeAnim?.start()
    }

    private fun startBottomShadowFadeOut() {
        prevBottomShadowAlpha = bottomShadowAlpha
        nextBottomShadowAlpha = 0f
        bottomShadowFadeAnim?.pause()

        bottomShadowFadeAnim = makeAlphaAnim({
            val t = it.animatedValue as Float
            bottomShadowAlpha = prevBottomShadowAlpha * (1 - t) + nextBottomShadowAlpha * t
            bottomShadow?.alpha = bottomShadowAlpha
        }, {
            bottomShadowAnimStatus = false
        })
        bottomShadowFadeAnim?.start()
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Any positive offset targets 1 and offset 0 targets 0. The target check means repeated
        // events in the same state start no new animator.
        if (scrollY > 0 && nextTopShadowAlpha != 1f) {
            startTopShadowFadeIn()
        } else if (scrollY == 0 && nextTopShadowAlpha != 0f) {
            startTopShadowFadeOut()
        }

        // The fade-out branch is reached only when the target is already 1. It fires when height +
        // scrollY reaches the bottom of the child at index 0, which must exist; for example,
        // height 800, scrollY 1200 and child bottom 2000. At offset 0 neither branch runs.
        if (scrollY > 0 && nextBottomShadowAlpha != 1f) {
            startBottomShadowFadeIn()
        } else if (scrollY > 0 && v.height + scrollY >= v.getChildAt(0).bottom && nextBottomShadowAlpha != 0f) {
            startBottomShadowFadeOut()
        }
    }

    /**
     * Copying the alpha into both stored values means the next onScrollChange compares against
     * this state. A running bottom animator is left as it is.
     */
    fun setBottomShadowVisible(isVisible: Boolean) {
        bottomShadow?.let {
            it.alpha = if (isVisible) 1f else 0f
            bottomShadowAlpha = it.alpha
            nextBottomShadowAlpha = it.alpha
        }
    }
}
