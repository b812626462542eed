/*
 * Switches the channel-top ad controller's bottom bar between two constraint sets. While the
 * controller is shown it applies the normal set with the full-screen button; while hidden it
 * applies the feed set with the mute button. The floating state is stored so that show and hide
 * can pass it on again.
 */
package com.kakao.tv.player.view.controller

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.kakao.tv.player.utils.gone
import com.kakao.tv.player.utils.visible

internal class ChannelTopBehavior(
    override val widget: AdWidget,
    private val constraintSetFeed: ConstraintSet,
    private val constraintSetNormal: ConstraintSet
) : AdControllerBehavior {

    /**
     * Holds the last value given to onChangeVisibleFloating, because hideController and
     * showController get no floating flag of their own.
     */
    private var isVisibleFloating = false

    override fun onChangeBehavior() {
        // The set is chosen from the controller's current visibility. The feed branch leaves the
        // mute and full-screen buttons as they were.
        if (widget.controller.isVisibleController()) {
            constraintSetNormal.applyTo(widget.adBottomContainer)
            widget.imageMute.gone()
            widget.imageFull.visible()
        } else {
            constraintSetFeed.applyTo(widget.adBottomContainer)
        }
    }

    override fun onChangeVisibleFloating(visible: Boolean) {
        isVisibleFloating = visible
        widget.imageFloating.visibility = if (isVisibleFloating) View.VISIBLE else View.GONE
        moveAdInfoMoreViewPosition(visible)
    }

    override fun hideController() {
        constraintSetFeed.applyTo(widget.adBottomContainer)
        widget.imageFull.gone()
        widget.imageMute.visible()
        moveAdInfoMoreViewPosition(isVisibleFloating)
    }

    override fun showController() {
        constraintSetNormal.applyTo(widget.adBottomContainer)
        widget.imageFull.visible()
        widget.imageMute.gone()
        moveAdInfoMoreViewPosition(isVisibleFloating)
    }
}
