/*
 * Holds calendar grid dimensions and the supported year range.
 */
package com.kakao.talk.calendar.util

class CalendarUtils {
    companion object {
        const val MAX_COLUMNS = 7
        const val MAX_ROWS = 6
        const val MIN_YEAR = 1900
        const val MAX_YEAR = 2050
        /**
         * Counts months in the inclusive range: (2050 - 1900 + 1) * 12 = 1812.
         */
        const val MAX_MONTHS = ((MAX_YEAR - MIN_YEAR + 1)*12)
    }
}
