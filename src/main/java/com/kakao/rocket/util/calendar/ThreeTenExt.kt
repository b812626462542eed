/*
 * Extension functions and properties on ThreeTen ZonedDateTime and LocalDateTime for formatting,
 * zone shifting, resetting to the start of a day or hour, millisecond comparisons and
 * week-of-month arithmetic. They build on one another: resetHour underlies resetHourUTC,
 * setFirstDateOfMonth, setToEndOfDay, toUTC, lunarToDateTime and withTimeZone, and the millis
 * property feeds the before and after checks. Text output comes from DateTimeFormatter patterns or
 * localized styles, with Korean patterns chosen when Hardware.isKoreanLanguage() returns true.
 */
package com.kakao.rocket.util.calendar

import com.kakao.rocket.model.Hardware
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDateTime
import org.threeten.bp.Year
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.WeekFields
import java.util.Locale

const val DEFAULT_TIME_PATTERN_FOR_POST_QUERY = "yyyy-MM-dd"
const val DEFAULT_TIME_PATTERN_FOR_MESSAGE_QUERY = "yyyy-MM-dd"
const val DEFAULT_TIME_PATTERN = "yyyy.MM.dd"

fun ZonedDateTime.toString(format: String): String {
    return DateTimeFormatter.ofPattern(format).format(this)
}

fun LocalDateTime.toString(format: String): String {
    return DateTimeFormatter.ofPattern(format).format(this)
}

/**
 * Keeps the instant and changes only the wall clock, so 08:00 at +09:00 becomes 23:00 of the
 * previous day in UTC.
 */
fun ZonedDateTime.withZone(zoneId: ZoneId): ZonedDateTime {
    return this.withZoneSameInstant(zoneId)
}

fun ZonedDateTime.resetHour(): ZonedDateTime {
    // Clears hour, minute, second and nanosecond; if setting hour 0 throws, hour 1 is used
    // instead.
    return try {
        this.withHour(0).resetMinute()
    } catch (e: Exception) {
        this.withHour(1).resetMinute()
    }
}

fun ZonedDateTime.resetHourUTC(): ZonedDateTime {
    // The day is taken after converting to UTC, so 08:00 at +09:00 resets to UTC midnight of the
    // previous day.
    return this.withZone(ZoneId.of("UTC")).resetHour()
}

fun ZonedDateTime.resetMinute(): ZonedDateTime {
    return this.withMinute(0).withSecond(0).withNano(0)
}

fun ZonedDateTime.isBeforeNow(): Boolean {
    // Compares via millis, so any sub-second part of both values is ignored.
    return this.millis < ZonedDateTime.now().millis
}

fun ZonedDateTime.isBefore(instant: Long): Boolean {
    return this.millis < instant
}


fun ZonedDateTime.isAfterNow(): Boolean {
    return this.millis > ZonedDateTime.now().millis
}

fun ZonedDateTime.isAfter(instant: Long): Boolean {
    return this.millis > instant
}

fun ZonedDateTime.setFirstDateOfMonth(): ZonedDateTime {
    return this.withDayOfMonth(1).resetHour()
}

fun ZonedDateTime.setToEndOfDay(): ZonedDateTime {
    // The offsets are added after midnight, giving 23:59:59 with nanoseconds cleared.
    return this.resetHour().plusHours(23).plusMinutes(59).plusSeconds(59)
}

fun ZonedDateTime.setHour(hour: Int): ZonedDateTime {
    return try {
        this.withHour(hour).resetMinute()
    } catch (e: Exception) {
        this.withHour(hour + 1).resetMinute()
    }
}

/**
 * Keeps this zone's calendar date but moves it to UTC midnight: 01:00 at +09:00 goes to 16:00 of
 * the day before in UTC, resets to 00:00, then gets the original year, month and day back.
 */
fun ZonedDateTime.toUTC(): ZonedDateTime {
    val year = this.year
    val month = this.monthValue
    val day = this.dayOfMonth
    return this.resetHourUTC().withYear(year).withMonth(month).withDayOfMonth(day)
}

val ZonedDateTime.minuteOfDay: Int
    get() {
        // For 13:45 this gives 13 * 60 + 45 = 825; seconds are ignored.
        return this.hour * 60 + this.minute
    }

fun ZonedDateTime.minuteOfDay(): Int {
    return this.hour * 60 + this.minute
}

fun ZonedDateTime.lunarToDateTime(lunar: LunarCal.LunarDate): ZonedDateTime {
    // Midnight of the date given by the LunarDate year, month and day fields, in this value's
    // zone.
    return this.resetHour().withYear(lunar.year).withMonth(lunar.month).withDayOfMonth(lunar.day)
}

val ZonedDateTime.longMonth: String
    get() = this.month.getDisplayName(TextStyle.FULL, Locale.getDefault())

val ZonedDateTime.isMidNight: Boolean
    get() {
        return this.minuteOfDay() == 0
    }

val ZonedDateTime.millis: Long
    get() {
        // Whole seconds times 1000, so the millisecond part is dropped; getMillis below keeps it.
        return this.toEpochSecond() * 1000
    }

