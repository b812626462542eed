package com.kakao.adfit.ads.media

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.kakao.adfit.exposure.ApiVisibility
import com.kakao.adfit.exposure.AspectRatioHelper
import com.kakao.adfit.nativead.ImageAdDrawableHolder
import com.kakao.adfit.nativead.ImageAdHost
import com.kakao.adfit.nativead.VideoPlaybackController
import com.kakao.adfit.nativead.VideoPlaybackController.PlaybackState

/**
 * Shows the media of a native ad: the image, or the video with its thumbnail. The view keeps the
 * media's aspect ratio once its size is known; an image view model gives media type 1, a video
 * one media type 2.
 */
@ApiVisibility
public class MediaAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ImageAdHost {

    private val measureSpecCalculator = AspectRatioHelper(this, 0f)

    internal val textureView: TextureView = TextureView(context)

    public val mainImageView: ImageView = ImageView(context)

    /**
     * The panel over the video: the progress bar and the play button.
     */
    public val videoPanelView: VideoPanelView = VideoPanelView(context)

    /**
     * Covers the ad info area of the media (see [adInfoPosition]); visible only while a position
     * is set.
     */
    public val adInfoPositionView: View = View(context)

    /**
     * 0 without media, 1 for an image, 2 for a video.
     */
    public var mediaType: Int = 0
        private set

