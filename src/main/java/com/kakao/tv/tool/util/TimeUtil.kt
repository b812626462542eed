/*
 * Converts between millisecond or second counts and clock-style strings for playback times.
 * timeToString rounds to whole seconds and picks the H:MM:SS, MM:SS or M:SS layout from a second
 * value, formatTarget, so a position can be padded to match the total duration. The parsing
 * methods read HH:mm:ss in UTC, and stringToDescription spells a colon string out with Korean
 * units.
 */
package com.kakao.tv.tool.util

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Formatter
import java.util.Locale
import java.util.TimeZone
import kotlin.math.floor

object TimeUtil {

    /**
     * second * 1000 is Int arithmetic, so values above about 2,147,483 seconds overflow before the
     * result is widened to Long.
     */
    fun secondToString(second: Int): String = timeToString((second * 1000).toLong())

    fun getUTCTimeInMillis(): Long {
        // timeInMillis is epoch milliseconds, which the time zone passed does not change.
        return Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
    }

    fun getSeconds(timeMs: Long): Int {
        // Returns only the seconds within the minute: 125_400 ms floors to 125 s, giving 5.
        val totalSeconds = floor((timeMs / 1000.0f).toDouble()).toLong()
        return (totalSeconds % 60).toInt()
    }

    @JvmOverloads
    fun timeToString(timeMs: Long, formatTarget: Long = timeMs, isLive: Boolean = false): String {
        // Rounds to the nearest second, so 59_500 ms becomes 60 and prints as 1:00.
        val sizeSec = Math.round(timeMs / 1000.0f)
        // formatTarget only chooses the layout, while the digits come from timeMs: timeMs 65_000
        // with formatTarget 3_700_000 gives end_hour 1, so the output is 00:01:05.
        val endSec = Math.round(formatTarget / 1000.0f)

        val sec = sizeSec % 60
        val min = sizeSec / 60 % 60
        // Only the target's minutes choose the padding: with formatTarget 600_000 (end_min 10), a
        // 65_000 ms position prints 01:05 instead of 1:05.
        val end_min = endSec / 60 % 60

        val hour = sizeSec / 3600
        val end_hour = endSec / 3600

        val formatBuilder = StringBuilder()
        val formatter = java.util.Formatter(formatBuilder, Locale.getDefault())
        val stringTime: String
        formatBuilder.setLength(0)
        // For live streams a positive time gets a leading minus, so 30_000 ms gives -00:00:30,
        // while zero stays 00:00:00.
        val prefixMark = if (isLive && sizeSec > 0) "-" else ""

        if (isLive || end_hour > 0) {
            stringTime = formatter.format(
                "$prefixMark%02d:%02d:%02d",
                hour,
                min,
                sec
            ).toString()
        } else {
            if (end_min < 10) { // 재생시간이 0:00 ~ 9:59
                stringTime = formatter.format("$prefixMark%d:%02d", min, sec).toString()
            } else { // 재생시간이 10:00 ~ 59:59
                stringTime = formatter.format("$prefixMark%02d:%02d", min, sec).toString()
            }
        }
        return stringTime
    }


    fun stringToSeconds(time: String): Int {
        val milliseconds = stringToMilliseconds(time)
        return msToSec(milliseconds)
    }

    fun msToSec(timeInMillis: Long): Int {
        // Floors toward negative infinity, so -1 ms gives -1 s.
        return floor((timeInMillis / 1000.0f).toDouble()).toInt()
    }

    fun stringToMilliseconds(time: String): Long {
        val dateFormat: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.US)
        // In UTC the result is the offset from midnight, so "01:02:03" gives 3_723_000.
        // SimpleDateFormat is lenient by default, so "00:90:00" gives 5_400_000.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val d: Date
        return try {
            d = dateFormat.parse(time) as Date
            d.time
        } catch (e: ParseException) {
            // Text that does not match, such as "12:34" with no seconds, yields 0 instead of
            // throwing.
            0
        }

    }

    fun stringToDescription(time: String): String {
        // The parts are inserted as written and not parsed: "01:05" becomes "01분 05초", and an
        // empty string gives one empty part, so only "초".
        val times = time.split(":")
        if (times.isEmpty()) return ""

        val formatBuilder = StringBuilder()
        val formatter = Formatter(formatBuilder, Locale.getDefault())
        formatBuilder.setLength(0)
        return when (times.size) {
            1 -> formatter.format("%s초", times[0]).toString()
            2 -> formatter.format("%s분 %s초", times[0], times[1]).toString()
            // Four or more parts fall to the else branch and give an empty string.
            3 -> formatter.format("%s시간 %s분 %s초", times[0], times[1], times[2]).toString()
            else -> return ""
        }
    }
}