val ZonedDateTime.longDayOfWeek: String
    get() {
        return this.toString("EEEE")
    }

val ZonedDateTime.shortDayOfWeek: String
    get() {
        return this.toString("E")
    }

val ZonedDateTime.isSunday: Boolean
    get() {
        return this.dayOfWeek == DayOfWeek.SUNDAY
    }

val ZonedDateTime.isThisYear: Boolean
    get() {
        // Compares the year in this value's zone with the current year in the system zone.
        return this.year == ZonedDateTime.now().year
    }

val ZonedDateTime.isLastDaysOfMonth: Boolean
    get() {
        return this.maxDayOfMonth() == this.dayOfMonth
    }

fun ZonedDateTime.maxDayOfMonth(): Int {
    // Month length with leap years counted, so February gives 29 in a leap year.
    return this.month.length(Year.isLeap(this.year.toLong()))
}

fun ZonedDateTime.weekOfMonth(): Int {
    // Weeks start on Sunday and need only one day, so the days before the first Sunday form week
    // 1.
    return this.get(WeekFields.SUNDAY_START.weekOfMonth())
}

/**
 * Gives which occurrence of this weekday in the month it is; a week-1 date steps back zero weeks
 * and stays 1, while a Monday in week 3 of a month starting Wednesday lands in the previous
 * month's last week after two weeks back, so 2 is returned.
 */
fun ZonedDateTime.weekOfMonthByWeek(): Int {
    val weekOfMonth = this.weekOfMonth()
    val prevWeek = weekOfMonth - 1
    val prevWeekDate = this.plusWeeks(-prevWeek.toLong())
    val prevWeekOfMonth = prevWeekDate.weekOfMonth()
    return if (weekOfMonth > prevWeekOfMonth || weekOfMonth == prevWeekOfMonth && weekOfMonth == 1) {
        weekOfMonth
    } else {
        prevWeek
    }
}

val ZonedDateTime.isLasyWeeksOfMonth: Boolean
    get() {
        // True when the same weekday one week later has a smaller week number, meaning it falls in
        // the next month.
        return this.weekOfMonth() > this.plusWeeks(1).weekOfMonth()
    }

fun ZonedDateTime.toLocalizedFormat(pattern: String = DEFAULT_TIME_PATTERN): String {
    return DateTimeFormatter.ofPattern(pattern).format(this)
}

fun ZonedDateTime.toLocalizedDateTimeFull(): String {
    return DateTimeFormatter.ofLocalizedDateTime(FormatStyle.FULL).format(this)
}

fun ZonedDateTime.shortTime(): String {
    return DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).format(this)
}

fun ZonedDateTime.untilDate(): String {
    return if (Hardware.isKoreanLanguage()) {
        this.toString("yyyy년 M월 d일")
    } else {
        DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(this)
    }
}

fun ZonedDateTime.timeMonthDayString(): String {
    this.isThisYear
    return if (Hardware.isKoreanLanguage()) {
        this.toString("M월 d일")
    } else {
        this.toString("M.d")
    }
}

fun ZonedDateTime.timeYearMonthString(): String {
    return if (Hardware.isKoreanLanguage()) {
        this.toString("yyyy년 M월")
    } else {
        this.toString("yyyy.M")
    }
}

val ZonedDateTime.shortMonthDay: String
    get() = this.toString("M.d")

fun ZonedDateTime.toLocalizedDateTimeMedium(): String {
    return DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM).format(this)
}

fun ZonedDateTime.toLocalizedDateTimeShort(): String {
    return DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT).format(this)
}

fun ZonedDateTime.withTimeZone(dateTimeZoneId: String?): ZonedDateTime {
    // A null or blank id falls back to the system default zone.
    val tzId = if (dateTimeZoneId.isNullOrBlank()) ZoneId.systemDefault().id else dateTimeZoneId
    val year = this.year
    val doy = this.dayOfYear
    var hour = this.hour
    val minute = this.minute
    return try {
        // Keeps the wall-clock year, day of year, hour and minute but places them in the target
        // zone, so 09:30 at +09:00 becomes 09:30 UTC, a different instant; seconds end up cleared
        // and the hour is raised by one if the first attempt throws.
        this.withZone(ZoneId.of(tzId)).resetHour().withYear(year).withDayOfYear(doy).withHour(hour).withMinute(minute)
    } catch (e: Exception) {
        this.withZone(ZoneId.of(tzId)).resetHour().withYear(year).withDayOfYear(doy).withHour(++hour).withMinute(
            minute)
    }
}

fun ZonedDateTime.toLongestString(): String {
    // The hour is not zero-padded and Z writes the offset as four digits with a sign.
    return this.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'H:mm:ssZ"))
}

fun ZonedDateTime.toEpochDay(): Long {
    // Integer division of epoch seconds, so it counts UTC days whatever the zone: 86399 seconds
    // gives day 0.
    return this.toEpochSecond() / 86400
}

/**
 * Epoch milliseconds of this instant.
 */
@JvmName("millisOf")
fun ZonedDateTime.getMillis(): Long {
    // Unlike the millis property, this keeps the millisecond part.
    return this.toInstant().toEpochMilli()
}
