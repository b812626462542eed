/*
 * Hides the scroll date when its animation ends, unless the activity is scrolling again by then,
 * so a resumed scroll keeps the date shown; start and repeat do nothing.
 */
package com.kakao.rocket.chatroom.ui

import android.view.animation.Animation
import com.kakao.rocket.extension.Views

class ScrollDateGoneAnimationListener(private val activity: NewChatRoomActivity) :
    Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        if (!activity.isScrolling) {
            Views.gone(activity.binding.scrollDate)
        }
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
