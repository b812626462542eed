/*
 * Shows a month-paged calendar: a header row with previous and next arrows and a clickable title,
 * stacked above a ViewPager whose adapter supplies the month pages. Construction inflates the
 * header, wires the pager and arrows, then reads styled attributes for tile size, selection color,
 * display flags and text appearances before the arrows are sized. Page changes, day clicks and
 * explicit date setting all route through currentDate, which DateChanger uses to update the title.
 * Because the page listener reads currentDate, it must be set through setCurrentDate, selectedDay
 * or a day click before the first page-selected event. onMeasure turns tile dimensions into child
 * heights counted in tile rows, and onLayout stacks the children top to bottom.
 */
package com.kakao.talk.calendar.widget.calendarselector.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.IntDef
import androidx.viewpager.widget.ViewPager
import com.kakao.talk.calendar.util.DateChanger
import com.kakao.talk.calendar.widget.calendarselector.TalkCalendarDay
import com.kakao.talk.util.DimenUtils
import com.kakao.talk.visibleOrGone
import com.prolificinteractive.materialcalendarview.R
import kotlin.math.abs
import kotlin.math.sqrt
import kotlin.ranges.coerceAtMost

class TalkCalendarView(context: Context, attrs: AttributeSet) : ViewGroup(context, attrs) {
    private val topbar: ViewGroup
    private val buttonPast: ImageView
    val title: TextView
    private val titleContainer: View
    private val buttonFuture: ImageView
    private val pager: ViewPager
    private val adapter: TalkCalendarPagerAdapter

    /**
     * Lateinit, so reading it before setCurrentDate, selectedDay or a day click throws.
     */
    lateinit var currentDate: TalkCalendarDay

    /**
     * Both start at INVALID_TILE_DIMENSION, which onMeasure reads as auto-sized square tiles; any
     * value above it from the style switches to explicit tile sizes.
     */
    private var tileWidth = INVALID_TILE_DIMENSION
    private var tileHeight = INVALID_TILE_DIMENSION
    private var accentColor = 0

    val dateChanger: DateChanger

    /**
     * Keeps a single selection: every selected date in the adapter is cleared before the tapped
     * day is marked, and the pager is not moved.
     */
    fun onDateClicked(dayView: TalkDayView) {
        adapter.clearSelections()
        adapter.setDateSelected(dayView.getDate(), true)
        currentDate = dayView.getDate()
    }

    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        // Records the month being left before currentDate is replaced by the adapter's date for
        // the new page, keeping the current lunar flag.
        override fun onPageSelected(position: Int) {
            dateChanger.setPreviousMonth(currentDate)
            currentDate = adapter.getCalendarByPageIndex(position, currentDate.lunar)
            dateChanger.change(currentDate)
            // Arrows hide at the ends of the adapter's range: with 12 pages, position 0 hides the
            // past arrow and position 11 hides the future arrow.
            buttonPast.visibleOrGone(position != 0)
            buttonFuture.visibleOrGone(position + 1 != adapter.count)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

    }

    /**
     * Set the height for the view
     *
     * @param size Height in screen pixels
     */
    private fun setTileHeight(size: Int) {
        tileHeight = size
        requestLayout()
    }

    /**
     * Set the width for the view
     *
     * @param size Width in screen pixels
     */
    private fun setTileWidth(size: Int) {
        tileWidth = size
        requestLayout()
    }

    /**
     * Set the height and width for their respective size. If both are set to
     * [INVALID_TILE_DIMENSION], then they are auto sized
     *
     * @param size Tile dimension in screen pixels
     */
    private fun setTileSize(size: Int) {
        tileWidth = size
        tileHeight = size
        requestLayout()
    }

    private fun setDateTextAppearance(resourceId: Int) {
        adapter.setDateTextAppearance(resourceId)
    }

    private fun setWeekDayTextAppearance(resourceId: Int) {
        adapter.setWeekDayTextAppearance(resourceId)
    }

    /**
     * @param color defines the color we should use for highlight elements such as the selection color.
     */
    private fun setSelectionColor(@ColorInt color: Int) {
        // A zero color is ignored at runtime so the existing selection color stays; only the
        // layout editor substitutes gray so its preview still shows a selection.
        var color = color
        if (color == 0) {
            if (!isInEditMode) {
                return
            }
            color = Color.GRAY
        }
        accentColor = color
        adapter.setSelectionColor(accentColor)
        invalidate()
    }

    private fun getThemeAccentColor(context: Context): Int {
        val value = TypedValue()
        // Resolves the theme's colorAccent, following references; value.data becomes the selection
        // color when the style gives none.
        context.theme.resolveAttribute(android.R.attr.colorAccent, value, true)
        return value.data
    }

