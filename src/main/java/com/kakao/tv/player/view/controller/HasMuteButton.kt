package com.kakao.tv.player.view.controller

import android.view.View
import android.view.ViewGroup

interface HasMuteButton {
    val muteButton: View?

    // Measured width of the mute button plus its end margin, or 0 without a button
    fun getMuteWidth(): Int {
        val button = muteButton ?: return 0
        // Measuring with UNSPECIFIED gives the natural width even before layout, and replaces the
        // button's current measured size.
        button.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        val measuredWidth = button.measuredWidth
        val layoutParams = button.layoutParams

        return if (layoutParams is ViewGroup.MarginLayoutParams) {
            measuredWidth + layoutParams.marginEnd
        } else {
            measuredWidth
        }
    }
}
