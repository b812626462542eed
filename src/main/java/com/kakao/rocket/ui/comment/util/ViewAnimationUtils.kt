/*
 * Fades views in and out with ViewPropertyAnimator and stores the current fade direction in a view
 * tag, so overlapping calls are settled. A repeated call in the same direction is ignored, and a
 * call in the opposite direction cancels the running fade and animates alpha from its current
 * value.
 */
package com.kakao.rocket.ui.comment.util

import android.view.View
import com.kakao.rocket.extension.visible
import com.kakao.rocket.ui.comment.R
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

private const val DEFAULT_DURATION_MS = 200L

fun View.fadeIn(duration: Long = DEFAULT_DURATION_MS) {
    // A view that is fading out is still VISIBLE, so it gets past this check and has its fade-out
    // reversed.
    if (visibility == View.VISIBLE && fadeState != FADE_STATE_OUT_ING) return
    // 방금 꺼지던 중이면 즉시 취소하고 VISIBLE 처리
    when (fadeState) {
        FADE_STATE_IN_ING -> return   // 이미 fading-in 중 -> 그대로 둔다
        FADE_STATE_OUT_ING -> animate().cancel()   // 꺼지던 애니 끊기
        else -> Unit
    }

    fadeState = FADE_STATE_IN_ING

    animate()
        .alpha(1f)
        .setDuration(duration)
        .setInterpolator(FastOutSlowInInterpolator())
        .withStartAction {
            // Shows the view only if no later fadeOut has taken over the state.
            if (fadeState == FADE_STATE_IN_ING) {
                this.visible()
            }
        }
        .withEndAction {
            fadeState = FADE_STATE_NONE
        }
}

fun View.fadeOut(duration: Long = DEFAULT_DURATION_MS) {
    if (visibility != View.VISIBLE) return

    when (fadeState) {
        FADE_STATE_IN_ING -> animate().cancel()   // visible 애니 중지
        FADE_STATE_OUT_ING -> return                 // 이미 gone 애니 진행 중 -> 그대로 두기
        else -> Unit
    }
    fadeState = FADE_STATE_OUT_ING

    animate()
        .alpha(0f)
        .setDuration(duration)
        .setInterpolator(FastOutSlowInInterpolator())
        .withEndAction {
            // Hides the view only if no fadeIn has since replaced the state, then resets the
            // state.
            if (fadeState == FADE_STATE_OUT_ING) {
                this.gone()
            }
            fadeState = FADE_STATE_NONE
        }
}

fun View.fadeVisible(isVisible: Boolean) {
    if (isVisible) {
        fadeIn()
    } else {
        fadeOut()
    }
}

// fade 애니메이션 상태를 View Tag에 저장
private const val FADE_STATE_NONE: Int = 0
private const val FADE_STATE_IN_ING: Int = 1
private const val FADE_STATE_OUT_ING: Int = 2

/**
 * Kept in a view tag under R.id.fade_anim_state. A missing tag or a tag that is not an Int reads
 * as no fade.
 */
private var View.fadeState: Int
    get() = (getTag(R.id.fade_anim_state) as? Int) ?: FADE_STATE_NONE
    set(value) = setTag(R.id.fade_anim_state, value)
