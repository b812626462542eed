/*
 * A year-and-month picker made of a header and two lists, each backed by its own YMPickerAdapter.
 * setDay seeds currentDay, sets the scroll offset for both lists and submits year and month items
 * with scrolling. A click in either list replaces currentDay, refreshes the header and resubmits
 * the affected lists. Tapping the title container hands currentDay to onComplete. The lunar flag
 * of currentDay decides the year range and whether a leap month is listed.
 */
package com.kakao.talk.calendar.widget.calendarselector.yearmonth

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.kakao.talk.calendar.util.Formatter
import com.kakao.talk.calendar.widget.calendarselector.TalkCalendarDay
import com.kakao.talk.util.DimenUtils
import app.calendar.databinding.TalkCalendarYmSelectorBinding
import org.threeten.bp.ZonedDateTime

class TalkCalendarYMSelector: FrameLayout {
    private val binding: TalkCalendarYmSelectorBinding
    /**
     * Starts at the current time in solar mode until setDay replaces it.
     */
    private var currentDay: TalkCalendarDay = TalkCalendarDay(ZonedDateTime.now(), false)
    private val titleFormatter =
        Formatter.getSimpleDateFormat("MMMMy")
    /**
     * Year clicks ignore the adapter's Boolean argument.
     */
    private val yearAdapter = YMPickerAdapter(clickAction = { year, _ ->
        onYearClicked(year)
    })
    private val monthAdapter = YMPickerAdapter(clickAction = { month, isLeap ->
        onMonthClicked(month, isLeap)
    })
    private var onComplete: Function1<TalkCalendarDay, Unit>? = null

    /**
     * Read from currentDay on each access, so it follows the last day set or clicked.
     */
    private val lunar get() = currentDay.lunar

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        binding = TalkCalendarYmSelectorBinding.inflate(LayoutInflater.from(context), this, true)
        binding.titleContainer.setOnClickListener {
            onComplete?.invoke(currentDay)
        }
        binding.yearList.adapter = yearAdapter
        binding.monthList.adapter = monthAdapter
    }

    private fun onMonthClicked(month: Int, isLeap: Boolean) {
        // The leap flag from the clicked item travels into the new day, so a lunar leap month and
        // its regular month stay distinct.
        currentDay = currentDay.withMonth(month, isLeap)
        updateHeader(currentDay)
        monthAdapter.submitSelectedMonth(
            currentDay.getYear(),
            currentDay.getMonth(),
            lunar,
            isLeap,
            true
        )
    }

    private fun onYearClicked(year: Int) {
        currentDay = currentDay.withYear(year)
        updateHeader(currentDay)
        val selectedYear = currentDay.getYear()
        // Resubmitting moves the selected highlight to the new year and scrolls to it.
        yearAdapter.submitSelectedYear(selectedYear, lunar, true)
        // The month list is rebuilt because the leap month's presence and position depend on the
        // year; leap selection is reset to false.
        monthAdapter.submitSelectedMonth(
            selectedYear,
            currentDay.getMonth(),
            lunar,
            false,
            true
        )
    }

    private fun updateHeader(day: TalkCalendarDay) {
        binding.yearMonthHeader.text = day.format(context, titleFormatter)
    }

    fun setDay(day: TalkCalendarDay, longSelector: Boolean) {
        // With longSelector the selected item is scrolled to 147 dp from the list start, otherwise
        // 60 dp; the value is converted to pixels for both adapters.
        val pd = if (longSelector) 147F else 60F
        val offset = DimenUtils.dpToPx(context, pd)
        monthAdapter.autoScrollOffset = offset
        yearAdapter.autoScrollOffset = offset
        currentDay = day
        updateHeader(day)
        val year = day.getYear()
        yearAdapter.submitSelectedYear(year, lunar, true)
        // day.leaf is passed as the leap selection, so a leap day opens with its leap month
        // highlighted.
        monthAdapter.submitSelectedMonth(year, day.getMonth(), lunar, day.leaf, true)
    }

    fun getCurrentDay(): TalkCalendarDay {
        return currentDay
    }

    fun getOnComplete(): Function1<TalkCalendarDay, Unit>? {
        return onComplete
    }

    fun setOnComplete(onComplete: Function1<TalkCalendarDay, Unit>?) {
        this.onComplete = onComplete
    }
}
