/*
 * Displays a video ad for an expandable biz board by stacking a video texture, a poster image and
 * a control panel, and keeping them in step with a VideoAdViewModel. The model's update callbacks
 * pull state, progress, size and volume from the view model, and setViewState maps each
 * PlaybackState to a set of visibilities and controls. The TextureView listener passes a Surface
 * to the model while one exists and clears it on destroy. While playing, taps reveal the pause
 * button and remaining time, and posted runnables hide them after three seconds. Expansion forces
 * the completed look, and the end of a collapse resyncs the view with the model's real state.
 */
package com.kakao.adfit.bizboard

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.kakao.adfit.ads.R
import com.kakao.adfit.ads.media.widget.ImageMediaView
import com.kakao.adfit.video.VideoTextureView
import com.kakao.adfit.nativead.VideoAdViewContract
import com.kakao.adfit.nativead.VideoAdViewModel
import com.kakao.adfit.nativead.VideoPlaybackController.PlaybackState
import java.util.Formatter

internal class VideoTypeExpandableAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BizBoardCtaView(context, attrs, defStyleAttr),
    VideoAdViewContract,
    TextureView.SurfaceTextureListener {

    /**
     * Formats milliseconds as minutes and seconds with integer division: 125000 ms gives 125 s and
     * "02:05", 999 ms gives "00:00", and minutes are not capped, so 3725000 ms gives "62:05".
     */
    private class TimeFormatter {

        private val builder = StringBuilder()
        private val formatter = Formatter(builder)

        // StringBuilder 인스턴스 재사용으로 메모리 할당을 최소화.
        fun format(millis: Int): String {
            val seconds = millis / 1000
            val minutes = seconds / 60
            val remainderSeconds = seconds % 60
            // The Formatter appends to the shared builder, so clearing it first stops each result
            // from carrying the text of earlier calls.
            builder.setLength(0)
            return formatter.format("%02d:%02d", minutes, remainderSeconds).toString()
        }
    }

    @Suppress("PropertyName")
    private val TAG = "VideoTypeExpandableAdView@" + hashCode()

    /**
     * Registers this view as the surface texture listener, so the texture lifecycle arrives in the
     * onSurfaceTexture callbacks below; the height wraps and is driven by the aspect ratio.
     */
    private val videoView =
        VideoTextureView(context, attrs, defStyleAttr).apply {
            setSurfaceTextureListener(this@VideoTypeExpandableAdView)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        }

    /**
     * Poster image returned by getImageView; it covers the video before playback, fades out when
     * playing starts, and shows the captured last frame once completed.
     */
    private val imageMediaView =
        ImageMediaView(context, attrs, defStyleAttr).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            adjustViewBounds = true
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        }

    /**
     * Inflated with wrapperLayout only as the layout-params parent and not attached; init adds it
     * last so the panel sits above the video and image.
     */
    private val panelLayout: View = LayoutInflater.from(context).inflate(
        R.layout.adfit_bizboard_video_ad_layout,
        wrapperLayout,
        false
    )

    /**
     * The non-null declared types make construction throw if any of these ids is missing from the
     * inflated layout.
     */
    private val playButton: ImageView = panelLayout.findViewById(R.id.videoPlayButton)
    private val soundButton: ImageView = panelLayout.findViewById(R.id.videoSoundButton)
    private val remainingTimeView: TextView = panelLayout.findViewById(R.id.videoRemainingTimeTextView)
    private val loadingProgress: ProgressBar = panelLayout.findViewById(R.id.videoLoadingProgressBar)
    private val errorLayout: ViewGroup = panelLayout.findViewById(R.id.errorLayout)
    private val ctaButton: Button = panelLayout.findViewById(R.id.videoCtaButton)
    private val closeButton: ImageView = panelLayout.findViewById(R.id.videoCloseButton)

    /**
     * Kept as fields so the same instance can be removed before each repost and removed when
     * leaving PLAYING.
     */
    private val hideRunnable = Runnable { onHideRunnable() }
    private val progressRunnable = Runnable { onProgressRunnable() }

    /**
     * Last state actually rendered; setViewState compares against it to skip repeated transitions,
     * and it starts as IDLE without showIdleState being run.
     */
    private var viewState = PlaybackState.IDLE
    /**
     * Width over height, 16/9 ≈ 1.78 until updateVideoAdSize reports the video's real size.
     */
    private var aspectRatio = 16.0f / 9.0f
    /**
     * Non-null only between onSurfaceTextureAvailable and onSurfaceTextureDestroyed.
     */
    private var surface: Surface? = null

    private val timeFormatter = TimeFormatter()

    /**
     * The order of addView sets drawing order: video at the bottom, poster over it, panel on top;
     * the same ratio goes to the wrapper and both media views so they line up.
     */
    init {
        wrapperLayout.addView(videoView)
        wrapperLayout.addView(getImageView())
        wrapperLayout.addView(panelLayout)
        wrapperLayout.aspectRatio = aspectRatio
        videoView.setAspectRatio(aspectRatio)
        getImageView().setAspectRatio(aspectRatio)
        errorLayout.setOnClickListener(this::onRetryClick)
        ctaButton.setOnClickListener(this::onCtaClick)
        closeButton.setOnClickListener(this::onCloseClick)
    }

    override fun getImageView(): ImageMediaView {
        return imageMediaView
    }

    override fun getCtaButton(): Button {
        return ctaButton
    }

    override fun getPanelLayout(): View {
        return panelLayout
    }

    override fun getAspectRatio(): Float {
        return aspectRatio
    }

    /**
     * Returns early when the ratio is unchanged to avoid needless layout; otherwise pushes it to
     * the wrapper and both media views together.
     */
    override fun setAspectRatio(ratio: Float) {
        if (aspectRatio == ratio) return
        aspectRatio = ratio
        wrapperLayout.aspectRatio = ratio
        videoView.setAspectRatio(ratio)
        getImageView().setAspectRatio(ratio)
    }

    /**
     * The view model is stored and the change notified only when it differs from the current one.
     */
    fun setVideoAdViewModel(viewModel: VideoAdViewModel?) {
        if (getViewModel<VideoAdViewModel>() == viewModel) return
        setViewModel(viewModel)
        notifyViewModelChanged()
    }

    /**
     * If no model is set yet, the surface is still kept so updateVideoAdSurface can hand it over
     * later.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        this.surface =
            Surface(surface).also {
                getViewModel<VideoAdViewModel>()?.setSurface(it)
            }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        // does nothing
    }

    /**
     * The model's surface is cleared before the Surface is released, so nothing keeps rendering
     * into it; returning true lets the TextureView release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        getViewModel<VideoAdViewModel>()?.clearSurface()
        this.surface?.release()
        this.surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        // does nothing
    }

    private fun onRetryClick(view: View) {
        getViewModel<VideoAdViewModel>()?.retry()
    }

    private fun onCtaClick(view: View) {
        getViewModel<VideoAdViewModel>()?.clickCtaButton()
    }

    private fun onCloseClick(view: View) {
        getViewModel<VideoAdViewModel>()?.clickCloseButton()
    }

    private fun hideLoadingProgress() {
        loadingProgress.visibility = View.GONE
    }

    private fun showLoadingProgress() {
        loadingProgress.visibility = View.VISIBLE
    }

    private fun hideRemainingTime() {
        remainingTimeView.visibility = View.INVISIBLE
    }

    private fun showRemainingTime() {
        remainingTimeView.visibility = View.VISIBLE
        updateVideoAdProgress()
    }

    /**
     * Restarts a three-second timer after which onProgressRunnable hides the time if still
     * playing; when the view is detached, handler is null, nothing is posted and the time stays
     * visible.
     */
    private fun scheduleProgressUpdate() {
        showRemainingTime()
        handler?.removeCallbacks(progressRunnable)
        handler?.postDelayed(progressRunnable, 3000L)
    }

    private fun hideSoundButton() {
        soundButton.visibility = View.INVISIBLE
    }

    /**
     * The on icon means sound is audible and a tap mutes; the description names the tap's action,
     * and the listener is replaced on every switch so only one sound handler is active.
     */
    private fun showSoundOnButton() {
        soundButton.visibility = View.VISIBLE
        soundButton.setImageResource(R.drawable.adfit_bizboard_ext_video_sound_on_btn)
        soundButton.contentDescription = resources.getText(R.string.adfit_sound_off_description)
        soundButton.setOnClickListener(this::onSoundOnClick)
    }

    private fun showSoundOffButton() {
        soundButton.visibility = View.VISIBLE
        soundButton.setImageResource(R.drawable.adfit_bizboard_ext_video_sound_off_btn)
        soundButton.contentDescription = resources.getText(R.string.adfit_sound_on_description)
        soundButton.setOnClickListener(this::onSoundOffClick)
    }

    /**
     * The button is GONE only when a prepared model reports no audio; otherwise volume above zero
     * shows the on button, and a missing model counts as volume 0 and shows the off button.
     */
    private fun updateSoundButton() {
        val viewModel = getViewModel<VideoAdViewModel>()
        if (viewModel != null && viewModel.isPrepared() && !viewModel.hasAudio()) {
            soundButton.visibility = View.GONE
            return
        }
        if ((getViewModel<VideoAdViewModel>()?.getVolume() ?: 0.0f) > 0.0f) {
            showSoundOnButton()
        } else {
            showSoundOffButton()
        }
    }

    private fun onPauseClick(view: View) {
        getViewModel<VideoAdViewModel>()?.pause()
    }

    private fun onPlayClick(view: View) {
        getViewModel<VideoAdViewModel>()?.play()
    }

    private fun onSoundOnClick(view: View) {
        getViewModel<VideoAdViewModel>()?.mute()
    }

    private fun onSoundOffClick(view: View) {
        getViewModel<VideoAdViewModel>()?.unmute()
    }

    private fun showPauseButton() {
        playButton.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.adfit_video_pause_btn)
            contentDescription = resources.getText(R.string.adfit_pause_btn_description)
            setOnClickListener(this@VideoTypeExpandableAdView::onPauseClick)
        }
    }

    private fun showPlayButton() {
        playButton.apply {
            visibility = View.VISIBLE
            contentDescription = resources.getText(R.string.adfit_play_btn_description)
            setOnClickListener(this@VideoTypeExpandableAdView::onPlayClick)
            setImageResource(R.drawable.adfit_video_play_btn)
        }
    }

    /**
     * Shows the pause button and restarts a three-second timer; onHideRunnable then calls
     * updatePlayButtonVisibility, which hides it unless touch exploration is on.
     */
    private fun scheduleHidePlayButton() {
        showPauseButton()
        handler?.removeCallbacks(hideRunnable)
        handler?.postDelayed(hideRunnable, 3000L)
    }

    /**
     * Keeps the pause button visible only while playing with touch exploration enabled, so screen
     * reader users are not racing a timer; any other state, or a failed service lookup, ends at
     * GONE.
     */
    private fun updatePlayButtonVisibility() {
        if (viewState == PlaybackState.PLAYING) {
            try {
                val accessibilityManager = context
                    .getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                if (accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled) {
                    showPauseButton()
                    return
                }
            } catch (e: Exception) {
                // 접근성 서비스 조회 실패 시 버튼을 숨긴다.
            }
        }
        playButton.visibility = View.GONE
    }

    /**
     * Leaving PLAYING cancels the poster fade and both pending runnables so they cannot act on the
     * new state; the screen is kept on only while playing.
     */
    private fun setViewState(state: PlaybackState) {
        if (viewState == state) return
        if (viewState == PlaybackState.PLAYING) {
            imageView.animation?.let {
                it.cancel()
                imageView.clearAnimation()
            }
            handler?.run {
                removeCallbacks(hideRunnable)
                removeCallbacks(progressRunnable)
            }
        }
        viewState = state
        when (state) {
            PlaybackState.IDLE -> showIdleState()
            PlaybackState.INITIALIZED -> showInitializedState()
            PlaybackState.COMPLETED -> showCompletedState()
            PlaybackState.LOADING -> showLoadingState()
            PlaybackState.PLAYING -> showPlayingState()
            PlaybackState.PAUSED -> showPausedState()
            PlaybackState.ERROR -> showErrorState()
        }
        videoView.keepScreenOn = state == PlaybackState.PLAYING
    }

    private fun showIdleState() {
        videoView.visibility = View.VISIBLE
        imageView.visibility = View.VISIBLE
        panelLayout.visibility = View.GONE
        errorLayout.visibility = View.GONE
    }

    /**
     * Resets the poster to the model's image, or the default one when there is none, replacing any
     * captured frame.
     */
    private fun showInitializedState() {
        val viewModel = getViewModel<VideoAdViewModel>()
        imageView.setImageDrawable(viewModel?.getImageDrawable() ?: defaultImageDrawable)
        videoView.visibility = View.VISIBLE
        imageView.visibility = View.VISIBLE
        panelLayout.visibility = View.GONE
        errorLayout.visibility = View.GONE
        updatePlayButtonVisibility()
        updateSoundButton()
        showRemainingTime()
        hideLoadingProgress()
    }

    /**
     * When the video has played past position 0 and its texture is available, the current frame is
     * copied into the poster before the video is hidden, so the completed look shows the last
     * frame.
     */
    private fun showCompletedState() {
        if (videoView.visibility == View.VISIBLE && videoView.isAvailable) {
            if ((getViewModel<VideoAdViewModel>()?.getCurrentPosition() ?: 0) > 0) {
                videoView.getBitmap()?.let {
                    imageView.setImageBitmap(it)
                }
            }
        }
        videoView.visibility = View.INVISIBLE
        imageView.visibility = View.VISIBLE
        panelLayout.visibility = View.VISIBLE
        errorLayout.visibility = View.GONE
        updatePlayButtonVisibility()
        hideSoundButton()
        hideRemainingTime()
        hideLoadingProgress()
    }

    private fun showLoadingState() {
        videoView.visibility = View.VISIBLE
        imageView.visibility = View.VISIBLE
        panelLayout.visibility = View.VISIBLE
        errorLayout.visibility = View.GONE
        updatePlayButtonVisibility()
        updateSoundButton()
        showRemainingTime()
        showLoadingProgress()
    }

    /**
     * Making the view clickable lets performClick run its playing branch.
     */
    private fun showPlayingState() {
        isClickable = true
        videoView.visibility = View.VISIBLE
        if (imageView.visibility == View.VISIBLE) {
            // Starts the 700 ms fade from opaque to clear only if no fade is already running, so
            // repeated transitions do not restart it.
            if (imageView.animation == null || imageView.animation.hasEnded()) {
                imageView.startAnimation(
                    AlphaAnimation(1.0f, 0.0f).apply {
                        duration = 700L
                        interpolator = AccelerateInterpolator()
                        setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation) {
                                // does nothing
                            }

                            // The state check stops a late end callback from hiding a poster that
                            // another state has since shown.
                            override fun onAnimationEnd(animation: Animation) {
                                if (viewState == PlaybackState.PLAYING) {
                                    imageView.visibility = View.INVISIBLE
                                }
                            }

                            override fun onAnimationRepeat(animation: Animation) {
                                // does nothing
                            }
                        })
                    }
                )
            }
        }
        imageView.visibility = View.INVISIBLE
        panelLayout.visibility = View.VISIBLE
        errorLayout.visibility = View.GONE
        updatePlayButtonVisibility()
        updateSoundButton()
        scheduleProgressUpdate()
        hideLoadingProgress()
    }

    private fun showPausedState() {
        videoView.visibility = View.VISIBLE
        imageView.visibility = View.INVISIBLE
        panelLayout.visibility = View.VISIBLE
        errorLayout.visibility = View.GONE
        showPlayButton()
        updateSoundButton()
        showRemainingTime()
        hideLoadingProgress()
    }

    /**
     * Only the error layout responds here; its click handler calls retry on the model.
     */
    private fun showErrorState() {
        videoView.visibility = View.INVISIBLE
        imageView.visibility = View.INVISIBLE
        panelLayout.visibility = View.VISIBLE
        errorLayout.visibility = View.VISIBLE
        updatePlayButtonVisibility()
        hideSoundButton()
        hideRemainingTime()
        hideLoadingProgress()
    }

    /**
     * While playing, a tap brings back the pause button and remaining time for three seconds and
     * always reports the click as handled; in other states the base result is returned.
     */
    override fun performClick(): Boolean {
        return if (viewState == PlaybackState.PLAYING) {
            // 광고 영상 재생 중에는 클릭 시 비디오 콘트롤 바를 보여준다.
            scheduleHidePlayButton()
            scheduleProgressUpdate()
            super.performClick()
            true
        } else {
            super.performClick()
        }
    }

    /**
     * The expanded board always shows the completed look, whatever the model's state;
     * updateVideoAdViewState ignores the model while isExpanded is true.
     */
    override fun onExpandStart() {
        setViewState(PlaybackState.COMPLETED)
    }

    override fun onCollapseStart() {
        setViewState(PlaybackState.INITIALIZED)
    }

    /**
     * The collapse start showed the initialized look, so once the base handling finishes, the view
     * is resynced with the model's actual state.
     */
    override fun onCollapseEnd() {
        super.onCollapseEnd()
        updateVideoAdViewState()
    }

    /**
     * Guarded because a posted runnable can still fire after the state has changed.
     */
    private fun onHideRunnable() {
        if (viewState == PlaybackState.PLAYING) {
            updatePlayButtonVisibility()
        }
    }

    private fun onProgressRunnable() {
        if (viewState == PlaybackState.PLAYING) {
            hideRemainingTime()
        }
    }

    /**
     * COMPLETED and ERROR are skipped so the captured last frame or error look is not replaced by
     * the poster.
     */
    override fun updateVideoAdImage() {
        if (viewState == PlaybackState.COMPLETED || viewState == PlaybackState.ERROR) {
            return
        }
        imageView.setImageDrawable(
            getViewModel<VideoAdViewModel>()?.getImageDrawable()
                ?: defaultImageDrawable
        )
    }

    /**
     * Completed shows the full duration, other states show the remaining time, and a missing model
     * shows "00:00"; for example 42500 ms remaining shows "00:42".
     */
    override fun updateVideoAdProgress() {
        val millis =
            if (viewState == PlaybackState.COMPLETED) {
                getViewModel<VideoAdViewModel>()?.getDuration() ?: 0
            } else {
                getViewModel<VideoAdViewModel>()?.getRemainingTime() ?: 0
            }
        remainingTimeView.text = timeFormatter.format(millis)
    }

    /**
     * Float division of the video size, e.g. 1280 / 720 ≈ 1.78, passed through setAspectRatio to
     * the wrapper and both media views.
     */
    override fun updateVideoAdSize() {
        getViewModel<VideoAdViewModel>()?.run {
            setAspectRatio(getVideoWidth().toFloat() / getVideoHeight())
        }
    }

    /**
     * Hands the existing surface to the model again, only while it is still valid, for example
     * when the model arrives after the texture became available.
     */
    override fun updateVideoAdSurface() {
        if (surface != null) {
            surface
                ?.takeIf { it.isValid }
                ?.let {
                    getViewModel<VideoAdViewModel>()?.setSurface(it)
                }
        }
    }

    /**
     * While expanded, the look set by onExpandStart stays; with no model the view falls back to
     * IDLE.
     */
    override fun updateVideoAdViewState() {
        if (isExpanded()) {
            return
        }
        val state = getViewModel<VideoAdViewModel>()?.getState() ?: PlaybackState.IDLE
        setViewState(state)
    }

    /**
     * Chooses the on or off button from volume alone, without the prepared and no-audio check that
     * updateSoundButton applies.
     */
    override fun updateVideoAdVolume() {
        if ((getViewModel<VideoAdViewModel>()?.getVolume() ?: 0.0f) > 0.0f) {
            showSoundOnButton()
        } else {
            showSoundOffButton()
        }
    }
}
