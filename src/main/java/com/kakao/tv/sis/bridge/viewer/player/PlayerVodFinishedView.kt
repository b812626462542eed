/*
 * Draws the screen shown when a video has finished, in full, normal and minimal screen modes, and
 * switches between a replay-and-recommendations state and a next-video countdown state.
 * setViewModel subscribes to the view model's LiveData: next video details fill the thumbnail and
 * title, progress values drive the countdown text, and visibleNextVideo sets isVisibleNextPlay and
 * then calls requestScreenMode. The mode handlers fullScreen, normalize and minimalize read
 * isVisibleNextPlay to decide which children are visible. Clicks are reported to the Listener
 * passed at construction, and several are also reported to the listener from getListener(). The
 * LiveData observers exist only after setViewModel has been called.
 */
package com.kakao.tv.sis.bridge.viewer.player

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.kakao.tv.player.factory.ViewFactory
import com.kakao.tv.player.model.VideoUiModel
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.model.toros.FeedbackData
import com.kakao.tv.player.tracker.ViewHolderViewImpressionMonitor
import com.kakao.tv.player.tracker.ViewHolderViewImpressionMonitorHelper
import com.kakao.tv.player.view.viewmodels.KTVControllerViewModel
import com.kakao.tv.player.widget.BasePlayerFinishLayout
import com.kakao.tv.player.widget.PlayerVodFinishLayout
import com.kakao.tv.player.widget.list.recommend.KTVRecommendListAdapter
import com.kakao.tv.sis.R
import com.kakao.tv.sis.databinding.KtvPlayerWithSisVodFinishLayoutBinding
import com.kakao.tv.sis.extension.dpToPixel
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.player.utils.gone
import com.kakao.tv.player.utils.getDimenToPixel
import com.kakao.tv.sis.utils.setVisible

