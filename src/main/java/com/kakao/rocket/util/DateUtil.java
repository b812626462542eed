/*
 * Formats and compares timestamps for display across the app, turning epoch milliseconds, Date,
 * Calendar and RFC 3339 strings into Korean-pattern dates, relative "ago" phrases taken from
 * string resources, and Android DateUtils output. Most methods keep no state: each builds or
 * fetches a formatter per call, using FastDateFormat's shared instances or a fresh
 * SimpleDateFormat that is never shared. The only shared state is currentYear, captured once at
 * class load and used to drop the year for same-year dates, and lastTimeMillis, guarded by
 * synchronization in getUniqueTimeMillis. RFC 3339 input is parsed through
 * android.text.format.Time, and a parse failure falls back to 0, null or an empty string depending
 * on the method.
 */
package com.kakao.rocket.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Time;

import com.kakao.rocket.R;
import com.kakao.rocket.application.GlobalApplication;
import com.kakao.rocket.log.Logger;
import com.kakao.rocket.model.Hardware;

import org.apache.commons.lang3.time.FastDateFormat;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

@Deprecated
public class DateUtil {

	/**
	 * Skip levels for formatPostDisplayDate, compared with "<", so each level suppresses its own
	 * unit and every finer one; SKIP_NONE allows the "just now" phrase and SKIP_DAY suppresses all
	 * relative phrases.
	 */
	public static final int SKIP_NONE = 0;
	public static final int SKIP_SEC = 1;
	public static final int SKIP_MIN = 2;
	public static final int SKIP_HOUR = 3;
	public static final int SKIP_DAY = 4;

	/**
	 * Durations in milliseconds; ONE_YEAR is a fixed 365 days and does not account for leap years.
	 */
	public final static long ONE_SEC = 1000;
	public final static long ONE_MINUTE = ONE_SEC * 60;
	public final static long ONE_HOUR = ONE_MINUTE * 60;
	public final static long ONE_DAY = ONE_HOUR * 24;
	public final static long ONE_YEAR = ONE_DAY * 365;

	public static String getDateStringForPost(Date date) {
		return FastDateFormat.getInstance("yyyy년 MM월 dd일").format(date);
	}

	public static String getDateStringForMessageSender(long time) {
		return getSimpleDate(time, "yyyy년 MM월 dd일");
	}

	/**
	 * The absolute difference is used, so a time less than a minute in either direction, past or
	 * future, shows the fixed "지금" text; anything further goes to DateUtils with minute resolution
	 * and an abbreviated date that includes the year.
	 */
	public static final CharSequence getDateTimeStringForNotificationItem(long long_date_time) {
		long now = System.currentTimeMillis();
		long delta = Math.abs(long_date_time - now);
		if(delta > DateUtils.MINUTE_IN_MILLIS)
			return DateUtils.getRelativeTimeSpanString(long_date_time, now, DateUtils.MINUTE_IN_MILLIS,
					DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH
							| DateUtils.FORMAT_ABBREV_RELATIVE);
		else
			return "지금";
	}

	/**
	 * Month is Calendar's zero-based value (0 to 11), not the printed month, and all three fields
	 * are read in the default time zone.
	 */
	public static int[] getDateForMessageSender(long time) {
		int[] dates = new int[3];
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		dates[0] = c.get(Calendar.YEAR);
		dates[1] = c.get(Calendar.MONTH);
		dates[2] = c.get(Calendar.DAY_OF_MONTH);

		return dates;
	}

	/**
	 * Hour is on the 24-hour clock, read in the default time zone.
	 */
	public static int[] getTimeForMessageSender(long time) {
		int[] times = new int[2];
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		times[0] = c.get(Calendar.HOUR_OF_DAY);
		times[1] = c.get(Calendar.MINUTE);

		return times;
	}
	
	public static String getTimeStringForMessageSender(long time) {
		return getSimpleDate(time, "a h:mm");
	}

	/**
	 * The integer is split by decimal digits: year = value / 10000, month = (value % 10000) / 100,
	 * day = value % 100; month is reduced by one for Calendar. The calendar is in GMT+0, and set()
	 * keeps the current time of day, so the minute, hour, second and millisecond steps below are
	 * what bring it to midnight.
	 */
	public static Calendar getCalendarByYYYYMMDD(int yyyymmdd) {
		int year = yyyymmdd / 10000;
		int month = (yyyymmdd % 10000) / 100;
		int date = yyyymmdd % 100;
		TimeZone tz = TimeZone.getTimeZone("GMT+0");
		Calendar calendar = Calendar.getInstance(tz);

		calendar.set(year, month - 1, date);
		calendar.clear(Calendar.MINUTE);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.clear(Calendar.SECOND);
		calendar.clear(Calendar.MILLISECOND);

		return calendar;
	}

