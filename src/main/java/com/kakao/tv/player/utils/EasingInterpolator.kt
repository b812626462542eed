package com.kakao.tv.player.utils

import android.view.animation.Interpolator
import com.kakao.tv.tool.util.EasingInterpolator as ToolEasingInterpolator

/**
 * Interpolator that follows the [easing] curve; the player's Easing has the same constants as the
 * tool module's, whose curves this uses.
 */
class EasingInterpolator(private val easing: Easing) : Interpolator {

    override fun getInterpolation(input: Float): Float =
        ToolEasingInterpolator.ease(com.kakao.tv.tool.util.Easing.valueOf(easing.name), input.toDouble()).toFloat()
}
