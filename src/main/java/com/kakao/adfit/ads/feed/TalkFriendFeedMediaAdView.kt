/*
 * Builds a rounded feed ad card that lays a faint dimmer, a top data-charge notice, a centred play
 * button and a top-end sound toggle over the image and texture views it inherits from
 * FeedMediaAdView. For video, the bound model's volume flow swaps the sound button's icon,
 * description and action, and onStateTransition decides which overlays show in each playback
 * state, adding and removing an inflated error layout. While playing, and again after any size
 * change during playback, the texture view gets a transform from computeVideoMatrix so the video
 * fills the card as a centre crop.
 */
package com.kakao.adfit.ads.feed

import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.kakao.adfit.ads.R
import com.kakao.adfit.exposure.ApiVisibility
import com.kakao.adfit.exposure.DensityUtils
import com.kakao.adfit.exposure.LayoutParamsFactory
import com.kakao.adfit.nativead.ImageAdFlowBinding
import com.kakao.adfit.nativead.VideoPlaybackController.PlaybackState
import com.kakao.adfit.nativead.VideoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.roundToInt

@ApiVisibility
class TalkFriendFeedMediaAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FeedMediaAdView(context, attrs, defStyleAttr) {


    /**
     * The identity hash keeps names of separate instances apart; getName returns this string.
     */
    private val name: String = "TalkFriendFeedMediaAdView@${hashCode()}"

    /**
     * Dimmer 레이어
     */
    private val dimmerView: View

    /**
     * 데이터 요금 안내 메시지로 상단에 표시
     */
    private val dataChargeMessageView: TextView

    /*
     * 플레이 버튼
     */
    private val playButtonView: ImageView

    /**
     * Starts as an unmute button; once a video model is bound, each volume emission replaces its
     * icon and click action.
     */
    private val soundButtonView: ImageView

    /**
     * Inflated only when ERROR is entered and removed again when ERROR is left, so null means no
     * error layout is attached.
     */
    private var errorView: View? = null

