/*
 * Adapts the KakaoTV live controller for the floating-player integration, with its own controller
 * layout, and is registered by its Factory under LIVE_CONTROL_TYPE. After the base view-model
 * wiring it drops the settings-dialog and action-button observers. Only the action-button observer
 * is replaced, with one that also forces the controller visible. In normal and minimal modes the
 * live badge, view count and title are hidden, and the view count's constraints are re-anchored
 * between normal and full screen. Progress updates move the fullscreen image once, on the first
 * update that is not DVR with a duration over 10000.
 */
package com.kakao.tv.sis.bridge.viewer.player

import android.annotation.SuppressLint
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.kakao.tv.player.factory.ViewFactory
import com.kakao.tv.player.view.controller.KakaoTVLiveController
import com.kakao.tv.player.view.controller.base.BaseKakaoTVController
import com.kakao.tv.player.view.viewmodels.KTVPlayerViewModel
import com.kakao.tv.sis.R
import com.kakao.tv.player.utils.gone
import com.kakao.tv.sis.utils.setVisible
import com.kakao.tv.player.utils.visible

@SuppressLint("ViewConstructor")
internal class PlayerLiveControllerView(
    context: Context
) : KakaoTVLiveController(context, null, 0, R.layout.ktv_player_with_sis_live_controller_layout) {
    internal class Factory : ViewFactory<BaseKakaoTVController>() {

        override fun create(context: Context): BaseKakaoTVController {
            return PlayerLiveControllerView(context)
        }

        override fun getType(): String = "LIVE_CONTROL_TYPE"
    }

    override fun setPlayerViewModel(viewModel: KTVPlayerViewModel) {
        // super runs first, so any observers it registered on these LiveData are cleared below;
        // the settings dialog gets no replacement.
        super.setPlayerViewModel(viewModel)

        viewModel.controllerViewModel.apply {
            isVisibleSettingDailog.removeObservers(lifecycleOwner)
            isVisibleActionButton.removeObservers(lifecycleOwner)
            isVisibleActionButton.observe(lifecycleOwner) {
                this@PlayerLiveControllerView.visibility = VISIBLE
                // Null or false hides the action text; only true shows it.
                textActionButton?.visibility = if (it == true) VISIBLE else GONE
            }
        }
    }

    /**
     * Set after the fullscreen image is re-anchored, so that change happens at most once per view.
     */
    private var updatedLayout = false

    override fun onChangedVisibleCloseButton(isVisibleCloseButton: Boolean) {}

    override fun normalize() {
        super.normalize()
        imageLiveBadge.gone()
        textViewCount.gone()
        textTitle.gone()

        // Anchors both top and bottom to guide_top, centring the count on that line; fullScreen
        // clears both anchors.
        textViewCount?.run {
            (layoutParams as ConstraintLayout.LayoutParams).let {
                it.topToTop = R.id.guide_top
                it.bottomToBottom = R.id.guide_top
                layoutParams = it
            }
        }
    }

    override fun fullScreen() {
        super.fullScreen()
        imageLiveBadge.visible()
        textViewCount.visible()
        textTitle.visible()

        textViewCount?.run {
            (layoutParams as ConstraintLayout.LayoutParams).let {
                // Undoes the normalize anchors and places the count below the title.
                it.topToTop = ConstraintLayout.LayoutParams.UNSET
                it.topToBottom = R.id.ktv_text_title
                it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                layoutParams = it
            }
        }
    }

    override fun minimalize() {
        super.minimalize()
        // Hides the same three views as normalize but leaves the view count's constraints
        // unchanged.
        imageLiveBadge.gone()
        textViewCount.gone()
        textTitle.gone()
    }

    override fun onChangedTitle(title: String, isFullVod: Boolean) {
        textTitle?.run {
            text = title
            // Shown only for a non-empty title in full mode; isFullVod is not used.
            setVisible(title.isNotEmpty() && isFullMode)
        }
    }

    override fun onChangedVideoProgress(
        currentPosition: Long,
        bufferedPosition: Long,
        duration: Long,
        isDvr: Boolean
    ) {
        super.onChangedVideoProgress(currentPosition, bufferedPosition, duration, isDvr)
        // Example: duration 5000 with isDvr true gives false because it is not over 10000; isDvr
        // false gives false at any duration.
        val liveMode = duration > 10000 && isDvr == true
        // Runs on the first update where liveMode is false; later updates never move the image
        // back.
        if (!updatedLayout && liveMode.not()) {
            imageFull?.let { iv ->
                (iv.layoutParams as ConstraintLayout.LayoutParams).run {
                    // Drops the bottom anchor and ties the image's top to guide_container_height.
                    bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    topToTop = R.id.guide_container_height
                    iv.layoutParams = this
                }
            }
            updatedLayout = true
        }
    }
}
