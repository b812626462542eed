/*
 * Turns the time between a past moment and now into a short localized label such as "just now", a
 * count of minutes, hours or days, or a formatted date. The context overloads read every label and
 * date pattern from Android string resources into an ElapsedTimeStrings bundle, then hand it to
 * the pure overloads that hold all the logic. format picks minutes, hours or days and switches to
 * a calendar date after one week, while formatSimple keeps counting in weeks, 30-day months and
 * 365-day years. Whether singular labels and the English date locale apply depends on
 * isAsianLocale, which inspects only the justNow text.
 */
package com.kakao.rocket.ui.comment.util

import android.content.Context
import com.kakao.rocket.ui.comment.R
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

class FormatElapsedTimeUseCase {
    /**
     * Every field except justNow and the two date patterns is used as a format template and gets
     * one Long count; the date patterns go to DateTimeFormatter.ofPattern.
     */
    data class ElapsedTimeStrings(
        val justNow: String,
        val minuteAgo: String,
        val minutesAgo: String,
        val minutesShort: String,
        val hourAgo: String,
        val hoursAgo: String,
        val hoursShort: String,
        val dayAgo: String,
        val daysAgo: String,
        val daysShort: String,
        val weeksShort: String,
        val monthsShort: String,
        val yearsShort: String,
        val dateFormatSameYear: String,
        val dateFormatDifferentYear: String
    )

    /**
     * Rebuilds the whole string bundle from resources on every call, so code that formats many
     * items can build the bundle once and call the overload that takes it.
     */
    fun format(
        context: Context,
        inputTime: LocalDateTime,
        currentTime: LocalDateTime = LocalDateTime.now()
    ): String {
        val strings = getStrings(context)
        return format(inputTime, strings, currentTime)
    }

    fun formatSimple(
        context: Context,
        inputTime: LocalDateTime,
        currentTime: LocalDateTime = LocalDateTime.now()
    ): String {
        val strings = getStrings(context)
        return formatSimple(inputTime, strings, currentTime)
    }

    /**
     * Seconds are split into whole units by integer division, so 90 seconds gives 1 minute and
     * 7,199 seconds gives 1 hour. An inputTime later than currentTime gives a negative count,
     * which is below 60 and so returns justNow.
     */
    fun format(
        inputTime: LocalDateTime,
        strings: ElapsedTimeStrings,
        currentTime: LocalDateTime = LocalDateTime.now()
    ): String {
        val elapsedSeconds = ChronoUnit.SECONDS.between(inputTime, currentTime)
        val minutes = elapsedSeconds / BASE_MINUTE_IN_SEC
        val hours = elapsedSeconds / BASE_HOUR_IN_SEC
        val days = elapsedSeconds / BASE_DAY_IN_SEC

        return when {
            elapsedSeconds < BASE_MINUTE_IN_SEC -> strings.justNow
            elapsedSeconds < BASE_HOUR_IN_SEC -> getMinutesAgoText(strings, minutes)
            elapsedSeconds < BASE_DAY_IN_SEC -> getHoursAgoText(strings, hours)
            // From 604,800 seconds, exactly 7 days, on, no relative text is produced; the input
            // date itself is shown instead.
            elapsedSeconds < BASE_WEEK_IN_SEC -> getDaysAgoText(strings, days)
            else -> getAbsoluteDateText(strings, inputTime, currentTime)
        }
    }

    /**
     * Months are fixed 30-day blocks and years 365-day blocks, not calendar months. For example,
     * 40 days is 3,456,000 seconds, which is at least 2,592,000, so the months branch runs and
     * shows 1.
     */
    fun formatSimple(
        inputTime: LocalDateTime,
        strings: ElapsedTimeStrings,
        currentTime: LocalDateTime = LocalDateTime.now()
    ): String {
        val elapsedSeconds = ChronoUnit.SECONDS.between(inputTime, currentTime)
        val minutes = elapsedSeconds / BASE_MINUTE_IN_SEC
        val hours = elapsedSeconds / BASE_HOUR_IN_SEC
        val days = elapsedSeconds / BASE_DAY_IN_SEC
        val weeks = elapsedSeconds / BASE_WEEK_IN_SEC
        val months = elapsedSeconds / BASE_MONTH_IN_SEC
        val years = elapsedSeconds / BASE_YEAR_IN_SEC

        return when {
            elapsedSeconds < BASE_MINUTE_IN_SEC -> strings.justNow
            elapsedSeconds < BASE_HOUR_IN_SEC -> getMinutesAgoSimpleText(strings, minutes)
            elapsedSeconds < BASE_DAY_IN_SEC -> getHoursAgoSimpleText(strings, hours)
            elapsedSeconds < BASE_WEEK_IN_SEC -> getDaysAgoSimpleText(strings, days)
            elapsedSeconds < BASE_MONTH_IN_SEC -> getWeeksAgoText(strings, weeks)
            elapsedSeconds < BASE_YEAR_IN_SEC -> getMonthsAgoText(strings, months)
            else -> getYearsAgoText(strings, years)
        }
    }