    init {

        // 1. Dimmer 레이어
        dimmerView = View(context).apply {
            // Alpha 8 of 255 gives roughly a 3% black wash over the media.
            setBackgroundColor(Color.argb(8, 0, 0, 0))
        }

        // 2. 데이터 요금 안내 메시지
        dataChargeMessageView = TextView(context).apply {
            setText(R.string.adfit_str_message_for_data_charge_alert)
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10F)
            // The shadow sits half a dp right and below the text, scaled by screen density.
            setShadowLayer(
                0.01f,
                dpToPxFloat(0.5f),
                dpToPxFloat(0.5f),
                Color.argb(64, 0, 0, 0)
            )
            setFallbackLineSpacing(false)
            // The background fades from about 30% black at the top edge to fully transparent, so
            // white text stays readable over bright frames.
            background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                    Color.argb(77, 0, 0, 0),
                    Color.argb(0, 153, 153, 153)
                )
            )
            // Hidden until the player reaches INITIALIZED.
            visibility = View.GONE
        }

        // 3. 플레이 버튼
        playButtonView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageResource(R.drawable.adfit_talk_friends_feed_play)
            contentDescription = resources.getText(R.string.adfit_play_btn_description)
            setOnClickListener(::onPlayClicked)
            visibility = View.GONE
        }

        // 4. 소리 버튼
        soundButtonView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageResource(R.drawable.adfit_talk_friends_feed_sound_off)
            contentDescription = resources.getText(R.string.adfit_sound_on_description)
            // Only the starting action; onVideoModelBound replaces this listener on every volume
            // change.
            setOnClickListener(::onUnmuteClicked)
            visibility = View.GONE
        }

        // The order of addView calls sets the drawing order among these four views: the dimmer
        // lowest and the sound button on top.
        setupLayout()
        setupAppearance()
    }

    override fun getName(): String {
        return name
    }

    /**
     * When a video model is bound, the card is forced to 9:14 whatever size is passed in; image
     * ads keep the media's own ratio.
     */
    override fun updateAspectRatio(width: Int, height: Int) {
        if (videoViewModel != null) {
            super.updateAspectRatio(9, 14)
        } else {
            super.updateAspectRatio(width, height)
        }
    }

    override fun onImageModelBound(scope: CoroutineScope, model: ImageAdFlowBinding) {
        // Image ads are shown whole inside the card rather than cropped.
        mainImageView.scaleType = ImageView.ScaleType.FIT_CENTER
    }

    override fun onVideoModelBound(scope: CoroutineScope, model: VideoViewModel) {
        // Centre crop makes the poster image match the cropped framing that computeVideoMatrix
        // gives the video.
        mainImageView.scaleType = ImageView.ScaleType.CENTER_CROP

        // 음소거 상태에 따라 아이콘 변경
        model.volumeFlow()
            .onEach {
                // Any volume above zero counts as audible, so the button then offers mute; zero
                // offers unmute. The collection stops when the given scope is cancelled.
                if (it > 0.0f) {
                    soundButtonView.setImageResource(R.drawable.adfit_talk_friends_feed_sound_on)
                    soundButtonView.contentDescription = resources.getText(R.string.adfit_sound_off_description)
                    soundButtonView.setOnClickListener { v -> videoViewModel?.mute() }
                } else {
                    soundButtonView.setImageResource(R.drawable.adfit_talk_friends_feed_sound_off)
                    soundButtonView.contentDescription = resources.getText(R.string.adfit_sound_on_description)
                    soundButtonView.setOnClickListener { v -> videoViewModel?.unmute() }
                }
            }.launchIn(scope)
    }

    override fun onStateTransition(oldState: PlaybackState, newState: PlaybackState) {
        // Leaving ERROR first restores the notice and drops the error layout, and the newState
        // branch below can still override that, such as IDLE hiding the notice again.
        if (oldState == PlaybackState.ERROR) {
            // 영상 안내 텍스트 다시 노출한다.
            dataChargeMessageView.visibility = View.VISIBLE

            errorView?.let {
                removeViewSafely(this, it)
                errorView = null
            }
        }

        when (newState) {
            PlaybackState.IDLE -> {
                dataChargeMessageView.visibility = View.GONE
                playButtonView.visibility = View.GONE
                soundButtonView.visibility = View.GONE
            }

            PlaybackState.INITIALIZED -> {
                dataChargeMessageView.visibility = View.VISIBLE
                // Clearing the fade keeps a fade started during an earlier PLAYING from acting on
                // the notice shown here.
                dataChargeMessageView.animation?.cancel()
                dataChargeMessageView.animation = null
                soundButtonView.visibility = View.GONE
            }

            PlaybackState.LOADING -> {
                playButtonView.visibility = View.GONE
                soundButtonView.visibility = View.GONE
            }

            PlaybackState.PLAYING -> {
                // The visibility check stops the fade from restarting on later PLAYING
                // transitions, because a finished fade leaves the notice GONE.
                if (dataChargeMessageView.visibility == View.VISIBLE) {
                    fadeOut(dataChargeMessageView)
                }
                playButtonView.visibility = View.GONE
                // The sound toggle appears only when the video has an audio track.
                soundButtonView.visibility = if (videoViewModel?.hasAudio() == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // The transform is rebuilt on each PLAYING transition, since the video size is
                // read from the model here.
                videoViewModel?.getVideoSize()?.let {
                    textureView.setTransform(computeVideoMatrix(textureView, it.width, it.height))
                }
            }

            PlaybackState.PAUSED,
            PlaybackState.COMPLETED -> {
                playButtonView.visibility = View.VISIBLE
                soundButtonView.visibility = View.GONE
            }

            PlaybackState.ERROR -> {
                // 에러 발생 : 에러 안내 문구를 노출하고 플레이 버튼을 숨긴다.
                dataChargeMessageView.visibility = View.GONE
                dataChargeMessageView.animation?.cancel()
                dataChargeMessageView.animation = null
                playButtonView.visibility = View.GONE
                soundButtonView.visibility = View.GONE
                // Image and texture stay visible underneath the error layout.
                mainImageView.visibility = View.VISIBLE
                textureView.visibility = View.VISIBLE

                // 에러 레이아웃 추가
                if (errorView == null) {
                    errorView =
                        LayoutInflater.from(context).inflate(R.layout.adfit_error_layout, this, false)
                            .apply {
                                setPadding(dpToPx(5), 0, 0, dpToPx(5))
                                setOnClickListener(::onErrorViewClicked)
                            }
                    // -1 is MATCH_PARENT in both directions, so the whole card becomes the retry
                    // target.
                    addView(errorView, FrameLayout.LayoutParams(-1, -1))
                }
            }

            else -> {
                // Ignore
            }
        }
    }

    private fun setupLayout() {
        // 1. Dimmer 레이어
        addView(dimmerView, FrameLayout.LayoutParams(-1, -1))

        // 2. 데이터 요금 안내 메시지
        dataChargeMessageView.apply {
            // The right padding of 14 + 40 dp clears the sound button: 26 dp wide plus its 14 dp
            // margin is 40 dp.
            minHeight = dpToPx(12)
            setPadding(
                dpToPx(20), dpToPx(14), dpToPx(14 + 40), dpToPx(24)
            )
        }

        addView(
            dataChargeMessageView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                .apply {
                    gravity = Gravity.TOP
                })

        // 3. 플레이 버튼
        addView(
            playButtonView, FrameLayout.LayoutParams(dpToPx(52), dpToPx(52)).apply {
                gravity = Gravity.CENTER
            })

        // 4. 소리 버튼
        addView(
            soundButtonView, FrameLayout.LayoutParams(dpToPx(12 * 2 + 2), dpToPx(12 * 2 + 2)).apply {
                gravity = Gravity.TOP or Gravity.END
                LayoutParamsFactory.setMargin(this, dpToPx(14))
            })
    }

    private fun setupAppearance() {
        // One 12 dp radius is shared by the background, the stroke foreground and the outline
        // clip, so all three corners line up.
        val dm = DensityUtils.dpToPxFloat(context, 12f)
        background = GradientDrawable().apply {
            cornerRadius = dm
            setColor(Color.argb(10, 0, 0, 0))
        }

        foreground = GradientDrawable().apply {
            cornerRadius = dm
            // The 0.5 dp stroke is rounded to whole pixels; at density 3.0 that is 1.5, which
            // rounds to 2 px.
            setStroke(DensityUtils.dpToPxFloat(context, 0.5f).roundToInt(), Color.argb(15, 0, 0, 0))
        }

        // Clipping to the rounded outline also cuts the corners of child views, including the
        // video surface.
        clipToOutline = true
        outlineProvider = RoundedOutlineProvider(dm)
    }

    private fun onPlayClicked(v: View) {
        videoViewModel?.play()
    }

    private fun onErrorViewClicked(v: View) {
        videoViewModel?.retry()
    }

    private fun onUnmuteClicked(v: View) {
        videoViewModel?.unmute()
    }

    /**
     * Waits 1000 ms, then fades over 300 ms with an accelerating curve. AlphaAnimation does not
     * keep its final alpha, so the listener sets GONE to keep the view hidden.
     */
    private fun fadeOut(v: View) {
        val anim = AlphaAnimation(1f, 0f).apply {
            startOffset = 1000L
            duration = 300L
            interpolator = AccelerateInterpolator()
            setAnimationListener(HideOnAnimationEndListener(v))
        }
        v.startAnimation(anim)
    }

    /**
     * Builds a centre-crop transform. TextureView stretches the frame to its own size, so the
     * matrix first scales back to the video's size and then scales evenly to cover. Example: view
     * 900x1400, video 1920x1080: the video is wider, so the scale factor is 1400/1080 ≈ 1.296, the
     * width becomes ≈ 2489, and the shift is (900 − 2489) / 2 ≈ −794 px.
     */
    private fun computeVideoMatrix(view: View, videoWidth: Int, videoHeight: Int): Matrix {
        val viewWidth = view.measuredWidth - view.paddingRight - view.paddingLeft
        val viewHeight = view.measuredHeight - view.paddingTop - view.paddingBottom
        // An exact size match needs no correction, so the identity matrix is returned.
        if (videoWidth == viewWidth && videoHeight == viewHeight) {
            return Matrix()
        }

        var deltaWidth = 0f
        var deltaHeight = 0f
        // Cross-multiplying compares the two aspect ratios without dividing: true when the video
        // is wider than the view, so height decides the scale.
        val scaleSrc = videoWidth.toFloat() * viewHeight > videoHeight.toFloat() * viewWidth

        val scaleFactor = if (scaleSrc) {
            deltaWidth = (viewWidth.toFloat() - videoWidth.toFloat() * (viewHeight.toFloat() / videoHeight)) * .5f
            viewHeight / videoHeight.toFloat()
        } else {
            deltaHeight = (viewHeight.toFloat() - videoHeight.toFloat() * (viewWidth.toFloat() / videoWidth)) * .5f
            viewWidth / videoWidth.toFloat()
        }

        return Matrix().apply {
            // Undoes the default stretch; the two postScale and postTranslate calls then apply the
            // uniform cover scale and the centring shift.
            setScale(videoWidth / viewWidth.toFloat(), videoHeight / viewHeight.toFloat())
            postScale(scaleFactor, scaleFactor)
            postTranslate(deltaWidth, deltaHeight)
        }
    }

    private fun dpToPx(dp: Int): Int {
        val scale: Float = resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 12 dp at density 2.625
        // gives 31.5 + 0.5, which is 32 px.
        return (dp * scale + 0.5f).toInt()
    }

    private fun dpToPxFloat(dp: Float): Float {
        val scale: Float = resources.displayMetrics.density
        return dp * scale
    }

    /**
     * The outline reads the view's current width and height each time it is asked for, so it
     * follows size changes.
     */
    private class RoundedOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }

    private class HideOnAnimationEndListener(private val view: View) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            view.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // A size change during playback invalidates the centre-crop transform, so it is recomputed
        // for the new size.
        if (changed && textureView.visibility == View.VISIBLE) {
            videoViewModel?.let {
                if (it.getState() == PlaybackState.PLAYING) {
                    // 레이아웃 크기가 변하면 transform matrix도 변경한다.
                    val videoSize = it.getVideoSize()
                    textureView.setTransform(
                        computeVideoMatrix(
                            textureView, videoSize.width, videoSize.height
                        )
                    )
                }
            }
        }
    }

    /**
     * These accessors return the same overlay instances this view shows and changes on each state
     * change.
     */
    val dataChargeMessageTextView: TextView get() = dataChargeMessageView

    val playButton: ImageView get() = playButtonView

    val soundButton: ImageView get() = soundButtonView


}
