/*
 * Hides the floating scroll date once its fade animation ends, unless the user is scrolling.
 */
package com.kakao.rocket.ui.layout

import android.view.animation.Animation

import com.kakao.rocket.extension.Views

class ScrollDateGoneAnimationListener(private val layout: ChatRoomLayout) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        // Scrolling again before the animation ends keeps the date on screen.
        if (!layout.isScroll) {
            Views.gone(layout.binding.scrollDate)
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
