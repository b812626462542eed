/*
 * Drives the normal-size player controller overlay: views are bound from the layout in init, view
 * model LiveData is observed in setPlayerViewModel, and seek bar drags arrive through onSeekStart,
 * onSeekPositionChanged and onSeekEnd. Between start and end, isSeekFromUser stops playback
 * progress from moving the thumb. When seekThumbnailData has enabled thumbnails and supplied a
 * non-empty seekUrl, a preview frame showing a SeekThumbnailExtractor bitmap follows the thumb,
 * positioned by getFrameX. Otherwise a plain time label is shown instead. Screen mode and seek URL
 * are saved in a Bundle that wraps the superclass state.
 */
package com.kakao.tv.player.view.controller

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Outline
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.kakao.tv.player.R
import com.kakao.tv.player.extension.setMargins
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.player.SeekThumbnailExtractor
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.player.utils.gone
import com.kakao.tv.player.utils.isFalse
import com.kakao.tv.player.utils.visible
import com.kakao.tv.player.utils.animation.fadeInView
import com.kakao.tv.player.utils.animation.fadeOutView
import com.kakao.tv.player.view.controller.base.BaseAdBannerController
import com.kakao.tv.player.view.data.PlayingType
import com.kakao.tv.player.view.viewmodels.KTVPlayerViewModel
import com.kakao.tv.player.widget.KTVSeekBar
import com.kakao.tv.tool.util.TimeUtil

/**
 * Subclasses may pass another layout through resourceId; every view field is nullable and used
 * through safe calls, so an id absent from that layout leaves its feature doing nothing.
 */