    /**
     * Set which dates outside of the regular display are shown.
     *
     * @param showValue mask of [ShowOtherDates] flags
     */
    private fun setShowOtherDates(@ShowOtherDates showValue: Int) {
        adapter.setShowOtherDates(showValue)
    }

    /**
     * Height here is a count of tile rows, not pixels: onMeasure multiplies it by the tile height,
     * so the header's 1 row and the pager's 7 rows fill the 8 rows of the grid.
     */
    class LayoutParams(tileHeight: Int) :
        ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.FILL_PARENT, tileHeight)

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return LayoutParams(1)
    }

    /**
     * Since checkLayoutParams rejects every other params type, ViewGroup.addView converts foreign
     * params through here; the header, inflated without a parent, is added this way and so gets a
     * one-row height.
     */
    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        return LayoutParams(1)
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        return p is LayoutParams
    }

    /**
     * Stacks visible children in order from the top padding, each centered horizontally: with 720
     * px of inner width, a 700 px child starts 10 px past the left padding. Gone children take no
     * space.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = childCount
        val parentLeft = paddingLeft
        val width = right - left - parentLeft - paddingRight
        var currentTop = paddingTop
        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight
                val childLeft = parentLeft + (width - childWidth) / 2
                val childTop = currentTop
                child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight)
                currentTop += childHeight
            }
        }
    }

    /**
     * tileWidth and tileHeight are read after tileSize, so they override it per dimension. If
     * reading throws, the remaining attributes are skipped and the values already applied stay.
     */
    private fun applyStyle(attributeSet: AttributeSet?) {
        val array = context.theme.obtainStyledAttributes(attributeSet, R.styleable.MaterialCalendarView, 0, 0)
        try {
            val tileSize = array.getLayoutDimension(R.styleable.MaterialCalendarView_mcv_tileSize, INVALID_TILE_DIMENSION)
            // getLayoutDimension returns -1 for match_parent and -2 for wrap_content; both pass
            // this check, and onMeasure then treats them like a missing size.
            if (tileSize > INVALID_TILE_DIMENSION) {
                setTileSize(tileSize)
            }
            val tileWidth = array.getLayoutDimension(R.styleable.MaterialCalendarView_mcv_tileWidth, INVALID_TILE_DIMENSION)
            if (tileWidth > INVALID_TILE_DIMENSION) {
                setTileWidth(tileWidth)
            }
            val tileHeight = array.getLayoutDimension(R.styleable.MaterialCalendarView_mcv_tileHeight, INVALID_TILE_DIMENSION)
            if (tileHeight > INVALID_TILE_DIMENSION) {
                setTileHeight(tileHeight)
            }

            setSelectionColor(array.getColor(R.styleable.MaterialCalendarView_mcv_selectionColor,
                    getThemeAccentColor(context)))
            // When the attribute is absent, SHOW_DEFAULTS marks only decorated disabled dates,
            // mask 4.
            setShowOtherDates(array.getInteger(R.styleable.MaterialCalendarView_mcv_showOtherDates, SHOW_DEFAULTS))
            setWeekDayTextAppearance(array.getResourceId(R.styleable.MaterialCalendarView_mcv_weekDayTextAppearance,
                    R.style.TextAppearance_MaterialCalendarWidget_WeekDay))
            setDateTextAppearance(array.getResourceId(R.styleable.MaterialCalendarView_mcv_dateTextAppearance,
                    R.style.TextAppearance_MaterialCalendarWidget_Date))
        } catch (e: Exception) {
        }
    }

    /**
     * Makes [day] the current date and moves the pager to its month.
     * [useSmoothScroll] is currently not applied.
     */
    fun setCurrentDate(day: TalkCalendarDay, useSmoothScroll: Boolean = true) {
        // The header and adapter are updated before the pager moves; if the page changes,
        // onPageSelected runs and replaces currentDate with the adapter's date for that page.
        currentDate = day
        dateChanger.change(currentDate)
        adapter.currentDay = day
        pager.setCurrentItem(adapter.getPageIndex(day.getYear(), day.getMonth(), day.lunar, day.leaf))
    }

    /**
     * Reads the adapter's selection, falling back to currentDate when nothing is selected. Setting
     * clears previous selections, selects the value and moves the pager to the page found from
     * year, month, lunar and leaf.
     */
    var selectedDay: TalkCalendarDay
        get() = adapter.selectedDay ?: currentDate
        set(value) {
            adapter.clearSelections()
            currentDate = value
            dateChanger.change(currentDate)
            adapter.currentDay = value
            adapter.clearSelections()
            adapter.setDateSelected(value, true)
            pager.currentItem = adapter.getPageIndex(value.getYear(),
                    value.getMonth(), value.lunar, value.leaf)

        }

    fun setOnTitleClickListener(listener: OnClickListener?) {
        titleContainer.setOnClickListener(listener)
    }

    /**
     * Clipping is off, so content drawn outside a child's bounds or into the padding stays
     * visible.
     */
    init {
        clipToPadding = false
        clipChildren = false
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val mContent = inflater.inflate(R.layout.cal_talk_calendar_view, null, false)
        topbar = mContent.findViewById<View>(R.id.header) as ViewGroup
        buttonPast = mContent.findViewById<View>(R.id.previous) as ImageView
        title = mContent.findViewById<View>(R.id.month_name) as TextView
        titleContainer = mContent.findViewById(R.id.title_container)
        buttonFuture = mContent.findViewById<View>(R.id.next) as ImageView
        dateChanger = DateChanger(title)
        addView(topbar)
        pager = ViewPager(context)
        adapter = TalkCalendarPagerAdapter(this)
        pager.adapter = adapter
        // Keeps one page built on each side, so neighbouring months exist for the fade and the
        // arrow scrolls.
        pager.offscreenPageLimit = 1
        // Fades pages by distance from center: position 0 gives alpha 1, a page three quarters
        // away gives sqrt(0.25) = 0.5.
        pager.setPageTransformer(false) { view, position ->
            view.alpha = sqrt(1.0 - abs(position)).toFloat()
        }
        pager.addOnPageChangeListener(pageChangeListener)
        pager.layoutParams = LayoutParams(DEFAULT_MAX_WEEKS)
        buttonPast.setOnClickListener {
            pager.setCurrentItem(pager.currentItem - 1, true)
        }
        buttonFuture.setOnClickListener {
            pager.setCurrentItem(pager.currentItem + 1, true)
        }
        // Must run before the arrow sizing below, which copies the tile dimensions the style may
        // have set.
        applyStyle(attrs)
        buttonPast.layoutParams.width = tileWidth
        buttonPast.layoutParams.height = tileHeight
        buttonFuture.layoutParams.width = tileWidth
        buttonFuture.layoutParams.height = tileHeight
        // Added after the header, so onLayout places the seven-row pager below it.
        addView(pager, LayoutParams(DEFAULT_DAYS_IN_WEEK))
    }

    /**
     * Picks a tile width and height, makes the view 7 tiles wide and 8 high plus padding, then
     * measures each child exactly at the grid width and its row count times the tile height.
     * Example: width EXACTLY 700, no padding, height UNSPECIFIED gives 100 px square tiles, a 700
     * by 800 grid, a 700 by 100 header and a 700 by 700 pager.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Get the width and height
        val specWidthSize = MeasureSpec.getSize(widthMeasureSpec)
        val specWidthMode = MeasureSpec.getMode(widthMeasureSpec)
        val specHeightSize = MeasureSpec.getSize(heightMeasureSpec)
        val specHeightMode = MeasureSpec.getMode(heightMeasureSpec)
        val width = specWidthSize - paddingLeft - paddingRight
        val height = specHeightSize - paddingTop - paddingBottom
        val desiredTileWidth = width / DEFAULT_DAYS_IN_WEEK
        // The extra row holds the header above the pager rows.
        val desiredTileHeight = height / (DEFAULT_MAX_WEEKS + 1)

        // Figure out calendar size
        var tileSize = -1
        var tileWidth = -1
        var tileHeight = -1

        if (this.tileWidth == INVALID_TILE_DIMENSION && this.tileHeight == INVALID_TILE_DIMENSION) {
            // Square tiles, sized from whichever dimension is constrained
            if (specWidthMode == MeasureSpec.EXACTLY || specWidthMode == MeasureSpec.AT_MOST) {
                // With an exact height the square tile must fit both ways: 700 by 640 gives
                // min(100, 80) = 80.
                tileSize = if (specHeightMode == MeasureSpec.EXACTLY) {
                    desiredTileWidth.coerceAtMost(desiredTileHeight)
                } else {
                    desiredTileWidth
                }
            } else if (specHeightMode == MeasureSpec.EXACTLY || specHeightMode == MeasureSpec.AT_MOST) {
                tileSize = desiredTileHeight
            }
        } else {
            // Non-positive stored values, such as -1 or -2 read from the style, fall back to the
            // size derived from the spec.
            tileWidth = if (this.tileWidth > 0) this.tileWidth else desiredTileWidth
            tileHeight = if (this.tileHeight > 0) this.tileHeight else desiredTileHeight
        }

        // Fall back to the default tile size where nothing usable was found
        var measureTileWidth = tileWidth
        var measureTileHeight = tileHeight
        if (tileSize > 0) {
            measureTileWidth = tileSize
            measureTileHeight = tileSize
        } else if (tileSize <= 0) {
            // When no positive size was found, as when both specs are UNSPECIFIED, each missing
            // dimension becomes 44 dp converted to pixels.
            measureTileWidth = if (tileWidth <= 0) DimenUtils.dpToPx(context, DEFAULT_TILE_SIZE_DP) else tileWidth
            if (tileHeight <= 0) {
                measureTileHeight = DimenUtils.dpToPx(context, DEFAULT_TILE_SIZE_DP)
            }
        }

        // Calculate the new width and height; the pager rows plus one row for the top bar
        val gridWidth = measureTileWidth * DEFAULT_DAYS_IN_WEEK
        val gridHeight = measureTileHeight * (DEFAULT_MAX_WEEKS + 1)
        val totalWidth = paddingLeft + paddingRight + gridWidth
        val totalHeight = gridHeight + (paddingTop + paddingBottom)

        // Save our results
        setMeasuredDimension(clampSize(totalWidth, widthMeasureSpec), clampSize(totalHeight, heightMeasureSpec))

        // Each child is as high as the number of tile rows in its layout params
        val count = childCount
        // The cast holds because addView passes every child's params through checkLayoutParams and
        // generateLayoutParams.
        for (i in 0 until count) {
            val child = getChildAt(i)
            val lp = child.layoutParams as LayoutParams
            child.measure(MeasureSpec.makeMeasureSpec(gridWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lp.height * measureTileHeight, MeasureSpec.EXACTLY))
        }
    }

    override fun shouldDelayChildPressedState(): Boolean {
        return false
    }

    /**
     * Flags for which dates outside of the regular display are shown
     */
    @Retention(AnnotationRetention.SOURCE)
    @SuppressLint("UniqueConstants")
    @IntDef(SHOW_ALL, SHOW_DECORATED_DISABLED, SHOW_OTHER_MONTHS, SHOW_OUT_OF_RANGE, SHOW_NONE)
    annotation class ShowOtherDates

    companion object {
        private const val DEFAULT_DAYS_IN_WEEK = 7
        /**
         * Sets the pager's row count and, with one added, the grid height.
         */
        private const val DEFAULT_MAX_WEEKS = 7

        const val DEFAULT_TILE_SIZE_DP = 44f

        // Display flags for showing non-enabled dates as disabled
        const val SHOW_OTHER_MONTHS = 1 shl 0
        const val SHOW_OUT_OF_RANGE = 1 shl 1
        const val SHOW_DECORATED_DISABLED = 1 shl 2
        /**
         * Flags combine as bits: SHOW_ALL is 1 | 2 | 4 = 7, SHOW_DEFAULTS is 4.
         */
        const val SHOW_DEFAULTS = SHOW_DECORATED_DISABLED
        const val SHOW_ALL = (SHOW_OTHER_MONTHS or SHOW_OUT_OF_RANGE or SHOW_DECORATED_DISABLED)
        const val SHOW_NONE = 0
        /**
         * Lies below the -1 and -2 that getLayoutDimension returns for match_parent and
         * wrap_content, so those still count as set.
         */
        const val INVALID_TILE_DIMENSION = -10

        /**
         * Clamp a size to what a measure spec allows
         *
         * @param size Desired size
         * @param spec Spec to respect
         * @return The clamped size
         */
        private fun clampSize(size: Int, spec: Int): Int {
            val specMode = View.MeasureSpec.getMode(spec)
            val specSize = View.MeasureSpec.getSize(spec)
            // AT_MOST caps the size (900 against a limit of 800 gives 800), EXACTLY forces the
            // spec size, and UNSPECIFIED keeps the desired size.
            return when (specMode) {
                View.MeasureSpec.AT_MOST -> size.coerceAtMost(specSize)
                View.MeasureSpec.EXACTLY -> specSize
                else -> size
            }
        }

        /**
         * Whether or not dates of other months should be shown
         *
         * @param showOtherDates the mask for dates to show
         * @return true if other month dates should be shown
         */
        fun showOtherMonths(showOtherDates: Int): Boolean {
            // Tests one bit of the mask: 5 includes other months, 4 does not.
            return showOtherDates and SHOW_OTHER_MONTHS != 0
        }

        /**
         * Whether or not the regions of the calendar that are outside of the min and max ranges should be shown.
         *
         * @param showOtherDates the display mask for dates
         * @return true if out of range dates should be displayed, false otherwise
         */
        fun showOutOfRange(showOtherDates: Int): Boolean {
            return showOtherDates and SHOW_OUT_OF_RANGE != 0
        }

        fun showDecoratedDisabled(showOtherDates: Int): Boolean {
            return showOtherDates and SHOW_DECORATED_DISABLED != 0
        }
    }
}
