/*
 * Sizes a feed video ad to the clip's aspect ratio within fixed dp limits and the screen size, and
 * crops tall clips so they fill the width. It layers a snapshot image, a play button and an error
 * layout over the inherited image and texture views. Playback changes arrive in onStateTransition,
 * which switches these overlays and then passes the state on to onVideoStateChangeListener.
 * Surface texture callbacks prepare an IDLE video when a surface appears and post its release when
 * the surface goes, and detaching releases it at once. A lifecycle subscription made on attach
 * schedules the play button shortly after a resume that follows a pause.
 */
package com.kakao.adfit.ads.feed

import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.kakao.adfit.ads.R
import com.kakao.adfit.ads.talk.TalkBannerAdView
import com.kakao.adfit.common.lifecycle.LifecycleBinder
import com.kakao.adfit.exposure.ApiVisibility
import com.kakao.adfit.exposure.Disposable
import com.kakao.adfit.exposure.DensityUtils
import com.kakao.adfit.exposure.LayoutParamsFactory
import com.kakao.adfit.exposure.LifecycleCallback
import com.kakao.adfit.exposure.ScreenSizeProvider
import com.kakao.adfit.nativead.ImageAdClickable
import com.kakao.adfit.nativead.ImageAdFlowBinding
import com.kakao.adfit.nativead.VideoPlaybackController
import com.kakao.adfit.nativead.VideoPlaybackController.PlaybackState
import com.kakao.adfit.nativead.VideoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.math.min

/**
 * 톡 피드에서 숏폼 미디어 광고를 표시하는 뷰입니다.
 */
@ApiVisibility
class TalkShortFormFeedMediaAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FeedMediaAdView(context, attrs, defStyleAttr) {

    /**
     * Includes hashCode so log lines from several instances can be told apart; getName returns it.
     */
    private val logTag = "TalkShortFormFeedMediaAdView@${hashCode()}"

    /**
     * 재생 중이던 비디오 화면의 스냅샷을 보여주는 이미지 뷰 입니다.
     */
    val snapshotImageView: ImageView = ImageView(context).apply {
        // MATRIX scale type lets the crop transform given to textureView also be set as
        // imageMatrix, so the snapshot lines up with the last frame it copies.
        scaleType = ImageView.ScaleType.MATRIX
        visibility = View.GONE
    }

