/*
 * Shows an ad's still image or video in a FrameLayout that stacks a TextureView for video frames
 * under an ImageView for the image. setViewModel swaps the bound model, releases the previous
 * video model, and starts a main-thread coroutine scope whose flow collectors push loading state,
 * size, progress, volume and playback state into the two child views and into the listeners held
 * by videoAdController. That scope lives only while the view is attached: detaching cancels it,
 * and reattaching rebinds the current model when no scope exists. A VisibilityTracker, fed by
 * lifecycle, window, visibility and layout callbacks, reports foreground changes to the video
 * model, while the SurfaceTexture callbacks hand it a Surface. Measuring first passes the specs
 * through measureSpecCalculator, whose ratio comes from XML or from the model's size.
 */
package com.kakao.adfit.ads.feed

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner

import com.kakao.adfit.ads.R
import com.kakao.adfit.ads.media.AdFitVideoAdController
import com.kakao.adfit.ads.media.ImageAdLoadingState
import com.kakao.adfit.common.lifecycle.LifecycleBinder
import com.kakao.adfit.common.matrix.ErrorReporter
import com.kakao.adfit.common.matrix.MatrixEvent
import com.kakao.adfit.common.matrix.MatrixLevel
import com.kakao.adfit.exposure.ApiVisibility
import com.kakao.adfit.exposure.AspectRatioHelper
import com.kakao.adfit.exposure.Disposable
import com.kakao.adfit.exposure.LifecycleCallback
import com.kakao.adfit.exposure.VisibilityTracker
import com.kakao.adfit.message.MessageBuilder
import com.kakao.adfit.nativead.ImageAdClickable
import com.kakao.adfit.nativead.ImageAdFlowBinding
import com.kakao.adfit.nativead.VideoPlaybackController.PlaybackState
import com.kakao.adfit.nativead.VideoViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * 광고 이미지/비디오 재생 화면.
 *
 * @see [VideoViewModel]
 * @see [ImageAdClickable]
 */
@ApiVisibility
public open class FeedMediaAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {

