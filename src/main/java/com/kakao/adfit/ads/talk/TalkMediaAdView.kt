/*
 * Hosts a media ad image with optional object images, an ad info area and a hint overlay, and
 * sizes them all from the media's own pixel dimensions. Callers set sizes and positions through
 * the setters. onMeasure then scales those media-pixel values by the ratio between the displayed
 * main image content and the media size. A single currentAnimator field holds whichever step is
 * running: intro, timed wait, slide transition or hint timer. Each listener checks that it is
 * still current before acting, so a chain that has been superseded or cancelled does nothing.
 * Object images cycle by swapping two ImageViews, and clearAnimation cancels the chain and
 * restores the first image.
 */
package com.kakao.adfit.ads.talk

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.kakao.adfit.ads.R
import com.kakao.adfit.ads.media.widget.ImageMediaView
import com.kakao.adfit.bizboard.ExactHeightImageView
import com.kakao.adfit.bizboard.HintImageLayout
import com.kakao.adfit.exposure.ApiVisibility
import com.kakao.adfit.nativead.ObjectImage
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

@ApiVisibility
class TalkMediaAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Upper bound on this view's measured width in pixels; any negative value means no bound,
     * since onMeasure applies it only when it is zero or more.
     */
    var mediaMaxWidth: Int = -1
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    /**
     * Upper bound on this view's measured height in pixels; negative means no bound, on the same
     * rule as mediaMaxWidth.
     */
    var mediaMaxHeight: Int = -1
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    /**
     * Added as the first child, so it draws beneath every other child and fills the whole view; it
     * starts GONE.
     */
    internal val fakeBackgroundView: ExactHeightImageView

    /**
     * The object image now shown. It is reassigned when a slide transition swaps it with
     * nextObjectImageView, so callers must read it again instead of keeping an old reference.
     */
    var objectImageView: ImageView
        private set

    /**
     * Holds the incoming object image during a slide; after each transition it is the view that
     * was just faded out, reused for the following image.
     */
    var nextObjectImageView: ImageView
        private set

    val mainImageView: ImageMediaView

    /**
     * Its margins and exact size are set in onMeasure from adInfoPositionRect, so it covers that
     * rectangle on the displayed main image.
     */
    val adInfoPositionView: View

    /**
     * Added last, so it sits on top of the other children; long-press settings on this view are
     * forwarded to it.
     */
    internal val hintView: HintImageLayout

    /**
     * Media size in media pixels; onMeasure scales object images and the ad info area only when
     * both dimensions are above zero, so -1 leaves them unscaled.
     */
    private var mediaWidth: Int = -1

    private var mediaHeight: Int = -1

    /**
     * Object image size in media pixels; values of zero or less keep onMeasure from sizing
     * objectImageView.
     */
    private var objectImageWidth: Int = -1

    private var objectImageHeight: Int = -1

    /**
     * Size in media pixels of the image loaded into nextObjectImageView; -1 means no image is
     * staged.
     */
    private var nextObjectImageWidth: Int = -1

    private var nextObjectImageHeight: Int = -1

    /**
     * Ad info area in media pixel coordinates, or null when there is none.
     */
    private var adInfoPositionRect: Rect? = null

    /**
     * The only animator whose listeners may act. Assigning a new one makes the callbacks of any
     * earlier animator return early.
     */
    private var currentAnimator: Animator? = null

    /**
     * Child order here sets drawing order: background, object image, next object image, main
     * image, ad info area, hint.
     */
    init {
        fakeBackgroundView = ExactHeightImageView(context, attrs, defStyle).also {
            it.visibility = View.GONE
            it.scaleType = ImageView.ScaleType.CENTER_CROP
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }

        objectImageView = ImageView(context, attrs, defStyle).also {
            it.visibility = View.GONE
            it.scaleType = ImageView.ScaleType.FIT_CENTER
            // Zero size until onMeasure measures it exactly. Right-centered gravity pairs with the
            // right margin computed there.
            it.layoutParams = LayoutParams(0, 0, Gravity.CENTER_VERTICAL or Gravity.RIGHT)
            addView(it)
        }

        nextObjectImageView = ImageView(context, attrs, defStyle).also {
            it.visibility = View.GONE
            it.scaleType = ImageView.ScaleType.FIT_CENTER
            it.layoutParams = LayoutParams(0, 0, Gravity.CENTER_VERTICAL or Gravity.RIGHT)
            addView(it)
        }

        mainImageView = ImageMediaView(context, attrs, defStyle).also {
            it.scaleType = ImageView.ScaleType.FIT_CENTER
            it.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
            addView(it)
        }

        // An empty view used only to mark the ad info area; its margins and size are set in
        // onMeasure.
        adInfoPositionView = View(context, attrs, defStyle).also {
            it.visibility = View.GONE
            it.layoutParams = LayoutParams(0, 0)
            addView(it)
        }

        hintView = HintImageLayout(context, attrs, defStyle).also {
            it.visibility = View.GONE
            it.layoutParams = LayoutParams(0, 0, Gravity.BOTTOM or Gravity.RIGHT)
            addView(it)
        }

        // All sizes start unset, so no scaling happens until setMediaSize and setObjectImageSize
        // are called.
        mediaWidth = -1
        mediaHeight = -1
        objectImageWidth = -1
        objectImageHeight = -1
        nextObjectImageWidth = -1
        nextObjectImageHeight = -1
        // XML values pass through the property setters, so each changed value also requests a
        // layout; without an attribute the current -1 is kept.
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.TalkMediaAdView).apply {
                mediaMaxWidth = getDimensionPixelOffset(R.styleable.TalkMediaAdView_adfit_mediaMaxWidth, mediaMaxWidth)
                mediaMaxHeight = getDimensionPixelOffset(R.styleable.TalkMediaAdView_adfit_mediaMaxHeight, mediaMaxHeight)
                recycle()
            }
        }
    }

    /**
     * Mirrored to hintView because it is the topmost child and would otherwise take long presses
     * over its area without this view's setting.
     */
    override fun setLongClickable(longClickable: Boolean) {
        super.setLongClickable(longClickable)
        hintView.isLongClickable = longClickable
    }

    /**
     * The same listener is set on hintView, so a long press over the hint area reaches the caller
     * just as one elsewhere on this view does.
     */
    override fun setOnLongClickListener(l: OnLongClickListener?) {
        super.setOnLongClickListener(l)
        hintView.setOnLongClickListener(l)
    }

    /**
     * Stores the media size for the scaling in onMeasure and passes it to the main image view; it
     * does not request a layout itself.
     */
    fun setMediaSize(width: Int, height: Int) {
        mediaWidth = width
        mediaHeight = height
        mainImageView.setSize(width, height)
    }

    /**
     * Each setter requests a layout only when its own value changes.
     */
    fun setMediaMaxSize(maxWidth: Int, maxHeight: Int) {
        mediaMaxWidth = maxWidth
        mediaMaxHeight = maxHeight
    }

    /**
     * After a first wait of HINT_ANIMATION_DELAY ms, scheduleHintAnimation plays the hint again
     * every HINT_ANIMATION_LOOP ms until the chain is cancelled or replaced. Nothing starts while
     * the hint is not visible.
     */
    fun startHintAnimationLoop() {
        if (hintView.visibility == View.VISIBLE) {
            scheduleHintAnimation(duration = HINT_ANIMATION_DELAY)
        }
    }

    /**
     * Size in media pixels of the current object image; it takes effect at the next measure pass
     * and does not request a layout.
     */
    fun setObjectImageSize(width: Int, height: Int) {
        objectImageWidth = width
        objectImageHeight = height
    }

    /**
     * Rect equality compares the four coordinates, so setting an equal rectangle again does
     * nothing. A null value hides the marker view.
     */
    fun setAdInfoPosition(positionRect: Rect?) {
        if (adInfoPositionRect != positionRect) {
            adInfoPositionRect = positionRect

            if (positionRect == null) {
                adInfoPositionView.visibility = View.GONE
            } else {
                adInfoPositionView.visibility = View.VISIBLE
                requestLayout()
            }
        }
    }

    /**
     * Fades in the main image, the object image and the visible hint together over 1000 ms. When
     * the intro ends, the second entry in objectImages is staged and the slide chain is scheduled.
     * With fewer than two images the chain stops after the intro.
     */
    fun startMotionBizBoardAnimation(objectImages: List<ObjectImage>) {
        val fadeIn = PropertyValuesHolder.ofFloat(ALPHA, 0.0f, 1.0f)
        // The object image slides in from a quarter of its measured width to the right; for
        // example, a 200 px wide view starts 50 px right.
        val fadeInAndTranslateX = PropertyValuesHolder.ofFloat(
            TRANSLATION_X,
            objectImageView.measuredWidth / 4f,
            0.0f
        )

        val animatorSet = AnimatorSet()
        val builder = animatorSet
            .play(
                ObjectAnimator.ofPropertyValuesHolder(mainImageView, fadeIn)
                    .setDuration(1000L)
            )
            .with(
                ObjectAnimator.ofPropertyValuesHolder(objectImageView, fadeIn, fadeInAndTranslateX)
                    .setDuration(1000L)
            )

        // The hint joins the fade only while visible; a GONE or INVISIBLE hint keeps its current
        // alpha.
        if (hintView.visibility == View.VISIBLE) {
            builder.with(
                ObjectAnimator.ofPropertyValuesHolder(hintView, fadeIn)
                    .setDuration(1000L)
            )
        }

        // One interpolator set on the AnimatorSet applies to all of its child animators.
        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.addListener(
            object : AnimatorListenerAdapter() {
                // This runs at start without checking currentAnimator; it only selects the first
                // hint icon, _1, by hintImageType, where 0 picks one resource and any other value
                // picks the other.
                override fun onAnimationStart(animation: Animator) {
                    if (hintView.visibility == View.VISIBLE) {
                        hintView.hintImageResId = when (hintView.hintImageType) {
                            0 -> R.raw.adfit_motion_bizboard_hint_video_animated_icon_1
                            else -> R.raw.adfit_motion_bizboard_hint_image_animated_icon_1
                        }
                    }
                }

                // Cancelling jumps to the final intro state (full alpha, no offset) and the _3
                // hint icon, so nothing is left half faded. currentAnimator is cleared here, so
                // the onAnimationEnd that Animator.cancel also delivers returns early and no slide
                // is scheduled.
                override fun onAnimationCancel(animation: Animator) {
                    if (currentAnimator === animation) {
                        currentAnimator = null
                        mainImageView.alpha = 1.0F
                        objectImageView.alpha = 1.0F
                        objectImageView.translationX = 0.0F
                        if (hintView.visibility == View.VISIBLE) {
                            hintView.alpha = 1.0F
                            hintView.hintImageResId = when (hintView.hintImageType) {
                                0 -> R.raw.adfit_motion_bizboard_hint_video_animated_icon_3
                                else -> R.raw.adfit_motion_bizboard_hint_image_animated_icon_3
                            }
                        }
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (currentAnimator === animation) {
                        // Index 1 is the first image to slide in; index 0 is assumed to already be
                        // in objectImageView.
                        val nextImageObject = objectImages.getOrNull(1)

                        if (nextImageObject != null) {
                            nextObjectImageWidth = nextImageObject.width
                            nextObjectImageHeight = nextImageObject.height
                            nextObjectImageView.visibility = View.INVISIBLE
                            nextObjectImageView.setImageDrawable(nextImageObject.drawable)

                            // Marks the view INVISIBLE rather than GONE before the wait so it
                            // still gets measured and laid out with the staged size; it becomes
                            // visible when the slide starts.
                            scheduleNextImage(objectImages, 1, NEXT_IMAGE_ANIMATION_DELAY)
                        }
                    }
                }
            }
        )
        // start comes before the assignment to currentAnimator, so only the end and cancel
        // callbacks depend on that identity check.
        animatorSet.start()
        currentAnimator = animatorSet
    }

    /**
     * A ValueAnimator used only as a cancellable timer: its values are ignored, and when it ends
     * after duration ms it starts the slide to objectImages[index]. Because it is stored as
     * currentAnimator, clearAnimation can stop the chain during the wait.
     */
    private fun scheduleNextImage(objectImages: List<ObjectImage>, index: Int, duration: Long) {
        val animator = ValueAnimator.ofFloat(0.0F, 1.0F)
            .setDuration(duration)
            .apply {
                addListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            if (currentAnimator !== animation) {
                                return
                            }
                            startSlideTransition(objectImages, index)
                        }

                        // A cancel during the wait restores objectImages.first() in the current
                        // view, empties and hides the staged view, and sets the _3 hint icon.
                        // objectImages must therefore not be empty here.
                        override fun onAnimationCancel(animation: Animator) {
                            if (currentAnimator === animation) {
                                currentAnimator = null
                                val firstObjectImage = objectImages.first()
                                objectImageWidth = firstObjectImage.width
                                objectImageHeight = firstObjectImage.height
                                objectImageView.setImageDrawable(firstObjectImage.drawable)
                                nextObjectImageWidth = -1
                                nextObjectImageHeight = -1
                                nextObjectImageView.visibility = View.GONE
                                nextObjectImageView.setImageDrawable(null)

                                if (hintView.visibility == View.VISIBLE) {
                                    hintView.hintImageResId = when (hintView.hintImageType) {
                                        0 -> R.raw.adfit_motion_bizboard_hint_video_animated_icon_3
                                        else -> R.raw.adfit_motion_bizboard_hint_image_animated_icon_3
                                    }
                                }
                            }
                        }
                    }
                )
            }
        animator.start()
        currentAnimator = animator
    }

    /**
     * Fades the current object image out and then the staged one in, swaps the two views, and
     * either stages the following image or ends the cycle. Example with three images: indices 1
     * and 2 slide normally, then index 3 stages the first image again, and that last slide returns
     * to it and restarts the hint loop.
     */
    private fun startSlideTransition(objectImages: List<ObjectImage>, index: Int) {
        // Past the end of the list, this transition returns to the first image and ends the cycle
        val isLastImageObject = objectImages.size <= index

        // Each PropertyValuesHolder goes to only one ObjectAnimator here, so outgoing and incoming
        // views do not share a holder.
        val fadeOut = PropertyValuesHolder.ofFloat(ALPHA, 1.0f, 0.0f)
        val fadeIn = PropertyValuesHolder.ofFloat(ALPHA, 0.0f, 1.0f)

        val fadeOutAndTranslateX = PropertyValuesHolder.ofFloat(
            TRANSLATION_X,
            0.0F,
            -(objectImageView.measuredWidth / 6.0F)
        )

        // The incoming image starts a quarter of its own measured width to the right; if it has
        // not been measured yet, it uses a sixth of the current view's width instead.
        val fadeInAndTranslateX = PropertyValuesHolder.ofFloat(
            TRANSLATION_X,
            nextObjectImageView.measuredWidth.takeIf { it > 0 }?.let { it / 4.0F }
                ?: (objectImageView.measuredWidth / 6.0F),
            0.0F
        )

        val builder = AnimatorSet()
        // The final slide back to the first image fades out over 700 ms instead of 500 ms.
        val fadeOutAnimator = ObjectAnimator.ofPropertyValuesHolder(objectImageView, fadeOut, fadeOutAndTranslateX)
            .setDuration(if (isLastImageObject) 700L else 500L)
            .apply {
                interpolator = AccelerateInterpolator()
            }
        val fadeInAnimator = ObjectAnimator.ofPropertyValuesHolder(nextObjectImageView, fadeIn, fadeInAndTranslateX)
            .setDuration(660L)
            .apply {
                interpolator = DecelerateInterpolator()
            }
        // play(...).before(...) runs the fade-in only after the fade-out completes, so one slide
        // lasts 500 + 660 ms, or 700 + 660 ms on the final slide.
        val animators = builder.play(fadeOutAnimator)
        animators.before(fadeInAnimator)

        builder.addListener(object : AnimatorListenerAdapter() {
            // Alpha is zeroed before the view is made visible so the staged image does not flash
            // at full opacity before its fade-in begins.
            override fun onAnimationStart(animation: Animator) {
                nextObjectImageView.alpha = 0.0F
                nextObjectImageView.visibility = View.VISIBLE

                if (hintView.visibility == View.VISIBLE) {
                    // Both branches restart the hint animation; the final slide first switches the
                    // hint to its _2 icon.
                    if (!isLastImageObject) {
                        hintView.startHintAnimation()
                    } else {
                        hintView.hintImageResId = when (hintView.hintImageType) {
                            0 -> R.raw.adfit_motion_bizboard_hint_video_animated_icon_2
                            else -> R.raw.adfit_motion_bizboard_hint_image_animated_icon_2
                        }
                        hintView.startHintAnimation()
                    }
                }
            }

            // The swap happens only if this set is still current. A cancelled set clears
            // currentAnimator in onAnimationCancel, so the onAnimationEnd that follows a cancel
            // returns here.
            override fun onAnimationEnd(animation: Animator) {
                if (currentAnimator !== animation) {
                    return
                }

                // Swap the two object image views and reuse the outgoing one for the next image
                val releasedObjectImageView = objectImageView
                // Removing and re-adding the released view puts it directly above the new current
                // view and below the main image, keeping the stacking order set in init.
                removeView(releasedObjectImageView)
                objectImageWidth = nextObjectImageWidth
                objectImageHeight = nextObjectImageHeight
                // The size fields follow the swap so the next onMeasure scales the view now shown
                // with its own image size.
                objectImageView = nextObjectImageView

                if (!isLastImageObject) {
                    val nextIndex = index + 1
                    // Past the last entry this falls back to the first image, which makes the next
                    // scheduled slide the closing one (index equals size).
                    val nextImageObject = objectImages.getOrNull(nextIndex) ?: objectImages.first()
                    nextObjectImageWidth = nextImageObject.width
                    nextObjectImageHeight = nextImageObject.height

                    releasedObjectImageView.apply {
                        visibility = View.INVISIBLE
                        setImageDrawable(nextImageObject.drawable)
                    }
                    nextObjectImageView = releasedObjectImageView
                    // Added INVISIBLE rather than GONE so onMeasure sizes it with the staged
                    // dimensions before its fade-in.
                    addView(nextObjectImageView, indexOfChild(objectImageView) + 1)

                    // Continues the cycle: wait NEXT_IMAGE_ANIMATION_DELAY ms, then slide to
                    // nextIndex.
                    scheduleNextImage(objectImages, nextIndex, NEXT_IMAGE_ANIMATION_DELAY)
                } else {
                    // The cycle ends here: the spare view is emptied and no further slide is
                    // scheduled, so object images run once per startMotionBizBoardAnimation call.
                    nextObjectImageWidth = -1
                    nextObjectImageHeight = -1
                    releasedObjectImageView.apply {
                        visibility = View.INVISIBLE
                        setImageDrawable(null)
                    }
                    nextObjectImageView = releasedObjectImageView
                    addView(nextObjectImageView, indexOfChild(objectImageView) + 1)

                    // Hands currentAnimator over to the hint timer chain, which repeats until it
                    // is cancelled.
                    if (hintView.visibility == View.VISIBLE) {
                        startHintAnimationLoop()
                    }
                }
            }

            // Cancelling mid-slide resets both views to rest, with no offset, the first image at
            // full alpha, and the spare view hidden and empty. Both views are reset because either
            // one may be partway through its animation.
            override fun onAnimationCancel(animation: Animator) {
                if (currentAnimator === animation) {
                    currentAnimator = null
                    val firstImageObject = objectImages.first()
                    objectImageWidth = firstImageObject.width
                    objectImageHeight = firstImageObject.height
                    objectImageView.apply {
                        translationX = 0.0F
                        alpha = 1.0F
                        setImageDrawable(firstImageObject.drawable)
                    }
                    nextObjectImageWidth = -1
                    nextObjectImageHeight = -1
                    nextObjectImageView.apply {
                        visibility = View.GONE
                        translationX = 0.0F
                        setImageDrawable(null)
                    }

                    if (hintView.visibility == View.VISIBLE) {
                        hintView.hintImageResId = when (hintView.hintImageType) {
                            0 -> R.raw.adfit_motion_bizboard_hint_video_animated_icon_3
                            else -> R.raw.adfit_motion_bizboard_hint_image_animated_icon_3
                        }
                    }
                }
            }
        })
        builder.start()
        currentAnimator = builder
    }

    /**
     * Waits duration ms, plays the _3 hint icon, then calls itself with HINT_ANIMATION_LOOP, so
     * the hint repeats at a fixed period. Each round replaces currentAnimator, and only the newest
     * round may schedule the next one.
     */
    private fun scheduleHintAnimation(duration: Long) {
        val animator = ValueAnimator.ofFloat(0.0F, 1.0F)
            .setDuration(duration)
            .apply {
                addListener(object : AnimatorListenerAdapter() {

                    // Unlike the cancel branch, this does not check hint visibility, so the loop
                    // keeps running even if the hint has since been hidden.
                    override fun onAnimationEnd(animation: Animator) {
                        if (currentAnimator !== animation) {
                            return
                        }
                        hintView.hintImageResId = when (hintView.hintImageType) {
                            0 -> R.raw.adfit_motion_bizboard_hint_video_animated_icon_3
                            else -> R.raw.adfit_motion_bizboard_hint_image_animated_icon_3
                        }
                        hintView.startHintAnimation()

                        // Recursion through the listener rather than a repeating animator, so each
                        // round is a new animator that can be cancelled on its own.
                        scheduleHintAnimation(HINT_ANIMATION_LOOP)
                    }

                    // A cancel leaves the _3 icon in place without restarting its animation.
                    override fun onAnimationCancel(animation: Animator) {
                        if (currentAnimator === animation) {
                            currentAnimator = null

                            if (hintView.visibility == View.VISIBLE) {
                                hintView.hintImageResId = when (hintView.hintImageType) {
                                    0 -> R.raw.adfit_motion_bizboard_hint_video_animated_icon_3
                                    else -> R.raw.adfit_motion_bizboard_hint_image_animated_icon_3
                                }
                            }
                        }
                    }
                })
            }
        animator.start()
        currentAnimator = animator
    }

    /**
     * Cancelling first lets the running animator's cancel listener see itself as current and
     * restore the views. Clearing currentAnimator afterwards turns the end callback that cancel
     * delivers into a no-op.
     */
    override fun clearAnimation() {
        // Fires onAnimationCancel and then onAnimationEnd on the running animator; the cancel
        // listener resets views and nulls currentAnimator before the end listener runs.
        currentAnimator?.cancel()
        currentAnimator = null
        hintView.stopHintAnimation()
        super.clearAnimation()
    }

    /**
     * Caps the size given to FrameLayout with mediaMaxWidth and mediaMaxHeight, lets it measure
     * all children, and then measures again the object images, the ad info marker and the hint.
     * Their sizes and margins are derived from the main image's measured size, so they can only be
     * set after it is known.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var childWidthMeasureSpec = widthMeasureSpec
        var childHeightMeasureSpec = heightMeasureSpec

        // EXACTLY specs pass through unchanged. AT_MOST takes the smaller bound, so AT_MOST 1080
        // with a max of 720 becomes AT_MOST 720. UNSPECIFIED becomes AT_MOST at the max.
        if (mediaMaxWidth >= 0) {
            when (MeasureSpec.getMode(childWidthMeasureSpec)) {
                MeasureSpec.AT_MOST -> {
                    val widthSize = MeasureSpec.getSize(childWidthMeasureSpec)
                    childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                        min(mediaMaxWidth, widthSize),
                        MeasureSpec.AT_MOST
                    )
                }

                MeasureSpec.UNSPECIFIED -> {
                    childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(mediaMaxWidth, MeasureSpec.AT_MOST)
                }
            }
        }

        if (mediaMaxHeight >= 0) {
            when (MeasureSpec.getMode(childHeightMeasureSpec)) {
                MeasureSpec.AT_MOST -> {
                    val heightSize = MeasureSpec.getSize(childHeightMeasureSpec)
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                        min(mediaMaxHeight, heightSize),
                        MeasureSpec.AT_MOST
                    )
                }

                MeasureSpec.UNSPECIFIED -> {
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(mediaMaxHeight, MeasureSpec.AT_MOST)
                }
            }
        }

        // The remeasures below overwrite the sizes FrameLayout gave these children; FrameLayout's
        // layout pass then places each child by its measured size, gravity and margins.
        super.onMeasure(childWidthMeasureSpec, childHeightMeasureSpec)

        val thisMeasuredWidth = measuredWidth
        val thisMeasuredHeight = measuredHeight
        val thisPaddingLeft = paddingLeft
        val thisPaddingRight = paddingRight
        val thisPaddingTop = paddingTop
        val thisPaddingBottom = paddingBottom
        val innerWidth = thisMeasuredWidth - thisPaddingLeft - thisPaddingRight
        val innerHeight = thisMeasuredHeight - thisPaddingTop - thisPaddingBottom

        // With no inner space there is nothing to place, so the children keep FrameLayout's
        // measurements.
        if (innerWidth <= 0 || innerHeight <= 0) {
            return
        }

        val mainImageView = mainImageView
        val mainImageMeasuredWidth = mainImageView.measuredWidth
        val mainImageMeasuredHeight = mainImageView.measuredHeight

        // Every derived size below depends on the main image's measured size, so nothing is
        // adjusted while it is GONE or has zero size.
        if (mainImageView.visibility == View.GONE || mainImageMeasuredWidth <= 0 || mainImageMeasuredHeight <= 0) {
            return
        }

        val widthPadding = mainImageView.paddingLeft + mainImageView.paddingRight

        val contentWidth = mainImageMeasuredWidth - widthPadding
        val heightPadding = mainImageView.paddingTop + mainImageView.paddingBottom
        val contentHeight = mainImageMeasuredHeight - heightPadding

        // If the media size is unknown or the content area is empty, only the hint is adjusted.
        if (mediaWidth > 0 && mediaHeight > 0 && contentWidth > 0 && contentHeight > 0) {
            // Object images and the ad info area are laid out in media pixels, scaled to the displayed main image
            val scaleFactorX = contentWidth.toFloat() / mediaWidth.toFloat()
            val scaleFactorY = contentHeight.toFloat() / mediaHeight.toFloat()

            if (objectImageView.visibility != View.GONE && objectImageWidth > 0 && objectImageHeight > 0) {
                // The main image is centered, so half the leftover inner width is the gap between
                // its right edge and the inner right edge. An inner width of 400 with a 343 px
                // image gives 28.
                val positionOffset = max((innerWidth - mainImageMeasuredWidth) / 2, 0)
                // The object image sits 48 media pixels in from the main image's right edge; at a
                // scale of 1/3 that is floor(16) = 16, plus a 28 px gap gives 44.
                val scaledRightMargin = floor(48.0F * scaleFactorX).toInt() + positionOffset

                (objectImageView.layoutParams as LayoutParams).setMargins(0, 0, scaledRightMargin, 0)

                // Rounding up keeps a scaled image from losing a partial pixel; a width of 300 at
                // a scale of 1/3 gives 100.
                val objectImageScaledWidth = (objectImageWidth.toFloat() * scaleFactorX).let {
                    ceil(it).toInt()
                }

                // Clamped so a large object image never exceeds the inner area.
                val measuredObjectImageWidth = min(objectImageScaledWidth, innerWidth)

                val objectImageScaledHeight = (objectImageHeight.toFloat() * scaleFactorY).let {
                    ceil(it).toInt()
                }

                val measuredObjectImageHeight = min(objectImageScaledHeight, innerHeight)

                val objectImageWidthSpec = MeasureSpec.makeMeasureSpec(measuredObjectImageWidth, MeasureSpec.EXACTLY)
                val objectImageHeightSpec = MeasureSpec.makeMeasureSpec(measuredObjectImageHeight, MeasureSpec.EXACTLY)

                objectImageView.measure(objectImageWidthSpec, objectImageHeightSpec)

                // The staged view is measured even while INVISIBLE, so it has its final size
                // before its fade-in starts.
                if (nextObjectImageView.visibility != View.GONE && nextObjectImageWidth > 0 && nextObjectImageHeight > 0) {
                    // When both images share a size, the specs and margin already computed are
                    // reused; otherwise the same scaling is done with the staged image's size.
                    if (nextObjectImageWidth == objectImageWidth && nextObjectImageHeight == objectImageHeight) {
                        (nextObjectImageView.layoutParams as LayoutParams).setMargins(0, 0, scaledRightMargin, 0)
                        nextObjectImageView.measure(objectImageWidthSpec, objectImageHeightSpec)
                    } else {
                        // Same formula as positionOffset and scaledRightMargin above, since both
                        // object views align to the main image the same way.
                        val positionOffset2 = max((innerWidth - mainImageMeasuredWidth) / 2, 0)
                        val scaledRightMargin2 = floor(48.0F * scaleFactorX).toInt() + positionOffset2

                        (nextObjectImageView.layoutParams as LayoutParams).setMargins(0, 0, scaledRightMargin2, 0)

                        val objectImageScaledWidth2 = (nextObjectImageWidth.toFloat() * scaleFactorX).let {
                            ceil(it).toInt()
                        }

                        val measuredObjectImageWidth2 = min(objectImageScaledWidth2, innerWidth)

                        val objectImageScaledHeight2 = (nextObjectImageHeight.toFloat() * scaleFactorY).let {
                            ceil(it).toInt()
                        }

                        val measuredObjectImageHeight2 = min(objectImageScaledHeight2, innerHeight)

                        val objectImageWidthSpec2 = MeasureSpec.makeMeasureSpec(measuredObjectImageWidth2, MeasureSpec.EXACTLY)
                        val objectImageHeightSpec2 = MeasureSpec.makeMeasureSpec(measuredObjectImageHeight2, MeasureSpec.EXACTLY)

                        nextObjectImageView.measure(objectImageWidthSpec2, objectImageHeightSpec2)
                    }
                }
            }

            // The marker has no gravity set, so FrameLayout places it from the top-left; its
            // margins add the main image's centering gap on each axis.
            adInfoPositionRect?.let { positionRect ->
                if (adInfoPositionView.visibility != View.GONE) {
                    // Left and top are floored and right and bottom are ceiled, so the scaled area
                    // always covers the whole source rectangle.
                    val adInfoPositionLeft = (positionRect.left.toFloat() * scaleFactorX).let {
                        floor(it).toInt()
                    }
                    val adInfoPositionTop = (positionRect.top.toFloat() * scaleFactorY).let {
                        floor(it).toInt()
                    }

                    // Right and bottom are clamped to the inner size, but left and top are not, so
                    // the width and height specs below can be zero or negative when the rectangle
                    // lies beyond the inner area.
                    val adInfoPositionRight = min(
                        (positionRect.right.toFloat() * scaleFactorX).let {
                            ceil(it).toInt()
                        },
                        innerWidth
                    )
                    val adInfoPositionBottom = min(
                        (positionRect.bottom.toFloat() * scaleFactorY).let {
                            ceil(it).toInt()
                        },
                        innerHeight
                    )

                    // This offset assumes the main image is centered, as its Gravity.CENTER gives.
                    val positionOffsetX = max((innerWidth - mainImageMeasuredWidth) / 2, 0)
                    val leftMargin = adInfoPositionLeft + positionOffsetX

                    val positionOffsetY = max((innerHeight - mainImageMeasuredHeight) / 2, 0)
                    val topMargin = adInfoPositionTop + positionOffsetY

                    (adInfoPositionView.layoutParams as LayoutParams).setMargins(
                        leftMargin,
                        topMargin,
                        0,
                        0
                    )

                    // Example: left 30 and right 90 at a scale of 1/3 give floor(10) = 10 and
                    // ceil(30) = 30, so the marker is 20 px wide.
                    val adInfoPositionWidthSpec = MeasureSpec.makeMeasureSpec(
                        adInfoPositionRight - adInfoPositionLeft,
                        MeasureSpec.EXACTLY
                    )

                    val adInfoPositionHeightSpec = MeasureSpec.makeMeasureSpec(
                        adInfoPositionBottom - adInfoPositionTop,
                        MeasureSpec.EXACTLY
                    )

                    adInfoPositionView.measure(adInfoPositionWidthSpec, adInfoPositionHeightSpec)
                }
            }
        }

        // Measured even when media sizes are unknown. Bottom-right gravity plus margins equal to
        // the centering gaps line the hint up with the main image's bottom-right corner.
        if (hintView.visibility != View.GONE) {
            // Integer division drops half a pixel when the gap is odd; a gap of 57 gives 28.
            val widthOffset = max((innerWidth - mainImageMeasuredWidth) / 2, 0)
            val heightOffset = max((innerHeight - mainImageMeasuredHeight) / 2, 0)

            (hintView.layoutParams as LayoutParams).setMargins(0, 0, widthOffset, heightOffset)

            // Hint area keeps a 116:71 width-to-height ratio
            val hintWidth = innerHeight * 116.0F / 71.0F
            // The width follows the inner height, so an inner height of 142 gives 142 × 116 / 71 =
            // 232, rounded to the nearest pixel.
            val hintWidthSpec = MeasureSpec.makeMeasureSpec(hintWidth.roundToInt(), MeasureSpec.EXACTLY)
            // The height matches the main image's measured height, which can differ from the inner
            // height used for the width.
            val hintHeightSpec = MeasureSpec.makeMeasureSpec(mainImageMeasuredHeight, MeasureSpec.EXACTLY)

            hintView.measure(hintWidthSpec, hintHeightSpec)
        }
    }

    /**
     * Durations in milliseconds for the ValueAnimator timers: the first hint wait, the hint repeat
     * period, and the wait between object image slides.
     */
    companion object {
        private const val HINT_ANIMATION_DELAY = 1660L
        private const val HINT_ANIMATION_LOOP = 2770L
        private const val NEXT_IMAGE_ANIMATION_DELAY = 1660L
    }
}
