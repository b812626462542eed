/*
 * Defines which dates a range picker accepts through isInvalidRange: MonthFromNow rejects any day
 * before today, and SpecificRange rejects any day outside start to end, both ends inclusive.
 */
package com.kakao.rocket.core.designsystem.component.calendar

import java.time.LocalDate

sealed interface RangeDateConfig {
    data class MonthFromNow(val amount: Int): RangeDateConfig {
        override fun isInvalidRange(selectedDate: LocalDate): Boolean {
            return selectedDate.isBefore(LocalDate.now())
        }
    }
    data class SpecificRange(val start: LocalDate, val end: LocalDate): RangeDateConfig {
        override fun isInvalidRange(selectedDate: LocalDate): Boolean {
            return selectedDate.isBefore(start) || selectedDate.isAfter(end)
        }
    }

    fun isInvalidRange(selectedDate: LocalDate): Boolean
}
