/*
 * Animates a board ad view between the size of a target view's background and a card sized from
 * the parent's content width and aspectRatio. collapse() starts the wrapperLayout at the
 * background's size and grows it to parent width. It covers it with a fake background and the
 * ancestor, whose clip bounds shrink right to left, then fades panelLayout in. expand() runs the
 * reverse: it shrinks the wrapper back to the ancestor's size, widens the ancestor's clip or fades
 * this view, and hides the panels. Both methods need setTargetBizBoardAdView first and share
 * runningAnimation, expanded, cancelled, completed and cornerRadius.
 */
package com.kakao.adfit.bizboard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.kakao.adfit.ads.media.widget.FrameMediaLayout
import com.kakao.adfit.ads.talk.TalkMediaAdView
import com.kakao.adfit.exposure.DensityUtils
import com.kakao.adfit.nativead.BizBoardAnimatable
import com.kakao.adfit.nativead.BizBoardViewModel
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

/**
 * A subclass supplies imageView, panelLayout, bottomPanelLayout and aspectRatio, which both
 * animations move and resize.
 */
internal abstract class AnimatedBizBoardView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr), BizBoardAnimatable {

    /**
     * Only child created at construction; both animations rewrite its layout params on every
     * frame, and their end listeners restore MATCH_PARENT by WRAP_CONTENT.
     */
    protected val wrapperLayout = FrameMediaLayout(context, attrs, defStyleAttr).apply {
        setBackgroundColor(Color.BLACK)
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
    }

    /**
     * Told about the start and end of each animation before the matching subclass hook runs.
     */
    protected var viewModel: BizBoardViewModel? = null
    /**
     * The animator set in flight; it is assigned before start() and nulled in the set's end
     * listener, so isAnimating() covers the whole run.
     */
    protected var runningAnimation: Animator? = null

    private var targetView: WeakReference<View>? = null