    /**
     * Shared by all instances in the process, so the missing-LifecycleOwner warning is sent at
     * most once per process, and only from a debuggable app.
     */
    public companion object {
        private var lifecycleWarningLogged = false
        /**
         * True when the FLAG_DEBUGGABLE bit is set in the application's flags.
         */
        private fun isDebuggable(context: Context): Boolean =
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    /**
     * Called after each loading state of an image model has been applied to mainImageView;
     * bindVideoModel does not call it for a video model's loading states.
     */
    public var onImageLoadingStateChanged: ((ImageAdLoadingState) -> Unit)? = null

    /**
     * Compared with != in setViewModel, so setting the same model again does nothing;
     * onAttachedToWindow reuses it to rebind after a detach.
     */
    private var viewModel: ImageAdClickable? = null

    /**
     * Built once from the runtime class name and hashCode; getName returns it unless a subclass
     * overrides getName.
     */
    private val logName: String = "${this::class.simpleName}@${hashCode()}"

    /**
     * Each controller call reads videoViewModel and videoViewState when it runs, so the same
     * controller and its listeners stay valid across model swaps.
     */
    public val videoAdController: AdFitVideoAdController = createVideoAdController()

    /**
     * Last state applied by applyViewState; the initial IDLE matches the visibility set at the end
     * of init (texture GONE, image VISIBLE).
     */
    protected var videoViewState: PlaybackState = PlaybackState.IDLE
        private set

    /**
     * This view is its SurfaceTextureListener, so the Surface handed to the video model follows
     * the texture's lifetime.
     */
    protected val textureView: TextureView = TextureView(context).apply {
        surfaceTextureListener = this@FeedMediaAdView
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Added after textureView, so it draws on top and covers the video until applyViewState or
     * onSurfaceTextureUpdated sets it GONE.
     */
    protected val mainImageView: ImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Calls onForegroundStateChanged when its state changes; its inputs are set from attach,
     * layout, visibility, window and lifecycle callbacks.
     */
    private val visibilityTracker = VisibilityTracker(this::onForegroundStateChanged)

    /**
     * Starts at a 1.0 ratio; the XML attribute adfit_contentAspectRatio or the bound model's size
     * replaces it.
     */
    protected val measureSpecCalculator: AspectRatioHelper = AspectRatioHelper(this, 1.0f)

    /**
     * Disposed before each new binding and on detach, so this view holds at most one lifecycle
     * binding.
     */
    private var lifecycleDisposable: Disposable? = null

    /**
     * Set together with videoViewModel from the same model in setViewModel; null when the model is
     * not an ImageAdFlowBinding.
     */
    protected var imageViewModel: ImageAdFlowBinding? = null

    protected var videoViewModel: VideoViewModel? = null

    /**
     * Kept while the texture is available, so a model bound later receives it in setViewModel
     * without waiting for a new texture.
     */
    private var surface: Surface? = null

    /**
     * Owns every flow collector of the bound model; null means nothing is collecting.
     */
    private var scope: CoroutineScope? = null

    /**
     * Delayed cancellation started when a scope is created while the view is detached.
     */
    private var detachJob: Job? = null

    init {
        addView(textureView)
        addView(mainImageView)

        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.FeedMediaAdView,
                defStyleAttr,
                0
            )
            try {
                // contentAspectRatio 설정
                if (a.hasValue(R.styleable.FeedMediaAdView_adfit_contentAspectRatio)) {
                    // Expects "W:H": "16:9" gives 16 / 9 ≈ 1.78, while "1.5" (one part), "0:9"
                    // (ratio 0) or "a:b" (NumberFormatException) leave the ratio at 1.0.
                    a.getString(R.styleable.FeedMediaAdView_adfit_contentAspectRatio)?.let { str ->
                        val parts = str.split(':')
                        if (parts.size == 2) {
                            try {
                                val w = parts[0].toFloat()
                                val h = parts[1].toFloat()
                                val r = if (w > 0 && h > 0) w / h else 0f
                                if (r > 0) measureSpecCalculator.setRatio(r)
                            } catch (e: NumberFormatException) { }
                        }
                    }
                }

                // 모서리 반경 설정
                if (a.hasValue(R.styleable.FeedMediaAdView_adfit_outlineCornerRadius)) {
                    // getDimension returns pixels; only a positive radius installs the rounded
                    // outline and clipping, so 0 keeps square corners.
                    val radius = a.getDimension(
                        R.styleable.FeedMediaAdView_adfit_outlineCornerRadius,
                        0f
                    )
                    if (radius > 0f) {
                        outlineProvider = RoundedOutlineProvider(radius)
                        clipToOutline = true
                    }
                }

                // 기본 이미지 설정
                a.getDrawable(R.styleable.FeedMediaAdView_adfit_defaultImageSrc)?.let { drawable ->
                    mainImageView.setImageDrawable(drawable)
                }
            } finally {
                // In finally so the TypedArray is recycled even when reading an attribute throws.
                a.recycle()
            }
        }

        // Same visibility as the IDLE branch of applyViewState.
        textureView.visibility = GONE
        mainImageView.visibility = VISIBLE
    }

    /**
     * Called from setViewModel after the click listener is set and before the scope and collectors
     * are created.
     */
    protected open fun onViewModelBound(model: ImageAdClickable) {}

    /**
     * For 1280 x 720 the ratio is 1280 / 720 ≈ 1.78; a zero or negative side passes 0f to
     * setRatio.
     */
    protected open fun updateAspectRatio(width: Int, height: Int) {
        val ratio = if (width > 0 && height > 0) {
            width / height.toFloat()
        } else {
            0f
        }
        measureSpecCalculator.setRatio(ratio)
    }

