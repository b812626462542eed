/*
 * A horizontal row of dot ImageViews that tracks a pager. A subclass binds a concrete pager in
 * attachViewPager, sets itemCount, calls initIndicators, and forwards page callbacks to
 * handleOnPageScrolled and handleOnPageSelected. In plain mode, only the colours change when a
 * page is selected. In long-bar mode, the selected dot is a wider bar, and scroll offsets
 * interpolate width and colour between two neighbouring dots. The dots list, itemCount and
 * selectedPosition are the state these paths share.
 */
package com.kakao.rocket.widget

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.kakao.rocket.R

abstract class AbstractAccessibilityPagerIndicator<T : ViewGroup>
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * These values are converted from dp with the system density, not the view's context, once
         * per process. For example, 6dp at density 3 is 18px.
         */
        private val DEFAULT_DOT_SIZE = (6 * Resources.getSystem().displayMetrics.density).toInt()

        private val DEFAULT_LONG_BAR_WIDTH = (14 * Resources.getSystem().displayMetrics.density).toInt()

        private val DEFAULT_LONG_BAR_DOT_RADIUS = 8 * Resources.getSystem().displayMetrics.density

        /**
         * The result is truncated, so at density 1.5 the value 3.75 becomes 3px.
         */
        private val DEFAULT_DOT_SPACING = (2.5f * Resources.getSystem().displayMetrics.density).toInt()

        private val DEFAULT_DOT_COLOR: Int = R.color.daynight_gray500s
        private val DEFAULT_DOT_SELECTED_COLOR: Int = R.color.daynight_gray900s
    }

    private val argbEvaluator: ArgbEvaluator by lazy {
        ArgbEvaluator()
    }

    protected var itemCount: Int = 0

    private var dotColor: Int = ContextCompat.getColor(context, DEFAULT_DOT_COLOR)
    private var dotSelectedColor: Int = ContextCompat.getColor(context, DEFAULT_DOT_SELECTED_COLOR)
    private var dotSize: Int = DEFAULT_DOT_SIZE
    private var dotSpacing: Int = DEFAULT_DOT_SPACING
    private var useLongBarIndicator: Boolean = false

    private var selectedPosition: Int = 0

    protected var viewPager: T? = null
    protected val dots: MutableList<ImageView> = mutableListOf()

    /**
     * Attributes are read only when the view is inflated from XML; otherwise the defaults above
     * stay.
     */
    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.AccessibilityViewPagerIndicator)
            // Attribute indexes: dot color, selected dot color, dot size, dot spacing, long bar flag
            dotColor = typedArray.getColor(0, ContextCompat.getColor(context, DEFAULT_DOT_COLOR))
            dotSelectedColor = typedArray.getColor(1, ContextCompat.getColor(context, DEFAULT_DOT_SELECTED_COLOR))
            dotSize = typedArray.getDimensionPixelSize(2, DEFAULT_DOT_SIZE)
            dotSpacing = typedArray.getDimensionPixelSize(3, DEFAULT_DOT_SPACING)
            useLongBarIndicator = typedArray.getBoolean(4, false)
            typedArray.recycle()
        }
    }

    /**
     * Each dot gets its own drawable, so its colour can be set without touching the others. The
     * fixed 8dp radius rounds a small dot into a circle and a bar into a pill.
     */
    private fun createIndicatorDrawable(): GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(dotColor)
        cornerRadius = DEFAULT_LONG_BAR_DOT_RADIUS
    }

    /**
     * A dot is wide only when it is selected and long-bar mode is on. Margins on both sides make
     * the gap between two dots 2 × dotSpacing.
     */
    private fun generateIndicatorLayoutParams(isSelected: Boolean = false): LayoutParams {
        val width = when {
            isSelected && useLongBarIndicator -> DEFAULT_LONG_BAR_WIDTH
            else -> dotSize
        }
        return LayoutParams(width, dotSize).apply {
            marginStart = dotSpacing
            marginEnd = dotSpacing
        }
    }

    /**
     * Width and colour are reset on every dot, so the previously selected dot goes back to normal.
     */
    private fun updateIndicators() {
        dots.forEachIndexed { index, dot ->
            val selected = index == selectedPosition
            dot.layoutParams = generateIndicatorLayoutParams(selected)
            val shapeDrawable = dot.drawable
            if (shapeDrawable is GradientDrawable) {
                val color = if (selected) dotSelectedColor else dotColor
                shapeDrawable.setColor(color)
            }
        }
    }

    abstract fun attachViewPager(viewPager: T)

    /**
     * The bar's extra width moves from the dot at position to the next dot as the offset grows.
     * For example, with dotSize 18 and bar 42 at offset 0.5, both dots get 18 + 24 × 0.5 = 30px
     * and half-blended colours.
     */
    protected fun handleOnPageScrolled(position: Int, positionOffset: Float) {
        if (useLongBarIndicator) {
            dots.forEachIndexed { index, dot ->
                val (dotWidth, dotColor) = when (index) {
                    position -> { // left side
                        val width = (DEFAULT_LONG_BAR_WIDTH - (DEFAULT_LONG_BAR_WIDTH - dotSize) * positionOffset).toInt()
                        val color = argbEvaluator.evaluate(positionOffset, dotSelectedColor, dotColor) as Int
                        width to color
                    }

                    (position + 1).toActualPosition() -> { // right side
                        val width = (dotSize + (DEFAULT_LONG_BAR_WIDTH - dotSize) * positionOffset).toInt()
                        val color = argbEvaluator.evaluate(positionOffset, dotColor, dotSelectedColor) as Int
                        width to color
                    }

                    else -> dotSize to dotColor
                }

                // Changing the existing params in place does not trigger layout, so requestLayout
                // is needed.
                dot.layoutParams.width = dotWidth
                (dot.drawable as? GradientDrawable)?.setColor(dotColor)
                dot.requestLayout()
            }
        }
    }

    /**
     * In long-bar mode, only the position is stored, because scroll callbacks already set the
     * widths.
     */
    protected fun handleOnPageSelected(position: Int) {
        selectedPosition = position

        if (!useLongBarIndicator) updateIndicators()
    }

    /**
     * itemCount must already be set. The views and the list are cleared first so the dots are not
     * duplicated on rebuild.
     */
    protected fun initIndicators() {
        removeAllViews()
        dots.clear()
        repeat(itemCount) {
            val dot = ImageView(context).apply {
                setImageDrawable(createIndicatorDrawable())
                layoutParams = generateIndicatorLayoutParams()
            }
            addView(dot)
            dots.add(dot)
        }

        updateIndicators()
    }

    abstract fun setCurrentItem(position: Int)

    /**
     * Wraps a position onto the dots; with 5 items, 7 becomes 2. itemCount must be nonzero, or the
     * modulo throws.
     */
    protected fun Int.toActualPosition(): Int = when {
        else -> this % itemCount
    }
}
