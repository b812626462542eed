/*
 * Draws the overlay shown during ad playback and keeps it in step with the player. Ad view data
 * from the view model drives the info row, the text banner and the skip countdown or skip button,
 * and progress ticks refresh both the seek bar and the countdown. Clicks go to the
 * AdLayoutListener or to the base listener for the popup player. Start, pause, show or hide of the
 * controller, floating-button visibility, player type and screen mode are passed to the
 * AdControllerManger as events or setters. The seek bar switches between a full bottom row layout
 * and a seek-bar-only layout. Nothing ad-specific appears until setPlayerViewModel has been called
 * and a non-null view data value has arrived.
 */
package com.kakao.tv.player.view.controller

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.kakao.tv.ad.model.KTVAdControllerViewData
import com.kakao.tv.player.R
import com.kakao.tv.player.extension.setMargins
import com.kakao.tv.player.view.controller.KTVAdControllerLayout.AdLayoutListener
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.utils.getDp
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.player.utils.gone
import com.kakao.tv.player.utils.visible
import com.kakao.tv.player.utils.animation.fadeInView
import com.kakao.tv.player.utils.animation.fadeOutView
import com.kakao.tv.player.view.controller.base.BaseKakaoTVController
import com.kakao.tv.player.view.player.PlayerSettings
import com.kakao.tv.player.view.viewmodels.KTVPlayerViewModel
import com.kakao.tv.player.widget.KTVSeekBar
import com.kakao.tv.tool.util.TimeUtil
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 *
 * Kakao TV에서 사용되는 ad controller 부분을 정의한 Class
 *
 */
class KakaoTVAdController @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseKakaoTVController(context, R.layout.ktv_player_ad_controller_layout, attrs, defStyleAttr), HasMuteButton {

    /**
     * Disabled in init, so it only shows progress and cannot be dragged to seek.
     */
    private val seekBar: KTVSeekBar = findViewById(R.id.seekbar_monet_ad_controller)
    /**
     * Pixel size for the digits in the countdown text. It stays 0 until normalize or fullScreen
     * sets it, and it is read whenever size spans are built.
     */
    private var textSkipCountSize = 0
    private val imageFloating: ImageView = findViewById(R.id.image_floating)
    private val textAdDescription: TextView = findViewById(R.id.text_monet_ad_desc)

    private val controllerManager: AdControllerManger
    private val controllerContainer: FrameLayout = findViewById(R.id.layout_monet_ad_controller)

    /**
     * The last non-null view data received; null values never overwrite it. Click handlers, the
     * skip logic and useOnlySeekBarBottomController all read it.
     */
    private var currentViewData: KTVAdControllerViewData? = null

    private val textAdMore: TextView = findViewById(R.id.text_ad_more)
    private val textSkip: TextView = findViewById(R.id.text_skip)
    private val textSkipCount: TextView = findViewById(R.id.text_skip_count)
    private val containerAd: View = findViewById(R.id.layout_monet_ad_info)
    private val textAdBanner: TextView = findViewById(R.id.text_monet_banner)
    private val textAdSequence: TextView = findViewById(R.id.text_monet_ad_sequence)
    /**
     * Assigned in init before the AdWidget is built, because the widget needs it.
     */
    private val adBottomContainer: ConstraintLayout

    /**
     * This flag and the next two hold the latest LiveData values and are only read when the
     * controller is shown or hidden.
     */
    private var isVisiblePlayPauseButton = true

    private var isVisibleDimView = true

    internal var isVisibleFullscreenButton = true

    private var playerType: KakaoTVEnums.PlayerType = KakaoTVEnums.PlayerType.NORMAL

    /**
     * Stays null until setAdLayoutListener is called, and clicks before that are dropped.
     */
    private var adLayoutListener: AdLayoutListener? = null

    companion object {
        /**
         * Finds the first run of digits in the countdown string so only the number gets styled.
         */
        private val NUMBER_PATTERN: Pattern = Pattern.compile("\\d+")
    }

