/*
 * Shows a banner in a container and keeps it floating just above an anchor view. show() posts a
 * runnable that checks whether the views are attached, sized and visible. If they are, the banner
 * is added; if not, the overlay waits for the anchor's next layout and tries again. Once added,
 * the banner is placed with translationY and moved again on each container pre-draw, on each
 * anchor move, and once more from a posted runnable. Every listener and runnable is kept in a
 * field so dismiss() can remove it, and isDismissed stops a queued show from adding the banner
 * afterwards.
 */
package com.kakao.rocket.core.designsystem.component.tailbanner

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

/**
 * Displays a [TailBannerView] in [container] above [anchorView] using only the View API.
 *
 * The banner is shown once [anchorView] is attached, laid out and visible.
 */
class TailBannerOverlay(
    private val anchorView: View,
    private val container: ViewGroup,
    private val model: TailBannerUiModel,
    private val horizontalBoundsView: ViewGroup = container,
    private val iconLoader: TailBannerIconLoader? = null,
    private val onBannerClick: () -> Unit,
    private val onCloseClick: () -> Unit,
) {
    private val bannerView: TailBannerView = TailBannerView(anchorView.context)
    private var isDismissed = false
    /**
     * True from the moment the show runnable is posted until it runs, so repeated show() calls
     * queue only one runnable.
     */
    private var isShowPending = false
    /**
     * This field and the four below hold the registered listeners and posted runnables so cleanup
     * can remove them; each is null when nothing is registered or the runnable has already run.
     */
    private var showOnLayoutChangeListener: View.OnLayoutChangeListener? = null
    private var pendingShowRunnable: Runnable? = null
    private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null
    private var anchorLayoutChangeListener: View.OnLayoutChangeListener? = null
    private var pendingPositionRunnable: Runnable? = null

    /**
     * Returns this for chaining, and returns early if the banner is already added or a show is
     * already queued.
     */
    fun show(): TailBannerOverlay {
        if (bannerView.parent != null) {
            return this
        }

        if (isShowPending) {
            return this
        }

        isDismissed = false
        isShowPending = true
        // Posting moves the readiness check to a later turn of the anchor's message queue instead
        // of running it inside the show() call.
        Runnable {
            pendingShowRunnable = null
            isShowPending = false
            // A dismiss() or an earlier add may have happened since posting, and either one ends
            // the attempt here.
            if (isDismissed || bannerView.parent != null) {
                return@Runnable
            }

            // When the views are not ready, the next anchor layout calls show() again, which posts
            // a fresh runnable.
            if (!isReadyToShow()) {
                showOnNextLayout()
                return@Runnable
            }

            showNow()
        }.also {
            pendingShowRunnable = it
            anchorView.post(it)
        }

        return this
    }

    /**
     * Sets the dismissed flag first so a runnable already queued returns early, then removes
     * callbacks, listeners and the banner view itself.
     */
    fun dismiss() {
        isDismissed = true
        isShowPending = false
        cleanupPendingCallbacks()
        cleanupListeners()
        (bannerView.parent as? ViewGroup)?.removeView(bannerView)
        bannerView.hide()
    }

    private fun cleanupListeners() {
        cleanupShowOnLayoutChangeListener()

        preDrawListener?.let {
            if (container.viewTreeObserver.isAlive) {
                container.viewTreeObserver.removeOnPreDrawListener(it)
            }
        }
        preDrawListener = null

        anchorLayoutChangeListener?.let {
            anchorView.removeOnLayoutChangeListener(it)
        }
        anchorLayoutChangeListener = null
    }

    private fun cleanupPendingCallbacks() {
        pendingShowRunnable?.let { anchorView.removeCallbacks(it) }
        pendingShowRunnable = null

        pendingPositionRunnable?.let { bannerView.removeCallbacks(it) }
        pendingPositionRunnable = null
    }

    private fun cleanupShowOnLayoutChangeListener() {
        showOnLayoutChangeListener?.let {
            anchorView.removeOnLayoutChangeListener(it)
        }
        showOnLayoutChangeListener = null
    }

    /**
     * Picks the params class that matches the container type; every variant is full width and
     * wrap-content in height.
     */
    private fun createLayoutParams(): ViewGroup.LayoutParams {
        return when (container) {
            is FrameLayout -> FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )

            is RelativeLayout -> RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )

            is LinearLayout -> LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )

            else -> ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
    }

    /**
     * getGlobalVisibleRect returns false when no part of the anchor is visible, so an anchor that
     * is fully clipped or scrolled away counts as not ready.
     */
    private fun isReadyToShow(): Boolean {
        return anchorView.isAttachedToWindow &&
                container.isAttachedToWindow &&
                horizontalBoundsView.isAttachedToWindow &&
                anchorView.width > 0 &&
                anchorView.height > 0 &&
                container.width > 0 &&
                anchorView.getGlobalVisibleRect(Rect())
    }

    private fun showNow() {
        // Clipping is turned off because translationY moves the banner up, possibly outside the
        // container's bounds, and it must still be drawn there.
        container.clipChildren = false
        container.clipToPadding = false
        bannerView.clipChildren = false
        bannerView.clipToPadding = false

        container.addView(bannerView, createLayoutParams())
        bannerView.show(
            model,
            anchorView,
            horizontalBoundsView,
            iconLoader,
            onBannerClick,
            onCloseClick,
        )
        // Draws the banner above the container's other children.
        bannerView.bringToFront()
        updatePosition()
        updateOnPreDraw()
        updateOnAnchorLayoutChange()

        // One more position update, run after the current queue work, once the banner has been
        // through layout in the container.
        Runnable {
            pendingPositionRunnable = null
            updatePosition()
        }.also {
            pendingPositionRunnable = it
            bannerView.post(it)
        }
    }

    private fun showOnNextLayout() {
        if (showOnLayoutChangeListener != null) return
        // The listener removes itself before calling show(), so each wait triggers at most one
        // retry.
        showOnLayoutChangeListener = View.OnLayoutChangeListener {
            _, _, _, _, _, _, _, _, _,
            ->
            cleanupShowOnLayoutChangeListener()
            show()
        }
        anchorView.addOnLayoutChangeListener(showOnLayoutChangeListener)
    }

    private fun updateOnAnchorLayoutChange() {
        View.OnLayoutChangeListener { _, left, top, _, _, oldLeft, oldTop, _, _ ->
            if (left == oldLeft && top == oldTop) {
                return@OnLayoutChangeListener
            }
            updatePosition()
        }.also {
            anchorView.addOnLayoutChangeListener(it)
            anchorLayoutChangeListener = it
        }
    }

    private fun updateOnPreDraw() {
        ViewTreeObserver.OnPreDrawListener {
            updatePosition()
            // Returning true lets the pending draw go ahead.
            true
        }.also {
            container.viewTreeObserver.addOnPreDrawListener(it)
            preDrawListener = it
        }
    }

    // Places the banner above the anchor, with its bottom BOTTOM_GAP_TO_ANCHOR_DP above the
    // anchor's top edge.
    private fun updatePosition() {
        if (!isReadyToShow()) {
            return
        }

        // The width is measured exactly and the height is unspecified, so the banner reports its
        // natural height.
        val widthPx = container.width.takeIf { it > 0 } ?: anchorView.rootView.width.takeIf { it > 0 } ?: return
        bannerView.measure(
            View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )

        val containerLocation = IntArray(2)
        val anchorLocation = IntArray(2)
        container.getLocationInWindow(containerLocation)
        anchorView.getLocationInWindow(anchorLocation)

        // Example: the anchor is at window y 900, the container at y 100, the banner measures 200
        // px and the density is 2. Then top is 800 and translationY is 800 - 200 - 31 = 569 px.
        val top = anchorLocation[1] - containerLocation[1]
        bannerView.translationY = (top - bannerView.measuredHeight).toFloat() -
                BOTTOM_GAP_TO_ANCHOR_DP * Resources.getSystem().displayMetrics.density
        bannerView.updateAnchorPosition()
    }

    private companion object {
        // Gap between the banner's bottom and the anchor's top, in dp.
        const val BOTTOM_GAP_TO_ANCHOR_DP: Float = 15.5f
    }
}
