/*
 * Lays out one month page as a ViewGroup: a row of weekday headers followed by six rows of seven
 * day cells. The init block adds the seven headers first and then 42 consecutive days. Both
 * onMeasure and onLayout depend on that child order, since they size every child as one cell of a
 * 7 by 7 grid and place the cells row by row. Clicks on day cells go to the owning
 * TalkCalendarView, and the adapter pushes selection and style changes in through the public
 * setters.
 */
package com.kakao.talk.calendar.widget.calendarselector.calendar

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import com.kakao.talk.calendar.widget.calendarselector.TalkCalendarDay
import com.kakao.talk.resetHour
import org.threeten.bp.ZonedDateTime

internal open class TalkCalendarPagerView(val view: TalkCalendarView, private val firstViewDay: TalkCalendarDay) : ViewGroup(view.context), View.OnClickListener, View.OnLongClickListener {

    private var minDate: TalkCalendarDay? = null
    private var maxDate: TalkCalendarDay? = null

    private var showOtherDates = 4

    private val dayViews: MutableList<TalkDayView> = ArrayList<TalkDayView>()
    private val weekDayViews: MutableList<TalkWeekDayView> = ArrayList<TalkWeekDayView>()


    private fun addDayView(target: MutableList<TalkDayView>, day: TalkCalendarDay) {
        val tmpDay = TalkCalendarDay.from(day)
        val dayView = TalkDayView(context, tmpDay)

        dayView.setOnClickListener(this)
        dayView.setOnLongClickListener(this)
        target.add(dayView)
        addView(dayView, TalkCalendarPagerView.LayoutParams())
    }

    private fun buildDayViews(firstDayOfMonth: TalkCalendarDay) {
        // Fills 42 consecutive days starting from the given day, so the trailing cells fall in
        // following months.
        var day = firstDayOfMonth
        for (week in 0..DEFAULT_MAX_WEEKS - 1) {
            for (dayOfWeek in 0..DEFAULT_DAYS_IN_WEEK - 1) {
                addDayView(dayViews, day)
                day = day.plusDays(1)
            }
        }
    }

    private fun buildWeekDayViews() {
        var day = ZonedDateTime.now()
        // ThreeTen numbers Monday 1 to Sunday 7, so adding 7 minus the value lands on Sunday; for
        // example Wednesday (3) plus 4 days. The headers therefore run Sunday to Saturday.
        day = day.plusDays((7 - day.dayOfWeek.value).toLong())
        for (week in 0..DEFAULT_DAYS_IN_WEEK - 1) {
            var weekDay = day.dayOfWeek

            val dayOfWeekView = TalkWeekDayView(context, weekDay)
            dayOfWeekView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            weekDayViews.add(dayOfWeekView)
            addView(dayOfWeekView)

            day = day.plusDays(1)
        }
    }

    init {
        clipChildren = false
        clipToPadding = false
        // The headers must be added before the day cells, because layout places children purely by
        // index.
        buildWeekDayViews()
        buildDayViews(firstViewDay.firstDayOfMonthCalendar)
    }

    private fun isDayEnabled(day: TalkCalendarDay?): Boolean {
        // A null day, or one whose day of month is below 1, is disabled; otherwise a cell is
        // enabled only inside this page's month.
        return if((day?.getDayOfMonth() ?: 0) < 1) false else ((day?.isSameMonth(firstViewDay) ?: false))
    }

    override fun onClick(v: View?) {
        (v as? TalkDayView)?.let {
            view.onDateClicked(it)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var l = 0
        var t = 0
        for (i in 0..childCount - 1) {
            val child = getChildAt(i)
            val width = child.measuredWidth
            val height = child.measuredHeight
            val r = l + width
            val b = t + height

            child.layout(l, t, r, b)

            // Seven children per row; wrap to the next row after the last one
            if (i % 7 == 6) {
                l = 0
                t += height
            } else {
                l = r
            }
        }
    }

    override fun onLongClick(v: View?): Boolean {
        // Returning false leaves long presses unconsumed.
        return false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val specWidthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val specWidthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val specHeightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        val specHeightMode = View.MeasureSpec.getMode(heightMeasureSpec)

        // The grid needs a bounded size on both axes to divide it into cells.
        if (specHeightMode == View.MeasureSpec.UNSPECIFIED || specWidthMode == View.MeasureSpec.UNSPECIFIED) {
            throw IllegalStateException("CalendarPagerView should never be left to decide it's size")
        }

        val cellWidth = specWidthSize / DEFAULT_DAYS_IN_WEEK
        // Seven rows: six weeks plus the header row. A 700 by 700 spec gives 100 by 100 cells, and
        // any remainder from the integer division stays unused.
        val cellHeight = specHeightSize / (DEFAULT_MAX_WEEKS + 1)

        setMeasuredDimension(specWidthSize, specHeightSize)

        for (i in 0..childCount - 1) {
            val child = getChildAt(i)
            child.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY))
        }
    }

    open fun setDateTextAppearance(taId: Int) {
        for (dv in dayViews) {
            dv.setTextAppearance(context, taId)
        }
    }

    fun setSelectedDates(dates: Collection<TalkCalendarDay>) {
        // Dates are compared as strings after resetHour, so different times within the same day
        // still match.
        val set = dates.map({ it.date.resetHour().toString() })
        for (dv in dayViews) {
            val selected = set.contains(dv.getDate().date.resetHour().toString())
            dv.setChecked(selected)
            dv.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        }
        postInvalidate()
    }

    fun setSelectionColor(color: Int) {
        for (dv in dayViews) {
            dv.setSelectionColor(color)
        }
    }

    open fun setShowOtherDates(showFlags: Int) {
        this.showOtherDates = showFlags
        updateUi()
    }

    open fun setWeekDayTextAppearance(taId: Int) {
        for (dv in weekDayViews) {
            dv.setTextAppearance(context, taId)
        }
    }

    protected open fun updateUi() {
        for (dv in dayViews) {
            val day = dv.getDate()
            // Each cell works out its own look from the show flags, from its range check against
            // minDate and maxDate, and from whether it belongs to this month.
            dv.setupSelection(showOtherDates, day.isInRange(minDate, maxDate), isDayEnabled(day))
        }
        postInvalidate()
    }

    /**
     * Both dimensions are -2, which is ViewGroup's WRAP_CONTENT; onMeasure replaces them with
     * exact cell sizes.
     */
    protected class LayoutParams : ViewGroup.MarginLayoutParams(-2, -2) {
    }

    companion object {
        protected const val DEFAULT_MAX_WEEKS: Int = 6
        protected const val DEFAULT_DAYS_IN_WEEK: Int = 7
    }

}
