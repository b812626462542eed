/*
 * Live-stream player controller overlay that looks up its views from the inflated layout and
 * passes HD and live-label taps to an OnLiveControllerListener. Progress updates drive a live-edge
 * label, a behind-live time and a seek bar; the bar shows only for DVR streams longer than 10
 * seconds. Seek-bar callbacks set isSeekFromUser, so onChangedVideoProgress leaves the label and
 * thumb alone during a drag. On release, the controller either seeks or jumps back to the default
 * position. The seek listener is registered on window attach and cleared on detach, and
 * setPlayerViewModel observes view-model data for the view count, HD icon and mute button.
 */
package com.kakao.tv.player.view.controller

import android.content.Context
import android.content.res.Configuration
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.kakao.tv.player.R
import com.kakao.tv.player.R.id as Id
import com.kakao.tv.player.utils.animation.fadeInView
import com.kakao.tv.player.utils.animation.fadeOutView
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.player.utils.gone
import com.kakao.tv.player.utils.isNumeric
import com.kakao.tv.player.utils.visible
import com.kakao.tv.player.view.controller.base.BaseKakaoTVController
import com.kakao.tv.player.view.viewmodels.KTVPlayerViewModel
import com.kakao.tv.player.widget.DynamicCenterImageSpan
import com.kakao.tv.player.widget.KTVSeekBar
import com.kakao.tv.tool.util.TimeUtil
import java.text.NumberFormat
import kotlin.math.abs