    private fun dispatchClick(model: ImageAdClickable, view: View) {
        model.onClick(view)
    }

    /**
     * Idle, Loading and Failure clear the drawable, so a previous image does not stay on screen
     * while a new one loads or after it fails.
     */
    private fun bindImageModel(scope: CoroutineScope, model: ImageAdFlowBinding) {
        model.loadingState.onEach { state ->
            when (state) {
                ImageAdLoadingState.Idle, ImageAdLoadingState.Loading, ImageAdLoadingState.Failure -> {
                    mainImageView.setImageDrawable(null)
                }
                is ImageAdLoadingState.Success -> {
                    mainImageView.setImageDrawable(state.drawable)
                }
            }
            onImageLoadingStateChanged?.invoke(state)
        }.launchIn(scope)

        // Applies the model's size right away rather than waiting for an image to load.
        updateAspectRatio(model.width, model.height)

        onImageModelBound(scope, model)
    }

    protected open fun onImageModelBound(scope: CoroutineScope, model: ImageAdFlowBinding) {}

    /**
     * All five collectors share the scope, so a single cancelScope stops them together.
     */
    private fun bindVideoModel(scope: CoroutineScope, model: VideoViewModel) {
        model.playbackState.onEach { state ->
            applyViewState(state)
        }.launchIn(scope)

        model.loadingState.onEach { state ->
            when (state) {
                ImageAdLoadingState.Idle, ImageAdLoadingState.Loading, ImageAdLoadingState.Failure -> {
                    mainImageView.setImageDrawable(null)
                }
                is ImageAdLoadingState.Success -> {
                    mainImageView.setImageDrawable(state.drawable)
                }
            }
        }.launchIn(scope)

        // Runs again whenever the model reports a new video size, so the ratio follows the actual
        // stream.
        model.size.onEach { size ->
            updateAspectRatio(size.width, size.height)
        }.launchIn(scope)

        // The listener is read at each emission, so one set on videoAdController after binding
        // still receives later values.
        model.progress.onEach { progress ->
            videoAdController.getOnProgressChangedListener()?.invoke(progress)
        }.launchIn(scope)

        model.volume.onEach { volume ->
            videoAdController.getOnVolumeChangedListener()?.invoke(volume)
        }.launchIn(scope)

        onVideoModelBound(scope, model)
    }

    protected open fun onVideoModelBound(scope: CoroutineScope, model: VideoViewModel) {}

    protected fun ViewGroup.removeViewSafely(v: View) {
        try {
            removeView(v)
        } catch (e: Exception) { }
    }

    /**
     * Getters return 0, 0f or false while no video model is bound, and commands do nothing;
     * looping is kept here so setViewModel can apply it to a model bound later.
     */
    private fun createVideoAdController(): AdFitVideoAdController {
        return object : AdFitVideoAdController {

            private var looping = false
            private var onStateChangedListener: ((AdFitVideoAdController.State) -> Unit)? = null
            private var onProgressChangedListener: ((Int) -> Unit)? = null
            private var onVolumeChangedListener: ((Float) -> Unit)? = null

            override fun getCurrentPosition(): Int = videoViewModel?.position() ?: 0

            override fun getDuration(): Int = videoViewModel?.duration() ?: 0

            override fun getOnProgressChangedListener(): ((Int) -> Unit)? {
                return onProgressChangedListener
            }

            override fun getOnStateChangedListener(): ((AdFitVideoAdController.State) -> Unit)? {
                return onStateChangedListener
            }

            override fun getOnVolumeChangedListener(): ((Float) -> Unit)? {
                return onVolumeChangedListener
            }

            /**
             * Derived from the last state applied to the views rather than asked from the model.
             */
            override fun getState(): AdFitVideoAdController.State {
                return videoViewState.toAdFitState()
            }

            override fun getVolume(): Float = videoViewModel?.currentVolume() ?: 0f

            override fun isLooping(): Boolean = looping

            override fun isPlaying(): Boolean = videoViewModel?.isPlaying() ?: false

            override fun isPrepared(): Boolean = videoViewModel?.isPrepared() ?: false

            override fun pause() {
                videoViewModel?.pause()
            }

            override fun play() {
                videoViewModel?.play()
            }

            override fun prepare() {
                videoViewModel?.prepare()
            }

            override fun release() {
                videoViewModel?.release()
            }

            override fun resetPosition() {
                videoViewModel?.resetPosition()
            }

            override fun setLooping(looping: Boolean) {
                this.looping = looping
                videoViewModel?.setLooping(looping)
            }

            override fun setOnProgressChangedListener(listener: ((Int) -> Unit)?) {
                onProgressChangedListener = listener
            }

            override fun setOnStateChangedListener(listener: ((AdFitVideoAdController.State) -> Unit)?) {
                onStateChangedListener = listener
            }

            override fun setOnVolumeChangedListener(listener: ((Float) -> Unit)?) {
                onVolumeChangedListener = listener
            }

            override fun setVolume(volume: Float) {
                videoViewModel?.setVolume(volume)
            }

            override fun stop() {
                videoViewModel?.stop()
            }
        }
    }

