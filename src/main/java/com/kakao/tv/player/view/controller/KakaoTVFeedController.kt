/*
 * Drives a feed-style player overlay where a cover play button and a dim layer stand in for the
 * usual controls. onPause shows the dim layer and play button, and onStart hides them. Both
 * re-apply the popup and mute visibility, keep the controller view hidden and tell the listener
 * whether the overlay is showing. The popup and mute buttons share one rule: they appear only when
 * their last requested flag is true and the rating view is not shown. Observers set in
 * setPlayerViewModel keep the rating state and the action button in sync with the view model.
 */
package com.kakao.tv.player.view.controller

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import com.kakao.tv.player.R
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.player.view.controller.base.BaseAdBannerController
import com.kakao.tv.player.view.viewmodels.KTVPlayerViewModel
import com.kakao.tv.player.view.viewmodels.KTVVideoRatingViewModel

class KakaoTVFeedController @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
                                                      @LayoutRes resourceId: Int = R.layout.ktv_player_controller_feed_layout) : BaseAdBannerController(context, resourceId, attrs, defStyleAttr), HasMuteButton {
    /**
     * A tap reports the feed play to the listener first and then asks it to start, in that order.
     */
    private val imagePlay = findViewById<View>(R.id.ktv_player_cover_play_btn)

    private var layoutContainer: ViewGroup? = null

    init {
        imagePlay?.clickWithDebounceFirst {
            listener?.onClickFeedPlay()
            listener?.start()
        }
        layoutContainer = findViewById(R.id.ktv_layout_controller_container)
    }

    override val muteButton: View?
        get() = imageMute

    /**
     * Nothing fades here, because onPause and onStart set visibility directly.
     */
    override fun getFadeInOutViewList(): List<View> {
        return emptyList()
    }

    /**
     * This does not call super, while normalize runs the base behaviour before showing the
     * container again.
     */
    override fun minimalize() {
        layoutContainer?.visibility = View.GONE
    }

    override fun normalize() {
        super.normalize()
        layoutContainer?.visibility = View.VISIBLE
    }

    /**
     * These hold the last requested visibility so onPause, onStart and the rating observer can
     * re-apply it later.
     */
    private var isVisibleMuteButton = false
    private var isVisiblePopupButton = false

    override fun onChangedVisibleFloatingButton(isVisibleFloatingButton: Boolean) {
        isVisiblePopupButton = isVisibleFloatingButton
        // The rating view wins over the request: a floating flag of true with the rating view
        // shown still gives GONE.
        imagePopup?.visibility = if (!isVisibleRatingView && isVisibleFloatingButton) View.VISIBLE else View.GONE
    }

    override fun onChangedVisibleMuteButton(isVisibleMuteButton: Boolean) {
        this.isVisibleMuteButton = isVisibleMuteButton
        imageMute?.visibility = if (!isVisibleRatingView && isVisibleMuteButton) View.VISIBLE else View.GONE
    }

    /**
     * This only refreshes the play button's description and does not call super, so the base show
     * logic is skipped.
     */
    override fun showControllerView(withHide: Boolean, animate: Boolean) {
        imagePlay?.contentDescription = context.getString(R.string.content_description_start)
    }

    override fun onPause() {
        viewDim?.visibility = View.VISIBLE
        imagePlay?.visibility = View.VISIBLE
        imagePopup?.visibility = if (!isVisibleRatingView && isVisiblePopupButton) View.VISIBLE else View.GONE
        imageMute?.visibility = if (!isVisibleRatingView && isVisibleMuteButton) View.VISIBLE else View.GONE
        hideControllerView(withHide = false)
        listener?.onControllerVisibleChange(true)
    }

    /**
     * The visible argument is ignored, and the buttons follow the stored flags.
     */
    override fun onStart(visible: Boolean) {
        viewDim?.visibility = View.GONE
        imagePlay?.visibility = View.GONE
        imagePopup?.visibility = if (!isVisibleRatingView && isVisiblePopupButton) View.VISIBLE else View.GONE
        imageMute?.visibility = if (!isVisibleRatingView && isVisibleMuteButton) View.VISIBLE else View.GONE
        hideControllerView(withHide = false)
        listener?.onControllerVisibleChange(false)
    }

    /**
     * Only the rating observer changes this, and it starts false, so buttons follow their own
     * flags until the first SHOW state arrives.
     */
    private var isVisibleRatingView: Boolean = false

    override fun setPlayerViewModel(viewModel: KTVPlayerViewModel) {
        super.setPlayerViewModel(viewModel)
        viewModel.ratingViewModel.viewState.observe(lifecycleOwner, Observer {
            isVisibleRatingView = it == KTVVideoRatingViewModel.ViewState.SHOW
            // This is the same rule as the other buttons, written in inverted form.
            imagePopup?.visibility = if (isVisibleRatingView || !isVisiblePopupButton) View.GONE else View.VISIBLE
        })

        viewModel.controllerViewModel.actionButtonData.observe(lifecycleOwner, Observer {
            // Null data, blank text or a blank URL hides the button; for example, text "More" with
            // a blank URL gives GONE.
            val visible = (it != null
                    && !it.buttonText.isNullOrBlank()
                    && !it.buttonClickThroughUrl.isNullOrBlank())
            textActionButton?.visibility = if (visible) View.VISIBLE else View.GONE
        })
    }
}