    /**
     * Added above wrapperLayout during collapse() so that shrinking its clip uncovers the wrapper;
     * it is removed once its clip reaches zero or an animation ends.
     */
    private val fakeBackgroundView = ExactHeightImageView(context, attrs, defStyleAttr).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        setBackgroundColor(Color.rgb(0xf3, 0xf3, 0xf3))
    }

    protected val defaultImageDrawable: Drawable = ColorDrawable(Color.BLACK)
    /**
     * Set only to true here, by a collapse frame that sees a pending expand; the next expand()
     * then sizes from the parent's width and shortens its height animation.
     */
    private var cancelled = false
    /**
     * Read by outlineProvider on every outline query, so animating this value rounds the wrapper's
     * corners.
     */
    private var cornerRadius = 0f
    /**
     * Set by every expand() call, even one that returns early; running collapse frames watch it to
     * abort.
     */
    private var expanded = false

    private val outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val w = view.width
            val h = view.height
            outline.setRoundRect(0, 0, w, h, cornerRadius)
        }
    }

    /**
     * True from assignment until the end listener clears it, including the start delay before the
     * set reports running.
     */
    override fun isAnimating(): Boolean {
        return runningAnimation?.run {
            !isStarted || isRunning
        } ?: false
    }

    protected val isExpanded: Boolean
        get() = expanded

    protected val isCancelled: Boolean
        get() = cancelled

    protected open fun onExpandStart() {}
    protected open fun onExpandEnd() {}
    protected abstract fun onCollapseStart()
    /**
     * A subclass that overrides this without calling super loses the resume of an expand requested
     * mid-collapse.
     */
    protected open fun onCollapseEnd() {
        if (isExpanded) {
            // 축소 중에 확장이 요청된 경우 이어서 확장함
            expand()
        }
    }

    /**
     * Shrinks the wrapper from its measured size to the ancestor's, then restores its layout and
     * sets completed so later calls do nothing.
     */
    open fun expand() {
        expanded = true
        if (completed || isAnimating()) {
            // 중복 호출을 방지함
            return
        }
        val parent = parent as? ViewGroup ?: return
        val target = targetView?.get() ?: return
        val ancestor = AncestorFinder.findBackgroundAncestor(parent, target)

        if (!parent.isAttachedToWindow || !ancestor.isAttachedToWindow) return

        // After a cancelled collapse the wrapper's measured size is mid-animation, so the target
        // comes from the parent: width 1080 with 24 px padding each side gives 1032, and
        // aspectRatio 3 gives toHeight 344.
        val containerWidth = if (cancelled) {
            parent.width - parent.paddingLeft - parent.paddingRight
        } else {
            wrapperLayout.measuredWidth
        }
        val finalWidth = wrapperLayout.measuredWidth
        val fixedWidth = containerWidth
        val finalHeight = wrapperLayout.measuredHeight
        val toHeight = if (cancelled) (fixedWidth / aspectRatio).toInt() else finalHeight
        val currentHeight = ancestor.measuredHeight
        val backgroundWidth = ancestor.measuredWidth

        // Any unmeasured size ends the call without animating, while expanded stays true.
        if (finalWidth <= 0 || finalHeight <= 0 || fixedWidth <= 0 || toHeight <= 0 || backgroundWidth <= 0 || currentHeight <= 0) {
            return
        }

        val widthDiff = finalWidth - backgroundWidth

        val wrapperLayoutParams = wrapperLayout.layoutParams!!
        val fakeLayoutParams = fakeBackgroundView.layoutParams

        // Height goes from the wrapper's current height down to the ancestor's height.
        val heightProgress = ValueAnimator.ofInt(finalHeight, currentHeight).apply {
            addUpdateListener {
                wrapperLayoutParams.height = it.animatedValue as Int
                wrapperLayout.layoutParams = wrapperLayoutParams
            }
        }

        val drawable = imageView.drawable ?: defaultImageDrawable.also { imageView.setImageDrawable(it) }
        val drawableWidth = drawable.intrinsicWidth.toFloat()
        // Scale that fits the drawable inside fixedWidth by toHeight: a 1000x300 drawable in
        // 1032x344 gives min(1.032, 1.147) = 1.032.
        val minScale = min(
            fixedWidth / drawableWidth,
            toHeight.toFloat() / drawable.intrinsicHeight.toFloat()
        )
        val maxCornerRadius = DensityUtils.dpToPx(context, 5f).toFloat()
        val oldCornerRadius = cornerRadius
        // A collapse may have left a clip on the ancestor; this Rect is widened in place and
        // reassigned each frame.
        val oldClipBounds = ancestor.clipBounds
        val originW = ancestor.measuredWidth
        val toRight = oldClipBounds?.right ?: originW
        // The part of the ancestor hidden by that clip: width 400 and clip right 100 leave 300 to
        // uncover.
        val widthInParent = originW - toRight

        val widthProgress = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                val fraction = it.animatedValue as Float
                // The shrink is rounded down to an even number so the centred wrapper loses the
                // same on each side: widthDiff 632 at fraction 0.3 gives 189, then 188, so the
                // width is 1032 - 188 = 844.
                val width = finalWidth - (widthDiff * fraction).toInt() / 2 * 2

                if (fakeLayoutParams != null) {
                    // Kept 2 px wider than the wrapper, matching the 2 px gap that collapse() sets
                    // up.
                    fakeLayoutParams.width = width + 2
                    fakeBackgroundView.layoutParams = fakeLayoutParams
                }

                val currentParams = wrapperLayout.layoutParams
                currentParams?.width = width
                wrapperLayout.layoutParams = currentParams

                val matrix = imageView.imageMatrix.apply {
                    setScale(minScale, minScale)
                    // Centres the scaled image horizontally in the current width.
                    postTranslate((width - minScale * drawableWidth) * 0.5f, 0f)
                }
                imageView.imageMatrix = matrix

                // Rounds the corners up to 5 dp as the width shrinks; values under 0.5 px snap to
                // 0.
                if (cornerRadius < maxCornerRadius) {
                    cornerRadius = oldCornerRadius + (maxCornerRadius - oldCornerRadius) * fraction
                    if (cornerRadius < 0.5f) {
                        cornerRadius = 0f
                    }
                }

                // With no collapse clip to undo, this whole view fades out; otherwise the ancestor
                // is uncovered from toRight back to its full width.
                if (oldClipBounds == null || widthInParent <= 0) {
                    alpha = 1f - fraction
                } else {
                    oldClipBounds.right = toRight + (widthInParent * fraction).toInt()
                    ancestor.clipBounds = oldClipBounds
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                    if (!wrapperLayout.clipToOutline) {
                        wrapperLayout.outlineProvider = outlineProvider
                        wrapperLayout.clipToOutline = true
                    }
                }

                // Fixes the final radius and drops the fake background if a cancelled collapse
                // left it attached.
                override fun onAnimationEnd(animation: Animator) {
                    cornerRadius = maxCornerRadius
                    if (fakeBackgroundView.parent != null) {
                        fakeBackgroundView.visibility = View.INVISIBLE
                        try {
                            (fakeBackgroundView.parent as ViewGroup).run {
                                removeView(fakeBackgroundView)
                            }
                        } catch (_: Exception) {
                        }
                    }
                }
            })
        }

        val bottomLayoutHideAnimator =
            ObjectAnimator.ofFloat(bottomPanelLayout, View.ALPHA, 1f, 0f).apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        bottomPanelLayout.visibility = View.GONE
                    }
                })
            }

        val panelHideAnimator = ObjectAnimator.ofFloat(panelLayout, View.ALPHA, 1f, 0f).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    panelLayout.visibility = View.GONE
                }
            })
        }

        // Timeline: height 0–700 ms, width 600–900, bottom panel fade 0–150, panel fade 350–500,
        // all through the set's interpolator.
        heightProgress.duration = 700L
        widthProgress.startDelay = 600L
        widthProgress.duration = 300L
        bottomLayoutHideAnimator.duration = 150L
        panelHideAnimator.startDelay = 350L
        panelHideAnimator.duration = 150L

        AnimatorSet().apply {
            interpolator = AccelerateDecelerateInterpolator()

            // 취소된 축소 이후에는 남은 높이 차이만큼만 높이 애니메이션을 수행함
            if (cancelled) {
                val distHeight = toHeight - currentHeight
                val distAnim = toHeight - finalHeight
                if (distHeight > distAnim) {
                    heightProgress.duration -= heightProgress.duration * distAnim / distHeight
                    widthProgress.startDelay = max(heightProgress.duration - 100, 0L)
                    play(heightProgress).with(widthProgress)
                } else {
                    widthProgress.startDelay = 0L
                    play(widthProgress)
                }
            } else {
                play(heightProgress).with(widthProgress).with(bottomLayoutHideAnimator)
                    .with(panelHideAnimator)
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // After a cancelled collapse the image is still in MATRIX mode, because
                    // collapse() skips its reset when cancelled.
                    if (!isCancelled) {
                        imageView.scaleType = ImageView.ScaleType.MATRIX
                        val matrix = imageView.imageMatrix
                        matrix.setScale(minScale, minScale)
                        imageView.imageMatrix = matrix
                    }
                }

                // Restores the wrapper's layout and image fit before the viewModel is notified and
                // then the subclass.
                override fun onAnimationEnd(animation: Animator) {
                    // 애니메이션이 완료된 후에는 이후 작업을 무시하도록 함
                    completed = true
                    runningAnimation = null
                    wrapperLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    wrapperLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    wrapperLayout.layoutParams = wrapperLayoutParams
                    imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    viewModel?.onExpandEnd()
                    onExpandEnd()
                }
            })

            runningAnimation = this
            viewModel?.onExpandStart()
            onExpandStart()
            start()
        }
    }

    private var completed = false

    /**
     * Grows the wrapper from the background ancestor's size to the parent's content width by width
     * / aspectRatio; an expand() request mid-run cancels it, and onCollapseEnd then resumes the
     * expand.
     */
    open fun collapse() {
        if (isAnimating()) {
            return
        }
        val parent = parent as? ViewGroup ?: return
        val target = targetView?.get() ?: return
        val ancestor = AncestorFinder.findBackgroundAncestor(parent, target)

        if (!parent.isAttachedToWindow || !ancestor.isAttachedToWindow) return

        val backgroundWidth = ancestor.measuredWidth
        val backgroundHeight = ancestor.measuredHeight

        val fixedWidth = parent.width - parent.paddingLeft - parent.paddingRight
        val fixedHeight = (fixedWidth / aspectRatio).toInt()

        if (backgroundWidth <= 0 || backgroundHeight <= 0 || fixedWidth <= 0 || fixedHeight <= 0) {
            return
        }

        // Each side grows by widthHalfDiff. With background 400 and fixedWidth 1032: diff 632,
        // half 316, clipLeft 716.
        val widthDiff = fixedWidth - backgroundWidth
        val widthHalfDiff = widthDiff / 2
        val clipLeft = backgroundWidth + widthHalfDiff

        val drawable = imageView.drawable ?: defaultImageDrawable.also { imageView.setImageDrawable(it) }
        val drawableWidth = drawable.intrinsicWidth.toFloat()
        val minScale = min(
            fixedWidth / drawableWidth,
            fixedHeight.toFloat() / drawable.intrinsicHeight.toFloat()
        )

        // The image starts at its final scale, centred in the wrapper's starting width of
        // backgroundWidth - 2.
        imageView.scaleType = ImageView.ScaleType.MATRIX
        val matrix = imageView.imageMatrix.apply {
            setScale(minScale, minScale)
            postTranslate((backgroundWidth - 2 - minScale * drawableWidth) * 0.5f, 0f)
        }
        imageView.imageMatrix = matrix

        val wrapperLayoutParams =
            LayoutParams(backgroundWidth - 2, backgroundHeight, Gravity.CENTER).also {
                wrapperLayout.layoutParams = it
            }

        val fakeLayoutParams = LayoutParams(backgroundWidth, backgroundHeight, Gravity.CENTER)
            .also { fakeBackgroundView.layoutParams = it }
        // Added after wrapperLayout, so it is drawn above it.
        addView(fakeBackgroundView)
        // Draws the ancestor over this view while its clip shrinks; bringToFront() swaps the order
        // once the clip is gone.
        parent.bringChildToFront(ancestor)

        // A half-black overlay on the wrapper fades to clear over 1400 ms and is removed at the
        // end unless cancelled.
        val shadow = View(context).apply {
            alpha = 0.5f
            setBackgroundColor(Color.BLACK)
        }
        wrapperLayout.addView(shadow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        val shadowAnimator = ObjectAnimator.ofFloat(shadow, View.ALPHA, 0.5f, 0f)
            .apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (!isCancelled) {
                            try {
                                wrapperLayout.removeView(shadow)
                            } catch (_: Exception) {
                            }
                        }
                    }
                })
            }

        val maxCornerRadius = DensityUtils.dpToPx(context, 5f).toFloat()
        cornerRadius = maxCornerRadius
        wrapperLayout.outlineProvider = outlineProvider
        wrapperLayout.clipToOutline = true
        fakeBackgroundView.outlineProvider = outlineProvider
        fakeBackgroundView.clipToOutline = true

        // A mutable flag shared by the frame listener and the end listener so that the swap to the
        // front happens once.
        val isFront = Ref.BooleanRef()
        val animatorListenerAdapter = object : AnimatorListenerAdapter() {
            // Finishes the swap if the clip never reached zero, drops the rounded clip, and
            // returns the wrapper to MATCH_PARENT width with an untranslated matrix.
            override fun onAnimationEnd(animation: Animator) {
                if (!isCancelled) {
                    if (!isFront.element) {
                        bringToFront()
                        ancestor.clipBounds = null
                        isFront.element = true
                    }
                    cornerRadius = 0f
                    wrapperLayout.clipToOutline = false
                    wrapperLayout.outlineProvider = null
                    wrapperLayoutParams.width = LayoutParams.MATCH_PARENT
                    wrapperLayout.layoutParams = wrapperLayoutParams
                    val matrix = imageView.imageMatrix.apply {
                        setScale(minScale, minScale)
                    }
                    imageView.imageMatrix = matrix

                    if (fakeBackgroundView.parent != null) {
                        fakeBackgroundView.visibility = View.INVISIBLE
                        try {
                            (fakeBackgroundView.parent as ViewGroup).run {
                                removeView(fakeBackgroundView)
                            }
                        } catch (_: Exception) {
                        }
                    }
                }
            }
        }

        val clipRect = Rect().apply {
            bottom = backgroundHeight
        }
        // For the first 30% of the clip animation only the clip moves; the width growth and corner
        // shrink use the remaining 70%.
        val startTimeRatio = 0.3f
        val clipProgress = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                // Aborts if already cancelled, or if expand() was requested before panelLayout
                // became visible. Cancelling the set fires its end listener, and onCollapseEnd
                // then calls expand().
                if (!isCancelled && !(isExpanded && panelLayout.visibility != View.VISIBLE)){
                    val fraction = it.animatedValue as Float
                    // With clipLeft 716, fraction 0 gives 716 and an ancestor clip of 716 - 316 =
                    // 400, the full background. The clip reaches zero near fraction 0.56 (716 ×
                    // 0.44 ≈ 316).
                    val rightValue = (clipLeft * (1f - fraction)).toInt()

                    if (!isFront.element) {
                        clipRect.right = rightValue - widthHalfDiff
                        if (clipRect.right > 0) {
                            ancestor.clipBounds = clipRect
                        } else {
                            bringToFront()
                            ancestor.clipBounds = null
                            clipRect.right = 0
                            isFront.element = true
                        }
                    }

                    if (fraction < startTimeRatio) {
                        fakeBackgroundView.clipBounds = clipRect
                        return@addUpdateListener
                    }

                    // Maps fractions 0.3..1 to 0..1: fraction 0.65 gives 0.5.
                    val adjustedProgress = (fraction - startTimeRatio) / (1f - startTimeRatio)
                    if (cornerRadius > 0) {
                        cornerRadius = maxCornerRadius * (1f - adjustedProgress)
                        if (cornerRadius < 0.5f) {
                            cornerRadius = 0f
                        }
                    }
                    // Kept even as in expand(); at adjusted 0.5, delta is 316 and the width is
                    // 716.
                    val delta = (widthDiff * adjustedProgress).toInt() / 2 * 2
                    val width = backgroundWidth + delta

                    if (fakeBackgroundView.parent != null) {
                        fakeLayoutParams.width = width
                        fakeBackgroundView.layoutParams = fakeLayoutParams

                        // At fraction 0.65 rightValue is 250, so the fake's clip right is 250 -
                        // (316 - 158) = 92.
                        clipRect.right = rightValue - (widthHalfDiff - delta / 2)
                        clipRect.bottom = fakeBackgroundView.height
                        if (clipRect.right > 0) {
                            fakeBackgroundView.clipBounds = clipRect
                        } else {
                            fakeBackgroundView.visibility = View.INVISIBLE
                            try {
                                (fakeBackgroundView.parent as ViewGroup).run {
                                    removeView(fakeBackgroundView)
                                }
                            } catch (_: Exception) {
                            }
                        }
                    }

                    wrapperLayoutParams.run {
                        // The wrapper stays 2 px narrower than the fake background beneath it.
                        this.width = width - 2
                        wrapperLayout.layoutParams = this
                    }

                    val matrix = imageView.imageMatrix.apply {
                        setScale(minScale, minScale)
                        postTranslate((width - 2 - minScale * drawableWidth) * 0.5f, 0f)
                    }

                    imageView.imageMatrix = matrix
                }else{
                    cancelled = true
                    runningAnimation?.cancel()
                }
            }
            addListener(animatorListenerAdapter)
        }

        // Runs 700–1400 ms, after the clip has finished; its end listener restores the natural
        // layout and image fit unless cancelled.
        val heightProgress = ValueAnimator.ofInt(backgroundHeight, fixedHeight).apply {
            addUpdateListener {
                if (!isCancelled && !(isExpanded && panelLayout.visibility != View.VISIBLE)) {
                    wrapperLayoutParams.height = it.animatedValue as Int
                    wrapperLayout.layoutParams = wrapperLayoutParams
                } else {
                    cancelled = true
                    runningAnimation?.cancel()
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!isCancelled) {
                        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                        wrapperLayoutParams.width = LayoutParams.MATCH_PARENT
                        wrapperLayoutParams.height = LayoutParams.WRAP_CONTENT
                        wrapperLayout.layoutParams = wrapperLayoutParams
                    }
                }
            })
        }

        // Fades the panel in at 1300–1600 ms. If expand() was requested by then, the panel is left
        // hidden and the set is cancelled so that onCollapseEnd resumes the expand.
        val panelAnimator = ObjectAnimator.ofFloat(panelLayout, View.ALPHA, 0f, 1f).also {
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    if (!isExpanded) {
                        panelLayout.visibility = View.VISIBLE
                    }
                }

                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    if (isExpanded) {
                        runningAnimation?.cancel()
                    }
                }
            })
        }
        // Has no listeners; it only keeps the set running 300 ms after heightProgress ends,
        // delaying the end callbacks to 1700 ms.
        val clipBottomProgress = ValueAnimator.ofFloat(0f, 1f)

        shadowAnimator.duration = 1400
        clipProgress.duration = 700
        heightProgress.startDelay = 700
        heightProgress.duration = 700
        panelAnimator.startDelay = 1300
        panelAnimator.duration = 300
        clipBottomProgress.duration = 300

        val animatorSet = AnimatorSet().apply {
            interpolator = AccelerateDecelerateInterpolator()
            play(clipProgress).with(heightProgress).with(shadowAnimator).with(panelAnimator)
            play(clipBottomProgress).after(heightProgress)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    runningAnimation = null
                    viewModel?.onCollapseEnd()
                    onCollapseEnd()
                }
            })
        }
        // Assigned before the callbacks and start() so that isAnimating() is already true inside
        // them.
        runningAnimation = animatorSet
        viewModel?.onCollapseStart()
        onCollapseStart()
        animatorSet.start()
    }

    protected abstract val imageView: ImageView
    protected abstract val panelLayout: View
    protected abstract val bottomPanelLayout: View
    /**
     * Width divided by this value gives the card height in both animations.
     */
    protected abstract var aspectRatio: Float

    /**
     * Held weakly; both animations return early once it is cleared or collected. The fake
     * background copies the target's own fake drawable when it has one, otherwise it shows light
     * grey.
     */
    open fun setTargetBizBoardAdView(v: View) {
        targetView = WeakReference(v)
        val talkMediaAdView = v as? TalkMediaAdView
        val fakeDrawable = talkMediaAdView?.fakeBackgroundView?.drawable
        if (fakeDrawable != null) {
            fakeBackgroundView.setImageDrawable(fakeDrawable)
            fakeBackgroundView.setBackgroundColor(0)
        } else {
            fakeBackgroundView.setImageDrawable(null)
            fakeBackgroundView.setBackgroundColor(Color.rgb(0xf3, 0xf3, 0xf3))
        }
    }

    open fun clearTargetView() {
        targetView = null
    }

    companion object AncestorFinder {

        // 애니메이션을 수행할 배경을 가진 하위 뷰 찾아 반환
        fun findBackgroundAncestor(parent: View, targetView: View): View {
            // The target itself is returned when it is the parent, has no View parent or is a
            // direct child of parent. Otherwise the walk stops at the first ancestor with a
            // background, or just below parent.
            if (targetView == parent) {
                return targetView
            }
            var ancestor = targetView.parent as? View ?: return targetView
            if (ancestor == parent) {
                return targetView
            }
            // Example: target → A without a background → B with one → parent returns B; with no
            // background in between, the view just below parent is returned.
            while (ancestor.background == null) {
                val next = ancestor.parent as? View ?: break
                if (next == parent) {
                    break
                }
                ancestor = next
            }
            return ancestor
        }
    }

    /**
     * Runs after the property initializers, so wrapperLayout is the first child and the fake
     * background added later draws above it.
     */
    init {
        addView(wrapperLayout)
    }
}
