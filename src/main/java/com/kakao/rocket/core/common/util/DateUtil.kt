/*
 * Turns epoch milliseconds, Date and Calendar values into display strings and day-level
 * comparisons for posts, comments, chat, notifications, logs and HTTP headers, and parses compact
 * digit strings and RFC 3339 text back into times. Most formatters build a FastDateFormat or
 * SimpleDateFormat on each call in the device's default time zone; a few fix UTC.
 * formatPostDisplayDate picks a relative phrase from the elapsed time and otherwise falls back to
 * formatPostDisplayDateNoSkip, and the range and store formatters go through it. Shared state is
 * small: lastTimeMillis, guarded by the synchronized getUniqueTimeMillis, and currentYear, set
 * once at object initialization and read by the chat-room and my-story formatters.
 */
package com.kakao.rocket.core.common.util

import android.content.Context
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.format.Time
import com.kakao.rocket.core.core.R
import java.text.SimpleDateFormat
import org.apache.commons.lang3.time.FastDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

/**
 * As a Kotlin object it is initialized once, with properties and the init block run in declaration
 * order, so the replacement map and currentYear are ready before any method is called.
 */
object DateUtil {

    /**
     * Durations in milliseconds; ONE_YEAR is a flat 365 days with no leap-year handling.
     */
    const val ONE_SEC = 1000L
    const val ONE_MINUTE = 60 * ONE_SEC
    const val ONE_HOUR = 60 * ONE_MINUTE
    const val ONE_DAY = 24 * ONE_HOUR
    const val ONE_YEAR = 365 * ONE_DAY

    /**
     * Levels for formatPostDisplayDate: a relative branch runs only while skip is below its level,
     * so SKIP_MINUTE (2) turns off "just now" and minutes but keeps hours and days, and SKIP_DAY
     * (4) turns off every relative phrase.
     */
    const val SKIP_NONE = 0
    const val SKIP_SEC = 1
    const val SKIP_MINUTE = 2
    const val SKIP_HOUR = 3
    const val SKIP_DAY = 4

    private val UTC_TIME_ZONE = TimeZone.getTimeZone("UTC")

    /**
     * Maps a default time zone ID to the ID that getFixedTimeZone substitutes for it.
     */
    private val DATEUTILS_BUG_TIMEZONE_REPLACEMENT_MAP = createReplacementMap()

    @JvmStatic
    @JvmOverloads
    fun formatPostDisplayDate(
        context: Context,
        millis: Long,
        skip: Int = SKIP_NONE,
        format: String = context.getString(R.string.core_post_write_schedule_display_time)
    ): CharSequence {
        // Negative when millis lies in the future, so a future time falls into the first relative
        // branch that skip allows.
        val distance = System.currentTimeMillis() - millis

        if (skip < SKIP_SEC && distance < ONE_MINUTE) //60초 미만
            return context.getString(R.string.core_plus_just_now)
        else if (skip < SKIP_MINUTE && distance < ONE_HOUR) //60분 미만
        {
            // Integer division truncates: 119 seconds gives 1 minute and the singular string,
            // while 120 seconds gives 2.
            val minutes = distance / ONE_MINUTE

            if (minutes == 1L)
                return context.getString(R.string.core_plus_minute_ago_suffix_singular, minutes)
            else
                return context.getString(R.string.core_plus_minute_ago_suffix, minutes)
        } else if (skip < SKIP_HOUR && distance < ONE_DAY) //24시간 미만
        {
            // Example: 90 minutes is past ONE_HOUR but under ONE_DAY, so hours = 1 and the
            // singular hour string is returned.
            val hours = distance / ONE_HOUR

            if (hours == 1L)
                return context.getString(R.string.core_plus_hour_ago_suffix_singular, hours)
            else
                return context.getString(R.string.core_plus_hour_ago_suffix, hours)
        } else if (skip < SKIP_DAY && distance < 7 * ONE_DAY) //7일 미만
        {
            // Covers 1 to 6 whole days; at 7 days or more, or with skip at SKIP_DAY, control falls
            // through to the absolute format.
            val days = distance / ONE_DAY

            if (days == 1L)
                return context.getString(R.string.core_plus_day_ago_suffix_singular, days)
            else
                return context.getString(R.string.core_plus_day_ago_suffix, days)
        }

        // Reached when the elapsed time is at least a week or every earlier branch was skipped;
        // format is read as a SimpleDateFormat pattern.
        return formatPostDisplayDateNoSkip(context, Date(millis), format)
    }