    init {
        // Each handler uses clickWithDebounceFirst. The URL passed on comes from currentViewData
        // and is null if no data has arrived.
        imageFloating.clickWithDebounceFirst {
            this.listener?.onClickPopupPlayer()
        }
        textAdMore.clickWithDebounceFirst {
            adLayoutListener?.onClickAdMore(currentViewData?.adClickThroughUrl)
        }
        textSkip.clickWithDebounceFirst {
            adLayoutListener?.onClickAdSkip()
        }
        textAdBanner.clickWithDebounceFirst {
            adLayoutListener?.onClickAdTextBanner(currentViewData?.adTextBannerClickThroughUrl)
        }
        this.seekBar.setEnabled(false)

        // Assigned here, before the AdWidget constructor call that needs it. The !! on the
        // base-class views throws if the layout lacks any of them.
        with(findViewById<ConstraintLayout>(R.id.ktv_ad_bottom_container)) {
            adBottomContainer = this
        }
        controllerManager = AdControllerManger(
            AdWidget(
                this,
                adBottomContainer,
                imageFull!!,
                viewDim!!,
                buttonPlayPause!!,
                imageFloating,
                imageMute!!,
                textAdMore,
                marginWithController = resources.getDimensionPixelSize(R.dimen.ktv_ad_more_info_margin_with_controller),
                marginWithoutController = resources.getDimensionPixelSize(R.dimen.ktv_ad_more_info_margin_without_controller),
            )
        )
    }

    /**
     * Builds the views the base class fades in and out. The list is empty when playerSettings is
     * null, and each button is added only when its setting and the player mode both allow it.
     */
    override fun getFadeInOutViewList(): List<View> {
        val ret = ArrayList<View>()
        playerSettings?.run {
            if (!isHideCloseButton && isNormal) {
                ret.add(imageClose!!)
            }
            if (isFloatingButtonVisible && isNormal) {
                ret.add(imageFloating)
            }
            if (!isHideAdPlayPauseButton && isChannelTop) {
                ret.add(buttonPlayPause!!)
            }
        }
        return ret
    }

    override val muteButton: View?
        get() = imageMute

    /**
     * Null input is ignored, so the previous data stays on screen. At adStep 2 the info container
     * is hidden and the text banner is shown if one exists. A text banner always replaces the
     * description and the sequence. A pod size above 1 shows the sequence string and widens the
     * description's start margin. The description prefers adSourceText over advertiserInfo and is
     * hidden if both are empty.
     */
    private fun setAdControllerViewData(info: KTVAdControllerViewData?) {
        if (info == null) {
            return
        }
        currentViewData = info
        textAdMore.visibility = if (info.isVisibleAdMoreButton) View.VISIBLE else View.GONE
        containerAd.visibility = if (info.adStep == 2) View.GONE else View.VISIBLE
        textAdBanner.visibility = if (info.hasTextBanner && info.adStep == 2) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (info.hasTextBanner) {
            textAdBanner.text = info.adBannerText
            textAdDescription.gone()
            textAdSequence.gone()
        } else {
            if (info.adPodSize > 1) {
                textAdSequence.visible()
                val sequenceString = context.getString(
                    R.string.monet_ad_sequence_info,
                    info.adSequence,
                    info.adPodSize
                )
                textAdSequence.text = sequenceString
            } else {
                textAdSequence.gone()
            }

            textAdDescription.apply {
                val textViewLp = layoutParams
                if (textViewLp is ViewGroup.MarginLayoutParams) {
                    if (info.adPodSize > 1) {
                        textViewLp.leftMargin = resources.getDimensionPixelOffset(R.dimen.ad_with_pod_description_margin_start)
                    } else {
                        textViewLp.leftMargin = resources.getDimensionPixelOffset(R.dimen.ktv_ad_description_margin_start)
                    }
                    // Setting layoutParams again requests a relayout, so the new margin takes
                    // effect.
                    layoutParams = textViewLp
                }
            }
            if (!info.adSourceText.isNullOrEmpty()) {
                textAdDescription.visible()
                textAdDescription.text = info.adSourceText
            } else if (!info.advertiserInfo.isNullOrEmpty()) {
                textAdDescription.visible()
                textAdDescription.text = info.advertiserInfo
            } else {
                textAdDescription.gone()
            }
        }
    }

