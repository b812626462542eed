/*
 * Drives the overlay shown while a video ad plays. It inflates the ad controller layout and binds
 * its views. Taps on play/pause, fullscreen, close, popup and mute go to the base controller's
 * listener, and taps on more, skip and the text banner go to an AdLayoutListener. Ad content comes
 * from KakaoTVPlayerPresenter's adControllerViewData, observed in setPresenter and kept in
 * currentViewData, which decides the banner layout and how the skip button counts down. Each
 * progress callback refreshes the seek bar, time texts and skip button, and in feed type
 * onPause/onStart swap the controls instead of the show/hide overrides.
 */
package com.kakao.tv.player.view.controller

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.kakao.tv.ad.model.KTVAdControllerViewData
import com.kakao.tv.player.R
import com.kakao.tv.player.presenter.Presenter
import com.kakao.tv.player.utils.AccessibilityUtils
import com.kakao.tv.tool.util.TimeUtil
import com.kakao.tv.player.utils.animation.fadeInView
import com.kakao.tv.player.utils.animation.fadeOutView
import com.kakao.tv.player.utils.clickWithDebounce
import com.kakao.tv.player.utils.gone
import com.kakao.tv.player.utils.setVisible
import com.kakao.tv.player.utils.visible
import com.kakao.tv.player.view.KakaoTVPlayerPresenter
import com.kakao.tv.player.view.controller.base.BaseKakaoTVController
import com.kakao.tv.player.widget.PlayPauseView

import java.util.regex.Pattern