    @JvmStatic
    @JvmOverloads
    fun formatPostDisplayDateNoSkip(
        context: Context,
        date: Date,
        format: String = context.getString(R.string.core_post_write_schedule_display_time)
    ): CharSequence {
        // A new SimpleDateFormat on each call, in the default locale and time zone, so a pattern
        // taken from resources works and no instance is shared between threads.
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        return sdf.format(date)
    }

    /**
     * @return  "yyyy.mm.dd." 형태로 표시
     */
    @JvmOverloads
    fun getSimpleDate(date: Date?, formatString: String = "yyyy.MM.dd."): String {

        // Null gives an empty string instead of throwing.
        if (date == null) {
            return ""
        }

        // FastDateFormat instances are cached per pattern and are thread-safe, so fetching one on
        // each call is cheap; the default time zone and locale apply.
        val fastDateFormat = FastDateFormat.getInstance(formatString)

        return fastDateFormat.format(date)
    }

    /**
     * @return  "yyyy.mm.dd." 형태로 표시
     */
    @JvmOverloads
    fun getSimpleDate(timeMillis: Long?, formatString: String = "yyyy.MM.dd."): String {

        // Wraps the millis in a Date and reuses the Date overload, keeping the empty-string result
        // for null.
        return if (timeMillis == null) "" else getSimpleDate(Date(timeMillis), formatString)

    }

    /**
     * @param start 시작일
     * @param end   종료일
     * @return  "yyyy.mm.dd. ~ yyyy.mm.dd." 형태로 표시 (둘 중 하나라도 Null 일 때 빈문자열)
     */
    @JvmOverloads
    fun getAvailablePeriod(
        start: Date?,
        end: Date?,
        insideStr: String = " ~ "
    ): String {

        // A missing bound gives an empty string; start and end are not checked for order, so an
        // end before the start prints as given.
        if (start == null || end == null) {
            return ""
        }

        val fastDateFormat = FastDateFormat.getInstance("yyyy.MM.dd.")

        // The separator is inserted as given; both ends use the fixed "yyyy.MM.dd." pattern, not
        // one the caller supplies.
        return "${fastDateFormat.format(start)}$insideStr${fastDateFormat.format(end)}"
    }

    /**
     * @param start 시작일
     * @param end   종료일
     * @return  "yyyy.mm.dd. ~ yyyy.mm.dd." 형태로 표시 (둘 중 하나라도 Null 일 때 빈문자열)
     */
    fun getAvailablePeriod(start: Long?, end: Long?, insideStr: String): String {

        // Null millis become null Dates so that the Date overload applies its empty-string rule.
        val startDate = if (start != null) Date(start) else null
        val endDate = if (end != null) Date(end) else null


        return getAvailablePeriod(startDate, endDate, insideStr)

    }

    @JvmOverloads
    fun getRFC3339TimeFromMillis(
        millis: Long,
        timeZone: TimeZone = UTC_TIME_ZONE
    ): String {
        // The trailing Z is a quoted literal in the pattern; the timeZone argument, UTC by
        // default, decides the printed fields, and no milliseconds appear.
        val fastDateFormat = FastDateFormat.getInstance("yyyy-MM-dd'T'HH:mm:ss'Z'", timeZone)
        return fastDateFormat.format(millis)
    }

    fun getTimeStringForChatNotificationDate(context: Context, timeInMillis: Long): String {
        // Passes the fixed flag value 22 through formatDateTime to the platform DateUtils
        // formatter.
        return formatDateTime(context, timeInMillis, 22)
    }

    fun getTimeStringForChatNotificationDate(context: Context, date: Calendar): String {
        // Only the Calendar's instant is passed on; its own time zone is not carried over.
        return getTimeStringForChatNotificationDate(context, date.timeInMillis)
    }