    override fun setPlayerViewModel(viewModel: KTVPlayerViewModel) {
        with(viewModel.adViewModel) {
            // Observer(::setAdControllerViewData) passes null values through, and the method
            // ignores them.
            adControllerViewData.observe(lifecycleOwner, Observer(::setAdControllerViewData))
            isVisibleAdPlayPauseButton.observe(lifecycleOwner, Observer { isVisibleButton ->
                isVisiblePlayPauseButton = isVisibleButton
            })
            isVisibleAdDimView.observe(lifecycleOwner, Observer { isVisibleDim ->
                isVisibleDimView = isVisibleDim
            })
            isVisibleAdFullscreenButton.observe(lifecycleOwner, Observer { isVisibleButton ->
                isVisibleFullscreenButton = isVisibleButton
            })
            playerType.observe(lifecycleOwner, Observer {
                this@KakaoTVAdController.playerType = it
                // The player type is kept locally and also forwarded, so the manager can adjust
                // its widgets.
                controllerManager.setPlayerType(it)
            })
        }
        with(viewModel.commonViewModel) {
            screenMode.observe(lifecycleOwner, Observer {
                controllerManager.setScreenMode(it)
            })
        }
        // The base class is wired up only after the ad observers are registered.
        super.setPlayerViewModel(viewModel)
    }

    override fun onStartWithPaused(playerSettings: PlayerSettings) {
        this.onChangedVisibleFloatingButton(playerSettings.isFloatingButtonVisible)
        this.onChangedVisibleCloseButton(!playerSettings.isHideCloseButton)
        controllerManager.setPlayerType(playerSettings.playerType)
        super.onStartWithPaused(playerSettings)
    }

    /**
     * Does not call super. It raises a Start event and marks the play/pause button selected, which
     * onPause clears again.
     */
    override fun onStart(visible: Boolean) {
        controllerManager.commit(AdControllerEvent.Start)
        buttonPlayPause?.isSelected = true
    }

    override fun minimalize() {
        controllerContainer.gone()
    }

