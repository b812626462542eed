package com.kakao.rocket.ui.picker.widget

import android.view.animation.Animation

/**
 * No-op defaults, so subclasses override only the callbacks they need.
 */
open class SimpleAnimationListener : Animation.AnimationListener {
	override fun onAnimationStart(animation:Animation) {
		//empty method body
	}

	override fun onAnimationEnd(animation:Animation) {
		//empty method body
	}

	override fun onAnimationRepeat(animation:Animation) {
		//empty method body
	}
}
