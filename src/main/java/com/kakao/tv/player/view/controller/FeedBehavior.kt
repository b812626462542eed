/*
 * Drives the feed-style ad controller: it applies its single constraint set to the bottom
 * container and maps the floating, mute and play state straight onto view visibility.
 */
package com.kakao.tv.player.view.controller

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.kakao.tv.player.utils.gone
import com.kakao.tv.player.utils.visible

internal class FeedBehavior(
  override val widget: AdWidget,
  private val constraintSet: ConstraintSet
) : AdControllerBehavior {

  override fun onChangeBehavior() {
    constraintSet.applyTo(widget.adBottomContainer)
  }

  override fun onChangeVisibleFloating(visible: Boolean) {
    widget.imageFloating.visibility = if (visible) View.VISIBLE else View.GONE
    moveAdInfoMoreViewPosition(visible)
  }

  override fun onChangeVisibleMute(visible: Boolean) {
    widget.imageMute.visibility = if (visible) View.VISIBLE else View.GONE
  }

  /**
   * While paused, the play/pause button and dim overlay are shown; onStart hides both again.
   */
  override fun onPause() {
    widget.buttonPlayPause.visible()
    widget.viewDim.visible()
  }

  override fun onStart() {
    widget.buttonPlayPause.gone()
    widget.viewDim.gone()
  }
}