    /**
     * With custom controls the app draws its own: the play button of the panel stays hidden.
     */
    public var useCustomVideoControls: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                updateVideoPanel()
            }
        }

    /**
     * The ad info area in media pixels, or null when the media has none.
     */
    internal var adInfoPosition: Rect? = null
        set(value) {
            field = value
            adInfoPositionView.visibility = if (value != null) VISIBLE else GONE
            requestLayout()
        }

    internal var videoViewState: PlaybackState = PlaybackState.IDLE
        private set

    private var mediaWidth: Int = 0
    private var mediaHeight: Int = 0

    private var onMediaSizeChanged: ((Float) -> Unit)? = null
    private var onVideoAdStateChanged: ((PlaybackState) -> Unit)? = null
    private var onVideoAdProgressChanged: ((Int) -> Unit)? = null

    private val videoModel: VideoPlaybackController?
        get() = mediaModel as? VideoPlaybackController

    /**
     * The image or video of the bound ad; null shows nothing. (Not named viewModel: in the app, which
     * is one module, an internal viewModel would shadow the view model of code that runs on this view.)
     */
    internal var mediaModel: ImageAdDrawableHolder? = null
        set(value) {
            if (field == value) return
            (field as? VideoPlaybackController)?.attach(null)
            field = value
            mediaType = when (value) {
                null -> 0
                is VideoPlaybackController -> 2
                else -> 1
            }
            if (value is VideoPlaybackController) {
                value.attach(this)
                videoViewState = value.playbackState
            } else {
                videoViewState = PlaybackState.IDLE
            }
            if (value != null) {
                setMediaSize(value.width, value.height)
            }
            updateImageAdImage()
            updateVideoPanel()
            onVideoAdStateChanged?.invoke(videoViewState)
        }

    /**
     * Controls the video of the bound ad; without a video ad it stays idle and does nothing.
     */
    public val videoAdController: AdFitVideoAdController = object : AdFitVideoAdController {
        override val isPrepared: Boolean
            get() = videoModel?.isPrepared ?: false

        override var volume: Float
            get() = videoModel?.volume ?: 1f
            set(value) {
                videoModel?.volume = value
            }

        override var isLooping: Boolean
            get() = videoModel?.isLooping ?: false
            set(value) {
                videoModel?.isLooping = value
            }

        override var onStateChangedListener: ((state: AdFitVideoAdController.State) -> Unit)? = null

        override var onProgressChangedListener: ((progress: Int) -> Unit)? = null

        override var onVolumeChangedListener: ((volume: Float) -> Unit)?
            get() = videoModel?.onVolumeChangedListener
            set(value) {
                videoModel?.onVolumeChangedListener = value
            }

        override val isPlaying: Boolean
            get() = videoModel?.isPlaying ?: false

        override val duration: Int
            get() = videoModel?.duration ?: 0

        override val currentPosition: Int
            get() = videoModel?.currentPosition ?: 0

        override val state: AdFitVideoAdController.State
            get() = AdFitVideoAdController.State.valueOf(videoViewState.name)

        override fun prepare() {
            videoModel?.prepare()
        }

        override fun play() {
            videoModel?.play()
        }

        override fun pause() {
            videoModel?.pause()
        }

        override fun resetPosition() {
            videoModel?.resetPosition()
        }

        override fun stop() {
            videoModel?.stop()
        }

        override fun release() {
            videoModel?.release()
        }
    }

    init {
        textureView.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        textureView.visibility = GONE
        addView(textureView)
        mainImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        mainImageView.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(mainImageView)
        videoPanelView.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        videoPanelView.visibility = GONE
        videoPanelView.playButton.setOnClickListener { onPlayButtonClicked() }
        addView(videoPanelView)
        adInfoPositionView.layoutParams = LayoutParams(0, 0)
        adInfoPositionView.visibility = GONE
        addView(adInfoPositionView)
    }

    /**
     * Sets the media's size in pixels; the view then keeps its aspect ratio. A size that is not
     * positive turns the ratio off.
     */
    public fun setMediaSize(width: Int, height: Int) {
        if (mediaWidth == width && mediaHeight == height) return
        mediaWidth = width
        mediaHeight = height
        measureSpecCalculator.setSize(width, height)
        onMediaSizeChanged?.invoke(measureSpecCalculator.getRatio())
    }

    public fun setOnMediaSizeChanged(listener: ((Float) -> Unit)?) {
        onMediaSizeChanged = listener
    }

    internal fun setOnVideoAdStateChangedListener(listener: ((PlaybackState) -> Unit)?) {
        onVideoAdStateChanged = listener
    }

    internal fun setOnVideoAdProgressChangedListener(listener: ((Int) -> Unit)?) {
        onVideoAdProgressChanged = listener
    }

    public fun onPlayButtonClicked() {
        videoAdController.play()
    }

    public fun onPauseButtonClicked() {
        videoAdController.pause()
    }

    /**
     * The image shows until the video plays; a paused video keeps its frame.
     */
    override fun updateImageAdImage() {
        mainImageView.setImageDrawable(mediaModel?.drawable)
        val showsVideo = mediaType == 2 &&
            (videoViewState == PlaybackState.PLAYING || videoViewState == PlaybackState.PAUSED)
        textureView.visibility = if (mediaType == 2) VISIBLE else GONE
        mainImageView.visibility = if (showsVideo) INVISIBLE else VISIBLE
    }

    internal fun updateVideoState(state: PlaybackState) {
        videoViewState = state
        updateImageAdImage()
        updateVideoPanel()
        onVideoAdStateChanged?.invoke(state)
        videoAdController.onStateChangedListener?.invoke(videoAdController.state)
    }

    internal fun updateVideoProgress(position: Int) {
        val model = videoModel
        if (model != null) {
            videoPanelView.progressBar.max = model.duration
            videoPanelView.progressBar.progress = position
        }
        onVideoAdProgressChanged?.invoke(position)
        videoAdController.onProgressChangedListener?.invoke(position)
    }

    private fun updateVideoPanel() {
        if (mediaType != 2) {
            videoPanelView.visibility = GONE
            return
        }
        videoPanelView.visibility = VISIBLE
        val showsPlay = !useCustomVideoControls && when (videoViewState) {
            PlaybackState.INITIALIZED, PlaybackState.PAUSED, PlaybackState.COMPLETED -> true
            else -> false
        }
        videoPanelView.playButton.visibility = if (showsPlay) VISIBLE else GONE
        videoPanelView.progressBar.visibility =
            if (videoViewState == PlaybackState.PLAYING || videoViewState == PlaybackState.PAUSED) VISIBLE else GONE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureSpecCalculator.onMeasure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(measureSpecCalculator.getMeasuredWidth(), measureSpecCalculator.getMeasuredHeight())
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The ad info area is given in media pixels and scaled to the displayed media.
        val position = adInfoPosition
        if (position != null && mediaWidth > 0 && mediaHeight > 0) {
            val scaleX = (right - left).toFloat() / mediaWidth
            val scaleY = (bottom - top).toFloat() / mediaHeight
            adInfoPositionView.layout(
                (position.left * scaleX).toInt(),
                (position.top * scaleY).toInt(),
                (position.right * scaleX).toInt(),
                (position.bottom * scaleY).toInt()
            )
        }
    }

    /**
     * The progress bar and play button drawn over a video.
     */
    @ApiVisibility
    public class VideoPanelView internal constructor(context: Context) : FrameLayout(context) {
        public val progressBar: ProgressBar =
            ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
                layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
            }

        internal val playButton: ImageView = ImageView(context).apply {
            setImageResource(android.R.drawable.ic_media_play)
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        }

        init {
            addView(progressBar)
            addView(playButton)
        }
    }
}
