/*
 * Runs the intro player overlay, where the play/pause button's selected state means playing.
 * onStart selects it and onPause clears it, and each change refreshes its accessibility
 * description. The close and popup buttons keep their last requested visibility so they join the
 * fade list and appear only while the controller is visible.
 */
package com.kakao.tv.player.view.controller

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.LayoutRes
import com.kakao.tv.player.R
import com.kakao.tv.player.view.controller.base.BaseKakaoTVController

open class KakaoTVIntroController @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, @LayoutRes resourceId: Int = R.layout.ktv_player_controller_intro_layout)
    : BaseKakaoTVController(context, resourceId, attrs, defStyleAttr) {
    private fun updatePlayPauseButtonDescription() {
        buttonPlayPause?.let {
            // A selected (playing) button is described as pause, and an unselected one as start.
            it.contentDescription = if (it.isSelected) {
                context.getString(R.string.content_description_pause)
            } else {
                context.getString(R.string.content_description_start)
            }
        }
    }

    /**
     * The list is rebuilt on each call, so the current close and popup flags decide whether those
     * buttons fade with the rest.
     */
    override fun getFadeInOutViewList() = mutableListOf<View?>().apply {
        add(imageFull)
        add(viewDim)
        add(buttonPlayPause)
        if (isVisibleCloseButton) add(imageClose)
        if (isVisiblePopupButton) add(imagePopup)
    }

    private var isVisibleCloseButton = false
    private var isVisiblePopupButton = false

    override fun onChangedVisibleCloseButton(isVisibleCloseButton: Boolean) {
        this.isVisibleCloseButton = isVisibleCloseButton
        // When the controller is hidden, the flag is still stored for the next fade list even
        // though the button stays GONE.
        imageClose?.visibility = if (isVisibleController() && isVisibleCloseButton) View.VISIBLE else View.GONE
    }

    override fun onChangedVisibleFloatingButton(isVisibleFloatingButton: Boolean) {
        isVisiblePopupButton = isVisibleFloatingButton
        imagePopup?.visibility = if (isVisibleController() && isVisibleFloatingButton) View.VISIBLE else View.GONE
    }

    override fun showControllerView(withHide: Boolean, animate: Boolean) {
        // The description is refreshed after the base show runs.
        super.showControllerView(withHide, animate)
        updatePlayPauseButtonDescription()
    }

    override fun onPause() {
        buttonPlayPause?.isSelected = false
        updatePlayPauseButtonDescription()
    }

    override fun onStart(visible: Boolean) {
        buttonPlayPause?.isSelected = true
        updatePlayPauseButtonDescription()
    }
}
