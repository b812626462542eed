/*
 * Converts epoch milliseconds into a ZonedDateTime at the same instant in the JVM's default time
 * zone.
 */
package com.kakao.rocket.util.calendar

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

object CalendarUtils {

    fun getTimeFromMillis(millis: Long): ZonedDateTime {
        val instant = Instant.ofEpochMilli(millis)
        val zone = ZoneId.systemDefault()
        return ZonedDateTime.ofInstant(instant, zone)
    }

}
