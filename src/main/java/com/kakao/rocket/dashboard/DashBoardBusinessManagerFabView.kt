/*
 * A floating button view that plays a one-time entrance animation and then hides or returns as a
 * bound RecyclerView is scrolled down or up, with a tooltip that fades in once. show() chooses the
 * entrance path (a ValueAnimator moves the inner button and fades the shadow and surface, then a
 * delayed runnable shows the tooltip) or the return path (the whole view slides back in). The
 * scroll listener adds up scroll deltas and calls the hide or show path when a threshold is
 * crossed. The flags isFabVisible, hasPlayedInitialAppearance and hasTooltipBeenShown are shared
 * by every path, and resetAppearance clears the last two.
 */
package com.kakao.rocket.dashboard

import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.extension.onClick

class DashBoardBusinessManagerFabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Timings are in milliseconds and distances in dp, converted to pixels with dpToPx each time
     * they are used. The overshoot offset is negative, so the button rises above its rest position
     * before it settles.
     */
    private data class AnimationSpec(
        val buttonDurationMillis: Long = 400L,
        val buttonStartTranslationYDp: Float = 60f,
        val buttonOvershootTranslationYDp: Float = -10f,
        val buttonOvershootRelativeDuration: Float = 0.7f,
        val tooltipDelayMillis: Long = 500L,
        val tooltipDurationMillis: Long = 400L,
        val tooltipStartTranslationYDp: Float = 5f,
        val hideScrollThresholdDp: Float = 100f,
        val showScrollThresholdDp: Float = 100f,
        val hideExtraOffsetDp: Float = 24f,
    ) {
        /**
         * require throws IllegalArgumentException when a value is out of range. The overshoot
         * share must lie strictly between 0 and 1 so that both entrance phases have a nonzero
         * length.
         */
        init {
            require(buttonDurationMillis >= 0L)
            require(buttonOvershootRelativeDuration > 0f && buttonOvershootRelativeDuration < 1f)
            require(tooltipDelayMillis >= 0L)
            require(tooltipDurationMillis >= 0L)
            require(hideScrollThresholdDp > 0f)
            require(showScrollThresholdDp > 0f)
        }
    }

    private val animationSpec = AnimationSpec()

    private val fabShadow: View
    private val fabSurface: View
    private val fabButton: View
    private val tooltipView: DashBoardBusinessManagerTooltipView
    /**
     * One cubic easing curve is used by every animation, and by both phases of the entrance.
     */
    private val cubicInterpolator = PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f)

    /**
     * Kept so the entrance can be cancelled when the view hides or is detached.
     */
    private var buttonAnimator: ValueAnimator? = null
    /**
     * Guards against adding the same listener twice.
     */
    private var isScrollListenerAttached = false
    private var recyclerView: RecyclerView? = null
    /**
     * Records the margin from the first updateBottomInset call, so that insets are added to it and
     * not to each other.
     */
    private var baseBottomMargin: Int? = null
    /**
     * Signed scroll total: positive while scrolling down, negative while scrolling up, clamped to
     * the current threshold.
     */
    private var scrollDistance = 0
    private var hasTooltipBeenShown = false
    private var hasPlayedInitialAppearance = false

    /**
     * Setting this to false hides the tooltip and drops any pending appearance; setting it to true
     * does not show the tooltip.
     */
    var isTooltipEnabled: Boolean = true
        set(value) {
            field = value
            if (!value) {
                hideTooltipImmediately()
            }
        }
    /**
     * Setting this to false hides the button; setting it to true does not show it, because show()
     * only checks the flag.
     */
    var isFabEnabled: Boolean = true
        set(value) {
            field = value
            if (!value) {
                hideImmediately()
            }
        }
    private var isFabVisible: Boolean = false

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Scrolling has no effect until the entrance has played once.
            if (!hasPlayedInitialAppearance || dy == 0) return

            if (dy > 0) {
                // A change of direction resets the total. Example at density 2: the threshold is
                // 200px, and dy values of 150 then 80 give 150 and then min(230, 200) = 200, which
                // hides the button.
                if (scrollDistance < 0) {
                    scrollDistance = 0
                }
                val hideThreshold = dpToPx(animationSpec.hideScrollThresholdDp).toInt().coerceAtLeast(1)
                scrollDistance = (scrollDistance + dy).coerceAtMost(hideThreshold)
                if (scrollDistance >= hideThreshold) {
                    hideAfterScroll()
                }
            } else {
                if (scrollDistance > 0) {
                    scrollDistance = 0
                }
                val showThreshold = dpToPx(animationSpec.showScrollThresholdDp).toInt().coerceAtLeast(1)
                scrollDistance = (scrollDistance + dy).coerceAtLeast(-showThreshold)
                if (scrollDistance <= -showThreshold) {
                    // show() returns early when the button is disabled or already visible, but the
                    // total is reset either way.
                    show()
                    scrollDistance = 0
                }
            }
        }
    }

    private val showTooltipRunnable = Runnable {
        // The view may have been hidden while the delay was pending, so the check is repeated
        // here.
        if (isFabVisible) {
            showTooltip(animated = true)
        }
    }

    init {
        // Lets the overshoot and the tooltip draw outside the bounds of their children.
        clipChildren = false
        clipToPadding = false
        LayoutInflater.from(context).inflate(R.layout.dashboard_business_manager_fab_view, this, true)

        fabButton = findViewById(R.id.business_manager_fab_button)
        fabShadow = findViewById(R.id.business_manager_fab_shadow)
        fabSurface = findViewById(R.id.business_manager_fab_surface)
        tooltipView = findViewById(R.id.business_manager_fab_tooltip)

        // An oval outline together with clipToOutline makes the surface circular at any size.
        fabSurface.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setOval(0, 0, view.width, view.height)
            }
        }
        fabSurface.clipToOutline = true

        // The view starts invisible, with the button lowered and transparent, ready for the
        // entrance.
        visibility = INVISIBLE
        prepareInitialAppearanceStartState()
    }

    private fun attachScrollListenerIfNeeded() {
        if (!isAttachedToWindow || isScrollListenerAttached) return

        recyclerView?.addOnScrollListener(scrollListener)
        // The flag stays false when no RecyclerView is bound, so a later bind or attach can add
        // the listener.
        isScrollListenerAttached = recyclerView != null
    }

    private fun cancelAppearAnimations() {
        // Cancelling the animator also triggers its end listener; callers set isFabVisible to
        // false first so that listener changes nothing.
        buttonAnimator?.cancel()
        buttonAnimator = null
        removeCallbacks(showTooltipRunnable)
        tooltipView.animate().cancel()
    }

    private fun detachScrollListener() {
        if (isScrollListenerAttached) {
            recyclerView?.removeOnScrollListener(scrollListener)
        }
        isScrollListenerAttached = false
    }

    private fun dpToPx(dp: Float): Float {
        return dp * resources.displayMetrics.density
    }

    private fun hiddenTranslationY(): Float {
        // Moves the view below its own height. Example: a height of 168px at density 3 gives 168 +
        // 72 = 240px.
        return measuredHeight + dpToPx(animationSpec.hideExtraOffsetDp)
    }

    private fun hideAfterScroll() {
        if (!isFabVisible) return
        // markHidden puts the inner button at rest with full opacity, so only the container fades
        // and slides away.
        markHidden()
        animate().cancel()
        animate()
            .alpha(0f)
            .translationY(hiddenTranslationY())
            .setDuration(animationSpec.buttonDurationMillis)
            .setInterpolator(cubicInterpolator)
            .withEndAction {
                // show() may have run while the animation played; in that case the view stays
                // visible.
                if (!isFabVisible) {
                    visibility = INVISIBLE
                }
            }
            .start()
    }

    private fun hideTooltipImmediately() {
        removeCallbacks(showTooltipRunnable)
        tooltipView.animate().cancel()
        tooltipView.alpha = 0f
        // Resets the tooltip to its start offset so the next animated show begins from there.
        tooltipView.translationY = dpToPx(animationSpec.tooltipStartTranslationYDp)
        tooltipView.visibility = INVISIBLE
    }

    private fun lerp(start: Float, end: Float, fraction: Float): Float {
        return start + (end - start) * fraction
    }

    private fun markHidden() {
        isFabVisible = false
        scrollDistance = 0
        cancelAppearAnimations()
        setFabVisualAlpha(1f)
        fabButton.translationY = 0f
        // Clicks are turned off while hidden and turned back on by both show paths.
        fabButton.isClickable = false
    }

    /**
     * The container stays in place and opaque, while the shadow and surface start transparent and
     * the button starts 60dp low.
     */
    private fun prepareInitialAppearanceStartState() {
        alpha = 1f
        translationY = 0f
        setFabVisualAlpha(0f)
        fabButton.translationY = dpToPx(animationSpec.buttonStartTranslationYDp)
        fabButton.isClickable = false
        hideTooltipImmediately()
    }

    private fun restoreTooltipAfterScroll() {
        // A tooltip already seen is shown again in place; one never shown (for example, because
        // the button hid before the delay ran out) is scheduled again.
        if (hasTooltipBeenShown) {
            showTooltip(animated = false)
        } else {
            scheduleTooltipAppearance()
        }
    }

    private fun scheduleTooltipAppearance() {
        removeCallbacks(showTooltipRunnable)
        if (!shouldShowTooltip()) {
            hideTooltipImmediately()
            return
        }

        // The tooltip is placed at its start state now so the delayed fade begins from it.
        tooltipView.visibility = INVISIBLE
        tooltipView.alpha = 0f
        tooltipView.translationY = dpToPx(animationSpec.tooltipStartTranslationYDp)
        postDelayed(showTooltipRunnable, animationSpec.tooltipDelayMillis)
    }

    private fun setFabVisualAlpha(alpha: Float) {
        fabShadow.alpha = alpha
        fabSurface.alpha = alpha
    }

    private fun shouldShowTooltip(): Boolean {
        return isTooltipEnabled && !hasTooltipBeenShown
    }

    private fun showAfterScroll() {
        // The inner parts were left at rest by markHidden, so only the container animates, from
        // its hidden offset and alpha back to zero and one.
        isFabVisible = true
        visibility = VISIBLE
        setFabVisualAlpha(1f)
        fabButton.translationY = 0f
        fabButton.isClickable = true
        animate().cancel()
        animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(animationSpec.buttonDurationMillis)
            .setInterpolator(cubicInterpolator)
            .start()
        restoreTooltipAfterScroll()
    }

    private fun showInitialAppearance() {
        hasPlayedInitialAppearance = true
        isFabVisible = true
        visibility = VISIBLE
        alpha = 1f
        translationY = 0f

        // This resets the container state set just above, then lowers the button and makes it
        // transparent for the animation.
        prepareInitialAppearanceStartState()

        fabButton.isClickable = true

        val buttonStartY = dpToPx(animationSpec.buttonStartTranslationYDp)
        val buttonOvershootY = dpToPx(animationSpec.buttonOvershootTranslationYDp)

        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animationSpec.buttonDurationMillis
            // A linear timeline makes animatedFraction equal to elapsed time, and each phase
            // applies the easing curve to its own share. With 400ms and 0.7, phase one runs for
            // 280ms (at fraction 0.35 it is halfway) and phase two for 120ms (at 0.85 it is
            // halfway).
            interpolator = LinearInterpolator()
            addUpdateListener { anim ->
                val fraction = anim.animatedFraction
                val overshootRelativeDuration = animationSpec.buttonOvershootRelativeDuration
                // First phase rises past the rest position while fading in; second phase settles back to zero.
                if (fraction <= overshootRelativeDuration && overshootRelativeDuration > 0f) {
                    val firstT = fraction / overshootRelativeDuration
                    val firstProgress = cubicInterpolator.getInterpolation(firstT)
                    fabButton.translationY = lerp(buttonStartY, buttonOvershootY, firstProgress)
                    setFabVisualAlpha(firstProgress)
                } else {
                    val remainingDuration = 1f - overshootRelativeDuration
                    val secondProgress = if (remainingDuration > 0f) {
                        cubicInterpolator.getInterpolation((fraction - overshootRelativeDuration) / remainingDuration)
                    } else {
                        1f
                    }
                    fabButton.translationY = lerp(buttonOvershootY, 0f, secondProgress)
                    setFabVisualAlpha(1f)
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                // This also runs after cancel; the visibility check stops it from undoing a hide.
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    if (isFabVisible) {
                        setFabVisualAlpha(1f)
                        fabButton.translationY = 0f
                    }
                }
            })
        }

        animator.start()
        buttonAnimator = animator

        // The 500ms delay is counted from the start of the entrance, so the tooltip starts 100ms
        // after the 400ms button animation ends.
        scheduleTooltipAppearance()
    }

    private fun showTooltip(animated: Boolean) {
        if (!isTooltipEnabled) {
            hideTooltipImmediately()
            return
        }

        removeCallbacks(showTooltipRunnable)
        tooltipView.animate().cancel()

        // Set even when nothing is animated, so the animated fade plays only once until
        // resetAppearance.
        hasTooltipBeenShown = true
        tooltipView.visibility = VISIBLE

        if (animated) {
            tooltipView.alpha = 0f
            tooltipView.translationY = dpToPx(animationSpec.tooltipStartTranslationYDp)
            tooltipView.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(animationSpec.tooltipDurationMillis)
                .setInterpolator(cubicInterpolator)
                .start()
        } else {
            tooltipView.alpha = 1f
            tooltipView.translationY = 0f
        }
    }

    fun bindRecyclerView(recyclerView: RecyclerView) {
        // Binding the same instance again changes nothing; a new instance takes the listener over
        // from the old one.
        if (this.recyclerView === recyclerView) return

        detachScrollListener()
        this.recyclerView = recyclerView
        attachScrollListenerIfNeeded()
    }

    /**
     * Jumps to the hidden end state with no animation; hasPlayedInitialAppearance is kept, so the
     * next show() uses the return path.
     */
    fun hideImmediately() {
        markHidden()
        animate().cancel()
        alpha = 0f
        translationY = hiddenTranslationY()
        hideTooltipImmediately()
        visibility = INVISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachScrollListenerIfNeeded()
    }

    override fun onDetachedFromWindow() {
        // Stops pending callbacks and animations so none of them runs while the view is off the
        // window.
        detachScrollListener()
        cancelAppearAnimations()
        animate().cancel()
        super.onDetachedFromWindow()
    }

    fun resetAppearance() {
        // Clearing both flags makes the next show() replay the entrance and the tooltip fade.
        hasPlayedInitialAppearance = false
        hasTooltipBeenShown = false
        hideImmediately()
    }

    fun setOnFabClickListener(listener: () -> Unit) {
        fabButton.onClick { listener() }
    }

    fun show() {
        // The entrance plays only on the first show after creation or after resetAppearance; later
        // calls use the shorter return path.
        if (!isFabEnabled) return
        if (isFabVisible) return

        if (hasPlayedInitialAppearance) {
            showAfterScroll()
        } else {
            showInitialAppearance()
        }
    }

    fun updateBottomInset(bottomInset: Int) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        // Example: a base of 16px with an inset of 48 gives 64, and a later inset of 0 gives 16
        // again. The cast fails if the parent does not supply MarginLayoutParams.
        val baseBottomMargin = this.baseBottomMargin ?: params.bottomMargin.also { this.baseBottomMargin = it }
        params.bottomMargin = baseBottomMargin + bottomInset
        layoutParams = params
    }
}