class KTVAdControllerLayout: BaseKakaoTVController {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Every view field declared at the end of the class is assigned here right after inflate, so
     * none of them can be read before this constructor has run.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, getLayoutResourceId(), this)

        viewDim = findViewById(R.id.ktv_view_dim)
        containerTopButtons = findViewById(R.id.ktv_container_top_buttons)
        buttonPlayPause = findViewById(R.id.ktv_button_play_pause)
        // The button is selected while playing (onStart sets it, onPause clears it), so a tap
        // while selected pauses and cancels the pending auto-hide, and a tap while unselected
        // starts playback and schedules hiding.
        buttonPlayPause.clickWithDebounce {
            buttonPlayPause.showNextAnimation()
            if (buttonPlayPause.isSelected) {
                listener?.pause()
                removeHideControllerMessage()

            } else {
                listener?.start()
                sendHideControllerMessage()

            }
        }

        textAdSource = findViewById(R.id.text_monet_ad_source)
        seekBar = findViewById(R.id.seekbar_monet_ad_controller)
        textCurrentTime = findViewById(R.id.ktv_text_current_time)
        textDuration = findViewById(R.id.ktv_text_play_duration)

        imageFull = findViewById(R.id.ktv_image_full)
        // Passes the opposite of the current selection as the requested state; the icon's own
        // selection changes only later, through onChangedStateFullScreenButton.
        imageFull.clickWithDebounce { listener?.onClickFullscreen(!imageFull.isSelected) }

        imageClose = findViewById(R.id.ktv_image_close)
        imageClose.clickWithDebounce { listener?.onClickClose() }

        imagePopup = findViewById(R.id.ktv_view_player_popup)
        imagePopup.clickWithDebounce { listener?.onClickPopupPlayer() }

        imageMute = findViewById(R.id.ktv_image_mute)
        // Same pattern as fullscreen: the requested mute state is sent, and onChangedMute later
        // updates the selection.
        imageMute.clickWithDebounce { listener?.onClickMute(!imageMute.isSelected) }
        spaceMute = findViewById(R.id.ktv_space_mute)

        buttonAdMore = findViewById(R.id.button_monet_ad_more)
        // The URL is read at click time from currentViewData, so it is null if no view data has
        // arrived yet.
        buttonAdMore.clickWithDebounce { adLayoutListener?.onClickAdMore(currentViewData?.adClickThroughUrl) }

        textAdMore = findViewById(R.id.text_ad_more)

        buttonAdSkip = findViewById(R.id.layout_monet_ad_skip)
        buttonAdSkip.clickWithDebounce { adLayoutListener?.onClickAdSkip() }
        textAdSkip = findViewById(R.id.text_monet_skip_timer)

        containerAd = findViewById(R.id.layout_monet_ad_info)
        textAdBanner = findViewById(R.id.text_monet_banner)
        textAdBanner.clickWithDebounce { adLayoutListener?.onClickAdTextBanner(currentViewData?.adTextBannerClickThroughUrl) }
        textAdSequence = findViewById(R.id.text_monet_ad_sequence)
        textAdvertiserInfo = findViewById(R.id.text_monet_advertiser_desc)

        // The seek bar only displays progress and cannot be dragged by the user.
        seekBar.setEnabled(false)
    }

    /**
     * When the current ad has a text banner, the bottom area shows only the thin seek bar, and
     * showBottomController falls back to hiding.
     */
    private val useOnlySeekBarBottomController: Boolean
        get() = currentViewData?.hasTextBanner == true

    /**
     * Views fade out only when animate is true and banner mode is off; otherwise they are set gone
     * at once.
     */
    private fun hideBottomController(animate: Boolean) {
        if (animate && !useOnlySeekBarBottomController) {
            textCurrentTime.fadeOutView()
            textDuration.fadeOutView()
            imageFull.fadeOutView()

        } else {
            textCurrentTime.gone()
            textDuration.gone()
            imageFull.gone()
        }

        // set seek bar.
        seekBar.layoutParams.let {
            (it as ConstraintLayout.LayoutParams).apply {
                // In the hidden state the bar is anchored to both parent edges with zero margins,
                // so it spans the full width at the hide height.
                height = resources.getDimensionPixelOffset(R.dimen.kakaotv_ad_progress_height_hide)
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                endToStart = ConstraintLayout.LayoutParams.UNSET
                topToTop = ConstraintLayout.LayoutParams.UNSET
                setMargins(0, 0, 0, 0)

            }
            // Reassigning layoutParams makes the view lay out again, so the changed constraints
            // take effect.
            seekBar.layoutParams = it
        }
    }

    /**
     * A null argument leaves the previous currentViewData and views as they were.
     */
    private fun setAdControllerViewData(viewData: KTVAdControllerViewData?) {
        viewData?.let { data ->
            currentViewData = data

            if (data.adSourceText.isNullOrEmpty().not()) {
                textAdSource.visibility = View.VISIBLE
                textAdSource.text = data.adSourceText
            }

            buttonAdMore.setVisible(data.isVisibleAdMoreButton)

            // The info container is hidden only when adStep is exactly 2.
            containerAd.setVisible(data.adStep != 2)

            // The text banner and the sequence/advertiser texts never show together: the banner
            // hides both others.
            textAdBanner.setVisible(data.hasTextBanner)
            if (data.hasTextBanner) {
                textAdBanner.text = data.adBannerText
                textAdSequence.gone()
                textAdvertiserInfo.gone()

            } else {
                // The check uses adStrSequence only for emptiness; the displayed numbers come from
                // adSequence and adPodSize.
                if (data.adPodSize > 1 && !data.adStrSequence.isNullOrEmpty()) { // more than 1
                    textAdSequence.visible()
                    textAdSequence.text = context.getString(R.string.monet_ad_sequence_info, data.adSequence, data.adPodSize)

                } else {
                    textAdSequence.gone()

                }

                if (data.advertiserInfo.isNullOrEmpty()) {
                    textAdvertiserInfo.gone()

                } else {
                    textAdvertiserInfo.visible()
                    textAdvertiserInfo.text = data.advertiserInfo

                }
            }
        }
    }

    /**
     * In banner mode this delegates to hideBottomController(false), so the thin bar stays even
     * while the rest of the controller is shown.
     */
    private fun showBottomController(animate: Boolean) {
        if (useOnlySeekBarBottomController) {
            hideBottomController(false)
            return
        }

        if (animate) {
            textCurrentTime.fadeInView()
            textDuration.fadeInView()
            imageFull.fadeInView()

        } else {
            textCurrentTime.visible()
            textDuration.visible()
            imageFull.visible()

        }

        // set seek bar.
        seekBar.layoutParams.let { it ->
            (it as ConstraintLayout.LayoutParams).apply {
                // Shown, the bar sits between the current time and duration texts, aligned to the
                // top of space_bottom_controller, with horizontal margins on both sides.
                height = resources.getDimensionPixelOffset(R.dimen.kakaotv_ad_progress_height_show)
                startToStart = ConstraintLayout.LayoutParams.UNSET
                startToEnd = R.id.ktv_text_current_time
                endToEnd = ConstraintLayout.LayoutParams.UNSET
                endToStart = R.id.ktv_text_play_duration
                topToTop = R.id.space_bottom_controller

                val margin = resources.getDimensionPixelSize(R.dimen.kakaotv_ad_upper_seek_bar_horizontal_margin)
                setMargins(margin, 0, margin, 0)
            }
            seekBar.layoutParams = it
        }
    }

    /**
     * Example: duration 30000, skipOfDuration 60000, skipOffsetSec 5 gives totalSec 30 and skipOn
     * false; at position 2000 the countdown shows 3, and from position 5000 skipEnabled becomes
     * true with the skip label and icon. With skipOffsetSec 0, skipOn is true and the remaining
     * time totalSec - positionSec is shown.
     */
    private fun updateSkipButton(position: Long, duration: Long) {
        currentViewData?.apply {
            val positionSec = (position / 1000L).toInt()
            // The countdown length is the shorter of skipOfDuration and the ad duration, both
            // divided by 1000 to whole seconds.
            val totalSec = (if (skipOfDuration <= duration) skipOfDuration / 1000L else duration / 1000L).toInt()

            // true when the ad can't be skipped before it ends, so only the remaining time is shown
            val skipOn = (skipOffsetSec == 0 || totalSec <= skipOffsetSec)
            val skipEnabled = !skipOn && positionSec >= skipOffsetSec

            val icon = if (skipEnabled) ContextCompat.getDrawable(context, R.drawable.ktv_img_ad_skip) else null
            val padding = if (skipEnabled) resources.getDimensionPixelOffset(R.dimen.kakaotv_ad_skip_drawable_padding) else 0

            val fontSize = resources.getDimensionPixelOffset(
                    if (skipEnabled) R.dimen.kakaotv_ad_skip_text_size
                    else R.dimen.kakaotv_ad_count_text_size
            )

            val remainTimerText = if (skipOn) {
                val format = resources.getString(R.string.monet_ad_remain_timer_suffix)
                // The max with 1 keeps the countdown from showing 0 or a negative value; at
                // positionSec 30 of totalSec 30 it shows 1.
                String.format(format, Math.max(1, totalSec - positionSec).toString())
            } else {
                if (positionSec >= skipOffsetSec) {
                    resources.getString(R.string.kakaotv_skip)

                } else {
                    val format = resources.getString(R.string.monet_ad_remain_timer_skip_suffix)
                    String.format(format, Math.max(1, skipOffsetSec - positionSec).toString())

                }
            }

            // set text.
            val spannableText = SpannableString(remainTimerText)
            // If the text has no digits, as with the plain skip label, the spans cover the whole
            // text; otherwise only the first run of digits is styled.
            var start = 0
            var end = remainTimerText.length
            val matcher = NUMBER_PATTERN.matcher(remainTimerText)
            if (matcher.find()) {
                start = matcher.start()
                end = matcher.end()
            }
            // Size, bold and color all use the same range, so the number stands out from the rest
            // of the timer text.
            spannableText.setSpan(AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.kakaotv_ad_count_text_size)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableText.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableText.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.monet_ad_FF4DBEFA)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val contentDescription = if (skipEnabled) context.getString(R.string.kakaotv_skip) else textAdSkip.text.toString()
            val skipButtonWidth = resources.getDimensionPixelOffset(if (skipEnabled) R.dimen.kakaotv_ad_skip_width else R.dimen.kakaotv_ad_skip_timer_width)
            textAdSkip.apply {
                setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
                compoundDrawablePadding = padding
                setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize.toFloat())
                text = spannableText
            }
            // The button is clickable only once skipping is allowed, and its width switches
            // between the skip and timer dimensions.
            buttonAdSkip.apply {
                isEnabled = skipEnabled
                setContentDescription(AccessibilityUtils.getAccessibilityButtonDescription(this@KTVAdControllerLayout.context, contentDescription))

                val params = layoutParams
                params.width = skipButtonWidth
                layoutParams = params

            }
        }
    }

    /**
     * Feed type turns every show/hide override into a no-op and makes onPause/onStart swap control
     * visibility instead.
     */
    fun setFeedType(isFeedType: Boolean) {
        this.isFeedType = isFeedType
    }

    fun setAdLayoutListener(adLayoutListener: AdLayoutListener) {
        this.adLayoutListener = adLayoutListener
    }

    /**
     * Fullscreen and normal modes both show the whole layout; minimalize hides it.
     */
    override fun fullScreen() {
        visible()
    }

    override fun getLayoutResourceId(): Int = R.layout.ktv_player_ad_controller_layout

    override fun normalize() {
        visible()
    }

    override fun minimalize() {
        gone()
    }

    /**
     * Only a KakaoTVPlayerPresenter supplies ad data; its observer ignores null values and is
     * registered before the base class receives the presenter.
     */
    override fun setPresenter(presenter: Presenter) {
        if (presenter is KakaoTVPlayerPresenter) {
            presenter.adControllerViewData.observe(lifecycleOwner, Observer {
                if (it != null) {
                    setAdControllerViewData(it)
                }
            })
        }
        super.setPresenter(presenter)
    }

    override fun getTopControllerView(): View? = containerTopButtons

    /**
     * Returning null leaves the bottom area to this class, which shows and hides it through
     * showBottomController and hideBottomController.
     */
    override fun getBottomControllerView(): View? = null

    /**
     * Immediate variant without fades; in mini mode nothing changes.
     */
    override fun showControllerViewImmidiately() {
        if (isFeedType) {// FEED 광고일 때는 항상 컨트롤 영역 노출
            return
        }
        if (!isMiniMode()) {
            super.showControllerViewImmidiately()

            viewDim.visible()
            buttonPlayPause.visible()
            showBottomController(false)
        }
    }

    override fun showControllerView(showComponentsMessage: Boolean) {
        if (isFeedType) {// FEED 광고일 때는 항상 컨트롤 영역 노출
            return
        }
        if (!isMiniMode()) {
            super.showControllerView(showComponentsMessage)
        }
    }

    override fun hideControllerViewImmidiately() {
        if (isFeedType) {// FEED 광고일 때는 항상 컨트롤 영역 노출
            return
        }
        if (!isMiniMode()) {
            super.hideControllerViewImmidiately()

            viewDim.gone()
            buttonPlayPause.gone()
            hideBottomController(false)
        }
    }

    /**
     * Animated counterpart of showControllerViewImmidiately: the same views fade in, and the
     * bottom controller animates unless banner mode is on.
     */
    override fun showControllerViewAnimation() {
        if (isFeedType) {// FEED 광고일 때는 항상 컨트롤 영역 노출
            return
        }
        if (!isMiniMode()) {
            super.showControllerViewAnimation()

            viewDim.fadeInView()
            buttonPlayPause.fadeInView()
            showBottomController(true)
        }
    }

    override fun hideControllerViewAnimation() {
        if (isFeedType) {// FEED 광고일 때는 항상 컨트롤 영역 노출
            return
        }
        if (!isMiniMode()) {
            super.hideControllerViewAnimation()

            viewDim.fadeOutView()
            buttonPlayPause.fadeOutView()
            hideBottomController(true)
        }
    }

    /**
     * In feed type a pause brings back the play button, hides the top buttons and mute, and sets a
     * dim background; in every mode the button is deselected and the auto-hide message is
     * cancelled so the controls stay up.
     */
    override fun onPause() {
        if (isFeedType) {
            buttonPlayPause.visible()
            containerTopButtons.gone()
            imageMute.gone()
            spaceMute.gone()
            setBackgroundColor(ContextCompat.getColor(context, R.color.ktv_c_80000000))
        }

        buttonPlayPause.isSelected = false
        removeHideControllerMessage()
    }

    /**
     * Reverses the feed-type pause layout; mute visibility is restored from the flag saved by
     * onChangedVisibleMuteButton, and color 0 makes the background transparent.
     */
    override fun onStart(remove: Boolean) {
        if (isFeedType) {
            buttonPlayPause.gone()
            containerTopButtons.visible()
            imageMute.setVisible(isVisibleMuteButton)
            spaceMute.setVisible(isVisibleMuteButton)
            setBackgroundColor(0)
        }

        buttonPlayPause.isSelected = true
    }

    /**
     * Values are converted straight to Int for the seek bar, and the skip button is recalculated
     * on every progress tick.
     */
    override fun onChangedVideoProgress(position: Long, buffered: Long, duration: Long) {
        seekBar.max = duration.toInt()
        seekBar.secondaryProgress = buffered.toInt()
        seekBar.progress = position.toInt()
        textCurrentTime.text = TimeUtil.timeToString(position, duration)
        textDuration.text = TimeUtil.timeToString(duration)

        updateSkipButton(position, duration)
    }

    override fun onChangedStateFullScreenButton(isFullscreen: Boolean) {
        imageFull.isSelected = isFullscreen
        imageFull.contentDescription = context.getString(if (imageFull.isSelected) R.string.content_description_normal_screen else R.string.content_description_full_screen)
    }

    override fun onChangedVisibleCloseButton(visible: Boolean) {
        imageClose.setVisible(visible)
    }

    /**
     * The flag is stored so a later feed-type onStart can restore the mute button.
     */
    override fun onChangedVisibleMuteButton(isVisibleMuteButton: Boolean) {
        imageMute.setVisible(isVisibleMuteButton)
        spaceMute.setVisible(isVisibleMuteButton)
        this.isVisibleMuteButton = isVisibleMuteButton
    }

    override fun onChangedVisiblePopupButton(visible: Boolean) {
        imagePopup.setVisible(visible)
    }

    override fun onChangedMute(muted: Boolean) {
        imageMute.isSelected = muted
    }

    /**
     * Implemented by the host; the URL arguments come from currentViewData and may be null.
     */
    interface AdLayoutListener {
        fun onClickAdMore(adMoreUrl: String?)
        fun onClickAdSkip()
        fun onClickAdTextBanner(textBannerUrl: String?)
    }

    companion object {
        /**
         * Matches a run of one or more digits; updateSkipButton uses only the first match.
         */
        private val NUMBER_PATTERN = Pattern.compile("[\\d]+")
    }

    private var adLayoutListener: AdLayoutListener? = null
    /**
     * Last non-null view data received; it stays null until the presenter first emits.
     */
    private var currentViewData: KTVAdControllerViewData? = null
    private var isFeedType = false
    /**
     * Mirrors the last value given to onChangedVisibleMuteButton, and defaults to false.
     */
    private var isVisibleMuteButton = false

    override val viewDim: View
    private val containerTopButtons: View
    override val buttonPlayPause: PlayPauseView

    private val textAdSource: TextView
    private val seekBar: SeekBar
    override val textCurrentTime: TextView
    override val textDuration: TextView

    override val imageFull: ImageView
    override val imageClose: ImageView
    override val imagePopup: ImageView
    override val imageMute: ImageView
    private val spaceMute: Space

    private val buttonAdMore: View
    private val textAdMore: TextView
    private val buttonAdSkip: View
    private val textAdSkip: TextView

    private val containerAd: View
    private val textAdBanner: TextView

    private val textAdSequence: TextView
    private val textAdvertiserInfo: TextView
}