    fun isAfterDays(calendar: Calendar): Boolean {
        // Compares against the current moment in the default zone.
        return isAfterDays(Calendar.getInstance(), calendar)
    }

    /**
     * True only when calendar's date is later than origin's, checked by year, then month, then day
     * of month; time of day is ignored, and each field is read in its own Calendar's zone.
     * Example: origin on the last day of a month and calendar on the first of the next month in
     * the same year, so the month check returns true.
     */
    fun isAfterDays(origin: Calendar, calendar: Calendar): Boolean {
        if (origin.get(Calendar.YEAR) < calendar.get(Calendar.YEAR)) return true

        if (origin.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
            if (origin.get(Calendar.MONTH) < calendar.get(Calendar.MONTH))
                return true

            if (origin.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) {
                if (origin.get(Calendar.DAY_OF_MONTH) < calendar.get(Calendar.DAY_OF_MONTH))
                    return true
            }
        }

        // Also reached when calendar falls on the same day as origin or on an earlier day.
        return false
    }

    fun isBeforeDays(calendar: Calendar): Boolean {
        return isBeforeDays(Calendar.getInstance(), calendar)
    }

    /**
     * Mirror of isAfterDays: true only when calendar's date is earlier than origin's, so the same
     * day gives false from both methods.
     */
    fun isBeforeDays(origin: Calendar, calendar: Calendar): Boolean {
        if (origin.get(Calendar.YEAR) > calendar.get(Calendar.YEAR)) return true

        if (origin.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
            if (origin.get(Calendar.MONTH) > calendar.get(Calendar.MONTH))
                return true

            if (origin.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) {
                if (origin.get(Calendar.DAY_OF_MONTH) > calendar.get(Calendar.DAY_OF_MONTH))
                    return true
            }
        }

        return false
    }

    private fun createReplacementMap(): Map<String, String> {
        // The HashMap is wrapped with Collections.unmodifiableMap, so callers of the public getter
        // cannot change the lookup.
        val map = HashMap<String, String>()
        map["Africa/Casablanca"] = "Europe/London"
        return Collections.unmodifiableMap(map)
    }

    @JvmStatic
    fun getDateStringForChatLogExport(millis: Long): String {
        // Formats through getDateString with a SimpleDateFormat, so the 24-hour timestamp follows
        // the default locale and time zone.
        return getDateString(millis, "yyyy-MM-dd HH:mm:ss")
    }

    private fun getFixedTimeZone(): TimeZone {
        // Substitutes only when the default ID is a key and its target ID exists on this device;
        // otherwise the default zone comes back unchanged, so TimeZone.getTimeZone is never given
        // an ID it would turn into GMT.
        val id = TimeZone.getDefault().id
        return if (DATEUTILS_BUG_TIMEZONE_REPLACEMENT_MAP.containsKey(id) && TimeZone.getAvailableIDs()
                .contains(
                    DATEUTILS_BUG_TIMEZONE_REPLACEMENT_MAP.get(id)
                )
        ) {
            TimeZone.getTimeZone(DATEUTILS_BUG_TIMEZONE_REPLACEMENT_MAP.get(id))
        } else TimeZone.getDefault()
    }

    @JvmStatic
    fun getPrintableDateForBlind(date: Date): String {
        val cal = Calendar.getInstance()
        cal.time = date
        // Korean year, month and day pattern with two-digit month and day, in the default zone.
        val fastDateFormat = FastDateFormat.getInstance("yyyy년 MM월 dd일")
        return fastDateFormat.format(date)
    }

    /**
     * The last value handed out by getUniqueTimeMillis; it starts at 0 and only rises.
     */
    private var lastTimeMillis: Long = 0

    @JvmStatic
    @Synchronized
    fun getUniqueTimeMillis(): Long {
        // Synchronized on the object, so concurrent callers never get the same value; if the clock
        // has not moved forward, the result is one past the previous value, for example two calls
        // within millisecond 1000 return 1000 and then 1001.
        var currentTimeMillis = Calendar.getInstance().timeInMillis
        if (currentTimeMillis <= lastTimeMillis) {
            currentTimeMillis = lastTimeMillis + 1
        }
        lastTimeMillis = currentTimeMillis
        return lastTimeMillis
    }