    /**
     * Applies the normal-mode sizes. updateSkipCountTextSize then re-spans the countdown text that
     * is already shown, using the new digit size. The info container's bottom margin is 0 here and
     * 10dp in fullScreen.
     */
    override fun normalize() {
        super.normalize()
        controllerContainer.visible()
        textSkip.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelOffset(R.dimen.kakaotv_ad_skip_text_size).toFloat())
        textSkip.layoutParams.width = resources.getDimensionPixelOffset(R.dimen.kakaotv_ad_skip_button_width)
        textSkip.layoutParams.height = resources.getDimensionPixelOffset(R.dimen.kakaotv_ad_skip_button_height)
        textSkipCountSize = resources.getDimensionPixelSize(R.dimen.kakaotv_ad_count_text_size)
        textSkipCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelOffset(R.dimen.kakaotv_ad_info_text_size).toFloat())
        textAdDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelOffset(R.dimen.kakaotv_ad_source_text_size).toFloat())
        updateSkipCountTextSize()
        containerAd.setMargins(bottom = 0)
    }

    /**
     * Mirrors normalize but uses the fullscreen dimensions. It must set textSkipCountSize before
     * calling updateSkipCountTextSize.
     */
    override fun fullScreen() {
        super.fullScreen()
        controllerContainer.visible()
        textSkip.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelOffset(R.dimen.kakaotv_fullscreen_ad_skip_text_size).toFloat())
        textSkipCountSize = resources.getDimensionPixelSize(R.dimen.kakaotv_fullscreen_ad_count_text_size)
        textSkip.layoutParams.width = resources.getDimensionPixelOffset(R.dimen.kakaotv_fullscreen_ad_skip_button_width)
        textSkip.layoutParams.height = resources.getDimensionPixelOffset(R.dimen.kakaotv_fullscreen_ad_skip_button_height)
        textSkipCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelOffset(R.dimen.kakaotv_fullscreen_ad_info_text_size).toFloat())
        textAdDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelOffset(R.dimen.kakaotv_fullscreen_ad_source_text_size).toFloat())
        updateSkipCountTextSize()
        containerAd.setMargins(bottom = context.getDp(10f).toInt())
    }

    /**
     * The close button is changed only while the controller is visible; otherwise its visibility
     * is left as it is.
     */
    override fun onChangedVisibleCloseButton(isVisibleCloseButton: Boolean) {
        if (isVisibleController()) {
            imageClose?.setVisibility(
                if (isVisibleCloseButton) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            )
        }
    }

    override fun onChangedVisibleMuteButton(isVisibleMuteButton: Boolean) {
        imageMute?.setVisibility(
            if (isVisibleMuteButton) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )
    }

    /**
     * Positions in milliseconds are truncated to Int for the seek bar. The skip UI is then
     * refreshed on every progress tick.
     */
    override fun onChangedVideoProgress(currentPosition: Long, bufferedPosition: Long, duration: Long, isDvr: Boolean) {
        this.seekBar.max = duration.toInt()
        this.seekBar.secondaryProgress = bufferedPosition.toInt()
        this.seekBar.progress = currentPosition.toInt()
        textCurrentTime?.text = TimeUtil.timeToString(currentPosition, duration)
        textDuration?.text = TimeUtil.timeToString(duration)

        updateSkipButton(currentPosition, duration)
    }

    /**
     * Does nothing with no data or at adStep 2. The ad length in seconds is min(skipOfDuration,
     * duration)/1000. The countdown runs to the end of the ad (alwaysRemain) when skipOffsetSec is
     * 0 or the length is no longer than the offset. Otherwise it counts down to the offset, and
     * from the offset on the skip button replaces it. Example: duration 15000, skipOfDuration
     * 30000, skipOffsetSec 5 and position 3200 give length 15 and elapsed 3, so the countdown
     * shows max(1, 5-3) = 2. At position 5000 the skip button appears.
     */
    private fun updateSkipButton(currentPosition: Long, duration: Long) {
        if (currentViewData == null || currentViewData!!.adStep == 2) {
            return
        }
        val beforeSeconds = (currentPosition / 1000L).toInt()
        val currentDurationSeconds = if (currentViewData!!.skipOfDuration <= duration) {
            (currentViewData!!.skipOfDuration / 1000L).toInt()
        } else {
            (duration / 1000L).toInt()
        }
        val alwaysRemain = currentViewData!!.skipOffsetSec == 0 || currentDurationSeconds <= currentViewData!!.skipOffsetSec
        val remainTime: String
        if (!alwaysRemain && beforeSeconds >= currentViewData!!.skipOffsetSec) {
            textSkip.visible()
            textSkipCount.gone()
            return
        } else {
            textSkip.gone()
            textSkipCount.visible()
            if (alwaysRemain) {
                // max(1, ...) keeps the shown number at 1 or more even once elapsed time reaches
                // the ad length. For example, length 15 and elapsed 15 give 1, not 0.
                remainTime = String.format(
                    resources.getString(R.string.monet_ad_remain_timer_suffix),
                    kotlin.math.max(1, currentDurationSeconds.minus(beforeSeconds)).toString()
                )
            } else {
                remainTime = String.format(
                    resources.getString(R.string.monet_ad_remain_timer_skip_suffix),
                    kotlin.math.max(1, currentViewData!!.skipOffsetSec.minus(beforeSeconds)).toString()
                )
            }
        }

        // Styles the first digit run with size, bold and blue. If the string has no digits, the
        // whole string is styled.
        val s = SpannableString(remainTime)
        var startNumber = 0
        var endNumber = remainTime.length
        val matcher: Matcher = NUMBER_PATTERN.matcher(remainTime)

        if (matcher.find()) {
            startNumber = matcher.start()
            endNumber = matcher.end()
        }
        s.setSpan(AbsoluteSizeSpan(textSkipCountSize), startNumber, endNumber, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        s.setSpan(StyleSpan(Typeface.BOLD), startNumber, endNumber, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        s.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.ktv_c_ad_skip_text_blue)), startNumber, endNumber, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textSkipCount.setText(s)
    }

    /**
     * Adds only a size span, using the current textSkipCountSize, over the first digit run, or
     * over the whole text if there are no digits. A mode switch therefore resizes the shown number
     * without waiting for the next progress tick.
     */
    private fun updateSkipCountTextSize() {
        var match: Spannable = SpannableString.valueOf(textSkipCount.text)
        var startNumber = 0
        var endNumber = textSkipCount.text.length
        val matcher = NUMBER_PATTERN.matcher(textSkipCount.text)
        if (matcher.find()) {
            startNumber = matcher.start()
            endNumber = matcher.end()
        }
        match.setSpan(AbsoluteSizeSpan(textSkipCountSize), startNumber, endNumber, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textSkipCount.setText(match)
    }

    /**
     * Does nothing in mini mode. With animation, views are faded in only when their flag is set
     * and are otherwise left untouched. Without animation, their visibility is set to match the
     * flag.
     */
    override fun showControllerView(withHide: Boolean, animate: Boolean) {
        if (isMiniMode()) {
            return
        }
        super.showControllerView(withHide, animate)
        controllerManager.commit(AdControllerEvent.ShowController)
        if (animate) {
            if (isVisibleDimView) {
                viewDim.fadeInView()
            }
            if (isVisiblePlayPauseButton) {
                buttonPlayPause.fadeInView()
            }
        } else {
            viewDim?.apply {
                visibility = if (isVisibleDimView) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            buttonPlayPause?.apply {
                visibility = if (isVisiblePlayPauseButton) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
        showBottomController(animate)
    }

    /**
     * Does nothing in mini mode. Without animation the dim view and the play/pause button are
     * hidden whatever their flags are.
     */
    override fun hideControllerView(isShowPreview: Boolean, animate: Boolean) {
        if (isMiniMode()) {
            return
        }
        super.hideControllerView(isShowPreview, animate)
        controllerManager.commit(AdControllerEvent.HideController)
        if (animate) {
            if (isVisibleDimView) {
                viewDim.fadeOutView()
            }
            if (isVisiblePlayPauseButton) {
                buttonPlayPause.fadeOutView()
            }
        } else {
            viewDim.gone()
            buttonPlayPause.gone()
        }
        hideBottomController()
    }

    /**
     * With a text banner, or when the manager asks for it, the seek-bar-only layout is used
     * instead. Otherwise the times are shown and the seek bar is pinned between the current-time
     * and duration texts, centered vertically on the current time, with side margins.
     */
    private fun showBottomController(useAnimation: Boolean) {
        if (useOnlySeekBarBottomController == true || controllerManager.isHideBottomController()) {
            hideBottomController()
            return
        }

        if (useAnimation) {
            textCurrentTime.fadeInView()
            textDuration.fadeInView()
            if (isVisibleFullscreenButton) {
                imageFull.fadeInView()
            }
        } else {
            textCurrentTime.visible()
            textDuration.visible()
            imageFull?.visibility = if (isVisibleFullscreenButton) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        val seekBarLayoutParams = seekBar.layoutParams as ConstraintLayout.LayoutParams
        seekBarLayoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
        seekBarLayoutParams.startToEnd = R.id.ktv_text_current_time
        seekBarLayoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
        seekBarLayoutParams.endToStart = R.id.ktv_text_next_play_duration
        seekBarLayoutParams.topToTop = R.id.ktv_text_current_time
        seekBarLayoutParams.bottomToBottom = R.id.ktv_text_current_time
        val sideMargin = resources.getDimensionPixelSize(R.dimen.kakaotv_ad_upper_seek_bar_horizontal_margin)
        seekBarLayoutParams.marginStart = sideMargin
        seekBarLayoutParams.marginEnd = sideMargin
        seekBar.layoutParams = seekBarLayoutParams
    }

    /**
     * Hides the time texts and anchors the seek bar to the parent's start, end and bottom with no
     * margins. Without a text banner, the fullscreen button is hidden only when its flag is set.
     * With a text banner it is always hidden.
     */
    private fun hideBottomController() {
        textCurrentTime.gone()
        textDuration.gone()
        if (useOnlySeekBarBottomController == false) {
            if (isVisibleFullscreenButton) {
                imageFull.gone()
            }
        } else {
            imageFull.gone()
        }
        val seekBarLayoutParams = seekBar.layoutParams as ConstraintLayout.LayoutParams
        seekBarLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        seekBarLayoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET
        seekBarLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        seekBarLayoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET
        seekBarLayoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
        seekBarLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

        seekBarLayoutParams.marginStart = 0
        seekBarLayoutParams.marginEnd = 0
        seekBar.layoutParams = seekBarLayoutParams
    }

    /**
     * True only when the current data has a text banner, and false when no data has arrived yet.
     */
    private val useOnlySeekBarBottomController: Boolean get() = currentViewData?.hasTextBanner == true

    /**
     * While the controller is visible, the bottom layout is rebuilt without animation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isVisibleController()) {
            showBottomController(false)
        }
    }

    /**
     * Raises a Pause event and clears the selected state that onStart set.
     */
    override fun onPause() {
        controllerManager.commit(AdControllerEvent.Pause)
        buttonPlayPause?.isSelected = false
    }

    fun setAdLayoutListener(adLayoutListener: AdLayoutListener) {
        this.adLayoutListener = adLayoutListener
    }

    /**
     * Only raises an event. The floating button itself is not touched here.
     */
    override fun onChangedVisibleFloatingButton(isVisibleFloatingButton: Boolean) {
        controllerManager.commit(AdControllerEvent.VisibleFloating(isVisibleFloatingButton))
    }

    fun isVisibleFullscreenButton() = this.isVisibleFullscreenButton
}
