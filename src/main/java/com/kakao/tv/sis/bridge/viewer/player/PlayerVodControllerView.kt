/*
 * Builds a VOD player controller from its own layout and shows the title text and title badge only
 * in full-screen state. In minimal and normal state both are hidden. onChangedTitle and
 * setImageTitleBadge set the content, and each decides visibility from the current mode.
 * fullScreen, minimalize and normalize run the parent's mode change first, then reapply that
 * visibility. setPlayerViewModel rewires the observers so the action button follows the view
 * model. The nested Factory creates this controller under a fixed type key.
 */
package com.kakao.tv.sis.bridge.viewer.player

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.kakao.tv.player.factory.ViewFactory
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.view.controller.KakaoTVNormalController
import com.kakao.tv.player.view.controller.base.BaseKakaoTVController
import com.kakao.tv.player.view.viewmodels.KTVPlayerViewModel
import com.kakao.tv.sis.R
import com.kakao.tv.player.utils.gone
import com.kakao.tv.sis.utils.setVisible

internal class PlayerVodControllerView : KakaoTVNormalController {

    constructor(context: Context) : super(context, null, 0, R.layout.ktv_player_with_sis_vod_controller_layout)

    override fun onChangedTitle(title: String, isFullVod: Boolean) {
        textTitle?.let {
            it.text = title
            // The margin is changed on the existing params object. A full VOD raises the title by
            // the badge margin. Otherwise the margin is reset to 0 so the view does not keep an
            // earlier offset.
            val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
            if (isFullVod) {
                layoutParams.bottomMargin = it.context.resources.getDimensionPixelOffset(com.kakao.tv.player.R.dimen.controller_is_full_badge_bottom_margin)
            } else {
                layoutParams.bottomMargin = 0
            }
            // The title is visible only when it has non-blank text and isFullMode is true.
            it.setVisible(!title.isBlank() && isFullMode)
        }
    }

    override fun setImageTitleBadge(resId: Int?) {
        if (resId == null) {
            imageTitleBadge.gone()
        } else {
            // The image is set even when the badge stays hidden, so fullScreen can reveal it later
            // by checking for a drawable.
            imageTitleBadge?.setImageResource(resId)
            imageTitleBadge.setVisible(currentScreenMode == KakaoTVEnums.ScreenMode.FULL)
        }
    }

    override fun setPlayerViewModel(viewModel: KTVPlayerViewModel) {
        super.setPlayerViewModel(viewModel)
        val controllerViewModel = viewModel.controllerViewModel
        // Removes every lifecycleOwner observer on both LiveData. The setting-dialog flag then
        // drives nothing here, and the action button has only the observer added below.
        controllerViewModel.isVisibleSettingDailog.removeObservers(lifecycleOwner)
        controllerViewModel.isVisibleActionButton.removeObservers(lifecycleOwner)
        // Each emission also forces the whole controller visible, whether the button is shown or
        // hidden.
        controllerViewModel.isVisibleActionButton.observe(
            lifecycleOwner,
            Observer { isVisibleActionButton ->
                visibility = View.VISIBLE
                textActionButton?.visibility =
                    if (isVisibleActionButton) View.VISIBLE else View.GONE
            }
        )
    }

    override fun fullScreen() {
        super.fullScreen()
        // In full screen, the title and badge come back only if they hold text or an image.
        textTitle.setVisible(!textTitle?.text.isNullOrBlank())
        imageTitleBadge.setVisible(
            (imageTitleBadge?.drawable != null)
        )
        setTitleMargin()
    }

    override fun minimalize() {
        super.minimalize()
        textTitle.gone()
        imageTitleBadge.gone()
    }

    override fun normalize() {
        super.normalize()
        textTitle.gone()
        imageTitleBadge.gone()
    }

    /**
     * Registered under the type key "VOD_CONTROL_TYPE".
     */
    class Factory : ViewFactory<BaseKakaoTVController>() {
        override fun create(context: Context): BaseKakaoTVController {
            return PlayerVodControllerView((context))
        }

        override fun getType(): String {
            return "VOD_CONTROL_TYPE"
        }

    }


}
