/*
 * Supplies the month pages of a ViewPager calendar and maps page positions to months, in either
 * solar or lunar mode. Solar positions count months from January 1900, while lunar positions go
 * through LunarCal's index methods. Live pages are tracked so that selection and style changes
 * reach pages already on screen, and the stored values are applied to pages built later.
 */
package com.kakao.talk.calendar.widget.calendarselector.calendar

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.kakao.talk.calendar.util.LunarCal
import com.kakao.talk.calendar.widget.calendarselector.TalkCalendarDay
import java.util.ArrayDeque

internal class TalkCalendarPagerAdapter(val calendarView: TalkCalendarView) : PagerAdapter() {

    /**
     * Holds each page from instantiateItem until destroyItem, so the setters can restyle visible
     * pages without rebuilding them.
     */
    private val currentViews = ArrayDeque<TalkCalendarPagerView>()

    /**
     * Selected days in insertion order, with no duplicates; the same list is handed to every page
     * on each refresh.
     */
    private val selectedDates = ArrayList<TalkCalendarDay>()
    private val lunarCal = LunarCal

    public var currentDay: TalkCalendarDay = TalkCalendarDay.today()
        set(value) {
            // Only a change of the lunar flag triggers a refresh, because that changes getCount
            // and the position-to-month mapping; with POSITION_NONE every page is then rebuilt.
            val update = value.lunar != field.lunar
            field = value
            if (update) this.notifyDataSetChanged()
        }
    private var showOtherDates = 4
    private var weekDayTextAppearance: Int? = null
    private var dateTextAppearance: Int? = null
    private var color: Int? = null

    private fun invalidateSelectedDates() {
        for (currentView in currentViews) {
            currentView.setSelectedDates(selectedDates)
        }
    }

    fun clearSelections() {
        selectedDates.clear()
        invalidateSelectedDates()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        currentViews.remove(obj)
    }

    fun getCalendarByPageIndex(index: Int, lunar: Boolean): TalkCalendarDay {
        if (!lunar) {
            // Solar pages are counted month by month from January 1900
            return currentDay.withYear(index / 12 + 1900).withMonth(index % 12 + 1, false)
        } else {
            val calendar = lunarCal.getLunarDateWithIndex(index)
            // A lunar page is stored as the matching solar date flagged lunar; a failed conversion
            // throws.
            val solar = lunarCal.toSolar(calendar) ?: throw IllegalStateException("Invalid lunar date")
            return TalkCalendarDay(solar, lunar)
        }
    }

    override fun getCount(): Int{
        // Solar mode has 1812 pages, twelve per year counted from 1900.
        return if(currentDay.lunar) lunarCal.getYMIndexCount()
        else 1812
    }

    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    fun getPageIndex(year: Int, month: Int, lunar: Boolean, leaf: Boolean): Int {
        if (lunar) {
            var index = lunarCal.getYMIndex(year, month, leaf)
            return index
        }
        // Inverse of getCalendarByPageIndex: March 2024 gives (124 * 12) + 2 = 1490, and page 1490
        // maps back to 1900 + 1490 / 12 = 2024 and month 1490 % 12 + 1 = 3. The leaf flag is used
        // only in lunar mode.
        return ((year - 1900) * 12) + (month - 1)
    }

    val selectedDay: TalkCalendarDay?
        get() = if (selectedDates.isNotEmpty()) {
            selectedDates[0]
        } else {
            null
        }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Each page is built for the month of its position, given any stored style, then added to
        // the container and tracked.
        val newView: TalkCalendarPagerView = TalkCalendarPagerView(calendarView, getCalendarByPageIndex(position, currentDay.lunar))
        color?.let {
            newView.setSelectionColor(it)
        }
        dateTextAppearance?.let {
            newView.setDateTextAppearance(it)
        }
        weekDayTextAppearance?.let {
            newView.setWeekDayTextAppearance(it)
        }
        newView.setShowOtherDates(showOtherDates)
        newView.setSelectedDates(selectedDates)

        container.addView(newView)
        currentViews.add(newView)

        return newView
    }

    override fun isViewFromObject(paramView: View, paramObject: Any): Boolean {
        return paramView === paramObject
    }

    fun setDateSelected(day: TalkCalendarDay, selected: Boolean) {
        if (selected) {
            // Adding a day that is already present, or removing one that is absent, does nothing,
            // so pages refresh only on a real change.
            if (!selectedDates.contains(day)) {
                selectedDates.add(day)
                invalidateSelectedDates()
            }
        } else {
            if (selectedDates.contains(day)) {
                selectedDates.remove(day)
                invalidateSelectedDates()
            }
        }

    }

    fun setDateTextAppearance(taId: Int) {
        // A zero id is ignored, which leaves the stored appearance and the pages unchanged.
        if (taId == 0) {
            return
        }
        dateTextAppearance = taId
        for (view in currentViews) {
            view.setDateTextAppearance(taId)
        }
    }

    fun setSelectionColor(color: Int) {
        this.color = color
        for (view in currentViews) {
            view.setSelectionColor(color)
        }
    }

    fun setShowOtherDates(showFlags: Int) {
        showOtherDates = showFlags
        for (view in currentViews) {
            view.setShowOtherDates(showFlags)
        }
    }

    fun setWeekDayTextAppearance(taId: Int) {
        if (taId == 0) {
            return
        }
        weekDayTextAppearance = taId
        for (view in currentViews) {
            view.setWeekDayTextAppearance(taId)
        }
    }

}
