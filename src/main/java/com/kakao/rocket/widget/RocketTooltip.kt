/*
 * Shows a text tooltip in a PopupWindow placed next to an anchor view, with a tail (arrow)
 * pointing back at it. Callers set options on Builder and call show(). show() waits until the
 * anchor can be measured, and showInternal then fills and lays out the inflated layout, measures
 * it, computes window coordinates from the anchor's location and the chosen alignments, and shows
 * the popup. The tooltip registers itself as a lifecycle observer while showing and hides on
 * pause. The popup's dismiss listener clears popupWindow and the observer so the same instance can
 * be shown again.
 */
package com.kakao.rocket.widget

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.ViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.kakao.rocket.R
import com.kakao.rocket.databinding.TooltipLayoutBinding
import com.kakao.rocket.core.designsystem.util.getActivity
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.onceGlobalLayoutListener
import com.kakao.rocket.extension.onceScrollChangedListener
import com.kakao.rocket.log.Logger

/**
 * The constructor is private, so instances come from Builder.build(). The popup is hidden on the
 * hosting activity's pause.
 */
@Suppress("unused")
@OptIn(ExperimentalRocketTooltipApi::class)
class RocketTooltip private constructor(private val anchor: View, options: Options): DefaultLifecycleObserver {
    /**
     * In each name the first edge is the tooltip's and the second is the anchor's.
     * AlignCenterHorizontal puts the two horizontal centers on the same x. Positions are measured
     * from the left in window coordinates, minus the left system inset.
     */
    enum class AlignX {
        AlignStartToAnchorStart,
        AlignStartToAnchorEnd,
        AlignEndToAnchorStart,
        AlignEndToAnchorEnd,
        AlignCenterHorizontal,
    }

    /**
     * Same naming as AlignX, applied to top and bottom edges. No inset is subtracted vertically.
     */
    enum class AlignY {
        AlignTopToAnchorTop,
        AlignTopToAnchorBottom,
        AlignBottomToAnchorTop,
        AlignBottomToAnchorBottom,
        AlignCenterVertical,
    }

    /**
     * Start and End place the tail beside the tooltip. The tail constraints follow the layout
     * direction, while the tooltip and tail positions are computed in window coordinates.
     */
    enum class TailType {
        Top,
        Bottom,
        @ExperimentalRocketTooltipApi
        Start,
        @ExperimentalRocketTooltipApi
        End,
    }

    /**
     * Mutable holder filled by Builder. The constructor copies every value into its own vals, so
     * Builder calls made after build() do not change a tooltip that already exists.
     */
    class Options {
        var alignX: AlignX = AlignX.AlignEndToAnchorEnd
        var alignY: AlignY = AlignY.AlignBottomToAnchorTop
        var tailType: TailType = TailType.Bottom
        var charSequence: CharSequence? = null
        var xOffset: Int = 0
        var yOffset: Int = 0
        var dismissAfterDuration: Boolean = false
        var isHintMode: Boolean = false
        var onDismissListener: (() -> Unit)? = null
        var onClickListener: (() -> Unit)? = null
        var tailXOffset: Int = 0
        var tailYOffset: Int = 0
    }

    private val alignX = options.alignX
    private val alignY = options.alignY
    private val tailType = options.tailType
    private val charSequence = options.charSequence
    private val isHintMode = options.isHintMode
    private val onDismissListener = options.onDismissListener
    private val onClickListener = options.onClickListener
    private val xOffset = options.xOffset
    private val yOffset = options.yOffset
    /**
     * The tail offset only makes sense along the edge the tail sits on. It is forced to 0 on the
     * other axis, so setting tailXOffset with a Start tail has no effect.
     */
    private val tailXOffset = if (tailType in setOf(TailType.Top, TailType.Bottom)) options.tailXOffset else 0
    private val tailYOffset = if (tailType in setOf(TailType.Start, TailType.End)) options.tailYOffset else 0
    private val dismissAfterDuration = options.dismissAfterDuration