/**
 * Only a (Context, Listener) constructor exists, so this view cannot be inflated from XML, and the
 * lint check for the standard view constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
internal class PlayerVodFinishedView(
    context: Context,
    private val listener: Listener,
) : PlayerVodFinishLayout(
    context,
    layoutRes = R.layout.ktv_player_with_sis_vod_finish_layout
) {
    /**
     * Binds onto this view instead of inflating a new layout, so every child id used through
     * binding must already be in this view's hierarchy when this initializer runs.
     */
    private val binding = KtvPlayerWithSisVodFinishLayoutBinding.bind(this)

    private var feedbackData: FeedbackData? = null

    /**
     * Holds the impression monitor that the latest setViewModel call created, so it can be
     * attached as a scroll listener on the recommendation list.
     */
    private var viewImpressionMonitor: ViewHolderViewImpressionMonitor? = null

    /**
     * Recommendation clicks go to both the constructor listener and the getListener() listener.
     * Impressions and load-more requests go only to the getListener() listener, and are dropped
     * while it returns null.
     */
    override var recommendListener: KTVRecommendListAdapter.Listener? = object : KTVRecommendListAdapter.Listener {
        override fun onClickRecommendItem(item: VideoUiModel) {
            listener.onClickRecommendItem(item)
            this@PlayerVodFinishedView.getListener()?.onRecommendClipClick(item)
        }

        override fun onItemViewableImpression(url: String) {
            this@PlayerVodFinishedView.getListener()?.onRecommendItemViewableImpression(url)
        }

        override fun onLoadMore(more: Boolean) {
            this@PlayerVodFinishedView.getListener()?.onLoadMore(more)
        }
    }

    override var type = KTVRecommendListAdapter.Type.FULL_FINISH

    /**
     * True while the next-video countdown is shown. Every mode handler reads it, and it also hides
     * the recommendation list through visibleRecommends.
     */
    private var isVisibleNextPlay = false

    init {
        // The next-play UI is hidden here before the listener is notified, so the screen goes back
        // to the replay state whatever the listener does.
        binding.ktvButtonNextPlayCancel.clickWithDebounceFirst {
            setVisibleNextPlay(false)
            listener.onNextPlayCancelClick()
        }
        binding.ktvButtonNextPlay.clickWithDebounceFirst {
            listener.onNextPlayClick()
        }
        // The large replay image and the mini replay button report the same two callbacks. The
        // large one is visible in full and normal modes, the mini one only in minimalize.
        binding.ktvImageReplay.clickWithDebounceFirst {
            listener.onReplayClick()
            this@PlayerVodFinishedView.getListener()?.onReplayButtonClick()
        }
        binding.ktvBtnMiniReplay.clickWithDebounceFirst {
            listener.onReplayClick()
            this@PlayerVodFinishedView.getListener()?.onReplayButtonClick()
        }

        binding.ktvTextFinishActionButton.clickWithDebounceFirst { getListener()?.onClickFinishActionButton() }
    }

    // 다음 재생 안내가 없고 전체 화면이며 추천 영상이 있고 액션 버튼이 없을 때만 추천 목록 표시
    private val visibleRecommends: Boolean
        get() = isVisibleNextPlay.not() &&
                currentScreenMode == KakaoTVEnums.ScreenMode.FULL &&
                (recommendListAdapter?.itemCount ?: 0) > 0 &&
                hasActionButton.not()

    /**
     * Orientation is checked first, so landscape uses the landscape constraints in any screen
     * mode. A portrait screen in any mode other than NORMAL or FULL matches no branch and keeps
     * its current constraints.
     */
    private fun setLayoutNextPlayView() {
        when {
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> {
                setReplaceLayout(R.layout.layout_vod_finish_landscape, 5F)
            }
            currentScreenMode == KakaoTVEnums.ScreenMode.NORMAL -> {
                setReplaceLayout(R.layout.layout_vod_finish_normal, 1F)
            }
            currentScreenMode == KakaoTVEnums.ScreenMode.FULL -> {
                setReplaceLayout(R.layout.layout_vod_finish_portrait, 5F)
            }
        }
    }

    /**
     * Copies the constraints from the given layout resource onto ktvLayoutNormal, then sets the
     * next-video title to 3 lines for the portrait layout and 2 lines otherwise. lineSpace is in
     * dp: 5F gives 5dp of extra spacing converted to pixels, with a multiplier of 1.
     */
    private fun setReplaceLayout(layoutId: Int, lineSpace: Float) {
        binding.apply {
            ConstraintSet().apply {
                clone(context, layoutId)
                applyTo(ktvLayoutNormal)
            }

            ktvTextNextPlay.setTextSize(TypedValue.COMPLEX_UNIT_PX, ktvTextNextPlay.dpToPixel(R.dimen.sis_finish_view_text_size_14dp))
            ktvTextNextPlay.setMaxLines(if (layoutId == R.layout.layout_vod_finish_portrait) 3 else 2)
            ktvTextNextPlay.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineSpace, ktvTextNextPlay.resources.displayMetrics), 1F)
        }
    }

    /**
     * Records the state, then requests the screen mode so the matching mode handler can reapply
     * visibility from the new flag.
     */
    private fun setVisibleNextPlay(visible: Boolean) {
        isVisibleNextPlay = visible
        requestScreenMode()
    }

    /**
     * Sets the visibility of each child from isVisibleNextPlay. updateLayout runs last because it
     * reads the visibility conditions that this method has just applied to the recommendation
     * list.
     */
    override fun fullScreen() {
        type = KTVRecommendListAdapter.Type.FULL_FINISH
        setLayoutNextPlayView()
        binding.ktvImageClose.setVisible(isVisibleNextPlay.not())
        binding.ktvImageShare.setVisible(isVisibleNextPlay.not())
        binding.ktvSisTextNextPlay.setVisible(isVisibleNextPlay)
        binding.ktvButtonNextPlay.setVisible(isVisibleNextPlay)
        binding.ktvButtonNextPlayCancel.setVisible(isVisibleNextPlay)
        binding.ktvImageNextPlayThumbnail.setVisible(isVisibleNextPlay)
        binding.ktvTextNextPlay.setVisible(isVisibleNextPlay)
        binding.ktvImageReplay.setVisible(isVisibleNextPlay.not())
        // The action button is shown only when it has text and no countdown is showing.
        binding.ktvTextFinishActionButton.setVisible(binding.ktvTextFinishActionButton.text.isNotEmpty() && isVisibleNextPlay.not())
        binding.ktvRecyclerRecommend.setVisible(visibleRecommends)
        binding.ktvImageFull.setVisible(isVisibleNextPlay.not())
        binding.ktvBtnMiniReplay.gone()
        binding.ktvTextNextPlayDuration.setVisible(isVisibleNextPlay)
        // The full-screen toggle is shown as selected exactly when the player is in full screen.
        binding.ktvImageFull.isSelected = isFullScreen

        updateLayout()
    }

    /**
     * Minimal mode keeps only the close image, the next-play button during a countdown, and the
     * mini replay button otherwise. It does not reapply constraints and does not call
     * updateLayout.
     */
    override fun minimalize() {
        binding.ktvImageClose.setVisible(isVisibleNextPlay.not())
        binding.ktvImageShare.gone()
        binding.ktvSisTextNextPlay.gone()
        binding.ktvButtonNextPlay.setVisible(isVisibleNextPlay)
        binding.ktvButtonNextPlayCancel.gone()
        binding.ktvImageNextPlayThumbnail.gone()
        binding.ktvTextNextPlay.gone()
        binding.ktvTextNextPlayDuration.gone()
        binding.ktvImageReplay.gone()
        binding.ktvTextFinishActionButton.gone()
        binding.ktvRecyclerRecommend.gone()
        binding.ktvImageFull.gone()
        binding.ktvBtnMiniReplay.setVisible(isVisibleNextPlay.not())
    }

    /**
     * Matches fullScreen except for the NORMAL_FINISH list type. visibleRecommends requires FULL
     * mode, so the list stays hidden while currentScreenMode is NORMAL.
     */
    override fun normalize() {
        type = KTVRecommendListAdapter.Type.NORMAL_FINISH
        setLayoutNextPlayView()
        binding.ktvImageClose.setVisible(isVisibleNextPlay.not())
        binding.ktvImageShare.setVisible(isVisibleNextPlay.not())
        binding.ktvSisTextNextPlay.setVisible(isVisibleNextPlay)
        binding.ktvButtonNextPlay.setVisible(isVisibleNextPlay)
        binding.ktvButtonNextPlayCancel.setVisible(isVisibleNextPlay)
        binding.ktvImageReplay.setVisible(isVisibleNextPlay.not())
        binding.ktvTextFinishActionButton.setVisible(binding.ktvTextFinishActionButton.text.isNotEmpty() && isVisibleNextPlay.not())
        binding.ktvImageNextPlayThumbnail.setVisible(isVisibleNextPlay)
        binding.ktvTextNextPlay.setVisible(isVisibleNextPlay)
        binding.ktvRecyclerRecommend.setVisible(visibleRecommends)
        binding.ktvImageFull.setVisible(isVisibleNextPlay.not())
        binding.ktvBtnMiniReplay.gone()
        binding.ktvTextNextPlayDuration.setVisible(isVisibleNextPlay)
        binding.ktvImageFull.isSelected = isFullScreen

        updateLayout()
    }

    /**
     * The three empty overrides below make these base-class notifications do nothing here, because
     * the mode handlers already set visibility themselves.
     */
    override fun onChangedVisibleCloseButton(visible: Boolean) {}

    override fun onChangedVisibleRecommendedVideoList(visible: Boolean, data: FeedbackData?) {}

    override fun onChangedVisibleReplayButton(visible: Boolean) {}

    /**
     * On an orientation change, the screen mode is requested again so setLayoutNextPlayView can
     * pick the landscape or portrait constraints.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        requestScreenMode()
    }

    override fun setViewModel(viewModel: KTVControllerViewModel) {
        super.setViewModel(viewModel)

        binding.ktvRecyclerRecommend.apply {
            // Clears the old scroll listeners first, so that calling setViewModel again does not
            // stack impression monitors. The helper may return null, and then no monitor is
            // attached.
            clearOnScrollListeners()
            viewImpressionMonitor = ViewHolderViewImpressionMonitorHelper.create(viewModel)
            if (viewImpressionMonitor != null) {
                addOnScrollListener(viewImpressionMonitor!!)
            }
        }

        viewModel.feedbackData.observe(lifecycleOwner) {
            feedbackData = it
        }
        viewModel.shouldHideInKakaoTV.observe(lifecycleOwner) {
            // While shouldHideInKakaoTV is true, the share image is removed from the layout.
            binding.ktvImageShare.setVisibility(if (it) View.GONE else View.VISIBLE)
        }
        // 다음 영상 들어왔을 때
        viewModel.visibleNextVideo.observe(lifecycleOwner) { visible ->
            setVisibleNextPlay(visible)
        }
        // 다음 영상 정보
        viewModel.nextVideo.observe(lifecycleOwner) {
            // When there is no next video, an empty URL is passed to the image loader.
            binding.ktvImageNextPlayThumbnail.loadImage(it?.thumbnailUrl ?: "")
            val isFullVod = it?.isFullVod() ?: false
            binding.ktvTextNextPlay.text = if (isFullVod) {
                // For a full VOD titled "Clip", the text becomes "_ Clip" and the image span below
                // covers index 0 to 1, so the icon replaces the underscore before the title.
                val builder = SpannableString("_ ${it?.title}")
                val icFull = ContextCompat.getDrawable(context, com.kakao.tv.player.R.drawable.ktv_ic_full_s)
                val fullIconSpan = icFull?.let { fullIcon ->
                    fullIcon.setBounds(0, 0, fullIcon.intrinsicWidth, fullIcon.intrinsicHeight)
                    ImageSpan(fullIcon, DynamicDrawableSpan.ALIGN_BASELINE)
                }
                builder.setSpan(fullIconSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                builder
            } else {
                it?.title
            }
            binding.ktvTextNextPlayDuration.text = it?.durationText
        }
        // 다음 재생 남은 시간
        viewModel.nextProgress.observe(lifecycleOwner) { progress ->
            val textTemplate = resources.getString(R.string.sis_finish_view_next_play_time_templete)
            // Counts down over a 5000 ms window using integer division: progress 0 gives 6,
            // progress 1200 gives 3800/1000+1 = 4, and progress 4999 gives 1. A null progress
            // counts as 0.
            val remainTime = (5000L - (progress ?: 0L)) / 1000 + 1
            val remainTimeText = resources.getString(R.string.sis_finish_view_next_play_time_count, remainTime.toString())
            val markCount = "{count}"
            // The index is found in the template before the replacement. It stays valid in the
            // result because the text in front of the marker does not change.
            val startIndex = textTemplate.indexOf(markCount)
            val text = textTemplate.replace(markCount, remainTimeText)

            SpannableString(text).apply {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.sis_finish_view_next_play_second_color)),
                    startIndex, (startIndex + remainTimeText.length), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The color span and the bold span cover the same range, which is exactly the
                // inserted count text.
                setSpan(StyleSpan(Typeface.BOLD), startIndex, (startIndex + remainTimeText.length), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            }.run {
                binding.ktvSisTextNextPlay.text = this
            }
        }
    }

    /**
     * With the player in full screen and the recommendations visible, the center block is anchored
     * above the recommendation list. Otherwise it is anchored to the bottom of the parent.
     */
    override fun updateLayout() {
        if (isFullScreen && visibleRecommends) {
            binding.ktvLayoutCenterFinish.run {
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.bottomToTop = R.id.ktv_recycler_recommend
                params.bottomToBottom = ConstraintSet.UNSET
                layoutParams = params
            }
        } else {
            binding.ktvLayoutCenterFinish.run {
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.bottomToTop = ConstraintSet.UNSET
                params.bottomToBottom = ConstraintSet.PARENT_ID
                layoutParams = params
            }
        }

        // Horizontal padding is set only while recommendations are visible, and left and right
        // always get the same dimension. Orientation is checked first, then whether the player is
        // in full screen.
        if (visibleRecommends) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding.ktvRecyclerRecommend.setPadding(
                    context.getDimenToPixel(com.kakao.tv.player.R.dimen.completion_recommend_fullscreen_padding), 0,
                    context.getDimenToPixel(com.kakao.tv.player.R.dimen.completion_recommend_fullscreen_padding), 0
                )
            } else {
                if (isFullScreen) {
                    binding.ktvRecyclerRecommend.setPadding(
                        context.getDimenToPixel(com.kakao.tv.player.R.dimen.completion_fullscreen_recommend_pager_padding_left), 0,
                        context.getDimenToPixel(com.kakao.tv.player.R.dimen.completion_fullscreen_recommend_pager_padding_left), 0
                    )
                } else {
                    binding.ktvRecyclerRecommend.setPadding(
                        context.getDimenToPixel(com.kakao.tv.player.R.dimen.ktv_rating_text_size_normal), 0,
                        context.getDimenToPixel(com.kakao.tv.player.R.dimen.ktv_rating_text_size_normal), 0
                    )
                }
            }
        }
    }

    /**
     * Builds this view for the player's view factory mechanism under the type key returned below,
     * and passes the same Listener to every view it creates.
     */
    class Factory(private val listener: Listener) : ViewFactory<BasePlayerFinishLayout>() {
        override fun getType(): String = "VOD_FINISHED_TYPE"

        override fun create(context: Context): BasePlayerFinishLayout {
            return PlayerVodFinishedView(context, listener)
        }
    }

    /**
     * Host callbacks for user actions on this view. onNextPlayCancelClick is called after the
     * countdown UI has already been hidden.
     */
    interface Listener {
        fun onReplayClick()
        fun onNextPlayClick()
        fun onNextPlayCancelClick()
        fun onClickRecommendItem(item: VideoUiModel)
    }
}
