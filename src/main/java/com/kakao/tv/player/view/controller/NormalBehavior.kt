/*
 * Drives the ad controller's standard layout: on a behaviour change it applies the given
 * constraint set to the bottom container, shows the fullscreen button only while both the
 * controller and that button are visible, and hides the mute button. The floating button state is
 * remembered so that showController can restore it after hideController.
 */
package com.kakao.tv.player.view.controller

import android.view.View

import androidx.constraintlayout.widget.ConstraintSet

import com.kakao.tv.player.utils.gone

internal class NormalBehavior(override val widget: AdWidget, private val constraintSet: ConstraintSet) : AdControllerBehavior {

    /**
     * The last value passed to onChangeVisibleFloating, kept so showController can restore the
     * floating button later.
     */
    private var isVisibleFloating = false

    override fun onChangeBehavior() {
        widget.apply {
            constraintSet.applyTo(adBottomContainer)
            val isVisibleFull = controller.isVisibleController() && controller.isVisibleFullscreenButton
            imageFull.visibility = if (isVisibleFull) View.VISIBLE else View.GONE
            imageMute.gone()
        }
    }

    override fun onChangeVisibleFloating(visible: Boolean) {
        widget.apply {
            isVisibleFloating = visible
            if (controller.isVisibleController()) {
                imageFloating.visibility = if (isVisibleFloating) View.VISIBLE else View.GONE
                moveAdInfoMoreViewPosition(isVisibleFloating)
            } else {
                imageFloating.gone()
            }
        }
    }

    override fun hideController() {
        moveAdInfoMoreViewPosition(false)
    }

    override fun showController() {
        widget.imageFloating.visibility = if (isVisibleFloating) View.VISIBLE else View.GONE
        moveAdInfoMoreViewPosition(isVisibleFloating)
    }
}