    /**
     * Resolved once at construction. When it is null, showInternal returns without showing
     * anything.
     */
    private val activity: Activity? = anchor.context.getActivity()

    /**
     * Inflated once and reused for every show, which is why setTailConstraint rewrites the arrow's
     * constraints and rotation each time.
     */
    private val binding by lazy { TooltipLayoutBinding.inflate(LayoutInflater.from(anchor.context)) }

    /**
     * Non-null from buildPopupWindow until dismissal. showInternal checks it to avoid showing
     * twice.
     */
    private var popupWindow: PopupWindow? = null

    class Builder(private val anchor: View) {
        private val options = Options()

        fun setAlignX(alignX: AlignX): Builder {
            options.alignX = alignX
            return this
        }

        fun setAlignY(alignY: AlignY): Builder {
            options.alignY = alignY
            return this
        }

        fun setTailType(tailType: TailType): Builder {
            options.tailType = tailType
            return this
        }

        fun setText(charSequence: CharSequence): Builder {
            options.charSequence = charSequence
            return this
        }

        fun setHintMode(isHintMode: Boolean): Builder {
            options.isHintMode = isHintMode
            return this
        }

        fun setOnDismissListener(onDismissListener: () -> Unit): Builder {
            options.onDismissListener = onDismissListener
            return this
        }

        fun setOnClickListener(onClickListener: () -> Unit): Builder {
            options.onClickListener = onClickListener
            return this
        }

        fun dismissAfterDuration(dismissAfterDuration: Boolean): Builder {
            options.dismissAfterDuration = dismissAfterDuration
            return this
        }

        fun setXOffset(xOffset: Int): Builder {
            options.xOffset = xOffset
            return this
        }

        fun setYOffset(yOffset: Int): Builder {
            options.yOffset = yOffset
            return this
        }

        /**
         * Only applied when the tail type is TailType.Top or TailType.Bottom.
         */
        fun setTailXOffset(tailXOffset: Int): Builder {
            options.tailXOffset = tailXOffset
            return this
        }

        /**
         * Only applied when the tail type is TailType.Start or TailType.End.
         */
        fun setTailYOffset(tailYOffset: Int): Builder {
            options.tailYOffset = tailYOffset
            return this
        }

        fun build() = RocketTooltip(anchor, options)
    }

    /**
     * Runs on every dismissal, whether from hide(), a tap, a scroll, or an outside touch. Clearing
     * popupWindow lets a later show() build a fresh window.
     */
    private val popupWindowDismissListener =
        PopupWindow.OnDismissListener {
            onDismissListener?.invoke()
            (activity as? ComponentActivity)?.lifecycle?.removeObserver(this)
            popupWindow = null
        }

    /**
     * Coordinates are relative to the anchor's window, which matches the coordinate space used by
     * showAtLocation with NO_GRAVITY.
     */
    private fun getAnchorLocation() = IntArray(2).also(anchor::getLocationInWindow)

    /**
     * Falls back to 0 when the anchor has no root insets, so the horizontal math then uses the raw
     * window x.
     */
    private fun getInsetLeft() = anchor.rootWindowInsets?.systemWindowInsetLeft ?: 0