    private fun getMinutesAgoText(strings: ElapsedTimeStrings, minutes: Long): String {
        // Asian-locale text always uses the plural template; otherwise the singular template is
        // used only for exactly 1, so 1 gives minuteAgo and 2 gives minutesAgo.
        return if (isAsianLocale(strings)) {
            strings.minutesAgo.format(minutes)
        } else {
            if (minutes == 1L) strings.minuteAgo.format(minutes) else strings.minutesAgo.format(minutes)
        }
    }

    /**
     * In the short form, non-Asian text never uses a singular template, so 1 and 5 both go through
     * minutesShort.
     */
    private fun getMinutesAgoSimpleText(strings: ElapsedTimeStrings, minutes: Long): String {
        return if (isAsianLocale(strings)) {
            strings.minutesAgo.format(minutes)
        } else {
            strings.minutesShort.format(minutes)
        }
    }

    private fun getHoursAgoText(strings: ElapsedTimeStrings, hours: Long): String {
        return if (isAsianLocale(strings)) {
            strings.hoursAgo.format(hours)
        } else {
            if (hours == 1L) strings.hourAgo.format(hours) else strings.hoursAgo.format(hours)
        }
    }

    private fun getHoursAgoSimpleText(strings: ElapsedTimeStrings, hours: Long): String {
        return if (isAsianLocale(strings)) {
            strings.hoursAgo.format(hours)
        } else {
            strings.hoursShort.format(hours)
        }
    }

    private fun getDaysAgoText(strings: ElapsedTimeStrings, days: Long): String {
        return if (isAsianLocale(strings)) {
            strings.daysAgo.format(days)
        } else {
            if (days == 1L) strings.dayAgo.format(days) else strings.daysAgo.format(days)
        }
    }

    private fun getDaysAgoSimpleText(strings: ElapsedTimeStrings, days: Long): String {
        return if (isAsianLocale(strings)) {
            strings.daysAgo.format(days)
        } else {
            strings.daysShort.format(days)
        }
    }

    /**
     * Weeks, months and years use a single template with no locale or singular branch.
     */
    private fun getWeeksAgoText(strings: ElapsedTimeStrings, weeks: Long): String {
        return strings.weeksShort.format(weeks)
    }

    private fun getMonthsAgoText(strings: ElapsedTimeStrings, months: Long): String {
        return strings.monthsShort.format(months)
    }

    private fun getYearsAgoText(strings: ElapsedTimeStrings, years: Long): String {
        return strings.yearsShort.format(years)
    }

    private fun getAbsoluteDateText(
        strings: ElapsedTimeStrings,
        inputTime: LocalDateTime,
        currentTime: LocalDateTime
    ): String {
        // Chooses the pattern by calendar year, not by elapsed time, so a time from late in the
        // previous year gets the different-year pattern even if it is only days old.
        val format = if (inputTime.year == currentTime.year) {
            strings.dateFormatSameYear
        } else {
            strings.dateFormatDifferentYear
        }

        // Without a locale argument the formatter uses the device's default format locale; the
        // other branch fixes English so that month and day names in the pattern come out in
        // English.
        return if (isAsianLocale(strings)) {
            inputTime.format(DateTimeFormatter.ofPattern(format))
        } else {
            inputTime.format(DateTimeFormatter.ofPattern(format, Locale.ENGLISH))
        }
    }

    private fun getStrings(context: Context): ElapsedTimeStrings {
        return ElapsedTimeStrings(
            justNow = context.getString(R.string.social_time_just_now),
            minuteAgo = context.getString(R.string.social_time_minute_ago),
            minutesAgo = context.getString(R.string.social_time_minutes_ago),
            minutesShort = context.getString(R.string.social_time_minutes_short),
            hourAgo = context.getString(R.string.social_time_hour_ago),
            hoursAgo = context.getString(R.string.social_time_hours_ago),
            hoursShort = context.getString(R.string.social_time_hours_short),
            dayAgo = context.getString(R.string.social_time_day_ago),
            daysAgo = context.getString(R.string.social_time_days_ago),
            daysShort = context.getString(R.string.social_time_days_short),
            weeksShort = context.getString(R.string.social_time_weeks_short),
            monthsShort = context.getString(R.string.social_time_months_short),
            yearsShort = context.getString(R.string.social_time_years_short),
            dateFormatSameYear = context.getString(R.string.social_date_format_same_year),
            dateFormatDifferentYear = context.getString(R.string.social_date_format_different_year)
        )
    }

    // Any non-ASCII character in the "just now" text marks an Asian-language locale.
    private fun isAsianLocale(strings: ElapsedTimeStrings): Boolean {
        // Any character above 127, including an accented Latin letter, makes this true, and the
        // result then drives both the template choice and the date locale.
        return strings.justNow.any { it.code > 127 }
    }

    /**
     * All values are Int seconds; the derived ones are 604,800 for a week, 2,592,000 for a month
     * and 31,536,000 for a year. Kotlin promotes them when they are compared with or divide the
     * Long elapsed count.
     */
    companion object {
        private const val BASE_MINUTE_IN_SEC = 60
        private const val BASE_HOUR_IN_SEC = 3600
        private const val BASE_DAY_IN_SEC = 86400
        private const val BASE_WEEK_IN_SEC = BASE_DAY_IN_SEC * 7
        private const val BASE_MONTH_IN_SEC = BASE_DAY_IN_SEC * 30
        private const val BASE_YEAR_IN_SEC = BASE_DAY_IN_SEC * 365
    }
}