    /**
     * 비디오 재생 버튼으로 사용되는 뷰 입니다.
     */
    val playButton: ImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
        isFocusable = false
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        setImageResource(R.drawable.adfit_talk_shortform_play_icon)
        visibility = View.GONE
    }

    /**
     * 비디오 재생 상태가 변경될 때 호출되는 콜백입니다.
     */
    var onVideoStateChangeListener: ((VideoPlaybackController.PlaybackState) -> Unit)? = null
        set(value) {
            // Setting a new listener calls it at once with the current videoViewState, so a
            // listener attached late still learns the present state; setting the same listener
            // again does nothing, and null clears it without a call.
            if (field != value) {
                field = value
                value?.invoke(videoViewState)
            }
        }

    // 동영상 재생 버튼 노출 상태 추적
    private var playButtonState = View.GONE

    private val maxWidthPx = DensityUtils.toPx(context, MAX_WIDTH_DP)
    private val maxHeightPx = DensityUtils.toPx(context, MAX_HEIGHT_DP)
    private val screenSizeProvider = ScreenSizeProvider()

    /**
     * Posted 100 ms after a resume. It checks isReadyToPlay again when it runs, because the state
     * may have changed in the meantime, and shows the button without animation.
     */
    private val showPlayButtonRunnable = Runnable {
        if (isReadyToPlay()) {
            showVideoPlayButton(false)
        }
    }

    /**
     * Releases only a model that has left IDLE. It is posted when the surface is destroyed and
     * removed when a new surface becomes available, so a surface that is quickly recreated keeps
     * its player.
     */
    private val releaseVideoRunnable = Runnable {
        videoViewModel?.let {
            if (it.state != PlaybackState.IDLE) {
                it.release()
            }
        }
    }

    // 생명 주기 콜백 구독자
    private var lifecycleSubscription: Disposable? = null

    // 생명 주기 ON_PAUSE 이후 ON_RESUME 을 기다리는 중인지 여부
    private var pausedByLifecycle = false

    // 영상 재생 오류 발생 시 활성화 되는 레이아웃
    private var errorLayout: View? = null

    // 원본 동영상 가로 / 세로 비율
    private var aspectRatio = 0f

    // 동영상을 크롭하여 표시하는지 여부
    var isCropped = false
        private set

    init {
        measureSpecCalculator.setAspectRatio(0f)
        // Children added later draw above earlier ones, so the play button sits over the snapshot.
        addView(snapshotImageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(playButton, LayoutParams(dpToPx(PLAY_BUTTON_SIZE_DP), dpToPx(PLAY_BUTTON_SIZE_DP), Gravity.CENTER))
    }

    /**
     * Binding can reuse this view for another ad, so the snapshot and play button left from the
     * previous model are cleared first, along with any pending resume flag.
     */
    override fun onViewModelBound(model: ImageAdClickable) {
        if (snapshotImageView.visibility == View.VISIBLE) {
            snapshotImageView.setImageDrawable(null)
            snapshotImageView.visibility = View.GONE
        }

        if (playButton.visibility == View.VISIBLE) {
            playButton.animate().cancel()
            playButton.visibility = View.GONE
            playButtonState = View.GONE
        }

        pausedByLifecycle = false

        if (model is VideoViewModel) {
            textureView.visibility = View.VISIBLE
            model.resetPosition()
            // 콜백이 호출되면 예약된 재생 버튼 노출을 취소하고 재생 버튼을 숨깁니다.
            model.setOnPositionReset {
                // View.getHandler is null while detached, so the pending play-button post is
                // removed only while attached.
                if (isAttachedToWindow) {
                    handler.removeCallbacks(showPlayButtonRunnable)
                }
                if (playButton.visibility == View.VISIBLE) {
                    hideVideoPlayButton()
                }
            }
        } else {
            textureView.visibility = View.GONE
        }
    }

    override fun onStateTransition(oldState: PlaybackState, newState: PlaybackState) {
        // The error layout belongs only to ERROR; it is removed as soon as the state moves on,
        // whatever the new state is.
        if (oldState == PlaybackState.ERROR) {
            errorLayout?.let { removeViewSafely(it) }
            errorLayout = null
        }

        when (newState) {
            PlaybackState.IDLE, PlaybackState.INITIALIZED -> {
                // 비디오 모델이 있으면 TextureView 다시 노출
                if (videoViewModel != null) {
                    textureView.visibility = View.VISIBLE
                }
            }
            PlaybackState.LOADING, PlaybackState.PAUSED -> {
                // Only a move out of PLAYING with a readable texture captures a frame, so the
                // paused or buffering picture stays on screen; onSurfaceTextureUpdated clears it
                // once PLAYING frames arrive again.
                if (snapshotImageView.visibility != View.VISIBLE &&
                    oldState == PlaybackState.PLAYING &&
                    textureView.isTextureReady()
                ) {
                    // 재생 중이던 화면의 스냅샷 이미지 업데이트 및 노출
                    snapshotImageView.setImageBitmap(textureView.bitmap)
                    snapshotImageView.visibility = View.VISIBLE
                }
            }
            PlaybackState.PLAYING -> {
                videoViewModel?.videoSize?.let { videoSize ->
                    if (isCropped) {
                        // The crop transform is applied on every entry to PLAYING, because the
                        // video size is known only from the model; onLayout reapplies it when the
                        // size changes during playback.
                        val transform = textureView.computeVideoMatrix(videoSize.width, videoSize.height)
                        textureView.setTransform(transform)
                        snapshotImageView.imageMatrix = transform
                    }
                }

                if (playButton.visibility == View.VISIBLE) {
                    hideVideoPlayButton()
                }
            }
            PlaybackState.COMPLETED -> {
                // 재생이 완료 시 더이상 사용되지 않는 스냅샷 이미지 해제
                snapshotImageView.setImageDrawable(null)
                snapshotImageView.visibility = View.GONE
            }
            PlaybackState.ERROR -> {
                // The error overlay is full size, but the image and texture views are made visible
                // below it, together with a snapshot taken if playback had been running.
                mainImageView.visibility = View.VISIBLE
                textureView.visibility = View.VISIBLE
                if (snapshotImageView.visibility != View.VISIBLE &&
                    oldState == PlaybackState.PLAYING &&
                    textureView.isTextureReady()
                ) {
                    // 화면 스냅샷 리소스 업데이트 및 노출
                    snapshotImageView.setImageBitmap(textureView.bitmap)
                    snapshotImageView.visibility = View.VISIBLE
                }
                // ERROR 단계에서는 재생 버튼 감춥니다.
                playButton.animate().cancel()
                playButton.visibility = View.GONE
                playButtonState = View.GONE
                // ERROR 단계에서는 중앙 정렬 오류 뷰 추가
                if (errorLayout == null) {
                    errorLayout = createErrorLayout().apply {
                        setOnClickListener {
                            onVideoAdErrorLayoutClick()
                        }
                        this@TalkShortFormFeedMediaAdView.addView(
                            this,
                            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                        )
                        this@TalkShortFormFeedMediaAdView.post {
                            relayoutErrorLayout(this)
                        }
                    }
                }
            }
            else -> {
            }
        }

        // The listener is called after the views have been updated, so it sees the overlays
        // already matching newState.
        onVideoStateChangeListener?.invoke(newState)
    }

    override fun onImageModelBound(scope: CoroutineScope, model: ImageAdFlowBinding) {
        // DO NOTHING
    }

    override fun onVideoModelBound(scope: CoroutineScope, model: VideoViewModel) {
        // DO NOTHING
    }

    /**
     * Example: 1080 by 1920 gives 0.5625; a zero height gives 0. An unchanged ratio returns
     * without requesting layout, so repeated calls with the same size cost nothing.
     */
    override fun updateAspectRatio(width: Int, height: Int) {
        val newAspectRatio = if (height == 0) {
            0f
        } else {
            width / height.toFloat()
        }
        if (aspectRatio == newAspectRatio) return
        aspectRatio = newAspectRatio
        requestLayout()
    }

    /**
     * Builds a black full-size frame with a centered vertical column: the message text, limited to
     * two lines with an ellipsis, and a 37 dp refresh icon 14 dp below it. The click listener that
     * retries is set on the whole frame in onStateTransition.
     */
    private fun createErrorLayout(): ViewGroup {
        return FrameLayout(context).apply {
            setBackgroundColor(0xFF000000.toInt())
            addView(
                LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(
                        TextView(context).apply {
                            text = context.getString(R.string.adfit_shortform_error_play)
                            TalkBannerAdView.styleText(textView = this, textColor = Color.rgb(231, 231, 231))
                            gravity = Gravity.CENTER
                            maxLines = 2
                            ellipsize = TextUtils.TruncateAt.END
                            includeFontPadding = false
                            setFallbackLineSpacing(false)
                        },
                        LayoutParamsFactory.linear(
                            parent = this,
                            width = ViewGroup.LayoutParams.WRAP_CONTENT,
                            height = ViewGroup.LayoutParams.WRAP_CONTENT,
                            gravity = Gravity.CENTER
                        )
                    )
                    addView(
                        ImageView(context).apply {
                            isFocusable = false
                            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                            scaleType = ImageView.ScaleType.FIT_CENTER
                            setImageResource(R.drawable.adfit_video_refresh_btn)
                        },
                        LayoutParamsFactory.linear(
                            parent = this,
                            width = dpToPx(37),
                            height = dpToPx(37),
                            gravity = Gravity.CENTER
                        ).apply {
                            topMargin = dpToPx(14)
                        }
                    )
                },
                LayoutParamsFactory.frame(
                    parent = this,
                    width = ViewGroup.LayoutParams.WRAP_CONTENT,
                    height = ViewGroup.LayoutParams.WRAP_CONTENT,
                    gravity = Gravity.CENTER
                )
            )
        }
    }

    /**
     * True only when there is a video model that has not completed, the button is not visible, and
     * the state is IDLE, INITIALIZED, LOADING or PAUSED; with no model it returns false.
     */
    private fun isReadyToPlay(): Boolean {
        return videoViewModel?.run {
            !isCompleted && playButton.visibility != View.VISIBLE && (
                state == PlaybackState.IDLE ||
                    state == PlaybackState.INITIALIZED ||
                    state == PlaybackState.LOADING ||
                    state == PlaybackState.PAUSED
                )
        } ?: false
    }

    /**
     * Example at density 3: 330 dp is 990 px, so a 0.5625 clip in a 1080 px wide slot is cropped,
     * while a 0.75 clip, or the same clip in a 900 px slot, is not.
     */
    private fun shouldCrop(aspectRatio: Float, width: Int): Boolean {
        // 화면비가 0.4 ~ 0.6 이고 너비가 기준(330 dp) 이상이면 동영상을 크롭합니다.
        return aspectRatio in 0.4f..0.6f && width >= dpToPx(CROP_THRESHOLD_WIDTH_DP)
    }

    /**
     * Runs from the post made in onStateTransition and does nothing if the state has left ERROR or
     * the layout is detached by then.
     */
    private fun relayoutErrorLayout(errorLayout: ViewGroup) {
        if (videoViewState == PlaybackState.ERROR && errorLayout.isAttachedToWindow) {
            // 오류 레이아웃이 0의 크기로 측정된 경우,
            // 이 뷰를 포함하고 있는 ViewPager2 를 찾아 레이아웃을 다시 요청합니다.
            if (errorLayout.measuredWidth <= 0 || errorLayout.measuredHeight <= 0) {
                findViewPager2Parent(this)?.requestLayout()
            }
        }
    }

    /**
     * Matches on the class name suffix, so no ViewPager2 type is needed here; it walks up the
     * parents and returns the first match, or null if there is none.
     */
    private fun findViewPager2Parent(view: View): View? {
        var parent: ViewParent? = view.parent
        while (parent != null) {
            if (parent.javaClass.name.endsWith("ViewPager2")) {
                return parent as? View
            }
            parent = parent.parent
        }
        return null
    }

    /**
     * TextureView stretches the frame to the view's content size. This matrix undoes that stretch,
     * then scales the clip uniformly to cover the view and centers it. Example: a 1080 by 1920
     * clip in a 990 by 1500 view takes the else branch with scale 0.9167, a scaled height of 1760
     * and offsetY -130. The combined x scale is 1.0909 × 0.9167 = 1, the y scale is 1.28 × 0.9167
     * = 1.1733 (1500 becomes 1760), shifted up 130 px.
     */
    private fun TextureView.computeVideoMatrix(videoWidth: Int, videoHeight: Int): Matrix {
        // 현재 TextureView 크기
        val currentWidth = measuredWidth - paddingRight - paddingLeft
        val currentHeight = measuredHeight - paddingTop - paddingBottom

        // When the clip already matches the content size, no stretch exists, so the identity
        // matrix is returned.
        if (videoWidth == currentWidth && videoHeight == currentHeight) {
            return Matrix()
        }

        // 뷰를 가득 채우도록 비디오를 확대
        val scale: Float
        val scaledVideoWidth: Float
        val scaledVideoHeight: Float
        val offsetX: Float // 확대한 비디오를 뷰 가운데에 두기 위한 오프셋
        val offsetY: Float // 확대한 비디오를 뷰 가운데에 두기 위한 오프셋

        // Compares the two width-to-height ratios by cross-multiplying, which avoids dividing by
        // either height.
        if (videoWidth.toFloat() * currentHeight > currentWidth.toFloat() * videoHeight) {
            // 비디오가 뷰보다 가로로 긴 경우
            scale = currentHeight / videoHeight.toFloat()
            scaledVideoWidth = videoWidth * scale
            scaledVideoHeight = currentHeight.toFloat()
            offsetX = (currentWidth - scaledVideoWidth) * 0.5f
            offsetY = 0f
        } else {
            // 비디오가 뷰보다 세로로 긴 경우
            scale = currentWidth / videoWidth.toFloat()
            scaledVideoWidth = currentWidth.toFloat()
            scaledVideoHeight = videoHeight * scale
            offsetX = 0f
            offsetY = (currentHeight - scaledVideoHeight) * 0.5f
        }

        val scaleXVideoToView = videoWidth / currentWidth.toFloat()
        val scaleYVideoToView = videoHeight / currentHeight.toFloat()

        return Matrix().apply {
            // 1. View size로 늘어난 비디오를 원본 비디오 size로 Scale
            setScale(scaleXVideoToView, scaleYVideoToView)
            // 2. 비디오가 View를 채우도록 Scale
            postScale(scale, scale)
            // 3. Scaled video를 View 정가운데 위치로 이동
            postTranslate(offsetX, offsetY)
        }
    }

    /**
     * Reading textureView.bitmap needs an available surface with a non-zero size.
     */
    private fun TextureView.isTextureReady() = isAvailable && width > 0 && height > 0

    /**
     * Only hides the button; the alpha and scale left by the fade are reset by showVideoPlayButton
     * before the next show.
     */
    private fun hidePlayButtonAfterAnimation() {
        playButton.visibility = View.GONE
    }

    /**
     * Rounds half up: 70 dp at density 2.625 gives 183.75 + 0.5, which truncates to 184 px.
     */
    private fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * 비디오 재생 버튼을 감춥니다.
     */
    fun hideVideoPlayButton() {
        // Acts only on a button that is shown and not already hiding. It fades and shrinks the 70
        // dp button to about 50 dp over 200 ms, then sets it GONE in the end action.
        if (playButton.visibility == View.VISIBLE && playButtonState == View.VISIBLE) {
            playButton.animate().cancel()
            playButtonState = View.GONE
            playButton.animate()
                .alpha(0f)
                .scaleX(0.714285714f)
                .scaleY(0.714285714f)
                .setDuration(200)
                .setInterpolator(PathInterpolator(0.645f, 0.045f, 0.355f, 1f))
                .withEndAction { hidePlayButtonAfterAnimation() }
                .start()
        }
    }

    /**
     * 비디오 재생 버튼을 노출합니다.
     * 재생 버튼을 에니메이션과 함께 노출하려면 [withAnimation] 을 `true`로 지정하세요.
     */
    fun showVideoPlayButton(withAnimation: Boolean = true) {
        // Returns if the button is already shown. Cancelling a running hide stops its end action,
        // so the button is not set GONE after it has been shown again.
        if (playButton.visibility == View.VISIBLE && playButtonState == View.VISIBLE) {
            return
        }
        playButton.animate().cancel()
        playButtonState = View.VISIBLE

        if (!withAnimation) {
            playButton.visibility = View.VISIBLE
            playButton.alpha = 1f
            playButton.scaleX = 1f
            playButton.scaleY = 1f
            return
        }

        // A button caught mid-fade is still VISIBLE, so it grows from its current alpha and scale;
        // a GONE button starts small and transparent.
        if (playButton.visibility != View.VISIBLE) {
            playButton.visibility = View.VISIBLE
            playButton.alpha = 0f
            playButton.scaleX = 0.714285714f
            playButton.scaleY = 0.714285714f
        }

        playButton.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(200)
            .setInterpolator(PathInterpolator(0.645f, 0.045f, 0.355f, 1f))
            .start()
    }

    /**
     * 오류 레이아웃 클릭 이벤트를 처리합니다.
     * 오류 뷰를 클릭해 영상 재생 재시도를 할 수 있습니다.
     */
    fun onVideoAdErrorLayoutClick() {
        // Retries through the model; the state change that follows removes the error layout in
        // onStateTransition.
        videoViewModel?.retry()
    }

    /**
     * 사용자에 의한 비디오 재생 버튼 클릭 이벤트를 처리합니다.
     */
    fun onVideoPlayButtonClick() {
        videoViewModel?.play()
    }

    /**
     * 사용자에 의한 비디오 일시 중지 버튼 클릭 이벤트를 처리합니다.
     */
    fun onVideoPauseButtonClick() {
        videoViewModel?.pause()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A repeated attach disposes of the earlier subscription first, so only one callback is
        // active. With no ViewTreeLifecycleOwner, no subscription is made.
        lifecycleSubscription?.dispose()
        lifecycleSubscription = ViewTreeLifecycleOwner.get(this)?.lifecycle?.let {
            LifecycleBinder.bind(
                it,
                object : LifecycleCallback<Lifecycle.Event> {
                    override fun onNext(next: Lifecycle.Event) {
                        when (next) {
                            Lifecycle.Event.ON_RESUME -> {
                                if (pausedByLifecycle) {
                                    pausedByLifecycle = false
                                    if (isReadyToPlay()) {
                                        // 잠시 후 재생 버튼을 노출합니다.
                                        handler.postDelayed(showPlayButtonRunnable, 100)
                                    }
                                }
                            }
                            Lifecycle.Event.ON_PAUSE -> {
                                pausedByLifecycle = true
                                handler.removeCallbacks(showPlayButtonRunnable)
                            }
                            else -> {
                                // DO NOTHING
                            }
                        }
                    }
                }
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pending posts are removed before releasing directly, so no queued runnable runs against
        // a released model.
        handler.removeCallbacks(showPlayButtonRunnable)
        handler.removeCallbacks(releaseVideoRunnable)
        lifecycleSubscription?.dispose()
        lifecycleSubscription = null

        // 윈도우에서 분리되면 동영상 광고를 바로 해제합니다.
        releaseVideoRunnable.run()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Only a size change during PLAYING needs a new crop matrix; in other states, the matrix
        // is set on the next transition to PLAYING.
        if (changed && isCropped) {
            videoViewModel?.let {
                if (it.state == PlaybackState.PLAYING) {
                    it.videoSize?.let { videoSize ->
                        val transform = textureView.computeVideoMatrix(videoSize.width, videoSize.height)
                        textureView.setTransform(transform)
                        snapshotImageView.imageMatrix = transform
                    }
                }
            }
        }
    }

    /**
     * Example at density 3: the limits are 1650 by 2700 px. With AT_MOST 1080 by 2400 and a 1080
     * by 2340 screen, the target is 1080 by 2340. A 0.5625 clip is cropped, and the width is
     * min(1080, 1316) = 1080. A square clip is not cropped and becomes 1080 by 1080.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var targetWidthPx = maxWidthPx
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            targetWidthPx = min(targetWidthPx, MeasureSpec.getSize(widthMeasureSpec))
        }

        var targetHeightPx = maxHeightPx
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            targetHeightPx = min(targetHeightPx, MeasureSpec.getSize(heightMeasureSpec))
        }

        display?.let {
            val maxScreenSize = screenSizeProvider.measure(it, this)
            targetWidthPx = min(targetWidthPx, maxScreenSize.x)
            targetHeightPx = min(targetHeightPx, maxScreenSize.y)
        }

        // When cropping, the view takes the full height and a width of at most ratio × height, and
        // the crop matrix fills it. Otherwise the transforms are reset to identity and the clip is
        // fitted.
        if (shouldCrop(aspectRatio, targetWidthPx)) {
            // 화면비가 크롭 범위 안에 있고 너비가 기준 이상이면,
            // 동영상을 이미지의 비율 만큼만 보이도록 크롭
            isCropped = true
            mainImageView.scaleType = ImageView.ScaleType.CENTER_CROP
            targetWidthPx = min(targetWidthPx, (aspectRatio * targetHeightPx + 0.5f).toInt())
        } else {
            // 일반적인 중앙 배치 동영상, TextureView 변환 매트릭스를 기본값으로 원복
            isCropped = false
            mainImageView.scaleType = ImageView.ScaleType.FIT_CENTER
            textureView.setTransform(identityMatrix)
            snapshotImageView.imageMatrix = identityMatrix

            // With aspectRatio 0, the division gives Infinity, which converts to Int.MAX_VALUE, so
            // the width falls back to 0 × height = 0.
            val miscalculatedHeightPx = (targetWidthPx / aspectRatio + 0.5f).toInt()
            // 최대 높이보다 크면 최대 높이에 맞춰 너비를 다시 계산
            if (miscalculatedHeightPx > targetHeightPx) {
                targetWidthPx = (targetHeightPx * aspectRatio + 0.5f).toInt()
            } else {
                targetHeightPx = miscalculatedHeightPx
            }
        }

        // The children get the computed size as their minimum, so the image and texture fill the
        // exact size passed to super.
        mainImageView.minimumWidth = targetWidthPx
        mainImageView.minimumHeight = targetHeightPx
        textureView.minimumWidth = targetWidthPx
        textureView.minimumHeight = targetHeightPx

        // EXACTLY specs make the inherited measure use the computed size, not the parent's
        // original constraints.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(targetWidthPx, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(targetHeightPx, MeasureSpec.EXACTLY)
        )
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        super.onSurfaceTextureAvailable(surface, width, height)
        // SurfaceTexture 리소스가 생성되면 비디오 준비 트리거
        videoViewModel?.let {
            // A release posted when an earlier surface was destroyed is cancelled here, and only
            // an IDLE model is prepared, so a model that is already running keeps its player.
            handler.removeCallbacks(releaseVideoRunnable)
            if (it.state == PlaybackState.IDLE) {
                it.prepare()
            }
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // SurfaceTexture 가 파괴되면 IDLE 상태가 아닌 비디오의 해제를 핸들러에 게시합니다.
        if (videoViewModel?.state != PlaybackState.IDLE) {
            // Posting rather than releasing at once gives a surface recreated right away the
            // chance to cancel the release in onSurfaceTextureAvailable.
            handler.post(releaseVideoRunnable)
        }
        return super.onSurfaceTextureDestroyed(surface)
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        super.onSurfaceTextureUpdated(surface)
        // 스냅샷이 표시되고 있는 상태에서 비디오가 재생되면 스냅샷을 해제합니다.
        if (snapshotImageView.visibility == View.VISIBLE &&
            videoViewState == PlaybackState.PLAYING
        ) {
            snapshotImageView.setImageDrawable(null)
            snapshotImageView.visibility = View.GONE
        }
    }

    override fun getName(): String = logTag

    companion object {
        // 광고 뷰 최대 너비, 높이 값. dp 기준
        private const val MAX_WIDTH_DP = 550
        private const val MAX_HEIGHT_DP = 900
        private const val PLAY_BUTTON_SIZE_DP = 70

        /**
         * 쇼츠 광고 동영상 크롭에 사용되는 최소 너비. dp 기준
         */
        private const val CROP_THRESHOLD_WIDTH_DP = 330

        /**
         * Matrix.IDENTITY_MATRIX exists only from API 31; on older versions, a new Matrix is also
         * the identity.
         */
        private val identityMatrix = if (Build.VERSION.SDK_INT >= 31) {
            Matrix.IDENTITY_MATRIX
        } else {
            Matrix()
        }
    }
}