    /**
     * A tap anywhere on the content dismisses the popup. Taps on textWrapper also run
     * onClickListener, which setContent installs.
     */
    private fun buildPopupWindow(): PopupWindow {
        return PopupWindow(binding.root, WRAP_CONTENT, WRAP_CONTENT).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            animationStyle = R.style.Anim_Dialog_SDL
            isOutsideTouchable = true
            contentView?.run {
                onClick {
                    if (isShowing) {
                        dismiss()
                    }
                }
            }
            elevation = 0f
            setOnDismissListener(popupWindowDismissListener)

            // In hint mode the popup never takes focus. The interceptor returns true for
            // ACTION_OUTSIDE, consuming outside touches before the popup's own handling, so an
            // outside tap is not meant to dismiss it. A scroll of the anchor's tree dismisses it
            // instead.
            if (isHintMode) {
                isFocusable = false
                isTouchable = true
                setTouchInterceptor(
                    object : View.OnTouchListener {
                        override fun onTouch(
                            v: View?,
                            event: MotionEvent?,
                        ): Boolean {
                            return event?.action == MotionEvent.ACTION_OUTSIDE
                        }
                    },
                )
                // The scroll listener is attached only after DURATION_BEFORE_SCROLL_CHECK ms. A
                // scroll-changed event fired around showing time therefore does not dismiss the
                // hint at once.
                anchor.postDelayed(
                    {
                        anchor.onceScrollChangedListener {
                            if (isShowing) {
                                dismiss()
                            }
                        }
                    },
                    DURATION_BEFORE_SCROLL_CHECK,
                )
            }
        }
    }

    /**
     * Reads binding.root.measuredWidth, so the root must be measured before this runs. Example:
     * anchor at x=100 with width 40, inset 0, tooltip width 200. AlignEndToAnchorEnd gives
     * 100-200+40 = -60, and AlignStartToAnchorEnd gives 140.
     */
    private fun getAlignedX(): Int {
        val anchorLocation = getAnchorLocation()
        val insetLeft = getInsetLeft()
        return when (alignX) {
            AlignX.AlignStartToAnchorStart -> {
                anchorLocation[0] - insetLeft
            }
            AlignX.AlignStartToAnchorEnd -> {
                anchorLocation[0] - insetLeft + anchor.width
            }
            AlignX.AlignEndToAnchorStart -> {
                anchorLocation[0] - insetLeft - binding.root.measuredWidth
            }
            AlignX.AlignEndToAnchorEnd -> {
                anchorLocation[0] - insetLeft - binding.root.measuredWidth + anchor.width
            }
            // Doubling before halving keeps a single integer division. With the numbers above,
            // (200 - 200 + 40) / 2 = 20, so the tooltip spans 20..220 and its center (120) matches
            // the anchor's center.
            AlignX.AlignCenterHorizontal -> {
                ((anchorLocation[0] * 2 - insetLeft * 2) - binding.root.measuredWidth + anchor.width) / 2
            }
        }
    }

    /**
     * Also depends on a prior measure. Example: anchor at y=500 with height 48 and tooltip height
     * 80. AlignBottomToAnchorTop gives 420, and AlignCenterVertical gives (1000 - 80 + 48) / 2 =
     * 484.
     */
    private fun getAlignedY(): Int {
        val anchorLocation = getAnchorLocation()
        return when (alignY) {
            AlignY.AlignTopToAnchorTop -> {
                anchorLocation[1]
            }
            AlignY.AlignTopToAnchorBottom -> {
                anchorLocation[1] + anchor.height
            }
            AlignY.AlignBottomToAnchorTop -> {
                anchorLocation[1] - binding.root.measuredHeight
            }
            AlignY.AlignBottomToAnchorBottom -> {
                anchorLocation[1] - binding.root.measuredHeight + anchor.height
            }
            AlignY.AlignCenterVertical -> {
                (anchorLocation[1] * 2 - binding.root.measuredHeight + anchor.height) / 2
            }
        }
    }

    /**
     * A null charSequence leaves the text empty.
     */
    private fun setContent() {
        binding.text.text = charSequence
        binding.textWrapper.onClick {
            onClickListener?.invoke()
        }
    }

    /**
     * Starts from the layout's current constraints, then chains the arrow and textWrapper along
     * the tail's axis. Clearing the arrow's constraints on the cross axis leaves it at that axis's
     * start, so setTailPosition can move it purely by translation.
     */
    private fun setTailConstraint() {
        val c =
            ConstraintSet().apply {
                clone(binding.parent)
            }

        // Top and Bottom use the same drawable, and Start and End use the same drawable. The
        // second when below turns the shared drawable to face the right way.
        when (tailType) {
            TailType.Top -> {
                binding.arrow.setImageResource(R.drawable.tooltip_polygon_bottom)
                c.connect(binding.arrow.id, BOTTOM, binding.textWrapper.id, TOP, 0)
                c.connect(binding.arrow.id, TOP, PARENT_ID, TOP, 0)
                c.connect(binding.textWrapper.id, BOTTOM, PARENT_ID, BOTTOM, 0)
                c.connect(binding.textWrapper.id, TOP, binding.arrow.id, BOTTOM, 0)
                c.clear(binding.arrow.id, START)
                c.clear(binding.arrow.id, END)
            }
            TailType.Bottom -> {
                binding.arrow.setImageResource(R.drawable.tooltip_polygon_bottom)
                c.connect(binding.arrow.id, TOP, binding.textWrapper.id, BOTTOM, 0)
                c.connect(binding.arrow.id, BOTTOM, PARENT_ID, BOTTOM, 0)
                c.connect(binding.textWrapper.id, TOP, PARENT_ID, TOP, 0)
                c.connect(binding.textWrapper.id, BOTTOM, binding.arrow.id, TOP, 0)
                c.clear(binding.arrow.id, START)
                c.clear(binding.arrow.id, END)
            }
            TailType.Start -> {
                binding.arrow.setImageResource(R.drawable.tooltip_polygon_start)
                c.connect(binding.arrow.id, END, binding.textWrapper.id, START, 0)
                c.connect(binding.arrow.id, START, PARENT_ID, START, 0)
                c.connect(binding.textWrapper.id, END, PARENT_ID, END, 0)
                c.connect(binding.textWrapper.id, START, binding.arrow.id, END, 0)
                c.connect(binding.textWrapper.id, TOP, PARENT_ID, TOP, 0)
                c.connect(binding.textWrapper.id, BOTTOM, PARENT_ID, BOTTOM, 0)
                c.clear(binding.arrow.id, TOP)
                c.clear(binding.arrow.id, BOTTOM)
            }
            TailType.End -> {
                binding.arrow.setImageResource(R.drawable.tooltip_polygon_start)
                c.connect(binding.arrow.id, START, binding.textWrapper.id, END, 0)
                c.connect(binding.arrow.id, END, PARENT_ID, END, 0)
                c.connect(binding.textWrapper.id, START, PARENT_ID, START, 0)
                c.connect(binding.textWrapper.id, END, binding.arrow.id, START, 0)
                c.connect(binding.textWrapper.id, TOP, PARENT_ID, TOP, 0)
                c.connect(binding.textWrapper.id, BOTTOM, PARENT_ID, BOTTOM, 0)
                c.clear(binding.arrow.id, TOP)
                c.clear(binding.arrow.id, BOTTOM)
            }
        }
        c.applyTo(binding.parent)

        // Both the rotation and the constraints are set on every call because the inflated layout
        // is reused.
        when (tailType) {
            TailType.Top -> binding.arrow.rotationX = 180f
            TailType.Bottom -> binding.arrow.rotationX = 0f
            TailType.Start -> binding.arrow.rotationY = 0f
            TailType.End -> binding.arrow.rotation = 180f
        }
    }

    /**
     * Translates the arrow so its center lines up with the anchor's center, relative to where the
     * popup will be placed. Reads both the root's and the arrow's measured sizes.
     */
    private fun setTailPosition() {
        val anchorLocation = getAnchorLocation()
        val insetLeft = getInsetLeft()

        when (tailType) {
            // Example: anchor x=100, width 40, arrow width 16, aligned x -60, xOffset 0,
            // tailXOffset 0. The result is (100 + 20 - 8) - (-60) = 172, so the arrow's left lands
            // at window x 112 and its center at 120. Because the tail offset is subtracted, a
            // positive tailXOffset moves the tail left.
            TailType.Top, TailType.Bottom -> binding.arrow.translationX =
                (anchorLocation[0] - insetLeft + (anchor.width / 2) - (binding.arrow.measuredWidth / 2)).toFloat() -
                    getAlignedX() - xOffset - tailXOffset
            TailType.Start, TailType.End -> binding.arrow.translationY =
                (anchorLocation[1] + (anchor.height / 2) - (binding.arrow.measuredHeight / 2)).toFloat() -
                    getAlignedY() - yOffset - tailYOffset
        }
    }

    /**
     * Order matters. Content and constraints must be set before measure(), and measure() must run
     * before setTailPosition and getAlignedX/Y, which read the measured sizes.
     */
    private fun showInternal() {
        val activity = activity ?: return
        if (activity.isFinishing) return
        // Prevents a second window from being stacked on a visible one. Because popupWindow is
        // cleared on dismiss, this check is false once the tooltip is dismissed.
        if (popupWindow?.isShowing == true) return
        (activity as? ComponentActivity)?.lifecycle?.addObserver(this)
        setContent()
        setTailConstraint()
        // Measures with no size limits, so the wrap-content size used for alignment is the
        // tooltip's natural size.
        binding.root.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        setTailPosition()
        popupWindow = buildPopupWindow()
        // Showing is posted to the anchor's message queue. Failures from showAtLocation, such as a
        // window that is no longer valid, are logged and not thrown.
        anchor.post {
            try {
                popupWindow?.showAtLocation(
                    anchor,
                    Gravity.NO_GRAVITY,
                    getAlignedX() + xOffset,
                    getAlignedY() + yOffset,
                )
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
        // Auto-hides after DURATION_MILLIS, but only if the popup is still showing at that moment.
        if (dismissAfterDuration) {
            anchor.postDelayed({ if (popupWindow?.isShowing == true) hide() }, DURATION_MILLIS)
        }
        updateOnGlobalLayout()
    }

    /**
     * After the popup's content is first laid out, it is re-measured and the arrow and popup are
     * repositioned. This corrects the position if the real layout size differs from the pre-show
     * measurement.
     */
    private fun updateOnGlobalLayout() {
        binding.root.onceGlobalLayoutListener {
            binding.root.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            setTailPosition()
            popupWindow?.update(getAlignedX() + xOffset, getAlignedY() + yOffset, WRAP_CONTENT, WRAP_CONTENT)
        }
    }

    /**
     * Dismissing triggers popupWindowDismissListener, which clears state. Calling this when
     * nothing is showing does nothing.
     */
    fun hide() {
        popupWindow?.dismiss()
    }

    /**
     * When the anchor is detached but already laid out with no pending layout, its size is usable,
     * so the tooltip shows now. Otherwise it waits for the next layout pass.
     */
    fun show() {
        if (anchor.isAttachedToWindow) {
            showInternal()
        } else {
            if (ViewCompat.isLaidOut(anchor) && !anchor.isLayoutRequested) {
                showInternal()
            } else {
                // The listener removes itself before showing, so later layout changes of the
                // anchor do not show the tooltip again.
                anchor.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            view.removeOnLayoutChangeListener(this)
                            showInternal()
                        }
                    },
                )
            }
        }
    }

    /**
     * Hides the tooltip whenever the observed activity pauses. The dismiss listener then removes
     * this observer.
     */
    override fun onPause(owner: LifecycleOwner) {
        hide()
    }

    /**
     * Removes the observer when the activity is destroyed while the tooltip's observer is still
     * registered.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }

    /**
     * Both values are in milliseconds, used with postDelayed.
     */
    companion object {
        const val DURATION_BEFORE_SCROLL_CHECK = 50L
        const val DURATION_MILLIS = 5000L
    }
}
