/*
 * Builds zero-padded, dot-terminated date strings with or without a year, and colon-separated
 * hour:minute time strings, all from plain integers.
 */
package com.kakao.rocket.feature.mystore.businesshours.util

object MyStoreDateTimeFormatter {

    fun formatDateString(year: Int, monthValue: Int, dayOfMonth: Int): String {
        return "$year.${String.format("%02d", monthValue)}.${String.format("%02d", dayOfMonth)}."
    }

    fun formatDateString(monthValue: Int, dayOfMonth: Int): String {
        return "${String.format("%02d", monthValue)}.${String.format("%02d", dayOfMonth)}."
    }

    fun formatTimeString(hour: Int, minute: Int): String {
        // hour % 24 wraps 24 to 00, so (24, 5) gives "00:05"; minutes are padded but never
        // wrapped.
        return "${String.format("%02d", hour % 24)}:${String.format("%02d", minute)}"
    }
}
