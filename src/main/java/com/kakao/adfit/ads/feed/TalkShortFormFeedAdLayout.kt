/*
 * Builds a full-screen short-form feed ad layer by layer: a background image, a media view, top
 * and bottom gradients, and a transparent click overlay that turns taps and double taps into
 * clicks. When a presenter with a new label arrives, onViewModelChanged replaces the panel
 * renderer, applies colors from extras, and resets the media placement and background treatment.
 * onMeasure may then move the media view down on compact widths, and onLayout calls onAttach on
 * the renderer once the layout has a nonzero size. A video state listener rebinds the overlay's
 * click action and accessibility text for each playback state, so a tap drives the current
 * playback step.
 */
package com.kakao.adfit.ads.feed

import android.content.Context
import android.graphics.Color
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.ColorUtils

import com.kakao.adfit.ads.R
import com.kakao.adfit.ads.media.AdFitVideoAdController
import com.kakao.adfit.ads.media.ImageAdLoadingState
import com.kakao.adfit.common.matrix.MatrixLogger
import com.kakao.adfit.exposure.ApiVisibility
import com.kakao.adfit.exposure.DensityUtils
import com.kakao.adfit.exposure.DoubleTapGestureListener
import com.kakao.adfit.exposure.GestureTouchListener
import com.kakao.adfit.nativead.AdInfoPanelView
import com.kakao.adfit.nativead.BaseAdPanel
import com.kakao.adfit.nativead.CtaTemplateView
import com.kakao.adfit.nativead.FeedAdPresenter
import com.kakao.adfit.nativead.FeedNativeAd
import com.kakao.adfit.nativead.MinimalTemplateView
import com.kakao.adfit.nativead.NativeAdInfo
import com.kakao.adfit.nativead.ShortformPanelView
import com.kakao.adfit.nativead.VideoPlaybackController

/**
 * 톡 쇼츠형 피드 광고를 표시하는 레이아웃입니다.
 */
@ApiVisibility
public class TalkShortFormFeedAdLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FeedAdLayout(context, attrs, defStyle) {

    /**
     * 광고 영역을 더블 탭할 때 호출되는 리스너입니다.
     *
     * {@code null}이면 더블 탭도 클릭으로 처리됩니다.
     */
    var onDoubleTapListener: ((view: View, motionEvent: MotionEvent) -> Unit)? = null

    /**
     * Bottom layer of the stack. It receives the loaded ad image only while blur is applied, and
     * otherwise it may hold the radial gradient set in onViewModelChanged.
     */
    private val backgroundImageView: ImageView
    /**
     * Set to true only after a RenderEffect blur was installed on API 31 or later. It decides
     * whether successful image loads are copied into the background, and it is cleared when an ad
     * without video media arrives.
     */
    private var blurApplied = false

    /**
     * Panel renderer for the current ad. It gets onDetach before it is replaced, and onMeasure and
     * onLayout read it.
     */
    private var adRenderer: BaseAdPanel? = null
    /**
     * True when the ad's appInfo is a VideoSource. It decides what the overlay does in the IDLE
     * playback state.
     */
    private var hasVideo: Boolean = false
    /**
     * Label of the last bound ad. A presenter with the same label skips the whole rebuild in
     * onViewModelChanged.
     */
    private var currentAdId: String? = null

    /**
     * 미디어 광고 뷰입니다.
     */
    private val mediaAdView: TalkShortFormFeedMediaAdView

    /**
     * 상단 그라디언트
     */
    private val topGradientView: View

    /**
     * 쇼츠 형태 광고 정보 패널
     */
    private val bottomGradientLayout: FrameLayout

    /**
     * 탭과 더블 탭을 받는 클릭 영역
     */
    private val clickOverlayView: View

    /**
     * 광고 제목을 표시하는 텍스트 뷰입니다.
     */
    private val titleTextView: TextView

    /**
     * 광고주나 브랜드명을 표시하는 텍스트 뷰입니다.
     */
    private val profileNameTextView: TextView

    /**
     * 컬렉션 광고 뷰입니다.
     */
    private val collectionView: TalkShortFormFeedAdCollectionAdView

    /**
     * 광고 랜딩 페이지 이동을 위한 CTA(Call To Action) 버튼입니다
     */
    private val ctaButtonView: TextView

    /**
     * Views shared with every renderer type. They are cleared before each new renderer is built on
     * them.
     */
    private val viewRefs: BaseAdPanel.PanelViews

    /**
     * This same instance is passed to addView, so onMeasure and onViewModelChanged can change the
     * media view's placement by mutating it without calling setLayoutParams.
     */
    private var mediaLayoutParams: FrameLayout.LayoutParams

