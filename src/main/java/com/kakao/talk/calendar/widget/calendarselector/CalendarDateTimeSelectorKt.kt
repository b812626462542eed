/*
 * Shows a time-only, non-cancelable picker from an activity and hands the chosen value to a
 * lambda.
 */
@file:JvmName("CalendarDateTimeSelectorKt")

package com.kakao.talk.calendar.widget.calendarselector

import androidx.fragment.app.FragmentActivity
import org.threeten.bp.ZonedDateTime

fun FragmentActivity.showDateTimePicker(curTime: ZonedDateTime,
                                         minuteInterval: Int = 5,
                                         selected: (ZonedDateTime) -> Unit) {
    // Not all-day and not lunar, so the result is a long or short time selector, and only the long
    // one receives isOnlyTime = true.
    val dlg = CalendarDateTimeSelector.newInstance(this, curTime, false, false, false, true,
            object : DateSelectListener {
                override fun onChanged(dateTime: ZonedDateTime, isStart: Boolean) {
                    selected(dateTime)
                }
            }, minuteInterval)
    // Back press and outside touches do not close it.
    dlg.isCancelable = false
    dlg.show(supportFragmentManager, CalendarDateTimeSelector.TAG)
}