    /**
     * Reads a digits-only string from the right: the last two digits are the day, the two before
     * them are the month, and the rest is the year, giving midnight UTC; null, empty or non-digit
     * input returns null.
     */
    private fun parseDateString(dateString: String?): Date? {
        if (TextUtils.isEmpty(dateString) || !TextUtils.isDigitsOnly(dateString)) {
            return null
        }
        // "0229" would otherwise get year 1970, which has no February 29, so it is pinned to 2012,
        // a leap year.
        if (dateString == "0229") {
            val utcCalendar = Calendar.getInstance(UTC_TIME_ZONE)
            utcCalendar.set(2012, Calendar.FEBRUARY, 29, 0, 0, 0)
            return utcCalendar.time
        }
        // Non-null here because isEmpty returned false above.
        val length = dateString!!.length

        val utcCalendar = Calendar.getInstance(UTC_TIME_ZONE)

        val month: Int
        val day: Int

        // Inputs shorter than four digits use January 1; any length other than 6 or 8 takes year
        // 1970 below.
        if (length >= 4) {
            val dayString = dateString.substring(length - 2, length)
            day = Integer.parseInt(dayString)
            val monthString = dateString.substring(length - 4, length - 2)
            // Calendar months are 0-based, so "03" becomes 2; a month such as "13" is not
            // rejected, and Calendar's default lenient mode rolls it into the next year.
            month = Integer.parseInt(monthString) - 1 //Java의 달은 0~11
        } else {
            day = 1
            month = 0
        }

        val year: Int
        when (length) {
            8 -> {
                val yearString = dateString.substring(0, length - 4)
                year = Integer.parseInt(yearString)
            }
            6 -> {
                val yearString = dateString.substring(0, length - 4)
                val tempYear = Integer.parseInt(yearString)
                val currentYear = utcCalendar.get(Calendar.YEAR)

                // A two-digit year is placed in a window from 80 years back to 20 years ahead;
                // with currentYear 2024, lowerCentury is 2000, so "95" gives 2095, which is above
                // maxYear 2044 and becomes 1995, while "30" gives 2030 and is kept.
                val minYear = currentYear - 80
                val maxYear = currentYear + 20

                val lowerCentury = currentYear - currentYear % 100

                val lowerCandidate = tempYear + lowerCentury

                year = when {
                    lowerCandidate < minYear -> lowerCandidate + 100
                    lowerCandidate > maxYear -> lowerCandidate - 100
                    else -> lowerCandidate
                }
            }
            else -> year = 1970  //DEFAULT YEAR.
        }
        // Only year through second are set; the calendar's zone is UTC from getInstance.
        utcCalendar.set(year, month, day, 0, 0, 0)
        return utcCalendar.time
    }

    /**
     * @param context Context
     * @param millis  시간
     * @param [flags] 출력 포멧
     * @return String 시간 표시
     */
    fun formatDateTime(context: Context, millis: Long, flags: Int): String {
        // A thin wrapper over the platform DateUtils.formatDateTime, which uses the device time
        // zone and locale as the flags direct.
        return DateUtils.formatDateTime(context, millis, flags)
    }

    fun formatMyStoreDisplayDate(context: Context, millis: Long): CharSequence {
        // Same relative phrasing as posts, with a "yyyy.MM.dd." absolute date once the time is a
        // week or more old.
        return formatPostDisplayDate(context, millis, SKIP_NONE, "yyyy.MM.dd.")
    }