    /**
     * One-to-one mapping between the two enums.
     */
    private fun PlaybackState.toAdFitState(): AdFitVideoAdController.State {
        return when (this) {
            PlaybackState.PLAYING -> AdFitVideoAdController.State.PLAYING
            PlaybackState.PAUSED -> AdFitVideoAdController.State.PAUSED
            PlaybackState.COMPLETED -> AdFitVideoAdController.State.COMPLETED
            PlaybackState.IDLE -> AdFitVideoAdController.State.IDLE
            PlaybackState.INITIALIZED -> AdFitVideoAdController.State.INITIALIZED
            PlaybackState.LOADING -> AdFitVideoAdController.State.LOADING
            PlaybackState.ERROR -> AdFitVideoAdController.State.ERROR
        }
    }

    /**
     * Repeated states return early, so onStateTransition and the state listener fire once per real
     * change; leaving PLAYING clears keepScreenOn and entering it sets it again.
     */
    private fun applyViewState(newState: PlaybackState) {
        val oldState = videoViewState
        if (oldState == newState) return
        videoViewState = newState

        if (oldState == PlaybackState.PLAYING) {
            isKeepScreenOn = false
        }

        when (newState) {
            // The image is not hidden here; onSurfaceTextureUpdated hides it once a frame has been
            // drawn while PLAYING.
            PlaybackState.PLAYING -> {
                isKeepScreenOn = true
                textureView.visibility = VISIBLE
            }
            PlaybackState.PAUSED -> {
                textureView.visibility = VISIBLE
                mainImageView.visibility = GONE
            }
            PlaybackState.COMPLETED -> {
                textureView.visibility = VISIBLE
                mainImageView.visibility = VISIBLE
            }
            PlaybackState.IDLE -> {
                textureView.visibility = GONE
                mainImageView.visibility = VISIBLE
            }
            PlaybackState.INITIALIZED -> {
                textureView.visibility = VISIBLE
                mainImageView.visibility = VISIBLE
            }
            // Coming from PLAYING, PAUSED or COMPLETED the video was already showing, so the image
            // is hidden; from IDLE, INITIALIZED or ERROR the image stays over the texture.
            PlaybackState.LOADING -> {
                textureView.visibility = VISIBLE
                mainImageView.visibility = if (oldState == PlaybackState.PLAYING ||
                    oldState == PlaybackState.PAUSED ||
                    oldState == PlaybackState.COMPLETED) GONE else VISIBLE
            }
            PlaybackState.ERROR -> {
                textureView.visibility = VISIBLE
                mainImageView.visibility = VISIBLE
            }
        }
        // Runs the subclass hook before the public listener sees the new state.
        onStateTransition(oldState, newState)

        videoAdController.getOnStateChangedListener()?.invoke(newState.toAdFitState())
    }

