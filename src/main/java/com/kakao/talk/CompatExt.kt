/*
 * Kotlin extensions for the calendar: lunar conversion with a fallback, null-safe View visibility
 * toggles, and ZonedDateTime truncation, zone and formatting helpers. Every lunar property goes
 * through toLunarSafe, and resetHourUTC and toUTC build on resetHour, which builds on resetMinute.
 */
package com.kakao.talk

import android.content.Context
import android.view.View

import androidx.annotation.StringRes

import com.kakao.talk.calendar.util.LunarCal
import com.kakao.talk.singleton.Hardware
import com.prolificinteractive.materialcalendarview.R

import java.text.SimpleDateFormat

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

val ZonedDateTime.lunarDayOfMonth: Int get() {
    return LunarCal.toLunarSafe(this).day
}

val ZonedDateTime.lunarMonth: Int get() {
    return LunarCal.toLunarSafe(this).month
}

val ZonedDateTime.lunarYear: Int get() {
    return LunarCal.toLunarSafe(this).year
}

/**
 * Catches only IllegalStateException from toLunar and returns a fixed fallback date instead; other
 * exceptions still propagate.
 */
fun LunarCal.toLunarSafe(solarDate: ZonedDateTime): LunarCal.LunarDate {
    return try {
        toLunar(solarDate)
    } catch (e: IllegalStateException) {
        LunarCal.LunarDate(1900, 1, 1, false)
    }
}

fun View?.visible() {
    this?.visibility = View.VISIBLE
}

/**
 * Also true for a null view, since null never equals VISIBLE.
 */
fun View?.isNotVisible() = !(this?.visibility == View.VISIBLE)

fun View?.gone() {
    this?.visibility = View.GONE
}

fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

fun View?.visibleOrGone(visible: Boolean) {
    if (visible) visible() else gone()
}

fun View?.visibleOrInvisible(visible: Boolean) {
    if (visible) {
        this.visible()
    } else {
        this.invisible()
    }
}

fun View.getString(@StringRes resId: Int): String = context.getString(resId)

fun ZonedDateTime.resetMinute(): ZonedDateTime = withMinute(0).withSecond(0).withNano(0)

/**
 * If setting hour 0 throws, retries with hour 1, so the result can be 01:00 instead of midnight.
 */
fun ZonedDateTime.resetHour(): ZonedDateTime = try {
    withHour(0).resetMinute()
} catch (e: Exception) {
    withHour(1).resetMinute()
}

/**
 * Converts the same instant to UTC first, so the calendar day can change before truncation to
 * midnight.
 */
fun ZonedDateTime.resetHourUTC(): ZonedDateTime = withZone(ZoneId.of("UTC")).resetHour()

/**
 * 타임존을 UTC로 바꾸고 시간을 00시로 맞추되, 연, 월, 일은 원래 값을 유지한다.
 */
fun ZonedDateTime.toUTC() = resetHourUTC().withYear(year).withMonth(monthValue).withDayOfMonth(dayOfMonth)

// 하루는 86400초
fun ZonedDateTime.toEpochDay() = this.toEpochSecond() / 86400

fun ZonedDateTime.toString(format: String) = this.format(DateTimeFormatter.ofPattern(format))

fun ZonedDateTime.toSimpleFormat(simpleDateFormat: SimpleDateFormat): String {
    // Only the local date is passed on, so the time of day never reaches the output.
    return simpleDateFormat.format(DateTimeUtils.toSqlDate(toLocalDate()))
}

fun ZonedDateTime.setFirstDateOfLunarMonth(): ZonedDateTime {
    val month = monthValue
    var cal = this

    var lunarDate = LunarCal.toLunarSafe(cal)

    // Steps back one day at a time and stops once the lunar month equals the solar month number or
    // the lunar day is 1; the time of day is kept.
    while (lunarDate.month != month && lunarDate.day != 1) {
        cal = cal.plusDays(-1)
        lunarDate = LunarCal.toLunarSafe(cal)
    }

    return cal
}

fun ZonedDateTime.setFirstDateOfMonth(): ZonedDateTime = withDayOfMonth(1).resetHour()

fun ZonedDateTime.timeYearMonthString(): String = toString("yyyy년 M월")

fun ZonedDateTime.withZone(zoneId: ZoneId): ZonedDateTime = withZoneSameInstant(zoneId)

fun LunarCal.LunarDate.yearMonthString(context: Context): String {
    // Empty when not a leap month; in Korean it sits before the month number, otherwise before the
    // whole year.month string.
    val lundDateIndicator = if (isLeapMonth) context.getString(R.string.cal_text_for_leaf) else ""
    return if (Hardware.isKoreanLanguage) "${year}년 $lundDateIndicator${month}월"
    else "$lundDateIndicator$year.$month"
}
