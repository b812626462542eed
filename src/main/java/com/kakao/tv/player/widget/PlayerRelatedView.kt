/*
 * Hosts a sliding panel of related videos with a title, a divider and two close controls, all
 * inflated from one binding. init wires the list adapter and the close clicks, setViewModel
 * attaches an impression monitor to the list, setItems feeds data, and show and hide animate the
 * panel and notify the single RelatedViewListener. fullScreen and normalize set margins, padding
 * and the inner container's height. That height is the distance both animations travel, so one of
 * them should run before show or hide.
 */
package com.kakao.tv.player.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.kakao.tv.player.R
import com.kakao.tv.player.databinding.KtvRelatedVideoLayoutBinding
import com.kakao.tv.player.model.VideoListUiModel
import com.kakao.tv.player.tracker.ViewHolderViewImpressionMonitor
import com.kakao.tv.player.tracker.ViewHolderViewImpressionMonitorHelper
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.player.utils.focusItemToCenter
import com.kakao.tv.player.utils.gone
import com.kakao.tv.player.utils.visible
import com.kakao.tv.player.view.viewmodels.KTVControllerViewModel
import com.kakao.tv.player.widget.list.recommend.KTVRecommendListAdapter
import com.kakao.tv.tool.util.createSlideDownAnimator
import com.kakao.tv.tool.util.createSlideUpAnimator

class PlayerRelatedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view at construction, so every child view exists before any
     * method runs.
     */
    private val binding =
        KtvRelatedVideoLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until init runs, and setItems does nothing while it is null.
     */
    private var recommendListAdapter: KTVRecommendListAdapter? = null

    /**
     * Kept so show can re-check the visible items after the slide-up finishes.
     */
    private var viewImpressionMonitor: ViewHolderViewImpressionMonitor? = null

    /**
     * Delegates to the list's focusItemToCenter extension with an adapter position.
     */
    fun focusItemToCenter(position: Int) {
        binding.ktvListRelatedVideo.focusItemToCenter(position)
    }

    /**
     * Landscape gets the wide-margin layout. Any other orientation first lets normalize reset
     * everything, then gives the container the fullscreen height and a bottom padding.
     */
    fun fullScreen() {

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val defaultRelatedMarginEndLandscape =
                context.resources.getDimensionPixelOffset(R.dimen.ktv_controller_related_button_margin_54dp)

            val defaultRelatedMarginStartLandscape =
                context.resources.getDimensionPixelOffset(R.dimen.ktv_controller_related_button_margin_46dp)

            // The close button's end margin comes from the 46dp dimension, while the title start
            // and both divider margins use the 54dp one.
            binding.ktvImageRelatedClose.setMarginEnd(defaultRelatedMarginStartLandscape)
            binding.ktvTextRelatedPlaylistTitle.setMarginStart(defaultRelatedMarginEndLandscape)
            binding.ktvDividerRelated.setMarginStart(defaultRelatedMarginEndLandscape)
            binding.ktvDividerRelated.setMarginEnd(defaultRelatedMarginEndLandscape)

            val relatedVideoPadding = context.resources.getDimensionPixelOffset(
                R.dimen.ktv_fullscreen_controller_list_related_video_padding
            )
            binding.ktvListRelatedVideo.setPadding(relatedVideoPadding, 0, relatedVideoPadding, 0)
            binding.constraintLayout.layoutParams.height = context.resources.getDimensionPixelOffset(
                R.dimen.controller_related_view_height
            )
            binding.constraintLayout.setPadding(0, 0, 0, 0)

        } else {
            // Must run first, because normalize writes the height and padding, so any value set
            // before it would be overwritten.
            normalize()
            binding.constraintLayout.layoutParams.height = context.resources.getDimensionPixelOffset(
                R.dimen.controller_fullscreen_related_view_height
            )
            val defaultRelatedMargin =
                context.resources.getDimensionPixelOffset(R.dimen.ktv_controller_contents_padding)
            binding.constraintLayout.setPadding(0, 0, 0, defaultRelatedMargin)
        }
    }

    /**
     * Hides the close overlay and tells the listener at once, without waiting for the animation,
     * unlike show.
     */
    fun hide() {
        // Animates between 0 and the current container height, the reverse of show.
        this.createSlideDownAnimator(
            startHeight = 0f,
            endHeight = binding.constraintLayout.layoutParams.height.toFloat(),
            duration = RELATED_LIST_ANIMATION_DURATION
        ).start()
        binding.ktvViewRelatedClose.gone()
        relatedViewListener?.hideRelatedView()
    }

    /**
     * Call before setItems; calling it again replaces the adapter and sets the same click handlers
     * again.
     */
    fun init(owner: KTVRecommendListAdapter.Owner) {
        recommendListAdapter = KTVRecommendListAdapter(owner)
        // Debounced clicks on both close views route to hide.
        binding.ktvImageRelatedClose.clickWithDebounceFirst { hide() }
        binding.ktvViewRelatedClose.clickWithDebounceFirst { hide() }
        with(binding.ktvListRelatedVideo) {
            setHasFixedSize(true)
            // Without an item animator, list updates apply without change animations.
            itemAnimator = null
            adapter = recommendListAdapter
        }
    }

    /**
     * Restores the standard height and zero padding as well as the margins, so the portrait branch
     * of fullScreen builds on it.
     */
    fun normalize() {
        val defaultRelatedMarginEnd =
            context.resources.getDimensionPixelOffset(R.dimen.completion_fullscreen_recommend_pager_padding_left)
        val defaultRelatedMarginStart =
            context.resources.getDimensionPixelOffset(R.dimen.completion_recycler_view_full_padding_top)

        binding.ktvImageRelatedClose.setMarginEnd(defaultRelatedMarginStart)
        binding.ktvTextRelatedPlaylistTitle.setMarginStart(defaultRelatedMarginEnd)
        binding.ktvDividerRelated.setMarginStart(defaultRelatedMarginEnd)
        binding.ktvDividerRelated.setMarginEnd(defaultRelatedMarginEnd)

        val relatedVideoPadding = context.resources.getDimensionPixelOffset(
            R.dimen.ktv_controller_list_related_video_padding
        )
        binding.ktvListRelatedVideo.setPadding(relatedVideoPadding, 0, relatedVideoPadding, 0)
        binding.constraintLayout.layoutParams.height = context.resources.getDimensionPixelOffset(
            R.dimen.controller_related_view_height
        )
        binding.constraintLayout.setPadding(0, 0, 0, 0)
    }

    /**
     * The callback is handed to submitList; if init has not run, the safe call skips submitList
     * and the callback never runs.
     */
    fun setItems(items: List<VideoListUiModel>, commitCallback: () -> Unit) {
        recommendListAdapter?.submitList(items) {
            commitCallback()
        }
    }

    fun setRelatedViewListener(listener: RelatedViewListener) {
        relatedViewListener = listener
    }

    fun setTitleText(text: String) {
        binding.ktvTextRelatedPlaylistTitle.text = text
    }

    fun setViewModel(viewModel: KTVControllerViewModel) {
        binding.ktvListRelatedVideo.run {
            // Removes every scroll listener on the list, including a monitor from an earlier call,
            // so monitors do not stack.
            clearOnScrollListeners()
            viewImpressionMonitor = ViewHolderViewImpressionMonitorHelper.create(viewModel)
            viewImpressionMonitor?.let { monitor ->
                addOnScrollListener(monitor)
            }
        }
    }

    /**
     * The close overlay becomes visible immediately, but the callback, the listener and the
     * impression check run only when the slide-up ends.
     */
    fun show(onCompleteView: () -> Unit) {
        this.createSlideUpAnimator(
            startHeight = binding.constraintLayout.layoutParams.height.toFloat(),
            endHeight = 0f,
            duration = RELATED_LIST_ANIMATION_DURATION
        ) {
            onCompleteView.invoke()
            relatedViewListener?.showRelatedView()
            // Checks the items already on screen, since the monitor is a scroll listener and no
            // scroll may follow the panel appearing.
            viewImpressionMonitor?.onCheckViewImpressionRange(binding.ktvListRelatedVideo)
        }.start()
        binding.ktvViewRelatedClose.visible()
    }

    /**
     * Casts to ConstraintLayout.LayoutParams, so it throws ClassCastException for a view whose
     * params are another type; reassigning the params requests a new layout.
     */
    private fun View.setMarginEnd(marginEnd: Int) {
        val layoutParam = layoutParams as LayoutParams
        layoutParam.setMarginEnd(marginEnd)
        layoutParams = layoutParam
    }

    /**
     * Needs only MarginLayoutParams; reassigning the params requests a new layout.
     */
    private fun View.setMarginStart(marginStart: Int) {
        val layoutParam = layoutParams as MarginLayoutParams
        layoutParam.setMarginStart(marginStart)
        layoutParams = layoutParam
    }

    /**
     * Holds one listener, and setRelatedViewListener replaces it.
     */
    private var relatedViewListener: RelatedViewListener? = null

    interface RelatedViewListener {

        fun hideRelatedView()

        fun showRelatedView()
    }

    companion object {
        /**
         * Shared by show and hide.
         */
        const val RELATED_LIST_ANIMATION_DURATION = 250L
    }
}