    protected open fun onStateTransition(oldState: PlaybackState, newState: PlaybackState) {}

    /**
     * Main.immediate keeps collectors on the main thread, where the views are touched;
     * SupervisorJob keeps one failing collector from cancelling the others. The old scope is not
     * cancelled here, so callers either call cancelScope first or check that scope is null.
     */
    private fun createScope(): CoroutineScope {
        return CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
            .also {
                scope = it
                detachJob?.cancel()
                // When created before attach, the scope is cancelled after 500 ms unless the view
                // has been attached by then; onAttachedToWindow cancels this job.
                detachJob = if (!isAttachedToWindow) {
                    it.launch {
                        try {
                            delay(500)
                            if (!isAttachedToWindow) {
                                cancelScope()
                            }
                        } catch (e: Exception) { }
                    }
                } else {
                    null
                }
            }
    }

    /**
     * Does nothing when no scope or job exists.
     */
    private fun cancelScope() {
        detachJob?.cancel()
        detachJob = null
        scope?.cancel()
        scope = null
    }

    /**
     * Forwards only the tracker's focused flag to the video model.
     */
    private fun onForegroundStateChanged() {
        videoViewModel?.setForeground(visibilityTracker.isFocused)
    }

    protected open fun getName(): String = logName

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // With a LifecycleOwner, the tracker's started flag follows ON_START and ON_STOP; without
        // one the view counts as started for as long as it is attached.
        val lifecycleOwner = findViewTreeLifecycleOwner()
        if (lifecycleOwner != null) {
            lifecycleDisposable?.dispose()
            lifecycleDisposable = LifecycleBinder.bind(lifecycleOwner.lifecycle, object : LifecycleCallback<Lifecycle.Event> {
                override fun onEvent(next: Lifecycle.Event) {
                    when (next) {
                        Lifecycle.Event.ON_START -> {
                            visibilityTracker.setStarted(true)
                        }
                        Lifecycle.Event.ON_STOP -> {
                            visibilityTracker.setStarted(false)
                        }
                        else -> {}
                    }
                }
            })
        } else {
            lifecycleDisposable?.dispose()
            lifecycleDisposable = null
            visibilityTracker.setStarted(true)
            // The flag is set only inside the debuggable branch, so a non-debuggable app checks
            // again on each attach but never reports.
            if (!lifecycleWarningLogged) {
                if (isDebuggable(context)) {
                    lifecycleWarningLogged = true
                    val message =
                        "LifecycleOwner not found. [name = ${this::class.simpleName}] [context = ${context::class.java.name}]"
                    val traces = listOf<String>()
                    val details = listOf(
                        message,
                        context.packageName
                    )
                    ErrorReporter.report(
                        MatrixEvent.create(
                            MessageBuilder.create(message),
                            level = MatrixLevel.WARNING
                        ).apply {
                            setStackTrace(traces)
                            setDetails(details)
                        }
                    )
                }
            }
        }

        // Seeds every tracker input at attach; later callbacks only update them.
        visibilityTracker.setAttached(true)
        visibilityTracker.setVisible(visibility == VISIBLE)
        visibilityTracker.setWindowVisible(windowVisibility == VISIBLE)
        visibilityTracker.setFocused(true)
        // The measured size can still be 0 on first attach; onLayout sets it again after layout.
        visibilityTracker.setSized(measuredWidth > 0 && measuredHeight > 0)

        // Stops the pending cancellation from createScope, so a scope made before attach keeps
        // running.
        detachJob?.cancel()
        detachJob = null