    fun formatPostDisplayDateRange(context: Context, startDate: Date?, exposureEndAt: Date? = null): String {
        if (startDate == null) return ""

        // An end date at or before the epoch (time ≤ 0) is treated as absent, the same as null.
        val nonNullEndDate = exposureEndAt.takeIf { it != null && it.time > 0L }
        // With an end date every relative phrase is skipped, so both ends print as absolute dates;
        // without one, the start may read as "just now" or as a number of days ago.
        val skip = if (nonNullEndDate != null) SKIP_DAY else SKIP_NONE
        // The pattern depends on whether each instant falls in the current year and is chosen
        // separately for start and end, so a range that crosses years can show the year on one
        // side only.
        val start = formatPostDisplayDate(context, startDate.time, skip, getDisplayDateFormat(context, startDate.time))

        return if (nonNullEndDate != null) {
            val end = formatPostDisplayDate(context, nonNullEndDate.time, SKIP_DAY, getDisplayDateFormat(context, nonNullEndDate.time))
            "$start ~ $end"
        } else {
            start.toString()
        }
    }

    fun formatScheduledPostDisplayDate(date: Date): String {
        val fastDateFormat = FastDateFormat.getInstance("yyyy.MM.dd. a h:mm")
        return fastDateFormat.format(date)
    }

    fun getActionLogGroupHeader(date: Date): String {
        val fastDateFormat = FastDateFormat.getInstance("yyyy.MM")
        return fastDateFormat.format(date)
    }

    fun getCalendarByYYYYMMDD(yyyymmdd: Int): Calendar {
        // Integer arithmetic on a yyyyMMdd number: 20010203 gives year 2001, month 2 and day 3,
        // and the month is shifted to 0-based for Calendar.set.
        val year = yyyymmdd / 10000
        val month = yyyymmdd % 10000 / 100
        val date = yyyymmdd % 100
        // A GMT+0 calendar starts at the current time, so the hour is set to 0 and minute, second
        // and millisecond are cleared to reach midnight UTC of that date.
        val cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"))
        cal.set(year, month - 1, date)
        cal.clear(Calendar.MINUTE)
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.clear(Calendar.SECOND)
        cal.clear(Calendar.MILLISECOND)
        return cal
    }

    fun getDATEUTILS_BUG_TIMEZONE_REPLACEMENT_MAP(): Map<String, String> {
        return DATEUTILS_BUG_TIMEZONE_REPLACEMENT_MAP
    }

    fun getDateAfterDays(days: Int): Long {
        val date = Date(System.currentTimeMillis())
        val cal = Calendar.getInstance()
        cal.time = date
        // Adding to DAY_OF_YEAR rolls over months and years and keeps the local time of day; a
        // negative days value goes back.
        cal.add(Calendar.DAY_OF_YEAR, days)

        return cal.timeInMillis
    }

    fun getDateForMessageSender(millis: Long): IntArray {
        val intArray = IntArray(3)
        val cal = Calendar.getInstance()
        cal.timeInMillis = millis

        intArray[0] = cal.get(Calendar.YEAR)
        // Index 1 holds the 0-based Calendar month, so display needs month + 1; index 0 is the
        // year and index 2 the day of month.
        intArray[1] = cal.get(Calendar.MONTH)
        intArray[2] = cal.get(Calendar.DAY_OF_MONTH)

        return intArray
    }

    /**
     * RFC3339 된 스트링에서 Date 객체를 추출한다.
     */
    fun getDateFromRFC3339(value: String): Date? {
        val time = Time()
        try {
            // parse3339 throws on malformed input; the stack trace is printed and null is
            // returned.
            time.parse3339(value)
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }

        val millis = time.toMillis(false)
        return Date(millis)
    }

    fun getDateString(millis: Long, timeFormat: String): String {

        // A new SimpleDateFormat on each call, so any pattern the caller passes works and the
        // default locale supplies month and weekday names.
        val sdf = SimpleDateFormat(timeFormat, Locale.getDefault())

        return sdf.format(Date(millis))
    }

    fun getDateStringForChatLogExportGroup(millis: Long): String {
        return getDateString(millis, "yyyy-MM-dd")
    }

    fun getDateStringForMessageSender(millis: Long): String {
        // Same Korean pattern as getDateStringForPost, but formats raw millis.
        val fastDateFormat = FastDateFormat.getInstance("yyyy년 MM월 dd일")
        return fastDateFormat.format(millis)
    }

