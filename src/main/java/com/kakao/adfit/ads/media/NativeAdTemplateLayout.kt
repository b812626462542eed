/*
 * A FrameLayout that wraps a MediaAdView with an inflated overlay: a top bar with the ad info icon
 * and a data-charge message, and a bottom panel with the title and a call-to-action button. Those
 * views are also handed to a NativeAdLayout. Video state callbacks move the overlay between
 * mediaAdView and its video panel and show or hide the data-charge message. Progress callbacks
 * swap the bottom panel's shadow background for a black ColorDrawable whose alpha is animated in
 * after the first 5 * 1000 of playback. On completion that alpha is faded out again.
 * bottomPanelTinted records which background is in place, and panelAnimator holds the latest fade
 * so it can be cancelled.
 */
package com.kakao.adfit.ads.media

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.kakao.adfit.ads.R
import com.kakao.adfit.exposure.ApiVisibility
import com.kakao.adfit.exposure.DensityUtils
import com.kakao.adfit.nativead.VideoPlaybackController

@ApiVisibility
public class NativeAdTemplateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    public val mediaAdView: MediaAdView
    private val panelLayout: View
    private val topPanelLayout: LinearLayout
    public val adInfoIconView: ImageView
    private val dataChargeMessageView: TextView
    private val bottomPanelView: ViewGroup
    public val titleTextView: TextView
    public val callToActionButton: Button
    public val nativeAdLayout: NativeAdLayout
    private val progressBar: ProgressBar
    private val panelShadowDrawable: Drawable
    private val backgroundDrawable: ColorDrawable

    /**
     * True while the bottom panel shows backgroundDrawable, with the 45dp minimum height and the
     * background-less progress drawable. False while it shows the shadow drawable.
     */
    private var bottomPanelTinted: Boolean = false
    private var panelAnimator: Animator? = null

    init {
        mediaAdView = MediaAdView(context)
        mediaAdView.layoutParams =
            LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        addView(mediaAdView)
        // Inflated against mediaAdView so its layout params resolve, but not attached there, so it
        // can be added explicitly.
        panelLayout = LayoutInflater.from(context)
            .inflate(R.layout.adfit_native_ad_template_layout, mediaAdView, false)
            .also {
                mediaAdView.addView(it)
            }
        topPanelLayout  = panelLayout.findViewById(R.id.topPanelLayout)
        adInfoIconView = topPanelLayout.findViewById(R.id.adInfoIconView)
        dataChargeMessageView = topPanelLayout.findViewById(R.id.dataChargeMessageTextView)
        bottomPanelView = panelLayout.findViewById(R.id.bottomPanelLayout)
        titleTextView = bottomPanelView.findViewById(R.id.titleTextView)
        callToActionButton = bottomPanelView.findViewById(R.id.ctaButton)
        nativeAdLayout = NativeAdLayout(
            containerView = this,
            titleView = titleTextView,
            callToActionButton = callToActionButton,
            adInfoIconView = adInfoIconView,
            mediaAdView = mediaAdView
        )
        // The progress bar lives in the video panel; its drawable changes whenever the bottom
        // panel switches backgrounds.
        progressBar = mediaAdView.videoPanelView.progressBar
        panelShadowDrawable = resources.getDrawable(R.drawable.adfit_video_panel_shadow_bg, null)
        // Starts fully transparent, so a tint only becomes visible as the fade raises its alpha.
        backgroundDrawable = ColorDrawable(Color.BLACK).also { drawable ->
            drawable.alpha = 0
        }
        mediaAdView.setOnVideoAdStateChangedListener { onVideoStateChanged(it) }
        mediaAdView.setOnVideoAdProgressChangedListener { onVideoProgressChanged(it) }
        if (!isInEditMode) {
            // Applies the current state once so the overlay starts in the right container before
            // any callback arrives.
            onVideoStateChanged(mediaAdView.videoViewState)
        }
    }

    /**
     * The first pass places the overlay and the data-charge message, and the second pass handles
     * the bottom tint. For example, INITIALIZED puts the overlay at index 0 of the video panel,
     * beneath its other children, and left-aligns the top bar. IDLE and ERROR put it back as the
     * last child of mediaAdView. Playing, paused and loading states leave the tint to the progress
     * callback.
     */
    private fun onVideoStateChanged(state: VideoPlaybackController.PlaybackState) {
        when (state) {
            VideoPlaybackController.PlaybackState.IDLE -> {
                attachViewTo(mediaAdView, panelLayout, -1)
                topPanelLayout.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                dataChargeMessageView.visibility = GONE
                resetBottomPanel()
            }

            VideoPlaybackController.PlaybackState.INITIALIZED -> {
                attachViewTo(mediaAdView.videoPanelView, panelLayout, 0)
                topPanelLayout.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                dataChargeMessageView.visibility = VISIBLE
            }

            VideoPlaybackController.PlaybackState.ERROR -> {
                attachViewTo(mediaAdView, panelLayout, -1)
                dataChargeMessageView.visibility = GONE
            }

            else -> {
                dataChargeMessageView.visibility = GONE
            }
        }
        when (state) {
            VideoPlaybackController.PlaybackState.PLAYING,
            VideoPlaybackController.PlaybackState.PAUSED,
            VideoPlaybackController.PlaybackState.LOADING -> {

            }

            VideoPlaybackController.PlaybackState.COMPLETED -> {
                fadeOutBottomPanel()
            }

            else -> {
                if (bottomPanelTinted) {
                    resetBottomPanel()
                }
            }
        }
    }

    private fun onVideoProgressChanged(position: Int) {
        // Seeking back under the threshold restores the shadow. From the threshold on, the first
        // untinted update either fades in or, for a completed video, applies alpha 0 directly.
        if (position < 5 * 1000) {
            if (bottomPanelTinted) {
                resetBottomPanel()
            }
        } else if (!bottomPanelTinted) {
            if (mediaAdView.videoViewState == VideoPlaybackController.PlaybackState.COMPLETED) {
                setBottomPanelLayoutColorBackground(0)
            } else {
                fadeInBottomPanel()
            }
        }
    }

    private fun resetBottomPanel() {
        // Does nothing while untinted, so the repeated calls from state and progress callbacks are
        // cheap.
        if (!bottomPanelTinted) {
            return
        }
        // Cancelled first, so a running fade cannot re-tint the panel after it has been restored.
        panelAnimator?.let {
            it.cancel()
            panelAnimator = null
        }
        progressBar.progressDrawable =
            resources.getDrawable(R.drawable.adfit_video_progress, null)
        bottomPanelView.minimumHeight = DensityUtils.dpToPx(context, 60)
        bottomPanelView.background = panelShadowDrawable
        bottomPanelTinted = false
    }

    private fun fadeInBottomPanel() {
        // Animates from 0 to 102 of 255 alpha, which is 40% black, over 400 ms with acceleration.
        panelAnimator = ValueAnimator.ofInt(0, 102).apply {
            addUpdateListener {
                onFadeInUpdate(this@NativeAdTemplateLayout, it)
            }
            interpolator = AccelerateInterpolator()
            duration = 400
            start()
        }
    }

    private fun fadeOutBottomPanel() {
        panelAnimator?.let {
            it.cancel()
            panelAnimator = null
        }
        // The fade starts from the current alpha or 102, whichever is larger. If a fade-in was
        // cancelled at 50, the panel jumps to 102 and then falls to 0 over 200 ms.
        val from = maxOf(backgroundDrawable.alpha, 102)
        val to = 0
        panelAnimator = ValueAnimator.ofInt(from, to).apply {
            addUpdateListener {
                onFadeOutUpdate(this@NativeAdTemplateLayout, it)
            }
            interpolator = AccelerateInterpolator()
            duration = 200
            start()
        }
    }

    /**
     * Both update handlers do the same thing. The first update also marks the panel as tinted, so
     * a completed video ends with a transparent tinted panel.
     */
    private fun onFadeOutUpdate(parentLayout: NativeAdTemplateLayout, animation: ValueAnimator) {
        val alphaValue = animation.animatedValue as Int
        parentLayout.setBottomPanelLayoutColorBackground(alphaValue)
    }

    private fun onFadeInUpdate(parentLayout: NativeAdTemplateLayout, animation: ValueAnimator) {
        val alphaValue = animation.animatedValue as Int
        parentLayout.setBottomPanelLayoutColorBackground(alphaValue)
    }

    // Moves the view into the container at the index (a negative index means last), if it isn't there yet
    private fun attachViewTo(container: ViewGroup, view: View, index: Int) {
        val parent = view.parent as? ViewGroup
        // A move is needed when the view sits under another parent, or sits at the wrong position
        // in this one. For a negative index, the right position is the last child.
        if (parent != container
            || (
                    if (index < 0) {
                        parent.indexOfChild(view) != parent.childCount - 1
                    } else {
                        parent.indexOfChild(view) != index
                    })
        ) {
            // Failures are swallowed, so the view can end up detached, or left where it was.
            if (parent != null) {
                try {
                    parent.removeView(view)
                } catch (ignored: Exception) {
                }
            }
            try {
                container.addView(view, index)
            } catch (ignored: Exception) {
            }
        }
    }

    private fun setBottomPanelLayoutColorBackground(alphaValue: Int) {
        // Only the first switch from the shadow changes the progress drawable and height; later
        // calls only change the alpha.
        if (!bottomPanelTinted) {
            progressBar.progressDrawable =
                resources.getDrawable(R.drawable.adfit_video_progress_background_none, null)
            bottomPanelView.minimumHeight = DensityUtils.dpToPx(context, 45)
        }
        backgroundDrawable.alpha = alphaValue
        bottomPanelView.background = backgroundDrawable
        bottomPanelTinted = true
    }
}
