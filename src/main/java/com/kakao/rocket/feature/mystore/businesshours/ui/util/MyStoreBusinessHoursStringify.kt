/*
 * Formats numeric year, month and day strings as dotted dates with the Korean short weekday in
 * parentheses, either as a single date or as a start-to-end range. Month and day are zero-padded
 * to two digits, and the year is used as given.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.util

import org.threeten.bp.LocalDate
import org.threeten.bp.format.TextStyle
import java.util.Locale

object MyStoreBusinessHoursStringify {
    fun formatYmd(
        year: String,
        month: String,
        day: String,
    ): String = (
        LocalDate.of(year.toInt(), month.toInt(), day.toInt()).dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.KOREAN)
        ).let {
        "$year.${month.toTwoDigit()}.${day.toTwoDigit()}.($it)"
    }

    fun formatYmd(
        startYear: String,
        startMonth: String,
        startDay: String,
        endYear: String,
        endMonth: String,
        endDay: String,
        withNewLine: Boolean = false,
    ): String {
        // No errors are caught: a non-numeric part throws NumberFormatException, and an impossible
        // date throws from LocalDate.of.
        val startDayOfWeek = LocalDate.of(startYear.toInt(), startMonth.toInt(), startDay.toInt()).dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.KOREAN)
        val endDayOfWeek = LocalDate.of(endYear.toInt(), endMonth.toInt(), endDay.toInt()).dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.KOREAN)

        val startPart = "$startYear.${startMonth.toTwoDigit()}.${startDay.toTwoDigit()}.($startDayOfWeek)"
        val endPart = "$endYear.${endMonth.toTwoDigit()}.${endDay.toTwoDigit()}.($endDayOfWeek)"

        // withNewLine moves the end date onto its own line starting with "~ ".
        return if (withNewLine) {
            "$startPart\n~ $endPart"
        } else {
            "$startPart ~ $endPart"
        }
    }

    /**
     * For example, "3" becomes "03" and "012" becomes "12", because the value goes through toInt
     * first.
     */
    private fun String.toTwoDigit(): String = "%02d".format(this.toInt())
}
