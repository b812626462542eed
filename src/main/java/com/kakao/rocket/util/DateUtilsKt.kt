/*
 * Extension helpers for comparing ThreeTen ZonedDateTime values, truncating them to the minute and
 * converting epoch values between seconds and milliseconds.
 */
package com.kakao.rocket.util

import android.text.format.DateUtils
import java.util.Calendar
import org.threeten.bp.Period
import org.threeten.bp.ZonedDateTime

/**
 * A null other gives false instead of throwing.
 */
fun ZonedDateTime.isAfterOrEqual(other: ZonedDateTime?): Boolean = other != null && (this.isAfter(other) || this.isEqual(other))
fun ZonedDateTime.isBeforeOrEqual(other: ZonedDateTime?): Boolean = other != null && (this.isBefore(other) || this.isEqual(other))
/**
 * An earlier year, or an earlier day in the same year, gives false. Any other different day gives
 * true without checking minutes. On the same day it is true only if this is more than 30 minutes
 * past target: with target at 10:00, 10:31 gives true and 10:30 gives false.
 */
fun ZonedDateTime.isAfter30MinutesFrom(target: ZonedDateTime): Boolean {
  if(this.year<target.year) {
    return false
  } else if(this.year==target.year && this.dayOfYear<target.dayOfYear) {
    return false
  } else if(this.dayOfYear!=target.dayOfYear || this > target.plusMinutes(30)) {
    return true
  } else {
    return false
  }
}

/**
 * 설정된 ZonedDateTime과 비교하여 30일이내면 true
 */
fun ZonedDateTime.isWithin30DaysFrom(target: ZonedDateTime): Boolean {
  val localDate = this.toLocalDate()
  // Period counts calendar fields from target's date to this date, so Jan 1 to Jan 31 is 30 days
  // and gives false. An earlier date within the same month gives negative days and true.
  return Period.between(target.toLocalDate(), localDate).let {
    it.years == 0 && it.months == 0 && it.days < 30
  }
}

fun max(dateTime1: ZonedDateTime, dateTime2: ZonedDateTime): ZonedDateTime {
  return if(dateTime1.isAfter(dateTime2)) dateTime1 else dateTime2
}

fun Long.toMilliseconds(): Long = this * DateUtils.SECOND_IN_MILLIS
fun Long.toEpochSeconds(): Long = this / DateUtils.SECOND_IN_MILLIS
fun ZonedDateTime.toMinute(): ZonedDateTime = this.withSecond(0).withNano(0)

/**
 * Year and day-of-year are read in the device's default time zone, so the time of day is ignored.
 */
fun Long.isEqualsDay(timeMilli : Long):Boolean {
  val thisCal = Calendar.getInstance()
  val beforeMillisCal = Calendar.getInstance()
  thisCal.timeInMillis = this
  beforeMillisCal.timeInMillis = timeMilli
  return thisCal[Calendar.YEAR] == beforeMillisCal[Calendar.YEAR] &&
      thisCal[Calendar.DAY_OF_YEAR] == beforeMillisCal[Calendar.DAY_OF_YEAR]
}
