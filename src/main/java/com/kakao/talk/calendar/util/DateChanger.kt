package com.kakao.talk.calendar.util

import android.widget.TextView
import com.kakao.talk.calendar.widget.calendarselector.TalkCalendarDay

/**
 * Keeps the calendar's title in step with the month shown: solar months as "MMMMy" for the locale,
 * lunar months as the lunar year and month.
 */
class DateChanger(private val title: TextView) {
    private val titleFormatter = Formatter.getSimpleDateFormat("MMMMy")
    private var previousMonth: TalkCalendarDay? = null

    fun setPreviousMonth(day: TalkCalendarDay) {
        previousMonth = day
    }

    fun change(day: TalkCalendarDay) {
        title.text = day.format(title.context, titleFormatter)
    }
}