	public static String convertTimeToStringForPicker(Date time, boolean isOnlyDate) {
		return convertTimeToStringForPicker(time, isOnlyDate, null);
	}

	/**
	 * With isOnlyDate, the "오늘" check uses DateUtils.isToday on the device clock and zone,
	 * separately from the timeZone argument, which only affects the formatted branches; a null
	 * timeZone leaves the formatter in the default zone.
	 */
	public static String convertTimeToStringForPicker(Date time, boolean isOnlyDate, TimeZone timeZone) {
		String returnDateString;
		SimpleDateFormat timeFormat;

		if (isOnlyDate) {
			if (DateUtils.isToday(time.getTime())) {
				returnDateString = "오늘";
			} else {
				timeFormat = new SimpleDateFormat("yyyy.MM.dd");
				if(timeZone != null)
					timeFormat.setTimeZone(timeZone);
				returnDateString = timeFormat.format(time);
			}

		} else {
			timeFormat = new SimpleDateFormat("a h:mm");
			if(timeZone != null)
				timeFormat.setTimeZone(timeZone);
			returnDateString = timeFormat.format(time);
		}

		return returnDateString;
	}

	/**
	 * The branches run from finest to coarsest, and a branch is taken only when skip_mode is below
	 * its level and the elapsed time is under its bound. For example, with skip_mode SKIP_MIN and
	 * 90 seconds elapsed, the first two branches are skipped and the hour branch yields hours = 0
	 * with the plural resource. Past seven days, or when every relative branch is skipped,
	 * normalDateFormat is applied to the absolute time.
	 */
	public static CharSequence formatPostDisplayDate(Context context, long time, String normalDateFormat, int skip_mode) {
		long currentTime = System.currentTimeMillis();
		long the_time = currentTime - time;
		if((skip_mode < SKIP_SEC) && (the_time < ONE_MINUTE)) {
			return context.getString(R.string.plus_just_now);
		} else if((skip_mode < SKIP_MIN) && (the_time < ONE_HOUR)) {
			long minutes = the_time / ONE_MINUTE;
			return context.getString(minutes == 1L ? R.string.plus_minute_ago_suffix_singular : R.string.plus_minute_ago_suffix, minutes);
		} else if((skip_mode < SKIP_HOUR) && (the_time <  ONE_DAY)) {
			long hours = the_time / ONE_HOUR;
			return context.getString(hours == 1L ? R.string.plus_hour_ago_suffix_singular : R.string.plus_hour_ago_suffix, hours);
		} else if((skip_mode < SKIP_DAY) && (the_time <  (ONE_DAY * 7))) {
			long days = the_time / ONE_DAY;
			return context.getString(days == 1L ? R.string.plus_day_ago_suffix_singular : R.string.plus_day_ago_suffix, days);
		} else {
			return formatPostDisplayDateNoSkip(normalDateFormat, new Date(time));
		}
	}

	/**
	 * Uses the pattern from the post_write_schedule_display_time resource as the absolute fallback
	 * format.
	 */
	public static CharSequence formatPostDisplayDate(Context context, long time, int skip_mode) {
		return formatPostDisplayDate(context, time, context.getString(R.string.post_write_schedule_display_time), skip_mode);
	}

