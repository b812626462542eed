/*
 * Renders one day cell of a month grid as a centered, checkable text view with a background that
 * shows a filled circle when checked and a ripple when pressed. setDate sets the day-of-month text
 * and gives it a separate text appearance when the day matches today. Each layout pass computes a
 * centered square from the new size and rebuilds the background. A selection color change also
 * rebuilds it, unless a selection drawable has been supplied. setupSelection stores the range,
 * month and display-mode inputs, then recomputes enabled state and visibility from them.
 */
package com.kakao.talk.calendar.widget.calendarselector.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.OvalShape
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.StateSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatCheckedTextView
import com.kakao.talk.calendar.widget.calendarselector.TalkCalendarDay
import com.prolificinteractive.materialcalendarview.R
import kotlin.math.abs
import kotlin.math.min

/**
 * The only constructor is programmatic and takes the day, so this view cannot be inflated from
 * XML.
 */
@SuppressLint("ViewConstructor")
class TalkDayView(context: Context, day: TalkCalendarDay):
    AppCompatCheckedTextView(context) {
    private var date: TalkCalendarDay = day
    /**
     * The state-list background built by regenerateBackground; onDraw reapplies circleDrawableRect
     * as its bounds before each draw.
     */
    private var mCircleDrawable: Drawable? = null
    /**
     * Held as a fresh instance from the constant state, so its bounds and state belong to this
     * cell only; it is drawn under the text in tempRect.
     */
    private var customBackground: Drawable? = null
    /**
     * When non-null, this replaces the generated circle background entirely.
     */
    private var selectionDrawable: Drawable? = null
    /**
     * Exit fade duration for the state list, taken from the platform short animation time.
     */
    private val fadeTime: Int

    private var isDecoratedDisabled: Boolean = false
    private var isInRange: Boolean = true
    private var isInMonth: Boolean = true

    /**
     * Display mode handed to TalkCalendarView's showOtherMonths, showOutOfRange and
     * showDecoratedDisabled checks; keeps this default until setupSelection supplies one.
     */
    private var showOtherDates: Int = 4
    private var selectionColor = Color.GRAY
    /**
     * Both rects hold the same centered square: tempRect bounds the custom background and
     * circleDrawableRect the generated circle.
     */
    private val circleDrawableRect = Rect()
    private val tempRect = Rect()

    init {
        gravity = Gravity.CENTER
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        date = day

        setDate(day)
        fadeTime = resources.getInteger(android.R.integer.config_shortAnimTime)

        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
    }

    // Centers a square of the shorter side inside the view.
    private fun calculateBounds(width: Int, height: Int) {
        val min = min(height, width)
        // For a 100x60 view, min is 60 and offset is 20, giving left 20, top 0, right 80, bottom
        // 60; equal sides give offset 0 and the full view.
        val offset = abs(height - width) / 2
        if (width >= height) {
            tempRect.set(offset, 0, min + offset, height)
            circleDrawableRect.set(offset, 0, min + offset, height)
            return
        }

        tempRect.set(0, offset, width, min + offset)
        circleDrawableRect.set(0, offset, width, min + offset)
    }

    private fun regenerateBackground() {
        // A supplied selection drawable wins, so selectionColor and the square are ignored and no
        // circle is generated.
        if (selectionDrawable != null) {
            background = selectionDrawable
            return
        }

        // A new state list is built on every call, including every layout pass.
        mCircleDrawable = generateBackground(selectionColor, fadeTime, circleDrawableRect)
        background = mCircleDrawable
    }

    private fun setCustomBackground(value: Drawable?) {
        // A null drawable, or one without a constant state, clears the custom background.
        customBackground = value?.constantState?.newDrawable(resources)
        invalidate()
    }

    // Decides enabled state and visibility from the range, month and decoration flags.
    private fun setEnabled() {
        val showInMonth = isInMonth && isInRange && !isDecoratedDisabled
        // Enabled ignores the month, so an in-range, undecorated day from an adjacent month stays
        // enabled.
        super.setEnabled(isInRange && !isDecoratedDisabled)
        val showOtherMonths = TalkCalendarView.showOtherMonths(showOtherDates)
        // Showing other months also counts as showing out-of-range days.
        val showOutOfRange = TalkCalendarView.showOutOfRange(showOtherDates) || showOtherMonths
        val showDecoratedDisabled = TalkCalendarView.showDecoratedDisabled(showOtherDates)
        var shouldBeVisible = showInMonth

        // Example: an in-range day from the next month with showOtherMonths on becomes visible.
        if (!isInMonth && showOtherMonths) {
            shouldBeVisible = true
        }
        if (!isInRange && showOutOfRange) {
            // An out-of-range day only becomes visible here if it lies in the shown month.
            shouldBeVisible = shouldBeVisible or isInMonth
        }
        if (isDecoratedDisabled && showDecoratedDisabled) {
            // A decorated-disabled day reappears only if it is both in the month and in range.
            shouldBeVisible = shouldBeVisible or (isInMonth && isInRange)
        }
        if (!isInMonth && shouldBeVisible) {
            // Visible days from other months take the text color of the not-enabled state, falling
            // back to a fixed gray.
            setTextColor(textColors.getColorForState(intArrayOf(-android.R.attr.state_enabled), -0x777778))
        }
        // INVISIBLE rather than GONE keeps the cell's space, so the grid does not shift.
        visibility = if (shouldBeVisible) View.VISIBLE else View.INVISIBLE
    }

    private fun setSelectionDrawable(drawable: Drawable?) {
        if (drawable == null) {
            selectionDrawable = null
        } else {
            // A drawable without a constant state cannot be copied, so it is treated like null and
            // the generated circle is used.
            if (drawable.constantState == null) {
                selectionDrawable = null
            } else {
                selectionDrawable = drawable.constantState?.newDrawable(resources)
            }
        }
        regenerateBackground()
    }

    fun getDate(): TalkCalendarDay {
        return date
    }

    fun getSelectionColor(): Int {
        return selectionColor
    }

    fun setDate(value: TalkCalendarDay) {
        date = value
        val dayString = value.getDayOfMonth().toString()
        // Today is taken with the same lunar flag as the value, so the comparison stays within one
        // calendar mode.
        val currentDay = TalkCalendarDay.today(value.lunar)
        text = if (currentDay == value) {
            val spannableString = SpannableString(dayString)
            // The span covers the whole day number.
            val span = TextAppearanceSpan(context, R.style.TextAppearance_MaterialCalendarWidget_Today)
            spannableString.setSpan(span, 0, dayString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString
        } else {
            dayString
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The custom background is drawn before super.onDraw so it sits under the text, and its
        // state is copied each draw to follow checked and pressed changes.
        customBackground?.bounds = tempRect
        customBackground?.state = drawableState
        customBackground?.draw(canvas)
        // Only bounds are set here; the view draws its own background.
        mCircleDrawable?.bounds = circleDrawableRect
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Bounds must be computed from the new size before regenerateBackground uses them.
        calculateBounds(right - left, bottom - top)
        regenerateBackground()
    }

    fun setSelectionColor(@ColorInt value: Int) {
        selectionColor = value
        regenerateBackground()
    }

    /**
     * isDecoratedDisabled is not touched here and keeps its value.
     */
    fun setupSelection(showOtherDates: Int, inRange: Boolean, inMonth: Boolean) {
        this.showOtherDates = showOtherDates
        isInMonth = inMonth
        isInRange = inRange
        setEnabled()
    }

    companion object {
        private fun generateBackground(color: Int, fadeTime: Int, bounds: Rect): Drawable {
            val drawable = StateListDrawable()
            drawable.setExitFadeDuration(fadeTime)
            // StateListDrawable uses the first matching entry, so checked wins over pressed, and
            // the wildcard gives a transparent circle for every other state.
            drawable.addState(intArrayOf(android.R.attr.state_checked), generateCircleDrawable(color))
            drawable.addState(intArrayOf(android.R.attr.state_pressed), generateRippleDrawable(color, bounds))
            drawable.addState(StateSet.WILD_CARD, generateCircleDrawable(Color.TRANSPARENT))
            return drawable
        }

        private fun generateCircleDrawable(color: Int): Drawable {
            val drawable = ShapeDrawable(OvalShape())
            drawable.paint.color = color
            return drawable
        }

        private fun generateRippleDrawable(color: Int, bounds: Rect): Drawable {
            val rippleColor = ColorStateList.valueOf(color)
            // The ripple takes the selection color over a white circle, with no mask.
            val contentDrawable = generateCircleDrawable(Color.WHITE)
            return RippleDrawable(rippleColor, null, contentDrawable)
        }
    }
}
