/*
 * Parses compact UTC timestamps written in ISO_NO_MILLIS_FORMAT into zoned times or epoch
 * milliseconds, and formats a LocalDateTime as an eight-digit day code.
 */
package com.kakao.rocket.util.calendar

import com.kakao.rocket.util.Strings
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

object Formatter {
    const val ISO_NO_MILLIS_FORMAT = "yyyyMMdd'T'HHmmss'Z'"
    const val DAYCODE_PATTERN = "yyyyMMdd"
    const val DAY_EVENT_ALARM_TIME_PATTERN = "a h:mm"

    /**
     * The text is always read as UTC, then moved to timeZoneId at the same instant; a null or
     * blank id leaves it in UTC.
     */
    fun getDateTimeFromIsoFormat(fm: String, timeZoneId: String?): ZonedDateTime =
        ZonedDateTime.from(DateTimeFormatter.ofPattern(ISO_NO_MILLIS_FORMAT).withZone(ZoneId.of("UTC")).parse(fm)).withZone(
            if (Strings.isBlankOrNull(timeZoneId)) ZoneId.of("UTC") else ZoneId.of(timeZoneId!!))

    fun getDayCodeFromDateTime(dateTime: LocalDateTime): String {
        return dateTime.toString(DAYCODE_PATTERN)
    }

    fun getMillisFromIsoFormat(fm: String, timeZoneId: String?): Long {
        // The zone only changes the wall clock, not the instant, so the result depends on fm alone
        // and is whole seconds through the millis property.
        val dateTime = getDateTimeFromIsoFormat(fm,
            if (Strings.isBlankOrNull(timeZoneId)) ZoneId.of("UTC").id else timeZoneId)
        return dateTime.millis
    }

}