        // Rebinds after a detach cancelled the scope; if a scope already exists, no second set of
        // collectors is started.
        viewModel?.also { model ->
            if (scope == null) {
                val s = createScope()
                when (model) {
                    is VideoViewModel -> bindVideoModel(s, model)
                    is ImageAdFlowBinding -> bindImageModel(s, model)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the collectors stop; the model stays in viewModel and is not released, so
        // reattaching rebinds it.
        cancelScope()
        visibilityTracker.setAttached(false)
        visibilityTracker.setSized(false)
        lifecycleDisposable?.dispose()
        lifecycleDisposable = null
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        visibilityTracker.setSized(width > 0 && height > 0)
    }

    /**
     * Inside run, measuredWidth and measuredHeight are the helper's results, which are passed to
     * super as the measure specs.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureSpecCalculator.run {
            onMeasure(widthMeasureSpec, heightMeasureSpec)
            super.onMeasure(this.measuredWidth, this.measuredHeight)
        }
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        Surface(texture).also { surf ->
            surface = surf
            videoViewModel?.setSurface(surf)
        }
    }

    /**
     * The model drops the surface before it is released; returning true lets the TextureView
     * release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        videoViewModel?.clearSurface()
        surface?.release()
        surface = null
        return true
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
        // The first frame drawn while PLAYING hides the still image; the visibility check skips
        // the work on later frames.
        if (mainImageView.visibility == VISIBLE && videoViewState == PlaybackState.PLAYING) {
            mainImageView.visibility = GONE
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Uses isShown, so a hidden ancestor also counts as not visible.
        visibilityTracker.setVisible(isShown)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        visibilityTracker.setFocused(true)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        visibilityTracker.setWindowVisible(visibility == VISIBLE)
    }

    /**
     * 화면에 표시할 뷰모델을 설정한다.
     *
     * @see [VideoViewModel]
     * @see [ImageAdClickable]
     */
    public fun setViewModel(model: ImageAdClickable?) {
        // Setting the same model again keeps the running collectors and playback untouched.
        if (viewModel != model) {
            cancelScope()

            // Clears onEnded before release on the outgoing video model; an outgoing image model
            // is not released here.
            videoViewModel?.also { vm ->
                vm.onEnded = null
                vm.release()
            }

            viewModel = model
            imageViewModel = model as? ImageAdFlowBinding
            videoViewModel = model as? VideoViewModel

            // A null model removes click handling, returns the views to IDLE and leaves no scope
            // running.
            if (model == null) {
                setOnClickListener(null)
                if (videoViewState != PlaybackState.IDLE) {
                    applyViewState(PlaybackState.IDLE)
                }
                return
            }

            setOnClickListener { dispatchClick(model, it) }

            onViewModelBound(model)

            // Created even when detached; createScope then schedules its own cancellation.
            val s = createScope()
            when (model) {
                is VideoViewModel -> {
                    // Apply the current looping setting to the new model
                    model.setLooping(videoAdController.isLooping())
                    // Binding comes after setLooping, so the new model already has the
                    // controller's looping flag when collection starts.
                    bindVideoModel(s, model)
                    updateAspectRatio(model.videoWidth, model.videoHeight)
                    // Passes a Surface created before the model was bound.
                    surface?.also { model.setSurface(it) }
                    // Only sets foreground to true here; later changes arrive through
                    // onForegroundStateChanged.
                    if (visibilityTracker.isFocused) {
                        model.setForeground(true)
                    }
                    setBackgroundColor(Color.BLACK)
                    mainImageView.setBackgroundColor(Color.BLACK)
                }
                is ImageAdFlowBinding -> {
                    bindImageModel(s, model)
                    updateAspectRatio(model.width, model.height)
                    setBackgroundColor(Color.TRANSPARENT)
                    mainImageView.background = null
                    // Switching from a video to an image model resets the views to IDLE, hiding
                    // the texture and clearing keepScreenOn.
                    if (videoViewState != PlaybackState.IDLE) {
                        applyViewState(PlaybackState.IDLE)
                    }
                }
            }
        }
    }
}