open class KakaoTVNormalController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    resourceId : Int = R.layout.ktv_player_controller_normal_layout
) : BaseAdBannerController(context, resourceId, attrs, defStyleAttr), KTVSeekBar.OnSeekListener,
    HasMuteButton {

    /**
     * Written into the thumbnail's dimensionRatio; the "H," prefix makes ConstraintLayout derive
     * height from width, e.g. a 140dp width gives about 78.75dp height at 16:9.
     */
    protected var dimensionRatio = "H,16:9" // default
    /**
     * Converts 6dp to pixels for the thumbnail's rounded corners, e.g. 18px at density 3.0.
     */
    private val cornerRadius: Float = CORNER_RADIUS_DP * context.resources.displayMetrics.density
    /**
     * Thumbnail width in full mode; seekingThumbnailSize below is used otherwise, and height
     * always follows dimensionRatio.
     */
    protected var fullSeekingThumbnailSize = resources.getDimensionPixelSize(R.dimen.ktv_seek_thumbnail_size_160dp)
    protected var seekingThumbnailSize = resources.getDimensionPixelSize(R.dimen.ktv_seek_thumbnail_size_140dp)

    protected var imageTitleBadge: ImageView? = null
    protected var layoutTopController: ViewGroup? = null
    protected var layoutBottomController: ViewGroup? = null
    private var layoutControllerContainer: ViewGroup? = null
    private var containerSeekBar: ViewGroup? = null

    private var spaceMute: Space? = null
    private var imageAspectRatio: View? = null

    private var seekBar: KTVSeekBar? = null
    private var textSeekTime: TextView? = null
    private var viewSpace: View? = null
    private var previewFrameLayout: ConstraintLayout? = null
    private var thumbnailImageView: ImageView? = null
    private var thumbnailTextSeekTime: TextView? = null

    /**
     * Set in onSeekStart and cleared in onSeekEnd; while true, onChangedVideoProgress leaves
     * seekBar.progress alone so the player does not fight the drag.
     */
    private var isSeekFromUser = false
    /**
     * Comes from the first value of the seekThumbnailData pair; together with a non-empty seekUrl
     * it selects the thumbnail preview path in all three seek callbacks.
     */
    private var isVisibleSeekingThumbnail: Boolean = false
    private var seekUrl: String? = null

    /**
     * Created lazily by initExtractor and destroyed and set to null by releaseExtractor.
     */
    private var seekThumbnailExtractor: SeekThumbnailExtractor? = null

    init {
        layoutControllerContainer = findViewById(R.id.ktv_layout_controller_container)

        spaceMute = findViewById(R.id.ktv_space_mute)
        imageAspectRatio = findViewById(R.id.ktv_image_aspect_ratio)
        // Requests the opposite of the current selection; the selected state itself is only
        // updated later, by the isZoomMode observer.
        imageAspectRatio?.clickWithDebounceFirst {
            listener?.onClickZoomModeButton(!it.isSelected)
            showControllerView()
        }

        layoutTopController = findViewById(R.id.ktv_layout_controller_info)
        layoutBottomController = findViewById(R.id.ktv_layout_bottom_controller)
        seekBar = findViewById(R.id.ktv_controller_seek_bar)
        seekBar?.setOnSeekListener(this)
        textSeekTime = findViewById(R.id.ktv_text_seek_time)
        imageTitleBadge = findViewById(R.id.ktv_image_title_badge)
        containerSeekBar = findViewById(R.id.ktv_container_seek_bar)
        viewSpace = findViewById(R.id.ktv_view_space)

        // Initialize common views.
        previewFrameLayout = findViewById(R.id.ktv_seek_player_preview)
        thumbnailImageView = findViewById(R.id.ktv_seek_player_view)
        // Clips the thumbnail to a rounded rectangle inset by its padding; clipToOutline is
        // switched on from inside getOutline.
        thumbnailImageView?.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                view.clipToOutline = true
                outline.setRoundRect(view.paddingLeft,
                    view.paddingTop,
                    view.width - view.paddingRight,
                    view.height - view.paddingBottom,
                    cornerRadius)
            }
        }
        thumbnailTextSeekTime = findViewById(R.id.ktv_text_thumbnail_seek_time)

        // The description is rebuilt on each accessibility focus, so it reflects the duration and
        // current time labels as they are at that moment, passed duration first and current time
        // second.
        containerSeekBar?.setAccessibilityDelegate(object : View.AccessibilityDelegate() {
            @SuppressLint("StringFormatMatches")
            override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
                if (action == AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS) {
                    val durationText = textDuration?.text.toString()
                    val currentTimeText = textCurrentTime?.text.toString()
                    val contentDescription = String.format(resources.getString(R.string.content_description_progress),
                        TimeUtil.stringToDescription(durationText), TimeUtil.stringToDescription(currentTimeText))
                    host.contentDescription = contentDescription
                }
                return super.performAccessibilityAction(host, action, args)
            }
        })
    }

    /**
     * Null hides the badge; otherwise it shows in any mode except MINI. The badge's visibility
     * feeds setTitleMargin, so callers such as the playingType observer call that afterwards.
     */
    protected open fun setImageTitleBadge(@DrawableRes resId: Int?) {
        if (null == resId) {
            imageTitleBadge.gone()
            return
        }
        imageTitleBadge?.setImageResource(resId)
        imageTitleBadge?.visibility = if (currentScreenMode != KakaoTVEnums.ScreenMode.MINI) View.VISIBLE else View.GONE
    }

    /**
     * Centers the preview frame over the thumb and clamps it. Example: seekBar.x 40, width 600,
     * thumbOffset 20 gives a track from 60 to 620; progress 300 of 600 is 0.5, so the center is
     * 340, and a 200px frame gives 240. With container width 720 and right margin 16, maxX is 504,
     * so 240 stays. Returns 0 if the frame, its RelativeLayout params or the FrameLayout container
     * is missing.
     */
    private fun getFrameX(progress: Int, max: Int, thumbOffset: Int): Float {
        previewFrameLayout?.let { frameLayout ->
            val previewLayoutParams = frameLayout.let {
                (it.layoutParams as? RelativeLayout.LayoutParams)
            } ?: return 0F

            val widthOffset: Float = getWidthOffset(progress, max)
            val containerView = layoutControllerContainer as? FrameLayout
            val containerWidth = containerView?.measuredWidth ?: return 0F
            // The lower bound is the frame's laid-out left edge, not zero.
            val minX = frameLayout.left
            val maxX = containerWidth - previewLayoutParams.rightMargin - frameLayout.measuredWidth

            val previewViewStartX = getPreviewViewStartX() + thumbOffset
            val previewViewEndX = getPreviewViewEndX() - thumbOffset
            val thumbnailX = previewViewStartX + ((previewViewEndX - previewViewStartX) * widthOffset) - (frameLayout.measuredWidth * 0.5F)
            val moveX = when {
                thumbnailX < minX -> { minX.toFloat() }
                thumbnailX > maxX -> { maxX.toFloat() }
                else -> { thumbnailX }
            }
            return moveX
        } ?: return 0F
    }

    private fun getPreviewViewEndX(): Float {
        // Track end in the seek bar's parent coordinates: its x plus its measured width.
        return getPreviewViewStartX() + (seekBar?.measuredWidth ?: 0)
    }

    private fun getPreviewViewStartX(): Float {
        return seekBar?.x ?: 0F
    }

    /**
     * Gives 0 to 1 only while progress stays within 0..max.
     */
    private fun getWidthOffset(progress: Int, max: Int) = progress.toFloat() / max

    // seek url 있는 경우에만 실행
    private fun initExtractor() {
        // Skipped in MINI mode; an existing extractor is reused and re-initialized with the
        // current URL on each seek start.
        if (currentScreenMode != KakaoTVEnums.ScreenMode.MINI) {
            seekUrl?.let { seekUrl: String ->
                if (seekThumbnailExtractor == null) {
                    seekThumbnailExtractor = SeekThumbnailExtractor()
                }
                seekThumbnailExtractor?.initialize(seekUrl)
            }
        }
    }

    internal fun onChangedHighlightRange(list: List<KTVSeekBar.Highlight?>?) {
        // A null list becomes empty and null entries are dropped before the seek bar gets them.
        seekBar?.setHighlightList(list.orEmpty().filterNotNull())
    }

    private fun onPlayPauseButtonDescription() {
        // Selected means playing (set by onStart, cleared by onPause), so the description names
        // the pause action.
        buttonPlayPause?.contentDescription = if (buttonPlayPause?.isSelected == true) {
            context.getString(R.string.content_description_pause)
        } else {
            context.getString(R.string.content_description_start)
        }
    }

    /**
     * Runs on detach and on every seekThumbnailData emission; clearing the bitmap keeps a previous
     * video's frame from reappearing.
     */
    private fun releaseExtractor() {
        seekThumbnailExtractor?.destroy()
        seekThumbnailExtractor = null
        thumbnailImageView?.setImageBitmap(null)
    }

    private fun updatePreviewLayout() {
        (thumbnailImageView?.layoutParams as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
            thumbnailImageView?.let {
                // A zero height in ConstraintLayout lets dimensionRatio compute the height from
                // the chosen width.
                layoutParams.height = 0
                layoutParams.width = if (isFullMode) fullSeekingThumbnailSize else seekingThumbnailSize
                layoutParams.dimensionRatio = dimensionRatio
                it.layoutParams = layoutParams
            }
        }
    }

    override fun fullScreen() {
        super.fullScreen()
        imageAspectRatio.visible()
        layoutControllerContainer.visible()
    }

    /**
     * Only the top and bottom bars, the dim layer and the play/pause button are listed; the aspect
     * ratio toggle and preview frame are not.
     */
    override fun getFadeInOutViewList(): List<View?> {
        return mutableListOf(
            layoutTopController,
            layoutBottomController,
            viewDim,
            buttonPlayPause
        )
    }

    override val muteButton: View?
        get() = imageMute

    /**
     * Does not call super; hides the container and the controller at once, without animation.
     */
    override fun minimalize() {
        layoutControllerContainer.gone()
        hideControllerView(animate = false)
    }

    override fun normalize() {
        super.normalize()
        imageFull.visible()
        // The aspect ratio toggle appears only in fullScreen, so it is hidden again here.
        imageAspectRatio.gone()
        layoutControllerContainer.visible()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onChangedVideoProgress(currentPosition: Long, bufferedPosition: Long, duration: Long, isDvr: Boolean) {
        // Positions and duration are cast to Int for the seek bar, so max and progress share the
        // player's time units. The time labels update even during a drag; only the thumb is held.
        seekBar?.max = duration.toInt()
        seekBar?.secondaryProgress = bufferedPosition.toInt()
        textDuration?.text = TimeUtil.timeToString(duration)
        textCurrentTime?.text = TimeUtil.timeToString(currentPosition, duration)
        if (!isSeekFromUser) {
            seekBar?.progress = currentPosition.toInt()
        }
    }

    override fun onChangedVisibleCloseButton(isVisibleCloseButton: Boolean) {
        imageClose?.visibility = if (isVisibleCloseButton) View.VISIBLE else View.GONE
        setTitleMargin()
    }

    override fun onChangedVisibleMuteButton(isVisibleMuteButton: Boolean) {
        if (isVisibleMuteButton) {
            // Only makes the controller visible; a false value hides just the mute button and its
            // spacer.
            visibility = View.VISIBLE
        }
        imageMute?.visibility = if (isVisibleMuteButton) View.VISIBLE else View.GONE
        spaceMute?.visibility = if (isVisibleMuteButton) View.VISIBLE else View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseExtractor()
    }

    override fun onPause() {
        buttonPlayPause?.isSelected = false
        onPlayPauseButtonDescription()
        // Cancels the pending auto-hide so the controller stays up while paused.
        removeHideControllerMessage()
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            // The screen mode comes back by ordinal; a missing key reads 0, the first enum value.
            // A missing URL becomes "", which the seek callbacks treat as empty, so no preview is
            // shown.
            currentScreenMode =
                KakaoTVEnums.ScreenMode.values()[state.getInt(INSTANCE_SCREEN_MODE)]
            this.seekUrl = state.getString(INSTANCE_SEEK_URL) ?: ""
            super.onRestoreInstanceState(state.getParcelable(INSTANCE_STATE))
            return
        }
        super.onRestoreInstanceState(state)
    }

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            // The superclass state is nested under its own key, matching how
            // onRestoreInstanceState unpacks it.
            putParcelable(INSTANCE_STATE, super.onSaveInstanceState())
            putString(INSTANCE_SEEK_URL, seekUrl)
            putInt(INSTANCE_SCREEN_MODE, currentScreenMode.ordinal)
        }
    }

    override fun onSeekEnd(progress: Int, max: Int, thumbOffset: Int) {
        // Cleared first so later progress updates move the thumb again.
        isSeekFromUser = false
        val seekUrl = seekUrl
        if (isVisibleSeekingThumbnail && !seekUrl.isNullOrEmpty()) {
            // The frame is moved to the final x and then hidden on the next message loop turn,
            // after the seek bar's own updates.
            post {
                previewFrameLayout?.x = getFrameX(progress, max, thumbOffset)
                previewFrameLayout.gone()
                layoutTopController.fadeInView()
            }
        } else {
            textSeekTime.fadeOutView()
        }
        buttonPlayPause.fadeInView()
        // Auto-hide is scheduled only while playing, so a paused controller stays visible.
        if (true == listener?.isPlaying()) {
            sendHideControllerMessage()
        }
        // Progress is in the same units as the duration-based max, so it is passed straight
        // through as the seek position.
        listener?.seekTo(progress.toLong())
    }

    override fun onSeekPositionChanged(progress: Int, max: Int, thumbOffset: Int) {
        // Cancels auto-hide during the whole drag; onSeekEnd schedules it again.
        removeHideControllerMessage()
        val seekUrl = seekUrl
        if (isVisibleSeekingThumbnail && !seekUrl.isNullOrEmpty()) {
            if ((previewFrameLayout?.let { it.visibility == View.VISIBLE }).isFalse()) {
                previewFrameLayout?.visibility = View.VISIBLE
            }
            // The label text and x are set in a posted block, while the thumbnail request runs now
            // and delivers its bitmap through the callback.
            post {
                thumbnailTextSeekTime?.text = TimeUtil.timeToString(progress.toLong())
                previewFrameLayout?.x = getFrameX(progress, max, thumbOffset)
            }
            seekThumbnailExtractor?.getFrameAt(progress.toLong()) {
                thumbnailImageView?.setImageBitmap(it)
            }
            // Returns early so the plain seek time label stays untouched on the preview path.
            return
        }
        textSeekTime?.text = TimeUtil.timeToString(progress.toLong())
    }

    override fun onSeekStart(progress: Int, max: Int, thumbOffset: Int) {
        isSeekFromUser = true
        // Seeds the label with the displayed current time so it does not flash an old value.
        textSeekTime?.text = textCurrentTime?.text.toString()
        val seekUrl = seekUrl
        if (isVisibleSeekingThumbnail && !seekUrl.isNullOrEmpty()) {
            // The extractor must exist before onSeekPositionChanged asks it for frames.
            initExtractor()
            post {
                previewFrameLayout?.x = getFrameX(progress, max, thumbOffset)
                // Sizing and fading run in the posted block, after the seek bar's measured size
                // and x are known.
                updatePreviewLayout()
                layoutTopController.fadeOutView()
            }
        } else {
            textSeekTime.fadeInView()
        }
        buttonPlayPause.fadeOutView()
    }

    override fun onStart(visible: Boolean) {
        buttonPlayPause?.isSelected = true
        onPlayPauseButtonDescription()
    }

    override fun setPlayerViewModel(viewModel: KTVPlayerViewModel) {
        super.setPlayerViewModel(viewModel)
        viewModel.controllerViewModel.run {
            // All observers are tied to lifecycleOwner, so each stops when that owner is
            // destroyed.
            this.isZoomMode.observe(lifecycleOwner) {
                imageAspectRatio?.isSelected = it
            }

            this.seekingDisabled.observe(lifecycleOwner) {
                if (it) {
                    // Only true is handled; a later false does not restore the thumb here.
                    seekBar?.setThumb(null)
                }
            }

            this.isVisible.observe(lifecycleOwner) {
                // The mute button is shown when the controller is hidden and hidden when it is
                // shown, and only while enableMuteButton is true.
                if (true == this.enableMuteButton.value) {
                    onChangedVisibleMuteButton((it).not())
                }
            }

            this.seekThumbnailData.observe(lifecycleOwner) { pair ->
                releaseExtractor()
                pair ?: return@observe
                isVisibleSeekingThumbnail = pair.first
                if (!isVisibleSeekingThumbnail) {
                    return@observe
                }
                // When the flag is false, seekUrl keeps its old value, but the false flag alone
                // keeps the preview path off.
                seekUrl = pair.second
            }

            this.playingType.observe(lifecycleOwner) {
                // Only LIVE, LIVE_REPLAY and FULL_VOD get a badge; any other value, including
                // null, hides it.
                val badgeIcon = when (it) {
                    PlayingType.LIVE -> R.drawable.ktv_ic_live_l
                    PlayingType.LIVE_REPLAY -> R.drawable.ktv_ic_live_replay_l
                    PlayingType.FULL_VOD -> R.drawable.ktv_ic_full_l
                    else -> null
                }
                setImageTitleBadge(badgeIcon)
                setTitleMargin()
            }

            this.highlightList.observe(lifecycleOwner, this@KakaoTVNormalController::onChangedHighlightRange)
        }
    }

    protected fun setTitleMargin() {
        // A visible badge selects the badge margin; otherwise a visible close button gives 0, else
        // the no-close margin. With no title view the margin is 0 and setMargins is skipped.
        val margin = textTitle?.let {
            if (imageTitleBadge?.visibility == View.VISIBLE) {
                it.context.resources.getDimensionPixelSize(R.dimen.controller_no_badge_title_text_margin)
            } else {
                if (imageClose?.visibility == View.VISIBLE) {
                    0
                } else {
                    it.context.resources.getDimensionPixelSize(R.dimen.controller_no_close_title_text_margin)
                }
            }
        } ?: 0

        textTitle?.setMargins(margin)
    }

    override fun showControllerView(withHide: Boolean, animate: Boolean) {
        super.showControllerView(withHide, animate)
        // Refreshes the play/pause description each time the controller is shown.
        onPlayPauseButtonDescription()
    }

    companion object {
        /**
         * Bundle keys used only by onSaveInstanceState and onRestoreInstanceState.
         */
        private const val INSTANCE_STATE = "saved_normal_ctrl_instance"
        private const val INSTANCE_SEEK_URL = "seek_url"
        private const val INSTANCE_SCREEN_MODE = "screen_mode"

        private const val CORNER_RADIUS_DP = 6F
    }
}