	public static CharSequence formatPostDisplayDateNoSkip(Context context, Date time) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(context.getString(R.string.post_write_schedule_display_time));
		return dateFormat.format(time);
	}

	public static CharSequence formatPostDisplayDateNoSkip(String normalDateFormat, Date cTime) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(normalDateFormat);
		return dateFormat.format(cTime);
	}

	/**
	 * Same relative ladder as formatPostDisplayDate without a skip level; a difference of a week
	 * or more falls back to a date-only pattern. A future time gives a negative difference and
	 * lands in the "just now" branch.
	 */
	public static CharSequence formatMyStoreDisplayDate(Context context, long time) {
		long currentTime = System.currentTimeMillis();
		long diffTime = currentTime - time;
		String returnDate;

		if (diffTime < ONE_MINUTE) {
			returnDate = context.getString(R.string.plus_just_now);
		} else if (diffTime < ONE_HOUR) {
			long minutes = diffTime / ONE_MINUTE;
			returnDate = context.getString(minutes == 1L ? R.string.plus_minute_ago_suffix_singular : R.string.plus_minute_ago_suffix, minutes);
		} else if (diffTime < ONE_DAY) {
			long hours = diffTime / ONE_HOUR;
			returnDate = context.getString(hours == 1L ? R.string.plus_hour_ago_suffix_singular : R.string.plus_hour_ago_suffix, hours);
		} else if (diffTime < ONE_DAY * 7) {
			long days = diffTime / ONE_DAY;
			returnDate = context.getString(days == 1L ? R.string.plus_day_ago_suffix_singular : R.string.plus_day_ago_suffix, days);
		} else {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd.");
			returnDate = dateFormat.format(new Date(time));
		}

		return returnDate;
	}

	/**
	 * Month is zero-based. targetCal keeps the time of day of its own creation, which is no later
	 * than the second instance, so a target of today compares as not after and the method returns
	 * false.
	 */
	public static boolean isAfterNow(int year, int month, int day) {
		Calendar targetCal = Calendar.getInstance();
		targetCal.set(year, month, day);

		return targetCal.after(Calendar.getInstance());
	}

	/**
	 * The replacement applies only when the default zone ID is a key of the map and the mapped ID
	 * is one of TimeZone.getAvailableIDs(); otherwise the default zone is returned unchanged.
	 */
	private static TimeZone getFixedTimeZone() {
		String displayName = TimeZone.getDefault().getID();
		if (!DATEUTILS_BUG_TIMEZONE_REPLACEMENT_MAP.keySet().contains(displayName) || !Arrays.asList(TimeZone.getAvailableIDs()).contains(DATEUTILS_BUG_TIMEZONE_REPLACEMENT_MAP.get(displayName)))
			return TimeZone.getDefault();
		else
			return TimeZone.getTimeZone(DATEUTILS_BUG_TIMEZONE_REPLACEMENT_MAP.get(displayName));
	}

	public static String formatDateTime(Context context, long time, int flags) {
		return DateUtils.formatDateTime(context, time, flags);
	}

	/**
	 * Builds the zone ID substitution table consulted by getFixedTimeZone; the map is wrapped as
	 * unmodifiable, so only the field reference can be reassigned.
	 */
	private static Map<String, String> createReplacementMap() {
		final Map<String, String> initMap = new HashMap<String, String>();
		initMap.put("Africa/Casablanca", "Europe/London");

		return Collections.unmodifiableMap(initMap);
	}

	public static Map<String, String> DATEUTILS_BUG_TIMEZONE_REPLACEMENT_MAP = createReplacementMap();

	/**
	 * Returns 0 when the string cannot be parsed, so a return of 0 cannot be told apart from an
	 * input of exactly the epoch.
	 */
	public static long dateToTime(String rfc3339) {
		Time time = new Time();
		try {
			time.parse3339(rfc3339);
		} catch (Exception e) {
			return 0;
		}
		return time.toMillis(false);
	}

	public static String formatScheduledPostDisplayDate(Date date) {
		FastDateFormat format = FastDateFormat.getInstance("yyyy.MM.dd. a h:mm");
		return format.format(date);
	}

	public static String getActionLogGroupHeader(Date date) {
		FastDateFormat format = FastDateFormat.getInstance("yyyy.MM");
		return format.format(date);
	}

	/**
	 * Last value handed out by getUniqueTimeMillis; read and written only inside that synchronized
	 * method.
	 */
	private static long lastTimeMillis = 0;

	/**
	 * Year at class initialization in the default zone; it is not refreshed, so the same-year
	 * checks that use it compare against this captured value for the life of the process.
	 */
	private static int currentYear;
	static {
		Date mDate = new Date(System.currentTimeMillis());
		Calendar calen = Calendar.getInstance();
		calen.setTime(mDate);
		currentYear = calen.get(Calendar.YEAR);
	}

	/**
	 * Returns strictly increasing values across calls. When the clock has not advanced past the
	 * last value, the last value is incremented instead: two calls in the same millisecond 1000
	 * return 1000 and then 1001. The synchronized keyword makes the read-compare-write atomic
	 * across threads.
	 */
	public static synchronized long getUniqueTimeMillis() {
		long calendarTimeInMillis = Calendar.getInstance().getTimeInMillis();
		if (calendarTimeInMillis > lastTimeMillis) {
			lastTimeMillis = calendarTimeInMillis;
		} else {
			lastTimeMillis++;
		}
		return lastTimeMillis;
	}

	/**
	 * Truncates to local midnight of the given instant in the default time zone, keeping the date
	 * fields.
	 */
	public static Calendar getDayOfTimeInMillis(long timeInMillis) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timeInMillis);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		return cal;
	}

	/**
	 * Compares year, then month, then day of month, ignoring time of day. It returns true only
	 * when cal1's calendar day is later than cal2's, and false for the same day.
	 */
	public static boolean isBeforeDays(Calendar cal1, Calendar cal2) {
		if (cal1.get(Calendar.YEAR) > cal2.get(Calendar.YEAR)) {
			return true;
		} else if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) {
			if (cal1.get(Calendar.MONTH) > cal2.get(Calendar.MONTH)) {
				return true;
			} else if (cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)) {
				if (cal1.get(Calendar.DAY_OF_MONTH) > cal2.get(Calendar.DAY_OF_MONTH)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Passes now as cal1, so the result is true when cal falls on a later calendar day than today.
	 */
	public static boolean isAfterDays(Calendar cal) {
		return isAfterDays(Calendar.getInstance(), cal);
	}

	/**
	 * Mirror of isBeforeDays(Calendar, Calendar): true only when cal1's calendar day is earlier
	 * than cal2's, false for the same day.
	 */
	public static boolean isAfterDays(Calendar cal1, Calendar cal2) {
		if (cal1.get(Calendar.YEAR) < cal2.get(Calendar.YEAR)) {
			return true;
		} else if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) {
			if (cal1.get(Calendar.MONTH) < cal2.get(Calendar.MONTH)) {
				return true;
			} else if (cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)) {
				if (cal1.get(Calendar.DAY_OF_MONTH) < cal2.get(Calendar.DAY_OF_MONTH)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Passes now as cal1, so the result is true when cal falls on an earlier calendar day than
	 * today.
	 */
	public static boolean isBeforeDays(Calendar cal) {
		return isBeforeDays(Calendar.getInstance(), cal);
	}

	/**
	 * Compares year, month and day fields as each calendar reports them, so a calendar set to
	 * another time zone is judged by its own fields.
	 */
	public static boolean isToday(Calendar cal) {
		Calendar now = Calendar.getInstance();

		if ((now.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) && (now.get(Calendar.MONTH) == cal.get(Calendar.MONTH))
				&& (now.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH))) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Formats with the application context from GlobalApplication, showing weekday, date and year.
	 */
	public static String getTimeStringForChatNotificationDate(final long dateTime) {
		return formatDateTime(GlobalApplication.getInstance(), dateTime,
				DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE);
	}

	public static String getTimeStringForChatNotificationDate(Calendar cal) {
		return getTimeStringForChatNotificationDate(cal.getTimeInMillis());
	}

	/**
	 * Drops the year only when the date's year equals the year captured at class load.
	 */
	public static String getPrintableDateForMyStory(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		FastDateFormat format;

		if (currentYear == cal.get(Calendar.YEAR)) {
			format = FastDateFormat.getInstance("MM.dd");
		} else {
			format = FastDateFormat.getInstance("yyyy.MM.dd");
		}

		return format.format(date);
	}

	public static String getPrintableDetailArticle2(Date date) {
		FastDateFormat format = FastDateFormat.getInstance("yyyy.MM.dd. a h:mm");
		return format.format(date);
	}

	/**
	 * Reads the year fresh on each call; the local variable shadows the currentYear field.
	 */
	public static boolean isCurrentYear(long date) {
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);

		Calendar calen = Calendar.getInstance();
		calen.setTimeInMillis(date);
		if (calen.get(Calendar.YEAR) == currentYear) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Chooses between the short and the full list date pattern resources; only the pattern string
	 * is returned, not a formatted date.
	 */
	public static String getDisplayDateFormat(Context context, long date) {
		if (isCurrentYear(date)) {
			return context.getString(R.string.post_list_date_format);
		} else {
			return context.getString(R.string.post_list_date_full_format);
		}
	}

	public static String getDateStringForChatLogExport(long createAt) {
		return getDateString(createAt, "yyyy-MM-dd HH:mm:ss");
	}

	public static String getDateStringForChatLogExportGroup(long createAt) {
		return getDateString(createAt, "yyyy-MM-dd");
	}

	/**
	 * Uses a new SimpleDateFormat in the default time zone and locale on each call.
	 */
	public static String getDateString(long createAt, final String pattern) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		Date createAtDate = new Date(createAt);
		return dateFormat.format(createAtDate);
	}

	public static CharSequence getManagerHistoryDate(Date date) {
		FastDateFormat format = FastDateFormat.getInstance("HH:mm");
		return format.format(date);
	}

	public static CharSequence getNotificationDate(Date date) {
		FastDateFormat format = FastDateFormat.getInstance("yyyy.MM.dd HH:mm");
		return format.format(date);
	}

	/**
	 * Same ladder as formatMyStoreDisplayDate, except that the week-or-older fallback includes the
	 * time of day.
	 */
	public static CharSequence formatPostDisplayDate(Context context, long time) {
		long currentTime = System.currentTimeMillis();
		long diffTime = currentTime - time;
		String returnDate;

		if (diffTime < ONE_MINUTE) {
			returnDate = context.getString(R.string.plus_just_now);
		} else if (diffTime < ONE_HOUR) {
			long minutes = diffTime / ONE_MINUTE;
			returnDate = context.getString(minutes == 1L ? R.string.plus_minute_ago_suffix_singular : R.string.plus_minute_ago_suffix, minutes);
		} else if (diffTime < ONE_DAY) {
			long hours = diffTime / ONE_HOUR;
			returnDate = context.getString(hours == 1L ? R.string.plus_hour_ago_suffix_singular : R.string.plus_hour_ago_suffix, hours);
		} else if (diffTime < ONE_DAY * 7) {
			long days = diffTime / ONE_DAY;
			returnDate = context.getString(days == 1L ? R.string.plus_day_ago_suffix_singular : R.string.plus_day_ago_suffix, days);
		} else {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd. a h:mm");
			returnDate = dateFormat.format(new Date(time));
		}

		return returnDate;
	}

	public static String getPrintableTime(Date date) {
		FastDateFormat timeFormat = FastDateFormat.getInstance("a h:mm");

		return timeFormat.format(date);
	}

	/**
	 * The weekday name comes from the default locale, while the day suffix in the pattern is a
	 * fixed literal.
	 */
	public static String getPrintableActionLogIndicator(Date date) {
		FastDateFormat format = FastDateFormat.getInstance("dd일(EEE)");

		return format.format(date);
	}

	public static String getPrintableDateForBlind(Date date) {
		// 차단 회원을 표시하기 위한 날짜 형태 포맷
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		FastDateFormat format = FastDateFormat.getInstance("yyyy년 MM월 dd일");
		return format.format(date);
	}

	public static String getPrintableDateForGroup(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		FastDateFormat format = FastDateFormat.getInstance("yyyy.MM.dd");
		return format.format(date);
	}

	/**
	 * A null date yields an empty string rather than an exception.
	 */
	public static String getPrintableDateForFeed(Date date) {
		if (date == null)
			return "";

		FastDateFormat format = FastDateFormat.getInstance("yyyy.MM.dd HH:mm");
		return format.format(date);
	}

	/**
	 * Builds the time by hand on a 12-hour clock: hour 12 gives "오후 12", hour 13 gives "오후 1", and
	 * hour 0 gives "오전 0". Minutes are padded to two digits, so 5 becomes "05". Month is
	 * incremented because Calendar months start at 0. The values fill the
	 * post_write_publishing_time_and_date resource as year, month, day and the time string.
	 */
	public static String getPrintableDateForCheduledPost(Context context, Date date) {
		int year, month, day, hour, minutes;
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		year = cal.get(Calendar.YEAR);
		month = cal.get(Calendar.MONTH);
		day = cal.get(Calendar.DAY_OF_MONTH);
		hour = cal.get(Calendar.HOUR_OF_DAY);
		minutes = cal.get(Calendar.MINUTE);

		String ampm = null;

		if (hour > 11) {
			if (hour == 12) {
				ampm = "오후 " + 12;
			} else {
				ampm = "오후 " + (hour - 12);
			}
		} else {
			ampm = "오전 " + hour;
		}

		String strMin = (minutes > 9) ? "" + minutes : "0" + minutes;

		String dateStrFormat = context.getString(R.string.post_write_publishing_time_and_date);
		return String.format(dateStrFormat, year, month + 1, day, new StringBuffer(ampm).append(":").append(strMin).toString());
	}

	public static String getPrintableValue(String value) {
		return getPrintableValue(value, true);
	}

	/**
	 * Returns an empty string when parsing fails; otherwise convertTimeToString picks the format,
	 * and convertTime controls whether a time of day is shown for older dates.
	 */
	public static String getPrintableValue(String value, boolean convertTime) {
		Time ioTime = new Time();
		try {
			ioTime.parse3339(value);
		} catch (Exception e) {
			return "";
		}

		return convertTimeToString(ioTime, convertTime);
	}

	/**
	 * Under a day, a time less than a minute old gives the "created now" resource, and otherwise a
	 * DateUtils relative span. For spans under an hour on a device that reports both Korean
	 * language and Samsung hardware, a trailing '에' character is removed from that span. Older
	 * times show date and time, with the year dropped when it matches the captured currentYear.
	 */
	public static String getPrintableDateForComment(Context context, Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		long currentTime = System.currentTimeMillis(); // 현재 시간
		long diffTime = currentTime - date.getTime(); // 작성시간과의 차이

		if (diffTime < ONE_DAY) { // 하루 이내
			if (currentTime < date.getTime() + ONE_MINUTE) {
				return context.getString(R.string.comment_created_now);
			}
			CharSequence value = DateUtils.getRelativeTimeSpanString(date.getTime(), currentTime, DateUtils.MINUTE_IN_MILLIS,
					DateUtils.FORMAT_ABBREV_RELATIVE);
			if (diffTime < ONE_HOUR && Hardware.isKoreanLanguage() && Hardware.isSamSungMobile()) {
				if (value.charAt(value.length() - 1) == '에') {
					value = value.subSequence(0, value.length() - 1);
				}
			}
			return value.toString();
		} else { // 하루 초과 : 전체 날짜 과 시간 표시
			if (currentYear == cal.get(Calendar.YEAR)) { // 현재 연도
				return DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_NO_YEAR);
			} else {
				return DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_SHOW_YEAR);
			}
		}
	}

	public static String getPrintableDateForChatLog(long time) {
		Date date = new Date(time);
		FastDateFormat timeFormat = FastDateFormat.getInstance("a h:mm");
		return timeFormat.format(date);
	}

	/**
	 * Times after today's local midnight show only the clock time; earlier times show month and
	 * day, with a two-digit year added when the year differs from currentYear. A time exactly at
	 * midnight counts as earlier.
	 */
	public static String getPrintableDateForChatRoom(long time) {
		Calendar todayCalendar = Calendar.getInstance();
		todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
		todayCalendar.set(Calendar.MINUTE, 0);
		todayCalendar.set(Calendar.SECOND, 0);
		todayCalendar.set(Calendar.MILLISECOND, 0);

		if (time > todayCalendar.getTimeInMillis()) {
			return getPrintableDateForChatLog(time);
		} else {
			Date date = new Date(time);
			FastDateFormat timeFormat;
			Calendar calen = Calendar.getInstance();
			calen.setTime(date);
			if (currentYear == calen.get(Calendar.YEAR)) {
				timeFormat = FastDateFormat.getInstance("MM/dd");
			} else {
				timeFormat = FastDateFormat.getInstance("yy/MM/dd");
			}
			return timeFormat.format(date);
		}
	}

	/**
	 * The difference is absolute, so future times use the same bands. Under one minute, the span
	 * is computed from a reference exactly one minute back, so it renders as a one-minute span
	 * rather than zero. Up to three hours uses a relative span, and the rest of today shows the
	 * 12-hour time. Older times show the date, and show the year only when time.year differs from
	 * the current year.
	 */
	public static String convertTimeToString(Time time, boolean convertTime) {
		long currentTime = System.currentTimeMillis();
		long upTime = time.toMillis(false);
		long diffTime = Math.abs(currentTime - upTime);

		if (diffTime < 1000L * 60 * 60) { // 1시간 이내
			if (diffTime / (60 * 1000) <= 0) {
				return DateUtils.getRelativeTimeSpanString(currentTime - DateUtils.MINUTE_IN_MILLIS).toString();
			} else {
				return DateUtils.getRelativeTimeSpanString(upTime).toString();
			}
		} else if (diffTime <= 1000L * 60 * 60 * 3) { // 1시간 이상 3시간 이하
			return DateUtils.getRelativeTimeSpanString(upTime).toString();
		} else if (DateUtils.isToday(upTime)) { // 3시간 이상 하루 이내
			return DateUtils.formatDateRange(null, upTime, upTime, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_12HOUR
					| DateUtils.FORMAT_CAP_AMPM | DateUtils.FORMAT_ABBREV_TIME);
		} else { // 하루 이상
			if (time.year == Calendar.getInstance().get(Calendar.YEAR)) { // 현재 연도
				if (convertTime) {
					return DateUtils.formatDateRange(null, upTime, upTime, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_12HOUR | DateUtils.FORMAT_CAP_AMPM | DateUtils.FORMAT_ABBREV_TIME
							| DateUtils.FORMAT_ABBREV_MONTH);
				} else {
					return DateUtils.formatDateRange(null, upTime, upTime, DateUtils.FORMAT_12HOUR | DateUtils.FORMAT_CAP_AMPM
							| DateUtils.FORMAT_ABBREV_TIME | DateUtils.FORMAT_ABBREV_MONTH);
				}
			} else {
				if (convertTime) {
					return DateUtils.formatDateRange(null, upTime, upTime, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR
							| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_12HOUR | DateUtils.FORMAT_CAP_AMPM
							| DateUtils.FORMAT_ABBREV_TIME | DateUtils.FORMAT_ABBREV_MONTH);
				} else {
					return DateUtils.formatDateRange(null, upTime, upTime, DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_12HOUR
							| DateUtils.FORMAT_CAP_AMPM | DateUtils.FORMAT_ABBREV_TIME | DateUtils.FORMAT_ABBREV_MONTH);
				}
			}
		}
	}

	/**
	 * Formats the current moment with a two-digit year and 12-hour time and writes the result to
	 * the debug log.
	 */
	public static String getLastUpdateAt() {
		long time = System.currentTimeMillis();
		FastDateFormat dateFormat = FastDateFormat.getInstance("yy.MM.dd a h:mm");
		String ret = dateFormat.format(time);

		Logger.d("++ ret : " + ret);
		return ret;
	}

	/**
	 * Defaults to UTC; the trailing 'Z' in the pattern is a quoted literal and is printed as is
	 * for any zone.
	 */
	public static String getRFC3339TimeFromMillis(long milis) {
		return getRFC3339TimeFromMillis(milis,UTC_TIME_ZONE);
	}

	public static String getRFC3339TimeFromMillis(long millis, TimeZone tz) {
		FastDateFormat dateFormat = FastDateFormat.getInstance("yyyy-MM-dd'T'HH:mm:ss'Z'",tz);
		String ret = dateFormat.format(millis);

		Logger.d("++ ret : " + ret);
		return ret;
	}
	
	/**
	 * Accepts only non-empty all-digit strings and reads the last four digits as MMDD. A six-digit
	 * input takes a two-digit year placed in the current century of the UTC calendar and shifted
	 * by 100 to stay between 80 years back and 20 years ahead: with a current year of 2050 and
	 * "99", the result is 2099, which is over 2070 and becomes 1999. An eight-digit input takes a
	 * four-digit year. Any other length keeps the default year 1970, and for lengths under four
	 * the day and month also stay at their defaults.
	 */
	private static Date parseDateString(String day) {
		if (TextUtils.isEmpty(day) || !TextUtils.isDigitsOnly(day)) {
			return null;
		}

		// "0229" has no year to choose from, so a fixed leap year is used to keep February 29
		// valid.
		if (day.equals("0229")) {
			// 2/29 case. this is special case.
			// but should choice 2012.
			Calendar calendar = Calendar.getInstance(UTC_TIME_ZONE);
			calendar.set(2012, 1, 29, 0, 0, 0);
			return calendar.getTime();
		}

		int day_length = day.length();

		int solarDay = 1;
		int solarMonth = 0;
		int solarYear = 1970;
		Calendar calendar = Calendar.getInstance(UTC_TIME_ZONE);
		if (day.length() >= 4) {
			solarMonth = Integer.parseInt(day.substring(day.length() - 4, day.length() - 2)) - 1;
			solarDay = Integer.parseInt(day.substring(day.length() - 2, day.length()));
		}

		if (day_length == 6) {
			int year_diff = Integer.parseInt(day.substring(0, day.length() - 4));
			int current_year = calendar.get(Calendar.YEAR);
			solarYear = current_year - (current_year % 100) + year_diff;
			if (solarYear < (current_year - 80))
				solarYear = solarYear + 100;
			else if (solarYear > (current_year + 20))
				solarYear = solarYear - 100;
		} else if (day_length == 8) {
			solarYear = Integer.parseInt(day.substring(0, day.length() - 4));
		}

		calendar.set(solarYear, solarMonth, solarDay, 0, 0, 0);

		return calendar.getTime();
	}
	
	/**
	 * Logs the parse failure and returns null instead of throwing.
	 */
	public static Date getDateFromRFC3339(String dateString) {
		Time time = new Time();
		try {
			time.parse3339(dateString);
		} catch (Exception e) {
			Logger.w(e);
			return null;
		}

		long millis = time.toMillis(false);
		return new Date(millis);
	}

	/**
	 * Both dates are rendered as yyyyMMdd in the default zone, so equality means the same local
	 * calendar day regardless of time.
	 */
	public static boolean isSameDay(Date date1, Date date2) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		String t1 = format.format(date1);
		String t2 = format.format(date2);

		return t1.equals(t2);
	}

	/**
	 * The Long arguments are unboxed by new Date, so null values fail here, before the null check
	 * in the Date overload runs.
	 */
	public static String getAvailablePeriod(Long begin, Long end, String separator) {
		return getAvailablePeriod(new Date(begin), new Date(end), separator);
	}

	public static String getAvailablePeriod(Date begin, Date end) {
		return getAvailablePeriod(begin, end, " ~ ");
	}

	/**
	 * Returns an empty string when either end is null; both ends use the same dotted date pattern
	 * joined by the separator.
	 */
	public static String getAvailablePeriod(Date begin, Date end, String separator) {
		if (begin == null || end == null) {
			return "";
		}

		StringBuffer sb = new StringBuffer();
		FastDateFormat format = FastDateFormat.getInstance("yyyy.MM.dd.");

		sb.append(format.format(begin)).append(separator).append(format.format(end));

		return sb.toString();
	}

	public static String getSimpleDate(Date date) {
		if (date == null)
			return "";

		FastDateFormat format = FastDateFormat.getInstance("yyyy.MM.dd.");
		return format.format(date);
	}

	/**
	 * The null check comes before unboxing, so a null Long yields an empty string.
	 */
	public static String getSimpleDate(Long date) {
		if (date == null)
			return "";

		return getSimpleDate(new Date(date));
	}

	public static String getSimpleDate(Date date, String format) {
		if (date == null)
			return "";

		FastDateFormat simpleFormat = FastDateFormat.getInstance(format);
		return simpleFormat.format(date);
	}

	public static String getSimpleDate(Long date, String format) {
		if (date == null)
			return "";

		return getSimpleDate(new Date(date), format);
	}

	/**
	 * Adds whole days to the current moment in the default calendar, keeping the time of day; a
	 * negative count moves backward, and additions roll across month and year boundaries.
	 */
	public static long getDateAfterDays(int day) {
		Date today = new Date(System.currentTimeMillis());
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(today);
		calendar.add(Calendar.DAY_OF_YEAR, day);
		return calendar.getTimeInMillis();
	}

	/**
	 * Returns an empty string if either string fails to parse. The start always shows the full
	 * date, and the end drops its year when both fall in the same calendar year in the default
	 * zone.
	 */
	public static String getPrintableDurationString(String startTime, String endTime) {
		long start = 0;
		long end = 0;
		Time startEventTime = new Time();
		Time endEventTime = new Time();
		try {
			startEventTime.parse3339(startTime);
			endEventTime.parse3339(endTime);
		} catch (Exception e) {
			Logger.w(e);
			return "";
		}

		start = startEventTime.toMillis(false);
		end = endEventTime.toMillis(false);

		Date s = new Date(start);
		Date e = new Date(end);

		Calendar cal_start = Calendar.getInstance();
		Calendar cal_end = Calendar.getInstance();
		cal_start.setTime(s);
		cal_end.setTime(e);

		FastDateFormat format;
		StringBuilder sb = new StringBuilder();
		format = FastDateFormat.getInstance("yyyy.MM.dd");
		sb.append(format.format(cal_start)).append(" ~ ");

		if (cal_start.get(Calendar.YEAR) == cal_end.get(Calendar.YEAR)) {
			format = FastDateFormat.getInstance("MM.dd");
			sb.append(format.format(cal_end));
		} else {
			format = FastDateFormat.getInstance("yyyy.MM.dd");
			sb.append(format.format(cal_end));
		}

		return sb.toString();
	}

	private final static TimeZone UTC_TIME_ZONE = TimeZone.getTimeZone("UTC");

	/**
	 * Builds an HTTP-style date in UTC with a US locale, so day and month names are English
	 * whatever the device language.
	 */
	public static String getIfModifiedSince(long timestamp) {
		String pattern = "EEE, d MMM yyyy HH:mm:ss 'GMT'";
		FastDateFormat format = FastDateFormat.getInstance(pattern, UTC_TIME_ZONE, Locale.US);
		return format.format(timestamp);
	}
}