open class KakaoTVLiveController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    resourceId: Int = R.layout.ktv_player_controller_live_layout
) : BaseKakaoTVController(context, resourceId, attrs, defStyleAttr), KTVSeekBar.OnSeekListener, HasMuteButton {

    /**
     * Set through setOnLiveControllerListener; while null, taps on the HD icon and live labels do
     * nothing.
     */
    private var liveListener: OnLiveControllerListener? = null
    private val layoutControllerContainer: ViewGroup? = findViewById(Id.ktv_layout_controller_container)
    protected var topControllerView: ViewGroup? = findViewById(Id.ktv_layout_top_controller)
    private val bottomControllerView: ViewGroup? = findViewById(Id.ktv_layout_bottom_controller)
    private val spaceMute: Space? = findViewById(Id.ktv_space_mute)
    private val imageHD: View? = findViewById(Id.ktv_image_hd)
    private var textLive: TextView? = null
    private var textLiveTime: TextView? = null
    private var seekBar: KTVSeekBar? = null
    private var textSeekTime: TextView? = null
    protected var textViewCount: TextView? = null
    protected var imageLiveBadge: ImageView? = null
    /**
     * True from onSeekStart until onSeekEnd; it stops progress updates from moving the thumb or
     * rewriting the live labels mid-drag.
     */
    private var isSeekFromUser = false

    init {
        imageHD.clickWithDebounceFirst { liveListener?.onClickHDButton() }

        textLive = findViewById(Id.ktv_text_live)
        textLive.clickWithDebounceFirst { liveListener?.onClickSeekToDefaultPosition() }

        textLiveTime = findViewById(Id.ktv_text_live_time)
        textLiveTime.clickWithDebounceFirst { liveListener?.onClickSeekToDefaultPosition() }

        seekBar = findViewById(Id.ktv_controller_seek_bar)
        textSeekTime = findViewById(Id.ktv_text_seek_time)
        textViewCount = findViewById(Id.ktv_text_view_count)
        imageLiveBadge = findViewById(Id.ktv_image_live)
    }

    /**
     * Entries can be null because every lookup here is nullable.
     */
    override fun getFadeInOutViewList(): List<View?> = mutableListOf(topControllerView, bottomControllerView, buttonPlayPause, viewDim)

    /**
     * Dims the live label and shows the behind-live time only when playback is more than 10 s
     * behind the edge. Example: duration 60000, position 45000 gives remainTime 15000, so the text
     * is dimmed, the dot is grey, and the time shows if isDvr. Position 55000 gives 5000, so the
     * text is white, the dot is red and the time is hidden.
     */
    private fun onChangeTextLive(position: Long, duration: Long, isDvr: Boolean) {
        val remainTime = duration - abs(position)
        // more than 10 seconds behind the live edge
        val isDvrTime = remainTime > 10000L
        val colorRes = if (isDvrTime) R.color.ktv_c_B3FFFFFF else R.color.white
        val color = ContextCompat.getColor(context, colorRes)
        textLive?.apply {
            val drawable = ContextCompat.getDrawable(context, R.drawable.ktv_ic_live_circle)
            val drawableColorRes = if (isDvrTime) R.color.ktv_c_66FFFFFF else R.color.red
            val drawableColor = ContextCompat.getColor(context, drawableColorRes)
            drawable?.setTint(drawableColor)
            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            setTextColor(color)
        }

        val timeString = TimeUtil.timeToString(remainTime, isLive = true)
        val visible = isDvrTime && isDvr

        textLiveTime?.apply {
            text = timeString
            setTextColor(color)
            isVisible = visible
            // Alpha is set together with visibility so the label is fully opaque when shown and
            // fully transparent when hidden.
            alpha = if (visible) 1f else 0f
        }
    }

    /**
     * A selected button means playing, so the description then offers pause; otherwise it offers
     * start.
     */
    private fun onPlayPauseButtonDescription() {
        buttonPlayPause?.contentDescription = if (buttonPlayPause?.isSelected == true) {
            context.getString(R.string.content_description_pause)
        } else {
            context.getString(R.string.content_description_start)
        }
    }

    /**
     * The visible argument is ignored; only the play state and its description change.
     */
    override fun onStart(visible: Boolean) {
        buttonPlayPause?.isSelected = true
        onPlayPauseButtonDescription()
    }

    override fun onPause() {
        buttonPlayPause?.isSelected = false
        onPlayPauseButtonDescription()
        // Cancels any pending hide; onSeekEnd schedules it again only when the listener reports
        // playing.
        removeHideControllerMessage()
    }

    private fun onVisibleHD(value: Boolean) {
        imageHD?.isVisible = value
    }

    /**
     * max - progress is the distance behind live. Example: max 60000, progress 50000 gives 10000
     * ms, written to both time labels while the top bar, play button and live labels fade out.
     */
    override fun onSeekStart(progress: Int, max: Int, thumbOffset: Int) {
        removeHideControllerMessage()
        isSeekFromUser = true

        val timeString = TimeUtil.timeToString((max - progress).toLong(), isLive = true)
        textSeekTime?.text = timeString
        textLiveTime?.text = timeString

        topControllerView.fadeOutView()
        buttonPlayPause.fadeOutView()
        textSeekTime.fadeInView()
        textLive.fadeOutView()
        textLiveTime.fadeOutView()
    }

    /**
     * Only the seek-time label follows the drag; textLiveTime keeps the value set at seek start.
     */
    override fun onSeekPositionChanged(progress: Int, max: Int, thumbOffset: Int) {
        removeHideControllerMessage()
        val timeString = TimeUtil.timeToString((max - progress).toLong(), isLive = true)
        textSeekTime?.text = timeString
    }

    /**
     * Positions within 10 s of the end count as live. Example: max 60000, progress 55000 gives
     * 5000, so the controller asks liveListener for the default position. Progress 40000 gives
     * 20000, so it seeks to 40000 and fades the time label back in.
     */
    override fun onSeekEnd(progress: Int, max: Int, thumbOffset: Int) {
        isSeekFromUser = false

        topControllerView.fadeInView()
        buttonPlayPause.fadeInView()
        textSeekTime.fadeOutView()
        textLive.fadeInView()

        if (listener?.isPlaying() == true) {
            sendHideControllerMessage()
        }

        val remainTime = (max - progress).toLong()
        val isLive = remainTime > 10000L
        val timeString = TimeUtil.timeToString(remainTime, isLive = true)
        textLiveTime?.text = timeString
        if (isLive) {
            listener?.seekTo(progress.toLong())
            textLiveTime.fadeInView()
        } else {
            liveListener?.onClickSeekToDefaultPosition()
        }
    }

    fun setOnLiveControllerListener(liveListener: OnLiveControllerListener) {
        this.liveListener = liveListener
    }

    /**
     * Observers are tied to lifecycleOwner; a null play count is passed on as an empty string.
     */
    override fun setPlayerViewModel(viewModel: KTVPlayerViewModel) {
        super.setPlayerViewModel(viewModel)
        viewModel.controllerViewModel.apply {
            playCountInfo.observe(lifecycleOwner, Observer {
                val playCountStr = it.first.playCount
                onChangedPlayCount(playCountStr ?: "", it.second)
            })

            isVisibleHDButton.observe(lifecycleOwner, Observer {
                onVisibleHD(it)
            })

            // The mute button is shown when the controller is hidden and hidden when it shows, but
            // only while enableMuteButton is true.
            isVisible.observe(lifecycleOwner, Observer {
                if (enableMuteButton.value == true) {
                    onChangedVisibleMuteButton(!it)
                }
            })
        }
    }

    /**
     * A numeric count is grouped by the default locale (for example "12345" becomes "12,345" in
     * English) and placed in the play-view string; any other text is used as it is. If isTough is
     * set, the tough label is added, separated by a dot image when the count is not blank.
     */
    open fun onChangedPlayCount(playCount: String, isTough: Boolean) {
        var playCountString = playCount
        if (playCount.isNumeric()) {
            playCountString = resources.getString(R.string.kakaotv_live_play_view, NumberFormat.getNumberInstance().format(playCount.toLong()))
        }

        val stringBuilder = SpannableStringBuilder()
        stringBuilder.append(playCountString)
        if (isTough) {
            if (stringBuilder.isNotBlank()) {
                stringBuilder.append(" * " + resources.getString(R.string.kakaotv_tough))

                // The !! throws if the dot drawable cannot be loaded.
                val dotDrawable = ContextCompat.getDrawable(context, R.drawable.ktv_ic_tough_dot)!!
                // Offsets length+1 to length+2 cover the '*' in " * ", so the image replaces only
                // that character.
                stringBuilder.setSpan(
                    DynamicCenterImageSpan(dotDrawable),
                    playCountString.length + 1,
                    playCountString.length + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                stringBuilder.append(resources.getString(R.string.kakaotv_tough))
            }
        }

        val spannedString = SpannedString(stringBuilder)
        textViewCount?.text = spannedString
    }

    /**
     * Restores the action-button margins, shows the container and view count, and clears the
     * bottom margin that fullScreen adds.
     */
    override fun normalize() {
        super.normalize()
        (textActionButton?.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
            0,
            context.resources.getDimensionPixelOffset(R.dimen.completion_recycler_view_full_padding_top),
            context.resources.getDimensionPixelOffset(R.dimen.ktv_setting_menu_padding),
            0
        )
        layoutControllerContainer.visible()
        textViewCount.visible()
        (bottomControllerView?.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 0
    }

    /**
     * In landscape the action button gets the padding-top offset above and 54dp at the end; in
     * portrait these are swapped to 54dp above and menu padding at the end.
     */
    override fun fullScreen() {
        super.fullScreen()
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (textActionButton?.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                0,
                context.resources.getDimensionPixelOffset(R.dimen.completion_recycler_view_full_padding_top),
                context.resources.getDimensionPixelOffset(R.dimen.ktv_controller_action_button_margin_54dp),
                0
            )
        } else {
            (textActionButton?.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                0,
                context.resources.getDimensionPixelOffset(R.dimen.ktv_controller_action_button_margin_54dp),
                context.resources.getDimensionPixelOffset(R.dimen.ktv_setting_menu_padding),
                0
            )
        }

        layoutControllerContainer.visible()
        textViewCount.visible()
        (bottomControllerView?.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
            context.resources.getDimensionPixelOffset(R.dimen.controller_full_live_bottom_controller_margin)
    }

    /**
     * Does not call super; it clears the full-screen selection, hides the container and view
     * count, and hides the controller at once.
     */
    override fun minimalize() {
        imageFull?.isSelected = false
        layoutControllerContainer.gone()
        textViewCount.gone()
        hideControllerView(animate = false)
    }

    /**
     * The seek listener is bound only while attached, so a detached controller gets no seek
     * callbacks.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        seekBar?.setOnSeekListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        seekBar?.setOnSeekListener(null)
    }

    /**
     * The description is refreshed each time the controller is shown, in case the play state
     * changed while it was hidden.
     */
    override fun showControllerView(withHide: Boolean, animate: Boolean) {
        super.showControllerView(withHide, animate)
        onPlayPauseButtonDescription()
    }

    /**
     * The seek bar and live label show only for DVR streams longer than 10 s. During a drag, max
     * and secondary progress still update, but the thumb and labels stay where the user put them.
     */
    override fun onChangedVideoProgress(currentPosition: Long, bufferedPosition: Long, duration: Long, isDvr: Boolean) {
        if (isSeekFromUser.not()) {
            onChangeTextLive(currentPosition, duration, isDvr)
        }
        val isSeekable = duration > 10000L && isDvr
        textLive?.isVisible = isSeekable
        seekBar?.let {
            it.isVisible = isSeekable
            it.max = duration.toInt()
            it.secondaryProgress = bufferedPosition.toInt()
            if (isSeekFromUser.not()) {
                it.progress = currentPosition.toInt()
            }
        }
    }

    override fun onChangedVisibleCloseButton(isVisibleCloseButton: Boolean) {
        imageClose?.isVisible = isVisibleCloseButton
    }

    /**
     * Showing the mute button also makes the whole controller visible; hiding it leaves the
     * controller's visibility unchanged.
     */
    override fun onChangedVisibleMuteButton(isVisibleMuteButton: Boolean) {
        if (isVisibleMuteButton) {
            visibility = View.VISIBLE
        }
        imageMute?.isVisible = isVisibleMuteButton
        spaceMute?.isVisible = isVisibleMuteButton
    }

    /**
     * Callbacks for the HD icon, and for returning to live from the live label, the time label or
     * a seek ending near the edge.
     */
    interface OnLiveControllerListener {
        fun onClickHDButton()
        fun onClickSeekToDefaultPosition()
    }

    /**
     * Gives the HasMuteButton contract the base class's mute image.
     */
    override val muteButton: View? get() = imageMute
}
