/*
 * A factory that picks which dialog fragment to show for a date-time choice. Dates from the solar
 * calendar are first limited to the years 1900 to 2050, and then the dialog type is chosen from
 * the all-day, lunar and context checks.
 */
package com.kakao.talk.calendar.widget.calendarselector

import android.content.Context
import androidx.fragment.app.DialogFragment
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class CalendarDateTimeSelector(val day: TalkCalendarDay,
                               val isAllDay: Boolean,
                               val isStart: Boolean,
                               val listener: DateSelectListener?) {
    companion object {
        const val TAG = "TalkCalendarSelector"

        @JvmStatic
        fun newInstance(context: Context,
                        date: ZonedDateTime,
                        isLunar: Boolean = false,
                        isAllDay: Boolean = false,
                        isStart: Boolean = false,
                        isOnlyTime: Boolean = false,
                        listener: DateSelectListener?,
                        minuteInterval: Int = 5
        ): DialogFragment {
            val safeDateTime = getSafeDateTime(date, isLunar)
            // All-day or lunar input gets the date-only dialog, so minuteInterval and isOnlyTime
            // are ignored there, and otherwise the long or short time selector is used depending
            // on the context check.
            return if (isAllDay || isLunar) {
                CalendarDateSelector(TalkCalendarDay(safeDateTime, isLunar), isStart, listener)
            } else if (LongCalendarDateTimeSelector.enable(context)) {
                LongCalendarDateTimeSelector(TalkCalendarDay(safeDateTime, isLunar), isStart, listener, minuteInterval, isOnlyTime)
            } else {
                ShortCalendarDateTimeSelector(TalkCalendarDay(safeDateTime, isLunar), isStart, listener, minuteInterval)
            }
        }

        /**
         * A solar date before 1900 becomes 1900-01-01 00:00 and one after 2050 becomes 2050-12-31
         * 00:00 in the system zone, which drops the original time and zone, while lunar dates pass
         * through unchanged.
         */
        private fun getSafeDateTime(dt: ZonedDateTime, lunar: Boolean): ZonedDateTime {
            val year = dt.year
            if (!lunar && year < 1900) {
                return ZonedDateTime.of(1900, 1, 1, 0, 0, 0, 0, ZoneId.systemDefault())
            } else if (!lunar && year > 2050) {
                return ZonedDateTime.of(2050, 12, 31, 0, 0, 0, 0, ZoneId.systemDefault())
            }
            return dt
        }
    }
}