    /**
     * Children are added in z-order: background, media, top gradient, click overlay, bottom
     * gradient. The bottom panel therefore sits above the overlay and handles its own touches in
     * the lowest 352dp.
     */
    init {
        backgroundImageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            isFocusable = false
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            setBackgroundColor(Color.BLACK)
        }

        mediaAdView = TalkShortFormFeedMediaAdView(context)

        // Fades from black at alpha 102 of 255 (40%) to transparent across the top 130dp.
        topGradientView = View(context).apply {
            background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.argb(102, 0, 0, 0), Color.argb(0, 0, 0, 0)),
            )
        }

        // Mirror of the top gradient, reaching 40% black at the bottom edge. It is also the
        // container the renderers fill through viewRefs.
        bottomGradientLayout = FrameLayout(context).apply {
            background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.argb(0, 0, 0, 0), Color.argb(102, 0, 0, 0)),
            )
        }

        // Starts with the generic ad click hint. The video state listener later replaces this
        // text.
        clickOverlayView = View(context).apply {
            contentDescription = resources.getText(R.string.adfit_ad_click_hint)
        }

        titleTextView = TextView(context)
        profileNameTextView = TextView(context)
        collectionView = TalkShortFormFeedAdCollectionAdView(context)
        ctaButtonView = TextView(context)

        viewRefs = BaseAdPanel.PanelViews(
            containerView = bottomGradientLayout,
            titleView = titleTextView,
            profileNameView = profileNameTextView,
            collectionAdView = collectionView,
            callToActionButton = ctaButtonView,
        )

        // Hands the created views to the base layout's setters before any ad is bound.
        setTitleView(titleTextView)
        setProfileNameView(profileNameTextView)
        setMediaAdView(mediaAdView)
        setCollectionAdView(collectionView)
        setCallToActionButton(ctaButtonView)

        addView(backgroundImageView, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        mediaLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER,
        )
        // The media view starts wrap-content and centered. onMeasure may later switch it to top
        // alignment.
        addView(mediaAdView, mediaLayoutParams)

        addView(
            topGradientView,
            FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(context, 130),
                Gravity.TOP,
            ),
        )
        // Added after the media and top gradient views, so it covers them and receives taps over
        // the picture area.
        addView(clickOverlayView, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        addView(
            bottomGradientLayout,
            FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(context, 352),
                Gravity.BOTTOM,
            ),
        )

        // 클릭 오버레이의 탭과 더블 탭 처리
        val gestureListener = DoubleTapGestureListener(
            onSingleTap = { _ ->
                clickOverlayView.performClick()
            },
            onDoubleTap = { event ->
                onDoubleTapListener?.invoke(this@TalkShortFormFeedAdLayout, event) ?: run {
                    // With no double-tap listener set, a double tap acts exactly like a single
                    // tap.
                    clickOverlayView.performClick()
                }
            },
        )

        val gestureDetector = GestureDetector(clickOverlayView.context, gestureListener)
        // Touches on the overlay are passed to the gesture detector, and its callbacks call
        // performClick. That click then reaches whichever listener the state callbacks below
        // installed.
        clickOverlayView.setOnTouchListener(GestureTouchListener(gestureDetector))

        // Each playback state installs a new click listener and description on the overlay,
        // replacing the previous one.
        mediaAdView.setOnVideoStateChangeListener { newState ->
            when (newState) {
                VideoPlaybackController.PlaybackState.IDLE -> {
                    // IDLE with a video source offers play. Without a video source, the overlay
                    // falls back to the normal ad click.
                    if (hasVideo) {
                        clickOverlayView.contentDescription = resources.getText(R.string.adfit_play_btn_description)
                        clickOverlayView.setOnClickListener { mediaAdView.onVideoPlayButtonClick() }
                    } else {
                        clickOverlayView.contentDescription = resources.getText(R.string.adfit_ad_click_hint)
                        clickOverlayView.setOnClickListener(onAdViewClickListener)
                    }
                }
                // Every state that is not yet playing, or has stopped playing, treats a tap as
                // play.
                VideoPlaybackController.PlaybackState.INITIALIZED,
                VideoPlaybackController.PlaybackState.LOADING,
                VideoPlaybackController.PlaybackState.PAUSED,
                VideoPlaybackController.PlaybackState.COMPLETED,
                -> {
                    clickOverlayView.contentDescription = resources.getText(R.string.adfit_play_btn_description)
                    clickOverlayView.setOnClickListener {
                        mediaAdView.onVideoPlayButtonClick()
                    }
                }
                // 재생 상태
                VideoPlaybackController.PlaybackState.PLAYING -> {
                    clickOverlayView.contentDescription = resources.getText(R.string.adfit_pause_btn_description)
                    // Pausing also shows the play button explicitly, so the paused frame displays
                    // a play affordance.
                    clickOverlayView.setOnClickListener {
                        mediaAdView.onVideoPauseButtonClick()
                        mediaAdView.showVideoPlayButton()
                    }
                }
                // 오류 발생 상태
                VideoPlaybackController.PlaybackState.ERROR -> {
                    clickOverlayView.contentDescription = resources.getText(R.string.adfit_refresh)
                    // In the error state a tap goes to the error layout handler and is described
                    // as refresh.
                    clickOverlayView.setOnClickListener { mediaAdView.onVideoAdErrorLayoutClick() }
                }
                else -> {}
            }
        }

        mediaAdView.setOnImageLoadingStateChanged { newState ->
            when (newState) {
                is ImageAdLoadingState.Success -> {
                    // The image is copied to the background only when blur is on, where it shows
                    // at 80% opacity. Without blur, the background keeps the gradient fallback.
                    if (blurApplied) {
                        backgroundImageView.setImageDrawable(newState.drawable)
                        backgroundImageView.alpha = 0.80f
                    }
                }
                is ImageAdLoadingState.Failure -> {
                    // 이미지 광고 로드 실패시
                    setFeedAd(FeedAd.default())
                }
                else -> {}
            }
        }

        // A single white drawable is reused as the profile icon while it loads and after a load
        // fails.
        val profileIconPlaceholder = ColorDrawable(Color.WHITE)
        setOnProfileIconImageLoadingStateChanged {
            when (it) {
                is ImageAdLoadingState.Idle,
                -> {
                    // nothing to do.
                }

                is ImageAdLoadingState.Loading,
                is ImageAdLoadingState.Failure,
                -> {
                    // clearProfileImage
                    profileIconView?.setImageDrawable(profileIconPlaceholder)
                }

                is ImageAdLoadingState.Success -> {
                    // loadProfileImage
                    profileIconView?.setImageDrawable(it.drawable)
                }
            }
        }

        // In the layout editor a default ad is bound so the preview has content.
        if (isInEditMode) {
            setFeedAd(FeedAd.default())
        }
    }

    /**
     * Color.parseColor throws for unrecognized strings, and this turns the exception into null so
     * invalid extras are ignored. For example, "#FF0000" yields opaque red and "zzz" yields null.
     */
    private fun parseColorOrNull(colorString: String): Int? {
        return try {
            Color.parseColor(colorString)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns false whenever the media is cropped. Otherwise the width in dp must fall within 340
     * (inclusive) to 431 (exclusive). For example, 360dp gives true and 431dp gives false.
     */
    private fun isCompactWidth(): Boolean {
        return if (mediaAdView.isCropped) {
            false
        } else {
            val widthDp = DensityUtils.pxToDp(context, measuredWidth)
            340 <= widthDp && widthDp < 431
        }
    }

    /**
     * 현재 설정된 광고에 대한 동영상 재생을 관리하는 컨트롤러입니다.
     */
    public val videoAdController: AdFitVideoAdController
        get() = mediaAdView.videoAdController

    /**
     * onAttach runs on every layout pass with a nonzero size, not only the first one, so the
     * renderer sees repeated calls.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if ((right - left > 0) && (bottom - top) > 0) {
            adRenderer?.onAttach()
        }
    }

    /**
     * Measures once, then may adjust the media view's params and measure a second time so the new
     * placement takes effect in the same pass.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 측정된 미디어 광고뷰 크기가 0이면 배치를 바꾸지 않는다.
        val maxWidth = mediaAdView.measuredWidth
        val maxHeight = mediaAdView.measuredHeight
        // Placement changes only when the media view has a real size and the renderer reports that
        // animation is enabled.
        if ((maxWidth > 0) && (maxHeight > 0) && (adRenderer?.isAnimationEnabled() == true)) {
            val lp = mediaLayoutParams
            if (isCompactWidth()) {
                // 좁은 화면에서는 미디어 뷰를 상단 기준으로 내려 배치한다.
                val cropVideoTranslationYWhenTall =
                    (maxWidth * 5 / 8) + DensityUtils.dpToPx(context, 50) - maxHeight / 2
                // Returning when nothing changed avoids the second measure, so repeated passes
                // settle instead of remeasuring each time.
                if (lp.topMargin == cropVideoTranslationYWhenTall) {
                    return
                }
                lp.topMargin = cropVideoTranslationYWhenTall
                lp.bottomMargin = cropVideoTranslationYWhenTall
                lp.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            } else {
                if (lp.gravity == Gravity.CENTER) {
                    return
                }
                lp.gravity = Gravity.CENTER
                lp.topMargin = 0
                lp.bottomMargin = 0
            }
            // A second measure is required because the margins and gravity were changed after the
            // first measure.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onViewModelChanged(viewModel: FeedAdPresenter) {
        val newAdId = viewModel.adModel.label
        // Only a changed label triggers the rebuild, so a new presenter with the same label keeps
        // the old renderer and colors.
        if (newAdId != currentAdId) {
            currentAdId = newAdId
            hasVideo = viewModel.adModel.appInfo is NativeAdInfo.VideoSource

            // The old renderer detaches before the shared views are cleared and reused by the new
            // one.
            adRenderer?.onDetach()
            viewRefs.clearViews()

            // DEFAULT ads use the minimal template. Otherwise, null or empty buttonInfo selects
            // the info panel, 1 to 3 buttons select the shortform panel, and 4 or more select the
            // CTA template. For example, 2 buttons give ShortformPanelView.
            adRenderer = if (viewModel.adModel.type == FeedNativeAd.AdType.DEFAULT) {
                MinimalTemplateView(viewRefs)
            } else {
                val l = viewModel.adModel.buttonInfo
                if (l.isNullOrEmpty()) {
                    AdInfoPanelView(viewRefs)
                } else {
                    if (l.size < 4) {
                        ShortformPanelView(viewRefs)
                    } else {
                        CtaTemplateView(viewRefs)
                    }
                }
            }

            // adRenderer was assigned just above, so it is non-null here.
            val renderer = adRenderer!!
            // Points the profile icon at the renderer's own icon view, so the loading-state
            // listener in init draws into the current panel.
            profileIconView = renderer.profileIcon
            // Colors come from string extras, and any value that is missing or fails to parse
            // leaves the renderer's defaults unchanged. The background color chosen here also
            // tints the backdrop below.
            if (viewModel.extras.isNotEmpty()) {
                val buttonBackgroundColor =
                    viewModel.extras["ctaButtonBackgroundColor"] as String?
                if (buttonBackgroundColor != null) {
                    parseColorOrNull(buttonBackgroundColor)?.run { renderer.backgroundColor = this }
                }
                val buttonTextColor = viewModel.extras["ctaButtonTextColor"] as String?
                if (buttonTextColor != null) {
                    parseColorOrNull(buttonTextColor)?.run { renderer.setTextColor(this) }
                }
            }

            // The renderer's root view shares the layout's ad click listener.
            renderer.view?.also {
                it.setOnClickListener(onAdViewClickListener)
            }

            // Foreground changes from the presenter are forwarded to the new renderer.
            viewModel.setForegroundListener(renderer::onViewStateChanged)

            // Resets any compact-width margins left from the previous ad. onMeasure reapplies them
            // if they are still needed.
            mediaLayoutParams.apply {
                gravity = Gravity.CENTER
                topMargin = 0
                bottomMargin = 0
            }

            val sdkInt = Build.VERSION.SDK_INT

            // The background is cleared fully for each new ad before its treatment is chosen.
            backgroundImageView.alpha = 1.0f
            backgroundImageView.foreground = null
            backgroundImageView.setImageDrawable(null)
            if (viewModel.adModel.appInfo is NativeAdInfo.VideoMedia) {
                // Renderer background color at alpha 204 (80%), drawn over the background image as
                // a tint.
                val alphaOverlayColor = ColorUtils.setAlphaComponent(renderer.backgroundColor, 204)
                backgroundImageView.foreground = ColorDrawable(alphaOverlayColor)
                // RenderEffect exists only on API 31 and later. The blur is installed once and
                // remains until an ad without video media clears it.
                if (sdkInt >= 31) {
                    if (!blurApplied) {
                        try {
                            val radius = 100f
                            val blurEffect = RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP)
                            backgroundImageView.setRenderEffect(blurEffect)
                            blurApplied = true
                        } catch (e: Exception) {
                            MatrixLogger.logError(e, "Failed to set blur effect")
                            blurApplied = false
                        }
                    }
                }

                // 블러를 적용하지 못하면 방사형 그라디언트로 대신한다.
                if (!blurApplied) {
                    // Fallback gradient fades from the 204-alpha tint, through alpha 128, to fully
                    // transparent.
                    val centerColor = ColorUtils.setAlphaComponent(alphaOverlayColor, 128)
                    val radialGradient = GradientDrawable()
                    radialGradient.apply {
                        shape = GradientDrawable.RECTANGLE
                        gradientType = GradientDrawable.RADIAL_GRADIENT
                        setGradientCenter(
                            0.5f,
                            0.5f,
                        )
                        colors = intArrayOf(
                            alphaOverlayColor,
                            centerColor,
                            ColorUtils.setAlphaComponent(alphaOverlayColor, 0),
                        )
                    }
                    backgroundImageView.setImageDrawable(radialGradient)
                }
            } else {
                // Removes the blur for ads without video media, so their background is not
                // blurred. The foreground was already cleared above.
                if (blurApplied) {
                    if (sdkInt >= 31) {
                        try {
                            backgroundImageView.setRenderEffect(null)
                        } catch (e: Exception) {
                        }
                    }
                    blurApplied = false
                }
            }
        }
    }
}
