/*
 * Mini ad controller view built on BaseKakaoTVController with the mini ad layout. It observes two
 * flags from the player's ad view model and uses them, with isHideRestoreButton, to show or hide
 * the dim view, play/pause, close and restore controls. It fades these controls when animate is
 * set and switches their visibility at once when it is not. setPlayerViewModel registers its
 * observers before handing on to the base class.
 */
package com.kakao.tv.player.view.controller

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Observer
import com.kakao.tv.player.R
import com.kakao.tv.player.view.controller.KTVAdControllerLayout.AdLayoutListener
import com.kakao.tv.player.utils.animation.fadeInView
import com.kakao.tv.player.utils.animation.fadeOutView
import com.kakao.tv.player.utils.gone
import com.kakao.tv.player.utils.visible
import com.kakao.tv.player.view.controller.base.BaseKakaoTVController
import com.kakao.tv.player.view.viewmodels.KTVPlayerViewModel

open class KakaoTVAdControllerMini @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : BaseKakaoTVController(context, R.layout.ktv_player_mini_ad_controller_layout, attrs, defStyleAttr) {

  /**
   * Gives the base class no views to fade; the show and hide overrides here handle this view's own
   * controls.
   */
  override fun getFadeInOutViewList(): List<View> {
    return emptyList()
  }

  override fun hideControllerView(isShowPreview: Boolean, animate: Boolean) {
    super.hideControllerView(isShowPreview, animate)

    if (animate) {
      if (isVisibleDimView) viewDim.fadeOutView()
      if (isVisiblePlayPauseButton) buttonPlayPause.fadeOutView()
      imageClose.fadeOutView()
      // A restore button that is meant to stay hidden is set gone at once instead of fading.
      if (isHideRestoreButton) imageRestore.gone() else imageRestore.fadeOutView()
    } else {
      // Without animation, every control is hidden regardless of the flags.
      viewDim.gone()
      buttonPlayPause.gone()
      imageClose.gone()
      imageRestore.gone()
    }
  }

  private var adLayoutListener: AdLayoutListener? = null
  fun setAdLayoutListener(adLayoutListener: AdLayoutListener) {
    this.adLayoutListener = adLayoutListener
  }

  /**
   * Both flags start true, so the dim view and play/pause button are shown until the view model
   * emits otherwise.
   */
  private var isVisibleDimView = true
  private var isVisiblePlayPauseButton = true
  override fun setPlayerViewModel(viewModel: KTVPlayerViewModel) {
    val adViewModel = viewModel.adViewModel
    adViewModel.isVisibleAdDimView.observe(lifecycleOwner, Observer {
      // The !! throws if the LiveData emits null.
      isVisibleDimView = it!!
    })
    adViewModel.isVisibleAdPlayPauseButton.observe(lifecycleOwner, Observer {
      isVisiblePlayPauseButton = it!!
    })
    super.setPlayerViewModel(viewModel)
  }

  override fun onPause() {
    // The selected state tracks playback: it is false here and is set to true in onStart.
    buttonPlayPause?.isSelected = false
    removeHideControllerMessage()
  }

  override fun onStart(visible: Boolean) {
    buttonPlayPause?.isSelected = true
  }

  protected var isHideRestoreButton = false
  override fun showControllerView(withHide: Boolean, animate: Boolean) {
    super.showControllerView(withHide, animate)

    if (animate) {
      if (isVisibleDimView) viewDim.fadeInView()
      if (isVisiblePlayPauseButton) buttonPlayPause.fadeInView()
      imageClose.fadeInView()
      if (isHideRestoreButton) imageRestore.gone() else imageRestore.fadeInView()
    } else {
      // The non-animated show respects the flags: for example, with isVisibleDimView false,
      // viewDim stays GONE.
      viewDim?.visibility = if (isVisibleDimView) View.VISIBLE else View.GONE
      buttonPlayPause?.visibility = if (isVisiblePlayPauseButton) View.VISIBLE else View.GONE
      imageClose.visible()
      if (isHideRestoreButton) imageRestore.gone() else imageRestore.visible()
    }
  }
}
