/*
 * Shows a popup tooltip beside an anchor view, configured through a fluent Builder that fills an
 * Options object, which the private constructor copies into read-only fields. When shown, the
 * tooltip inflates its layout once, fills in the title, body, link and highlight text, and wires
 * the tail arrow with a ConstraintSet. It then measures the content and converts the anchor's
 * window position and the alignment constants into coordinates. The popup is a full-width
 * PopupWindow placed at x 0, so horizontal placement is done by translating the content and tail
 * inside it. While showing, the instance observes the activity lifecycle so it closes on pause,
 * and dismissal clears popupWindow and removes that observer.
 */
package com.kakao.rocket.core.designsystem.component

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.doOnNextLayout
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.kakao.rocket.core.designsystem.R
import com.kakao.rocket.core.designsystem.databinding.CommonTooltipBinding
import com.kakao.rocket.core.designsystem.util.getActivity
import com.kakao.rocket.core.designsystem.util.getDeviceDefaultFontFamilyName

/**
 * Only Builder can create an instance, and each instance holds at most one popup at a time in
 * popupWindow.
 */
class Tooltip private constructor(
    private val anchor: View,
    options: Options
) : DefaultLifecycleObserver {

    /**
     * Alignment and tail styles are plain ints. alignX is matched only against 0 to 4 and alignY
     * only against 5 to 9 in calculateAlign, so a value from the wrong group leaves that
     * coordinate at 0.
     */
    companion object {
        /**
         * Delay before the popup closes itself when isDismissAfterDuration is true.
         */
        const val DURATION_MILLIS = 5000L

        const val ALIGN_START_TO_ANCHOR_START = 0
        const val ALIGN_START_TO_ANCHOR_END = 1
        const val ALIGN_END_TO_ANCHOR_START = 2
        const val ALIGN_END_TO_ANCHOR_END = 3
        const val ALIGN_CENTER_HORIZONTAL = 4
        const val ALIGN_TOP_TO_ANCHOR_TOP = 5
        const val ALIGN_TOP_TO_ANCHOR_BOTTOM = 6
        const val ALIGN_BOTTOM_TO_ANCHOR_TOP = 7
        const val ALIGN_BOTTOM_TO_ANCHOR_BOTTOM = 8
        const val ALIGN_CENTER_VERTICAL = 9

        const val TAIL_STYLE_TOP = 10
        const val TAIL_STYLE_BOTTOM = 11
        const val TAIL_STYLE_START = 12
        const val TAIL_STYLE_END = 13
    }

    /**
     * Mutable option bag filled by Builder. For title, body, link and highlight, a nonzero
     * resource id wins over the matching text field.
     */
    class Options {
        var titleResId: Int = 0
        var titleText: String? = null
        var bodyResId: Int = 0
        var bodyText: String = ""
        var highLightResId: Int = 0
        var highLightText: String? = null
        /**
         * Selects which occurrence of the highlight text gets bold styling, counting from 1.
         */
        var highLightIndex: Int = 1
        var linkResId: Int = 0
        var linkText: String? = null
        var alignX: Int = ALIGN_START_TO_ANCHOR_START
        var alignY: Int = ALIGN_TOP_TO_ANCHOR_TOP
        var tailStyle: Int = TAIL_STYLE_TOP
        var isDismissAfterDuration: Boolean = true
        var isFocusable: Boolean = true
        /**
         * Applied to the body TextView only when greater than 0, so 0 keeps the layout's own
         * limit.
         */
        var maxWidth: Int = 0
        var textGravity: Int = Gravity.CENTER
        var xOffset: Int = 0
        var yOffset: Int = 0
        var tailXOffset: Int = 0
        var tailYOffset: Int = 0
        /**
         * When null, no accessibility action label is added to the body text.
         */
        var hintDescriptionResId: Int? = null
        var onDismissListener: (() -> Unit)? = null
        var onClickListener: (() -> Unit)? = null
    }

    /**
     * The Tooltip copies every option into its own vals when it is built. Changing this builder
     * after show() therefore affects only later show() calls.
     */
    class Builder(private val anchor: View) {
        private val options: Options = Options()

        fun setTitleResId(@StringRes resId: Int): Builder = this.apply {
            options.titleResId = resId
        }
        fun setTitleText(text: String): Builder = this.apply {
            options.titleText = text
        }
        fun setBodyResId(@StringRes resId: Int): Builder = this.apply {
            options.bodyResId = resId
        }
        fun setBodyText(text: String): Builder = this.apply {
            options.bodyText = text
        }
        fun setHighLightResId(@StringRes resId: Int): Builder = this.apply {
            options.highLightResId = resId
        }
        fun setHighLightText(text: String): Builder = this.apply {
            options.highLightText = text
        }
        fun setHighLightIndex(index: Int): Builder = this.apply {
            options.highLightIndex = index
        }
        fun setLinkResId(@StringRes resId: Int): Builder = this.apply {
            options.linkResId = resId
        }
        fun setLinkText(text: String): Builder = this.apply {
            options.linkText = text
        }
        fun setAlignX(alignX: Int): Builder = this.apply {
            options.alignX = alignX
        }
        fun setAlignY(alignY: Int): Builder = this.apply {
            options.alignY = alignY
        }
        fun setTailStyle(tailStyle: Int): Builder = this.apply {
            options.tailStyle = tailStyle
        }
        /**
         * Calling this with no argument turns auto-dismiss off, because the default parameter is
         * false while the option itself defaults to true.
         */
        fun setDismissAfterDuration(dismiss: Boolean = false): Builder = this.apply {
            options.isDismissAfterDuration = dismiss
        }
        fun setFocusable(isFocusable: Boolean): Builder = this.apply {
            options.isFocusable = isFocusable
        }
        fun setMaxWidth(maxWidth: Int): Builder = this.apply {
            options.maxWidth = maxWidth
        }
        fun setTextGravity(textGravity: Int): Builder = this.apply {
            options.textGravity = textGravity
        }
        fun setXOffset(xOffset: Int): Builder = this.apply {
            options.xOffset = xOffset
        }
        fun setYOffset(yOffset: Int): Builder = this.apply {
            options.yOffset = yOffset
        }
        fun setTailXOffset(tailXOffset: Int): Builder = this.apply {
            options.tailXOffset = tailXOffset
        }
        fun setTailYOffset(tailYOffset: Int): Builder = this.apply {
            options.tailYOffset = tailYOffset
        }
        fun setButtonHintDescription(@StringRes resId: Int): Builder = this.apply {
            options.hintDescriptionResId = resId
        }
        fun setOnDismissListener(onDismissListener: () -> Unit): Builder = this.apply {
            options.onDismissListener = onDismissListener
        }
        fun setOnClickListener(onClickListener: () -> Unit): Builder = this.apply {
            options.onClickListener = onClickListener
        }

        /**
         * Shows immediately when the anchor is attached, or when it is already laid out with no
         * pending layout. Otherwise it defers to the anchor's next layout so that position and
         * size are valid. The tooltip is returned at once, so the caller can hide() it even before
         * it appears.
         */
        fun show(): Tooltip {
            val tooltip = Tooltip(anchor, options)

            if (anchor.isAttachedToWindow) {
                tooltip.show()
            } else if (anchor.isLaidOut && !anchor.isLayoutRequested) {
                tooltip.show()
            } else {
                anchor.doOnNextLayout { tooltip.show() }
            }

            return tooltip
        }
    }

    /**
     * Snapshot of the options. Every one is read-only, so a Tooltip's configuration is fixed after
     * construction.
     */
    private val alignX = options.alignX
    private val alignY = options.alignY
    private val bodyResId = options.bodyResId
    private val titleResId = options.titleResId
    private val linkResId = options.linkResId
    private val highLightResId = options.highLightResId
    private val highLightIndex = options.highLightIndex
    private val maxWidth = options.maxWidth
    private val textGravity = options.textGravity
    private val tailStyle = options.tailStyle
    private val xOffset = options.xOffset
    private val yOffset = options.yOffset
    private val tailXOffset = options.tailXOffset
    private val tailYOffset = options.tailYOffset
    private val hintDescriptionResId = options.hintDescriptionResId
    private val focusable = options.isFocusable
    private val onDismissListener = options.onDismissListener
    private val isDismissAfterDuration = options.isDismissAfterDuration
    private val onClickListener = options.onClickListener
    private val titleText = options.titleText
    private val bodyText = options.bodyText
    private val highLightText = options.highLightText
    private val linkText = options.linkText
    /**
     * Resolved from the anchor's context. When it is null, show() returns without doing anything.
     */
    private val activity: Activity? = anchor.context.getActivity()

    /**
     * Non-null from the moment show() builds the popup until its dismiss listener resets it.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Inflated on first use and reused if show() is called again on the same instance.
     */
    private val binding: CommonTooltipBinding by lazy {
        CommonTooltipBinding.inflate(LayoutInflater.from(anchor.context))
    }

    /**
     * Returns the bubble's x and y in anchor-window coordinates. x has the left system inset
     * subtracted. For example, with the anchor at x 300, width 100, a measured tooltip width of
     * 200 and inset 0, ALIGN_CENTER_HORIZONTAL gives (600 - 0 - 200 + 100) / 2 = 250, centring the
     * tooltip on 350. ALIGN_BOTTOM_TO_ANCHOR_TOP with anchor y 500 and height 80 gives 420.
     */
    private fun calculateAlign(binding: CommonTooltipBinding): Pair<Int, Int> {
        // Measuring with UNSPECIFIED gives the content's natural size, which the alignment and
        // tail code below read from measuredWidth and measuredHeight.
        binding.root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val anchorPos = IntArray(2)
        var x = 0
        var y = 0

        anchor.getLocationInWindow(anchorPos)
        val windowInset: Int = anchor.rootWindowInsets?.systemWindowInsetLeft ?: 0

        when (alignX) {
            ALIGN_START_TO_ANCHOR_START -> x = anchorPos[0] - windowInset
            ALIGN_START_TO_ANCHOR_END -> x = anchorPos[0] - windowInset + anchor.width
            ALIGN_END_TO_ANCHOR_START -> x = anchorPos[0] - windowInset - binding.root.measuredWidth
            ALIGN_END_TO_ANCHOR_END -> x = anchorPos[0] - windowInset - binding.root.measuredWidth + anchor.width
            ALIGN_CENTER_HORIZONTAL -> x = (anchorPos[0] * 2 - windowInset * 2 - binding.root.measuredWidth + anchor.width) / 2
        }

        when (alignY) {
            ALIGN_TOP_TO_ANCHOR_TOP -> y = anchorPos[1]
            ALIGN_TOP_TO_ANCHOR_BOTTOM -> y = anchorPos[1] + anchor.height
            ALIGN_BOTTOM_TO_ANCHOR_TOP -> y = anchorPos[1] - binding.root.measuredHeight
            ALIGN_BOTTOM_TO_ANCHOR_BOTTOM -> y = anchorPos[1] - binding.root.measuredHeight + anchor.height
            ALIGN_CENTER_VERTICAL -> y = anchorPos[1] - binding.root.measuredHeight / 2 + anchor.height / 2
        }

        return x to y
    }

    /**
     * Returns the visible display frame of the anchor's window, in screen coordinates, used to
     * clamp the tooltip horizontally.
     */
    private fun getWindowVisibleDisplayFrame(): Rect {
        val windowFrame = Rect()
        anchor.rootView.getWindowVisibleDisplayFrame(windowFrame)
        return windowFrame
    }

    /**
     * Keeps a top or bottom tooltip inside the frame, while side-tailed tooltips are never moved.
     * drawingX is shifted to screen space by adding windowX. For example, with windowX 0, drawingX
     * 900, width 300 and frame right 1080, the overflow is 120, so the result is 780. The left
     * check runs first, so a tooltip wider than the frame is pinned to the left edge, with xOffset
     * reapplied relative to that edge.
     */
    private fun adjustHorizontalOutOfBoundsIfNeeded(windowX: Int, drawingX: Int, windowFrameLeft: Int, windowFrameRight: Int): Int {
        if (tailStyle == TAIL_STYLE_START || tailStyle == TAIL_STYLE_END) return drawingX

        val left = drawingX + windowX
        val right = left + binding.root.measuredWidth - windowFrameRight
        return when {
            left < windowFrameLeft -> windowFrameLeft - windowX + xOffset
            right > 0 -> drawingX - right
            else -> drawingX
        }
    }

    /**
     * Moves the visible bubble sideways inside the full-width popup, whose own x stays 0.
     */
    private fun setContentLayoutPosition(binding: CommonTooltipBinding, contentX: Float) {
        binding.layoutContent.translationX = contentX
    }

    /**
     * Centres the tail on the anchor relative to the content position. For example, with the
     * anchor at x 300, width 100, tail width 20 and contentX 250, the tail translationX is 300 +
     * 50 - 10 - 250 = 90. Because callers add tailXOffset or tailYOffset to contentX or contentY
     * before this subtraction, a positive offset moves the tail toward smaller x or y.
     */
    private fun setTailViewPosition(binding: CommonTooltipBinding, contentX: Float, contentY: Float) {
        val anchorPos = IntArray(2)
        anchor.getLocationInWindow(anchorPos)
        val windowInset: Int = anchor.rootWindowInsets?.systemWindowInsetLeft ?: 0

        when (tailStyle) {
            TAIL_STYLE_TOP, TAIL_STYLE_BOTTOM -> {
                binding.ivTail.translationX = anchorPos[0] - windowInset + anchor.width / 2 - binding.ivTail.measuredWidth / 2 - contentX
            }

            TAIL_STYLE_START, TAIL_STYLE_END -> {
                binding.ivTail.translationY = anchorPos[1] + anchor.height / 2 - binding.ivTail.measuredHeight / 2 - contentY
            }
        }
    }

    /**
     * Besides returning the popup's y, this applies the horizontal content and tail translations
     * as a side effect. It must run after setContentView, because the measured size depends on the
     * text and the tail constraints.
     */
    private fun calculateY(): Int {
        val rect = getWindowVisibleDisplayFrame()
        val root = anchor.rootView
        val rootLocation = IntArray(2)
        root.getLocationOnScreen(rootLocation)

        val align = calculateAlign(binding)
        val x = adjustHorizontalOutOfBoundsIfNeeded(rootLocation[0], align.first + xOffset, rect.left, rect.right)
        val y = align.second + yOffset

        setContentLayoutPosition(binding, x.toFloat())
        setTailViewPosition(binding, x.toFloat() + tailXOffset, y.toFloat() + tailYOffset)

        return y
    }

    /**
     * Recomputes the position and moves a showing popup to it. When popupWindow is null, only the
     * view translations are updated.
     */
    fun updateNewCoordinate() {
        val y = calculateY()
        popupWindow?.update(0, y, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Fills and styles the views, then rearranges the bubble around the tail. The title and link
     * are only ever made visible here, so when they are blank they keep the visibility they had
     * when inflated.
     */
    private fun setContentView(binding: CommonTooltipBinding) {
        if (maxWidth > 0) {
            binding.tvContent.maxWidth = maxWidth
        }
        binding.bodyLayout.apply {
            background = ContextCompat.getDrawable(context, R.drawable.tooltip_bg_light)
            // Without a listener the body is made non-clickable, so touches on it are not taken by
            // the body.
            if (onClickListener != null) {
                setOnClickListener {
                    onClickListener.invoke()
                }
            } else {
                isClickable = false
            }
        }

        binding.tvTitle.apply {
            val titleText = if (titleResId != 0) {
                context.getString(titleResId)
            } else {
                titleText
            }
            if (titleText != null && !titleText.isBlank()) {
                isVisible = true
                text = titleText
            }
            setTextColor(ContextCompat.getColor(context, R.color.daynight_gray900s))
            gravity = textGravity
        }

        binding.tvLink.apply {
            val linkText = if (linkResId != 0) {
                context.getString(linkResId)
            } else {
                linkText
            }
            if (linkText != null && !linkText.isBlank()) {
                isVisible = true
                text = linkText
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
            setTextColor(ContextCompat.getColor(context, R.color.daynight_gray600s))
            gravity = textGravity
        }

        binding.tvContent.apply {
            val bodyText = if (bodyResId != 0) {
                context.getString(bodyResId)
            } else {
                bodyText
            }
            val highLightText = if (highLightResId != 0) {
                context.getString(highLightResId)
            } else {
                highLightText
            }
            // foundIndex ends as the start of the selected occurrence, or -1 when there is none.
            var foundIndex = 0
            val spannableStringBuilder = SpannableString(bodyText)
            if (highLightText != null) {
                // Find the highLightIndex-th (1-based) occurrence of the highlight text
                var current = bodyText.indexOf(highLightText, 0)
                var counted = 0
                // Each search restarts one character past the last hit, so overlapping matches
                // count: "aa" in "aaa" is found at 0 and at 1. For example, with body "a b a",
                // highlight "a" and index 2, the first hit is at 0 (count 1) and the second at 4
                // (count 2), so foundIndex is 4. When the index exceeds the number of matches, or
                // is at most 0, the loop ends at -1 and no span is set.
                while (current > -1) {
                    if (++counted == highLightIndex) break
                    current = bodyText.indexOf(highLightText, ++current)
                }
                foundIndex = current
                if (foundIndex > -1) {
                    // 12 sp is converted to pixels with the system scaled density, because
                    // TextAppearanceSpan takes its size in pixels.
                    val textSize = (12 * Resources.getSystem().displayMetrics.scaledDensity).toInt()
                    val typefaceSpan = TextAppearanceSpan(context.getDeviceDefaultFontFamilyName(), Typeface.BOLD, textSize, null, null)
                    spannableStringBuilder.setSpan(typefaceSpan, foundIndex, foundIndex + highLightText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            text = spannableStringBuilder
            gravity = textGravity
            setTextColor(ContextCompat.getColor(context, R.color.daynight_gray800s))
            // Gives the body text a custom label for the click action, which screen readers
            // announce. It adds no click handling of its own.
            hintDescriptionResId?.let {
                ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        info.addAction(
                            AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                AccessibilityNodeInfoCompat.ACTION_CLICK,
                                context.getString(it)
                            )
                        )
                    }
                })
            }
        }

        // Reconnects the body to the tail according to the style. The bottom and end cases also
        // pin the tail to the parent edge and clear its opposite constraint. The dp amounts are
        // converted with the system density (9.7 at density 3 is 29.1 px) and shift the body
        // toward the tail.
        val set = ConstraintSet()
        set.clone(binding.layoutContent)
        var contentTranslation = 0f
        var translationX = 0f
        when (tailStyle) {
            TAIL_STYLE_TOP -> { // tail at top
                binding.ivTail.setImageResource(R.drawable.tooltip_tail_top_light)
                set.connect(binding.bodyLayout.id, ConstraintSet.TOP, binding.ivTail.id, ConstraintSet.BOTTOM)
                contentTranslation = -9.6f * Resources.getSystem().displayMetrics.density
            }

            TAIL_STYLE_BOTTOM -> { // tail at bottom
                binding.ivTail.setImageResource(R.drawable.tooltip_tail_bottom_light)
                set.connect(binding.bodyLayout.id, ConstraintSet.BOTTOM, binding.ivTail.id, ConstraintSet.TOP)
                set.connect(binding.ivTail.id, ConstraintSet.BOTTOM, PARENT_ID, ConstraintSet.BOTTOM)
                set.clear(binding.ivTail.id, ConstraintSet.TOP)
                contentTranslation = 9.7f * Resources.getSystem().displayMetrics.density
            }

            TAIL_STYLE_START -> { // tail at start
                binding.ivTail.setImageResource(R.drawable.tooltip_tail_side_light)
                set.connect(binding.bodyLayout.id, ConstraintSet.START, binding.ivTail.id, ConstraintSet.END)
                translationX = -9.7f * Resources.getSystem().displayMetrics.density
            }

            TAIL_STYLE_END -> { // tail at end
                binding.ivTail.setImageResource(R.drawable.tooltip_tail_side_light)
                set.connect(binding.bodyLayout.id, ConstraintSet.END, binding.ivTail.id, ConstraintSet.START)
                set.connect(binding.ivTail.id, ConstraintSet.END, PARENT_ID, ConstraintSet.END)
                set.clear(binding.ivTail.id, ConstraintSet.START)
                translationX = 9.7f * Resources.getSystem().displayMetrics.density
            }
        }
        set.applyTo(binding.layoutContent)

        binding.bodyLayout.translationX = translationX
        binding.bodyLayout.translationY = contentTranslation

        // The start tail reuses the side drawable, mirrored horizontally.
        if (tailStyle == TAIL_STYLE_START) {
            binding.ivTail.rotationY = 180f
        }
    }

    /**
     * The listener removes itself before updating, so the position is recomputed exactly once, on
     * the first layout pass after the popup is shown.
     */
    private fun updateOnGlobalLayout(binding: CommonTooltipBinding) {
        val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                updateNewCoordinate()
            }
        }
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Returns early when there is no activity, the activity is finishing, or a popup is already
     * showing. The lifecycle observer is registered only for a ComponentActivity.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun show() {
        val activity = activity
        if (activity == null || activity.isFinishing) return

        if (popupWindow?.isShowing == true) return

        (activity as? ComponentActivity)?.lifecycle?.addObserver(this)

        // The popup spans the full window width, with its x fixed at 0. The focusable flag passed
        // to the constructor is overridden by the option below.
        val popup = PopupWindow(binding.root, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            animationStyle = R.style.Rocket_Anim_PopupWindow_FadeInOut
            isOutsideTouchable = true
            isFocusable = focusable
            // Touches that reach the popup's root view dismiss it and are consumed.
            contentView?.setOnTouchListener { _, _ ->
                if (isShowing) dismiss()
                true
            }
            elevation = 0f
        }

        // Runs on every dismissal, whether caused by touch, timeout, hide(), onPause or an outside
        // touch. It clears popupWindow so that a later show() can open a new popup.
        popup.setOnDismissListener {
            onDismissListener?.invoke()
            (activity as? ComponentActivity)?.lifecycle?.removeObserver(this)
            popupWindow = null
        }

        // Assigned before positioning, so updateNewCoordinate can already move this popup.
        popupWindow = popup

        setContentView(binding)
        val y = calculateY()

        // If showAtLocation throws, the method returns before scheduling the auto-dismiss and the
        // layout listener.
        try {
            popup.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, y)
        } catch (e: Exception) {
            return
        }
        if (isDismissAfterDuration) {
            // The timer captures this particular popup, so it never closes a newer popup created
            // by a later show().
            anchor.postDelayed({
                if (popup.isShowing) popup.dismiss()
            }, DURATION_MILLIS)
        }
        updateOnGlobalLayout(binding)
    }

    /**
     * Dismissing triggers the dismiss listener, which clears the popup state and the lifecycle
     * observer.
     */
    fun hide() {
        popupWindow?.dismiss()
    }

    /**
     * Closes the tooltip whenever the host activity pauses.
     */
    override fun onPause(owner: LifecycleOwner) {
        popupWindow?.dismiss()
    }

    /**
     * Removes the observer for the case where the popup was never dismissed, and so never
     * unregistered itself.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }
}
