/*
 * Touch overlay for a short-form player. A single tap toggles play/pause through the bound
 * controller listener, and the seek bar drives both seeking and a thumbnail preview. During a
 * drag, onSeekStart opens a MediaMetadataRetriever on the controller's seek URL.
 * onSeekPositionChanged then pulls the nearest sync frame into the preview image and moves the
 * preview frame with getFrameX, and onSeekEnd seeks the controller, releases the retriever and
 * hides the preview. The play/pause icon fades out three seconds after playback starts unless
 * accessibility is enabled, and it reappears when playback pauses.
 */
package com.kakao.shortform.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Outline
import android.media.MediaMetadataRetriever
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.kakao.shortform.extension.isVisible
import com.kakao.tv.player.R
import com.kakao.tv.player.utils.AccessibilityUtils
import com.kakao.tv.player.utils.gone
import com.kakao.tv.player.utils.animation.fadeInView
import com.kakao.tv.player.utils.animation.fadeOutView
import com.kakao.tv.player.view.controller.base.BaseKakaoTVController
import com.kakao.tv.player.widget.KTVSeekBar
import com.kakao.tv.player.widget.PlayPauseView

internal class ShortFormActionView @JvmOverloads constructor(
    context: Context,
    resourceId: Int = R.layout.sf_action_view_layout,
) : BaseView(context) {

    /*
     ******************************************************************************
     * Views
     ******************************************************************************
     */
    private var layoutControllerContainer: ViewGroup? = null
    /**
     * Starts fully transparent in init and is only ever faded in or out, so alpha doubles as its
     * shown/hidden state.
     */
    private var playAndPause: PlayPauseView? = null
    /**
     * Its max comes from onMediaTime's duration, so progress is in the same units that go to
     * seekTo and, multiplied by 1000, to the retriever.
     */
    private var seekBar: KTVSeekBar? = null

    private var previewFrameLayout: ConstraintLayout? = null
    private var imageView: ImageView? = null

    /*
     ******************************************************************************
     * Temp Data
     ******************************************************************************
     */
    private var retriever: MediaMetadataRetriever? = null
    private var controller: BaseKakaoTVController.OnKakaoTVPlayerControllerListener? = null
    /**
     * A 6dp corner radius in pixels; at density 3.0 this is 18px.
     */
    private val cornerRadius = 6 * context.resources.displayMetrics.density
    /**
     * Ratio handed to ConstraintLayout for the preview image, whose height is set to 0 so the
     * layout sizes it from this ratio.
     */
    private var dimensionRatio = "V,9:16"

    /*
     ******************************************************************************
     * Controller Override Methods
     ******************************************************************************
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Frees the retriever when the view leaves the window, even if onDestroy is never called.
        releasePlayer()
    }

    override fun onDestroy() {
        releasePlayer()
        this.controller = null
        this.playAndPause = null
        // The listener is cleared before the reference is dropped, so the seek bar no longer holds
        // this view's anonymous listener.
        this.seekBar?.setOnSeekListener(null)
        this.seekBar = null
    }

    /*
     ******************************************************************************
     * Controller Private Methods
     ******************************************************************************
     */
    private fun fadeInViewIfNotShown(view: View?) {
        view?.let {
            // The fade starts only when the view is not already fully opaque, so repeated calls do
            // not restart the animation.
            if (it.alpha < 1.0f) it.fadeInView()
        }
    }

    private fun fadeOutIfShown(view: View?) {
        view?.let {
            if (it.alpha > 0.0f) it.fadeOutView()
        }
    }

    /**
     * Acts only when the image has ConstraintLayout params: it fixes the width to the 75dp
     * dimension and leaves a height of 0 for the ratio to resolve.
     */
    private fun updatePreviewLayout() {
        imageView?.apply {
            val mLayoutParams = layoutParams
            if (mLayoutParams is ConstraintLayout.LayoutParams) {
                mLayoutParams.height = 0
                mLayoutParams.width =
                    resources.getDimensionPixelSize(R.dimen.ktv_seek_thumbnail_size_75dp)
                mLayoutParams.dimensionRatio = dimensionRatio
                layoutParams = mLayoutParams
            }
        }
    }

    private fun initPlayer(seekUrl: String) {
        // The retriever is opened at most once per drag; a second seek start reuses it until
        // releasePlayer clears it.
        if (retriever == null) {
            val newRetriever = MediaMetadataRetriever()
            try {
                newRetriever.setDataSource(seekUrl, HashMap())
                this.retriever = newRetriever
            } catch (e: RuntimeException) {
                // If setDataSource throws, the new instance is freed and retriever stays null, so
                // later frame requests yield a null bitmap.
                newRetriever.release()
            }
        }
    }

    private fun releasePlayer() {
        retriever?.release()
        retriever = null
    }

    private fun sendHideControllerMessage() {
        // With accessibility on, auto-hide is skipped entirely and the icon stays visible.
        if (AccessibilityUtils.checkAccessibilityEnabled(context)) return
        // Removing first keeps only one pending hide, so each call restarts the full 3000 ms
        // countdown.
        removeHideControllerMessage()
        postDelayed(
            runnableOnHideController,
            3000
        )
    }

    private fun removeHideControllerMessage() {
        removeCallbacks(
            runnableOnHideController
        )
    }

    private fun inflate(context: Context, resourceId: Int) {
        View.inflate(context, resourceId, this)
    }

    /*
     ******************************************************************************
     * Controller Gesture
     ******************************************************************************
     */
    private fun getWidthOffset(progress: Int, max: Int): Float =
        progress.toFloat() / max

    private fun getPreviewViewStartX(): Float = seekBar?.x ?: 0f

    private fun getPreviewViewEndX(): Float =
        getPreviewViewStartX() + (seekBar?.measuredWidth ?: 0)

    /**
     * Centres the preview on the thumb and clamps it. With seek bar x 0, width 1000, thumbOffset
     * 20, progress 250 of 1000 and a 200px frame, the track runs from 20 to 980. The thumb sits at
     * 20 + 960 × 0.25 = 260, so the frame x is 260 − 100 = 160. The method returns 0 when the
     * frame is missing, its params are not RelativeLayout params, or the container is not a
     * FrameLayout.
     */
    private fun getFrameX(progress: Int, max: Int, thumbOffset: Int): Float {
        val mFrameLayout: ConstraintLayout
        var previewViewX: Float
        previewFrameLayout?.also {
            mFrameLayout = it
        } ?: return 0f
        val mLayoutParams = mFrameLayout.layoutParams
        val mRelativeLayoutParams: RelativeLayout.LayoutParams
        if (mLayoutParams is RelativeLayout.LayoutParams) {
            mRelativeLayoutParams = mLayoutParams
        } else return 0f
        val widthOffset = getWidthOffset(progress, max)
        val rightMax: Int
        layoutControllerContainer?.also {
            if (it is FrameLayout) {
                // The right limit keeps the frame's right edge inside the container, minus its
                // right margin.
                rightMax = it.measuredWidth - mRelativeLayoutParams.rightMargin -
                        mFrameLayout.measuredWidth
            } else return 0f
        } ?: return 0f
        previewViewX = getPreviewViewStartX() + thumbOffset
        val previewViewEndX = getPreviewViewEndX() - thumbOffset
        previewViewX += (previewViewEndX - previewViewX) * widthOffset
        previewViewX -= mFrameLayout.measuredWidth * 0.5f
        // Keep the preview between the frame's own left edge and the container's right bound
        return when {
            previewViewX < mFrameLayout.left ->
                mFrameLayout.left.toFloat()
            previewViewX > rightMax ->
                rightMax.toFloat()
            else -> previewViewX
        }
    }

    /*
     ******************************************************************************
     * Interactors
     ******************************************************************************
     */
    fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // The selected state drives the play/pause icon's appearance.
        playAndPause?.isSelected = playWhenReady
        if (playWhenReady) {
            sendHideControllerMessage()
        } else {
            fadeInViewIfNotShown(playAndPause)
            removeHideControllerMessage()
        }
    }

    /**
     * Max is set before progress because ProgressBar clamps progress to the current max, which
     * could still be a smaller, older duration.
     */
    fun onMediaTime(currentPosition: Int, bufferedPosition: Int, duration: Int) {
        seekBar?.also {
            it.max = duration
            it.secondaryProgress = bufferedPosition
            it.progress = currentPosition
        }
    }

    /*
     ******************************************************************************
     * TOUCH EVENT
     ******************************************************************************
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // Every event is consumed so that the gesture detector sees full tap sequences.
        if (e == null) return true
        gestureDetector.onTouchEvent(e)
        return true
    }

    private val simpleOnGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        // A confirmed single tap, rather than the first tap of a double tap, toggles playback from
        // the controller's current state.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            controller?.also {
                if (it.isPlaying()) it.pause() else it.start()
            }
            return true
        }
    }

    /**
     * Kotlin runs initializers in source order, so this must come after simpleOnGestureListener
     * and before the init block that relies on it.
     */
    private val gestureDetector = GestureDetector(context, simpleOnGestureListener)

    private val runnableOnHideController = Runnable {
        // Accessibility is checked again at run time because it may have been enabled during the
        // delay.
        if (!AccessibilityUtils.checkAccessibilityEnabled(context)) {
            removeHideControllerMessage()
            fadeOutIfShown(playAndPause)
        }
    }

    /*
     ******************************************************************************
     * INIT
     ******************************************************************************
     */
    internal fun bindController(controller: BaseKakaoTVController.OnKakaoTVPlayerControllerListener) {
        this.controller = controller
    }

    init {
        // Inflation must happen before any findViewById below.
        inflate(context, resourceId)

        /*
         *  Ui Layer Initialization
         */
        layoutControllerContainer = findViewById(R.id.sf_action_view_container)

        playAndPause = findViewById(R.id.sf_play_and_pause)
        playAndPause?.alpha = 0f

        seekBar = findViewById(R.id.ktv_controller_seek_bar)
        seekBar?.setOnSeekListener(object : KTVSeekBar.OnSeekListener {
            override fun onSeekStart(progress: Int, max: Int, thumbOffset: Int) {
                // Without a non-empty seek URL no retriever is opened and no preview is shown.
                controller?.getSeekUrl()?.takeUnless {
                    it.isNullOrEmpty()
                }?.also { seekUrl ->
                    initPlayer(seekUrl)
                    // Posting defers positioning until after layout, so the measured widths read
                    // in getFrameX are current.
                    post{
                        previewFrameLayout?.x = getFrameX(progress, max, thumbOffset)
                        updatePreviewLayout()
                    }
                }
            }

            override fun onSeekEnd(progress: Int, max: Int, thumbOffset: Int) {
                controller?.seekTo(progress.toLong())
                // The retriever is freed as soon as the seek is sent, before the preview is
                // hidden.
                releasePlayer()
                controller?.getSeekUrl()?.takeUnless {
                    it.isNullOrEmpty()
                }?.also {
                    post {
                        previewFrameLayout?.x = getFrameX(progress, max, thumbOffset)
                        previewFrameLayout.gone()
                    }
                }
            }

            override fun onSeekPositionChanged(progress: Int, max: Int, thumbOffset: Int) {
                val bitmap: Bitmap?
                controller?.getSeekUrl()?.takeUnless {
                    it.isNullOrEmpty()
                }?.also {
                    // The preview becomes visible on the first position change rather than on seek
                    // start.
                    if (!previewFrameLayout.isVisible) {
                        previewFrameLayout?.visibility = VISIBLE
                    }
                    post {
                        previewFrameLayout?.x = getFrameX(progress, max, thumbOffset)
                    }
                    // getFrameAtTime takes microseconds, so 2500 ms becomes 2,500,000 µs.
                    // CLOSEST_SYNC picks the nearest key frame, and the decode runs synchronously
                    // on this thread.
                    bitmap = retriever?.getFrameAtTime(
                        progress * 1000L,
                        MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                    )
                    imageView?.setImageBitmap(bitmap)
                }
            }
        })

        previewFrameLayout = findViewById(R.id.sf_seek_preview)
        imageView = findViewById(R.id.sf_seek_image_view)
        // Clips the preview image to a rounded rectangle inside its padding, using cornerRadius.
        imageView?.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                view.clipToOutline = true
                outline.setRoundRect(
                    view.paddingLeft,
                    view.paddingTop,
                    view.width - view.paddingRight,
                    view.height - view.paddingBottom,
                    cornerRadius
                )
            }
        }
    }
}