    fun getDateStringForPost(date: Date): String {
        val fastDateFormat = FastDateFormat.getInstance("yyyy년 MM월 dd일")
        return fastDateFormat.format(date)
    }

    fun getDateTimeStringForNotificationItem(time: Long): CharSequence {
        val now = System.currentTimeMillis()

        // Within one minute in either direction it returns the fixed "지금" literal rather than a
        // resource string; otherwise DateUtils builds a relative span at minute resolution with
        // the abbreviation and date flags given.
        return if (Math.abs(time - now) > ONE_MINUTE) {
            DateUtils.getRelativeTimeSpanString(
                time, now, ONE_MINUTE,
                DateUtils.FORMAT_ABBREV_RELATIVE
                    or DateUtils.FORMAT_ABBREV_MONTH
                    or DateUtils.FORMAT_SHOW_DATE
                    or DateUtils.FORMAT_SHOW_YEAR
            )
        } else "지금"

    }

    fun getDayOfTimeInMillis(millis: Long): Calendar {
        // Local midnight at the start of the day that holds millis, in the default zone.
        return Calendar.getInstance().apply {
            this.timeInMillis = millis
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    fun getDisplayDateFormat(context: Context, timeMillis: Long): String {
        // The year check reads the live clock, not the cached currentYear.
        return if (isCurrentYear(timeMillis)) {
            context.getString(R.string.post_list_date_format)
        } else context.getString(R.string.post_list_date_full_format)
    }

    /**
     * rfc1123_pattern = [ wkday "," ] SP date1 SP time SP "GMT"
     *
     * If the entity is still residing on the origin servee and the date when its contents was last modified is known at the time of the request    */
    fun getIfModifiedSince(time: Long): String {
        // The date format used by HTTP headers such as If-Modified-Since: UTC and Locale.US keep
        // the weekday and month names in English on any device.
        val fastDateFormat =
            FastDateFormat.getInstance("EEE, d MMM yyyy HH:mm:ss 'GMT'", UTC_TIME_ZONE, Locale.US)
        return fastDateFormat.format(time)
    }

    fun getLastUpdateAt(): String {
        val now = System.currentTimeMillis()
        // Two-digit year with 12-hour time, formatted from the current clock in the default zone.
        val fastDateFormat = FastDateFormat.getInstance("yy.MM.dd a h:mm")
        return fastDateFormat.format(now)
    }

    fun getManagerHistoryDate(date: Date): CharSequence {
        val fastDateFormat = FastDateFormat.getInstance("HH:mm")
        return fastDateFormat.format(date)
    }

    fun getNotificationDate(date: Date): CharSequence {
        val fastDateFormat = FastDateFormat.getInstance("yyyy.MM.dd HH:mm")
        return fastDateFormat.format(date)
    }

    fun getPrintableActionLogIndicator(date: Date): String {
        val fastDateFormat = FastDateFormat.getInstance("dd일(EEE)")
        return fastDateFormat.format(date)
    }

    fun getPrintableDateForChatLog(timeStamp: Long): String {
        val date = Date(timeStamp)
        val fastDateFormat = FastDateFormat.getInstance("a h:mm")
        return fastDateFormat.format(date)
    }

    fun getPrintableDateForChatRoom(timeStamp: Long): String {
        // Set to local midnight today; any timestamp after it prints only the time through
        // getPrintableDateForChatLog.
        val today9am = Calendar.getInstance()
        today9am.set(Calendar.HOUR_OF_DAY, 0)
        today9am.set(Calendar.MINUTE, 0)
        today9am.set(Calendar.SECOND, 0)
        today9am.set(Calendar.MILLISECOND, 0)

        if (timeStamp > today9am.timeInMillis) {
            return getPrintableDateForChatLog(timeStamp)
        }

        val date = Date(timeStamp)
        val cal = Calendar.getInstance()
        cal.time = date
        // Compares with currentYear, captured once when the object was initialized, not with the
        // live year.
        val fastDateFormat = if (currentYear == cal.get(Calendar.YEAR))
            FastDateFormat.getInstance("MM/dd")
        else
            FastDateFormat.getInstance("yy/MM/dd")

        return fastDateFormat.format(date)
    }

    fun getPrintableDateForCheduledPost(context: Context, date: Date): String {
        val calendar = Calendar.getInstance()
        calendar.time = date

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        val hourDisplay: String
        val minuteDisplay: String
        // Converts to 12-hour text by hand: hour 0 gives "오전 0", 12 gives "오후 12" and 13 gives "오후
        // 1".
        hourDisplay = when {
            hour > 11 -> when {
                hour == 12 -> "오후 12"
                else -> "오후 " + (hour - 12)
            }
            else -> "오전 $hour"
        }

        // Pads single-digit minutes, so 5 becomes "05".
        minuteDisplay = when {
            minute > 9 -> minute.toString()
            else -> "0$minute"
        }

        // Calendar months are 0-based, hence month + 1; the resource string takes year, month, day
        // and the combined time text in that order.
        return String.format(
            context.getString(R.string.core_post_write_publishing_time_and_date), year, month + 1, day,
            "$hourDisplay:$minuteDisplay"
        )

    }

    fun getPrintableDateForComment(context: Context, date: Date): String {

        val now = Calendar.getInstance()
        val currentTimeInMillis = System.currentTimeMillis()
        val dateInMillis = date.time
        val dateFormatString: String
        // Negative for future dates, which still take the under-a-day branch.
        val diff = currentTimeInMillis - dateInMillis

        // 1일 미만
        if (diff < ONE_DAY) {

            // From any time before the date until one minute after it, the "created now" resource
            // is returned.
            if (currentTimeInMillis < dateInMillis + ONE_MINUTE) {
                return context.getString(R.string.core_comment_created_now)
            } else {
                var printableDate = DateUtils.getRelativeTimeSpanString(
                    dateInMillis, currentTimeInMillis, ONE_MINUTE,
                    DateUtils.FORMAT_ABBREV_RELATIVE
                )
                // 한 시간 미만이고 한국어 설정의 삼성 단말이면 끝의 '에'를 제거한다.
                if (diff < ONE_HOUR) {

                    val companion = AndroidUtil.Companion
                    if (companion.isKoreanLanguage && companion.isSamSungMobile) {
                        val charAtEnd = printableDate.lastOrNull()
                        if (charAtEnd != null && charAtEnd == '에') {
                            printableDate = printableDate.subSequence(0, printableDate.length - 1)
                        }
                    }
                }
                return printableDate.toString()
            }

        } else { // 1일 이상
            val pickedYear = now.get(Calendar.YEAR)
            // Date.getYear counts years since 1900 in the default zone, so 1900 is added to match
            // Calendar.YEAR.
            val itemYear = date.getYear() + 1900
            // In the same year the platform format leaves the year out; otherwise it includes the
            // year, and time is shown in both cases.
            if (itemYear == pickedYear) {
                dateFormatString =
                    DateUtils.formatDateTime(context, dateInMillis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_SHOW_TIME)
            } else { //yyyy년 m월 d일 오전:오후 10시 30분) (예: 2015년 8월 25일 오전 10시 30분)
                dateFormatString =
                    DateUtils.formatDateTime(context, dateInMillis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME)
            }
        }
        return dateFormatString
    }

    fun getPrintableDateForFeed(date: Date?): String {
        // Null gives an empty string.
        return if (date != null) {
            val fastDateFormat = FastDateFormat.getInstance("yyyy.MM.dd HH:mm")
            fastDateFormat.format(date)
        } else ""
    }

    fun getPrintableDateForGroup(date: Date): String {
        val cal = Calendar.getInstance()
        cal.time = date
        val fastDateFormat = FastDateFormat.getInstance("yyyy.MM.dd")
        return fastDateFormat.format(date)
    }

    fun getPrintableDateForMyStory(date: Date): String {
        val cal = Calendar.getInstance()
        cal.time = date

        // The year is shown only when the date falls outside currentYear, the year cached at
        // object initialization.
        val fastDateFormat =
            if (currentYear == cal.get(Calendar.YEAR))
                FastDateFormat.getInstance("MM.dd")
            else
                FastDateFormat.getInstance("yyyy.MM.dd")

        return fastDateFormat.format(date)
    }

    fun getPrintableDetailArticle2(date: Date): String {
        val fastDateFormat = FastDateFormat.getInstance("yyyy.MM.dd. a h:mm")
        return fastDateFormat.format(date)
    }

    /**
     * Parses two RFC 3339 strings into "yyyy.MM.dd ~ MM.dd", with the year on both sides when the
     * years differ; if either parse fails, the stack trace is printed and an empty string
     * returned.
     */
    fun getPrintableDurationString(from: String, to: String): String {
        val startTime = Time()
        val endTime = Time()
        try {
            startTime.parse3339(from)
            endTime.parse3339(to)
        } catch (ex: Exception) {
            ex.printStackTrace()
            return ""
        }

        val startMillis = startTime.toMillis(false)
        val endMillis = endTime.toMillis(false)

        val startDate = Date(startMillis)
        val endDate = Date(endMillis)

        val startCal = Calendar.getInstance()
        val endCal = Calendar.getInstance()
        startCal.time = startDate
        endCal.time = endDate
        val stringBuilder =
            StringBuilder(FastDateFormat.getInstance("yyyy.MM.dd").format(startCal))
        stringBuilder.append(" ~ ")

        if (startCal.get(Calendar.YEAR) == endCal.get(Calendar.YEAR)) {
            stringBuilder.append(FastDateFormat.getInstance("MM.dd").format(endCal))
        } else {
            stringBuilder.append(FastDateFormat.getInstance("yyyy.MM.dd").format(endCal))
        }

        return stringBuilder.toString()
    }

    fun getPrintableTime(date: Date): String {
        val fastDateFormat = FastDateFormat.getInstance("a h:mm")
        return fastDateFormat.format(date)
    }

    fun getTimeForMessageSender(millis: Long): IntArray {
        val intArray = IntArray(2)
        val cal = Calendar.getInstance()
        cal.timeInMillis = millis

        // Index 0 is the hour on the 24-hour clock and index 1 the minute, both in the default
        // zone.
        intArray[0] = cal.get(Calendar.HOUR_OF_DAY)
        intArray[1] = cal.get(Calendar.MINUTE)

        return intArray
    }

    fun getTimeStringForMessageSender(millis: Long): String {
        val fastDateFormat = FastDateFormat.getInstance("a h:mm")
        return fastDateFormat.format(millis)
    }

    fun isAfterNow(year: Int, month: Int, day: Int): Boolean {
        val cal = Calendar.getInstance()
        // Month is 0-based; the time of day stays at the moment the calendar was created, which is
        // compared with a later instance, so today's date returns false.
        cal.set(year, month, day)
        return cal.after(Calendar.getInstance())
    }

    fun isCurrentYear(millis: Long): Boolean {
        // Two separate calendars, with both years read in the default zone.
        return (Calendar.getInstance().get(Calendar.YEAR) == Calendar.getInstance().let { instance -> instance.timeInMillis = millis; instance.get(Calendar.YEAR) })
    }

    fun isSameDay(date1: Date, date2: Date): Boolean {
        // Compares yyyyMMdd strings formatted in the default zone, so two instants on the same
        // local day match whatever their times.
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        return sdf.format(date1) == sdf.format(date2)
    }

    fun isToday(calendar: Calendar): Boolean {
        val today = Calendar.getInstance()
        // Matches year, month and day against today, reading calendar's fields in its own zone.
        return today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
            && today.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)

    }

    /**
     * Read by getPrintableDateForChatRoom and getPrintableDateForMyStory; it holds 0 only until
     * the init block below runs.
     */
    private var currentYear: Int = 0

    // 클래스 로드 시점의 연도를 저장한다.
    init {
        // Runs after the property initializers above it, so currentYear is set before any method
        // can read it.
        val currentTimeMillis = System.currentTimeMillis()
        val currentDate = Date(currentTimeMillis)
        val currentCal = Calendar.getInstance()
        currentCal.time = currentDate
        currentYear = currentCal.get(Calendar.YEAR)
    }

}
