/*
 * Converts between Gregorian dates and Korean lunar dates for lunar years 1899 through 2050, using
 * a per-year table of month lengths and leap-month codes. toLunar turns a ZonedDateTime into an
 * epoch-day count. It then walks years, months and leap months forward from the lunar epoch until
 * the remaining day count fits. toSolar goes the other way: it sums the same lengths up to a
 * LunarDate and adds the total to the epoch date. A second scheme gives every lunar month, leap
 * months included, one increasing index; a lazily built list of each year's first index and a
 * reverse TreeMap let getYMIndex and getLunarDateWithIndex map back and forth. Only toSolar
 * validates its input, so elsewhere a year or month outside the table fails with an index
 * exception.
 */
package com.kakao.talk.calendar.util

import com.kakao.talk.resetHour
import com.kakao.talk.toEpochDay
import com.kakao.talk.toUTC
import java.util.TreeMap
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime

/**
 * Each row of kKoreanLunarYearInfo belongs to one lunar year, with row 0 for LUNAR_START_YEAR.
 * Element 0 is the year's total day count, and elements 1 to 12 are codes for months 1 to 12.
 * Codes 1 and 2 mean a 29- or 30-day month with no leap month after it. Codes 3 to 6 mean a leap
 * month follows, with regular/leap lengths of 29/29, 30/29, 29/30 and 30/30 days. Keeping the
 * total in column 0 is what lets every method index a row directly by month number.
 */
object LunarCal {
    // 년도별 [해의 일수, 1월 ~ 12월 정보]
    private val kKoreanLunarYearInfo = arrayOf(
        intArrayOf(
            355,
            2,
            1,
            2,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            384,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            4,
            2,
            2,
            1,
            2
        ),
        intArrayOf(
            354,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            1,
            2,
            2,
            2,
            1
        ),
        intArrayOf(
            355,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            1,
            2,
            2,
            2
        ),
        intArrayOf(
            383,
            1,
            2,
            1,
            2,
            3,
            2,
            1,
            1,
            2,
            2,
            1,
            2
        ),
        intArrayOf(
            354,
            2,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            1,
            2,
            2,
            1
        ),
        intArrayOf(
            355,
            2,
            2,
            1,
            2,
            2,
            1,
            1,
            2,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            384,
            1,
            2,
            2,
            5,
            1,
            2,
            1,
            2,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            354,
            1,
            2,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            1,
            2,
            1
        ),
        intArrayOf(
            355,
            2,
            1,
            1,
            2,
            2,
            1,
            2,
            1,
            2,
            2,
            1,
            2
        ),
        intArrayOf(
            384,
            1,
            4,
            1,
            2,
            1,
            2,
            1,
            2,
            2,
            2,
            1,
            2
        ),
        intArrayOf(
            354,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            1,
            2,
            2,
            2,
            1
        ),
        intArrayOf(
            384,
            2,
            1,
            2,
            1,
            1,
            4,
            1,
            2,
            2,
            1,
            2,
            2
        ),
        intArrayOf(
            354,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            1,
            2,
            2,
            1,
            2
        ),
        intArrayOf(
            354,
            2,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            384,
            2,
            2,
            1,
            2,
            4,
            1,
            2,
            1,
            2,
            1,
            1,
            2
        ),
        intArrayOf(
            355,
            2,
            1,
            2,
            2,
            1,
            2,
            1,
            2,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            354,
            1,
            2,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            1,
            2,
            1
        ),
        intArrayOf(
            384,
            2,
            3,
            2,
            1,
            2,
            2,
            1,
            2,
            2,
            1,
            2,
            1
        ),
        intArrayOf(
            355,
            2,
            1,
            1,
            2,
            1,
            2,
            1,
            2,
            2,
            2,
            1,
            2
        ),
        intArrayOf(
            384,
            1,
            2,
            1,
            1,
            2,
            1,
            4,
            2,
            2,
            1,
            2,
            2
        ),
        intArrayOf(
            354,
            1,
            2,
            1,
            1,
            2,
            1,
            1,
            2,
            2,
            1,
            2,
            2
        ),
        intArrayOf(
            354,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            2
        ),
        intArrayOf(
            384,
            2,
            1,
            2,
            2,
            3,
            2,
            1,
            1,
            2,
            1,
            2,
            2
        ),
        intArrayOf(
            354,
            1,
            2,
            2,
            1,
            2,
            1,
            2,
            1,
            2,
            1,
            1,
            2
        ),
        intArrayOf(
            354,
            2,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            1,
            2,
            1,
            1
        ),
        intArrayOf(
            385,
            2,
            1,
            2,
            4,
            2,
            1,
            2,
            2,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            354,
            1,
            1,
            2,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            2,
            1
        ),
        intArrayOf(
            355,
            2,
            1,
            1,
            2,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            2
        ),
        intArrayOf(
            384,
            1,
            4,
            1,
            2,
            1,
            1,
            2,
            2,
            1,
            2,
            2,
            2
        ),
        intArrayOf(
            354,
            1,
            2,
            1,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            2,
            2
        ),
        intArrayOf(
            383,
            1,
            2,
            2,
            1,
            1,
            4,
            1,
            2,
            1,
            2,
            2,
            1
        ),
        intArrayOf(
            354,
            2,
            2,
            2,
            1,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            1
        ),
        intArrayOf(
            355,
            2,
            2,
            2,
            1,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            384,
            1,
            2,
            2,
            1,
            6,
            1,
            2,
            1,
            2,
            1,
            1,
            2
        ),
        intArrayOf(
            355,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            2,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            354,
            1,
            1,
            2,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            2,
            1
        ),
        intArrayOf(
            384,
            2,
            1,
            5,
            1,
            2,
            1,
            2,
            1,
            2,
            2,
            2,
            1
        ),
        intArrayOf(
            354,
            2,
            1,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            2,
            2,
            1
        ),
        intArrayOf(
            384,
            2,
            2,
            1,
            1,
            2,
            1,
            5,
            1,
            2,
            2,
            1,
            2
        ),
        intArrayOf(
            354,
            2,
            2,
            1,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            354,
            2,
            2,
            1,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            1
        ),
        intArrayOf(
            384,
            2,
            2,
            1,
            2,
            2,
            5,
            1,
            1,
            2,
            1,
            2,
            1
        ),
        intArrayOf(
            355,
            2,
            1,
            2,
            2,
            1,
            2,
            2,
            1,
            2,
            1,
            1,
            2
        ),
        intArrayOf(
            355,
            1,
            2,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            2,
            1,
            2
        ),
        intArrayOf(
            384,
            1,
            1,
            2,
            5,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            2
        ),
        intArrayOf(
            354,
            1,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            2,
            2,
            1,
            2
        ),
        intArrayOf(
            354,
            2,
            1,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            2,
            1,
            2
        ),
        intArrayOf(
            384,
            2,
            4,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            1,
            2,
            2
        ),
        intArrayOf(
            354,
            2,
            1,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            384,
            2,
            2,
            1,
            2,
            1,
            2,
            3,
            2,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            354,
            2,
            1,
            2,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            1
        ),
        intArrayOf(
            355,
            2,
            1,
            2,
            2,
            1,
            2,
            1,
            2,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            384,
            1,
            2,
            1,
            2,
            5,
            2,
            1,
            2,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            355,
            1,
            2,
            1,
            1,
            2,
            2,
            1,
            2,
            2,
            1,
            2,
            2
        ),
        intArrayOf(
            354,
            1,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            2
        ),
        intArrayOf(
            384,
            2,
            1,
            5,
            1,
            1,
            2,
            1,
            2,
            1,
            2,
            2,
            2
        ),
        intArrayOf(
            354,
            1,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            1,
            2,
            2
        ),
        intArrayOf(
            384,
            2,
            1,
            2,
            1,
            2,
            1,
            1,
            4,
            2,
            1,
            2,
            2
        ),
        intArrayOf(
            354,
            1,
            2,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            354,
            1,
            2,
            2,
            1,
            2,
            1,
            2,
            1,
            2,
            1,
            2,
            1
        ),
        intArrayOf(
            384,
            2,
            1,
            2,
            1,
            2,
            4,
            2,
            1,
            2,
            1,
            2,
            1
        ),
        intArrayOf(
            355,
            2,
            1,
            2,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            354,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            2,
            1
        ),
        intArrayOf(
            384,
            2,
            1,
            2,
            3,
            2,
            1,
            2,
            1,
            2,
            2,
            2,
            1
        ),
        intArrayOf(
            355,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            1,
            2,
            2,
            2
        ),
        intArrayOf(
            354,
            1,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            1,
            2,
            2,
            2
        ),
        intArrayOf(
            383,
            1,
            2,
            4,
            2,
            1,
            1,
            2,
            1,
            1,
            2,
            2,
            1
        ),
        intArrayOf(
            355,
            2,
            2,
            1,
            2,
            2,
            1,
            1,
            2,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            384,
            1,
            2,
            2,
            1,
            2,
            1,
            4,
            2,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            354,
            1,
            2,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            1,
            2,
            1
        ),
        intArrayOf(
            355,
            2,
            1,
            1,
            2,
            2,
            1,
            2,
            1,
            2,
            2,
            1,
            2
        ),
        intArrayOf(
            384,
            1,
            2,
            1,
            1,
            4,
            2,
            1,
            2,
            2,
            2,
            1,
            2
        ),
        intArrayOf(
            354,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            1,
            2,
            2,
            2,
            1
        ),
        intArrayOf(
            354,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            1,
            2,
            2,
            2,
            1
        ),
        intArrayOf(
            384,
            2,
            2,
            1,
            4,
            1,
            2,
            1,
            1,
            2,
            2,
            1,
            2
        ),
        intArrayOf(
            354,
            2,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            384,
            2,
            2,
            1,
            2,
            1,
            2,
            1,
            4,
            2,
            1,
            1,
            2
        ),
        intArrayOf(
            354,
            2,
            1,
            2,
            2,
            1,
            2,
            1,
            2,
            1,
            2,
            1,
            1
        ),
        intArrayOf(
            355,
            2,
            2,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            1,
            2,
            1
        ),
        intArrayOf(
            384,
            2,
            1,
            1,
            2,
            1,
            6,
            1,
            2,
            2,
            1,
            2,
            1
        ),
        intArrayOf(
            355,
            2,
            1,
            1,
            2,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            2
        ),
        intArrayOf(
            354,
            1,
            2,
            1,
            1,
            2,
            1,
            1,
            2,
            2,
            1,
            2,
            2
        ),
        intArrayOf(
            384,
            2,
            1,
            2,
            3,
            2,
            1,
            1,
            2,
            2,
            1,
            2,
            2
        ),
        intArrayOf(
            354,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            2
        ),
        intArrayOf(
            384,
            2,
            1,
            2,
            2,
            1,
            1,
            2,
            1,
            1,
            4,
            2,
            2
        ),
        intArrayOf(
            354,
            1,
            2,
            2,
            1,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            354,
            1,
            2,
            2,
            1,
            2,
            2,
            1,
            2,
            1,
            2,
            1,
            1
        ),
        intArrayOf(
            385,
            2,
            1,
            2,
            2,
            1,
            4,
            2,
            2,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            354,
            1,
            1,
            2,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            2,
            1
        ),
        intArrayOf(
            355,
            2,
            1,
            1,
            2,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            2
        ),
        intArrayOf(
            384,
            1,
            2,
            1,
            1,
            4,
            1,
            2,
            2,
            1,
            2,
            2,
            2
        ),
        intArrayOf(
            354,
            1,
            2,
            1,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            2,
            2
        ),
        intArrayOf(
            354,
            1,
            2,
            2,
            1,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            2
        ),
        intArrayOf(
            383,
            1,
            2,
            4,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            1
        ),
        intArrayOf(
            355,
            2,
            2,
            2,
            1,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            384,
            1,
            2,
            2,
            1,
            2,
            2,
            1,
            4,
            2,
            1,
            1,
            2
        ),
        intArrayOf(
            355,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            1,
            2,
            2,
            1,
            2
        ),
        intArrayOf(
            354,
            1,
            1,
            2,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            2,
            1
        ),
        intArrayOf(
            384,
            2,
            1,
            1,
            2,
            3,
            2,
            2,
            1,
            2,
            2,
            2,
            1
        ),
        intArrayOf(
            354,
            2,
            1,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            2,
            2,
            1
        ),
        intArrayOf(
            354,
            2,
            2,
            1,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            2,
            1
        ),
        intArrayOf(
            384,
            2,
            2,
            2,
            3,
            2,
            1,
            1,
            2,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            354,
            2,
            2,
            1,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            1
        ),
        intArrayOf(
            355,
            2,
            2,
            1,
            2,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            384,
            1,
            4,
            2,
            2,
            1,
            2,
            1,
            2,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            354,
            1,
            2,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            2,
            1,
            1
        ),
        intArrayOf(
            385,
            2,
            1,
            2,
            1,
            2,
            1,
            4,
            2,
            2,
            1,
            2,
            2
        ),
        intArrayOf(
            354,
            1,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            2,
            2,
            1,
            2
        ),
        intArrayOf(
            354,
            2,
            1,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            2,
            1,
            2
        ),
        intArrayOf(
            384,
            2,
            2,
            1,
            1,
            4,
            1,
            2,
            1,
            2,
            1,
            2,
            2
        ),
        intArrayOf(
            354,
            2,
            1,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            354,
            2,
            1,
            2,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            1
        ),
        intArrayOf(
            384,
            2,
            1,
            6,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            1
        ),
        intArrayOf(
            355,
            2,
            1,
            2,
            2,
            1,
            2,
            1,
            2,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            384,
            1,
            2,
            1,
            2,
            1,
            2,
            1,
            2,
            4,
            2,
            1,
            2
        ),
        intArrayOf(
            354,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            2,
            2,
            1,
            2,
            1
        ),
        intArrayOf(
            355,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            2
        ),
        intArrayOf(
            384,
            1,
            2,
            1,
            2,
            3,
            2,
            1,
            2,
            1,
            2,
            2,
            2
        ),
        intArrayOf(
            354,
            1,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            1,
            2,
            2
        ),
        intArrayOf(
            354,
            2,
            1,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            384,
            2,
            1,
            2,
            4,
            2,
            1,
            1,
            2,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            354,
            1,
            2,
            2,
            1,
            2,
            1,
            2,
            1,
            2,
            1,
            2,
            1
        ),
        intArrayOf(
            355,
            2,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            384,
            1,
            4,
            2,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            354,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            2,
            1
        ),
        intArrayOf(
            384,
            2,
            1,
            2,
            1,
            1,
            4,
            2,
            1,
            2,
            2,
            2,
            1
        ),
        intArrayOf(
            355,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            1,
            2,
            2,
            2
        ),
        intArrayOf(
            354,
            1,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            1,
            2,
            2,
            2
        ),
        intArrayOf(
            383,
            1,
            2,
            2,
            1,
            4,
            1,
            2,
            1,
            1,
            2,
            2,
            1
        ),
        intArrayOf(
            355,
            2,
            2,
            1,
            2,
            2,
            1,
            1,
            2,
            1,
            1,
            2,
            2
        ),
        intArrayOf(
            354,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            1,
            2,
            1,
            2,
            1
        ),
        intArrayOf(
            384,
            2,
            1,
            4,
            2,
            1,
            2,
            2,
            1,
            2,
            1,
            2,
            1
        ),
        intArrayOf(
            355,
            2,
            1,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            2,
            1,
            2
        ),
        intArrayOf(
            384,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            1,
            2,
            2,
            4,
            2
        ),
        intArrayOf(
            354,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            1,
            2,
            2,
            2,
            1
        ),
        intArrayOf(
            354,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            1,
            2,
            2,
            1,
            2
        ),
        intArrayOf(
            384,
            2,
            2,
            1,
            2,
            1,
            5,
            1,
            1,
            2,
            2,
            1,
            2
        ),
        intArrayOf(
            354,
            2,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            354,
            2,
            2,
            1,
            2,
            1,
            2,
            1,
            2,
            1,
            1,
            2,
            1
        ),
        intArrayOf(
            384,
            2,
            2,
            1,
            2,
            4,
            2,
            1,
            2,
            1,
            2,
            1,
            1
        ),
        intArrayOf(
            355,
            2,
            1,
            2,
            2,
            1,
            2,
            2,
            1,
            2,
            1,
            2,
            1
        ),
        intArrayOf(
            355,
            2,
            1,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            2,
            1,
            2
        ),
        intArrayOf(
            384,
            1,
            4,
            1,
            2,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            2
        ),
        intArrayOf(
            354,
            1,
            2,
            1,
            1,
            2,
            1,
            1,
            2,
            2,
            1,
            2,
            2
        ),
        intArrayOf(
            384,
            2,
            1,
            2,
            1,
            1,
            2,
            3,
            2,
            1,
            2,
            2,
            2
        ),
        intArrayOf(
            354,
            2,
            1,
            2,
            1,
            1,
            2,
            1,
            1,
            2,
            1,
            2,
            2
        ),
        intArrayOf(
            354,
            2,
            1,
            2,
            2,
            1,
            1,
            2,
            1,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            384,
            2,
            1,
            2,
            2,
            5,
            1,
            2,
            1,
            1,
            2,
            1,
            2
        ),
        intArrayOf(
            354,
            1,
            2,
            2,
            1,
            2,
            2,
            1,
            2,
            1,
            2,
            1,
            1
        ),
        intArrayOf(
            355,
            2,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            2,
            1,
            2,
            1
        ),
        intArrayOf(
            384,
            2,
            1,
            5,
            1,
            2,
            1,
            2,
            2,
            1,
            2,
            2,
            1
        )
    )

    /**
     * Lunar 1899-1-1 (regular month) lands on this date. toSolar maps that day to an offset of 0
     * and adds it with plusDays, so only the date part is used; the time of day and the lack of a
     * zone play no role.
     */
    private val lunarEpochDate = LocalDateTime.of(1899, 2, 10, 0, 0)
    /**
     * This is the epoch-day number of lunarEpochDate. 1900-01-01 is epoch day -25567, and
     * 1899-02-10 is 325 days earlier, giving -25892. toLunar measures from this constant while
     * toSolar measures from lunarEpochDate, so the two must name the same day or the conversions
     * stop being inverses.
     */
    private const val LUNAR_EPOCH_DATE_DAYS: Long = -25892
    /**
     * Inclusive last year. The table needs one row per year from LUNAR_START_YEAR to here, which
     * is 152 rows, because the lazy index list reads every year in that range.
     */
    const val LUNAR_END_YEAR = 2050
    const val LUNAR_START_YEAR = 1899
    /**
     * Entry i is the month index at which lunar year LUNAR_START_YEAR + i begins. Each year adds
     * 12 or 13 to the index, so the list is strictly increasing.
     */
    private val koreanLunarYMIndexList: List<Int> by lazy {
        val list = ArrayList<Int>(LUNAR_END_YEAR - LUNAR_START_YEAR + 1)
        // Running count of months, leap months included, in all years before the one being
        // visited.
        var sum = 0
        (LUNAR_START_YEAR..LUNAR_END_YEAR).forEach {
            // The entry is added before the increment, so each year records its own first index.
            // Example: 1899 records 0; if 1899 has no leap month, 1900 records 12; if 1900 does
            // have one, 1901 records 25.
            list.add(sum)
            // 음력 해의 첫 달 index
            sum += if (leapMonthInYear(it) != -1) 13 else 12 // 윤달이 있다면 추가합니다.
        }
        list
    }
    /**
     * Reverse of koreanLunarYMIndexList, mapping a year's first month index to the year. As a
     * TreeMap it supports floorEntry, which finds the year that contains any index between two
     * year starts.
     */
    private val koreanLunarYMIndexMap: TreeMap<Int, Int> by lazy {
        val map = TreeMap<Int, Int>() // 정렬된 map
        // The keys are strictly increasing, so no entry overwrites another and the map holds
        // exactly one key per year in range.
        koreanLunarYMIndexList.forEachIndexed { idx, key -> map[key] = LUNAR_START_YEAR + idx }
        map
    }

    /**
     * 주어진 년도를 기준으로 단조증가하는 시작점 index값을 생성합니다.
     * @param year
     * @param month
     * @param leaf 윤달여부
     * @return idx
     *
     */
    fun getYMIndex(year: Int, month: Int, leaf: Boolean): Int {
        // Row offset into koreanLunarYMIndexList. A year outside the range gives a negative or
        // too-large offset and an IndexOutOfBoundsException.
        val yea = year - LUNAR_START_YEAR
        // This is the month the leap month follows, or -1.
        val leapCB = leapMonthInYear(year)
        // The extra 1 is left out only for a regular month at or before the leap position, or for
        // any regular month in a year without a leap month. A leap request always adds 1, because
        // the leap month sits right after its same-numbered regular month.
        val isLeapHappenedBefore = !leaf && (leapCB == -1 || leapCB >= month)
        val leapHistory = if (isLeapHappenedBefore) 0 else 1

        // Example with year start S and a leap month after month 4: regular month 4 gives S+3,
        // leap month 4 gives S+4, and month 5 gives S+5. The result stays below the next year's
        // start.
        return koreanLunarYMIndexList[yea] + (month - 1) + leapHistory
    }

    /**
     * Same index as the three-argument form. The day field is ignored, so every day of a month
     * shares one index.
     */
    fun getYMIndex(lunarDate: LunarDate): Int {
        return getYMIndex(lunarDate.year, lunarDate.month, lunarDate.isLeapMonth)
    }

    /**
     * @param ymIndex 처음부터 증가하는 년월의 갯수
     * @return 주어진 index의 년월을 반환합니다.
     */
    fun getLunarDateWithIndex(ymIndex: Int): LunarDate {
        // floorEntry returns the greatest year start not above ymIndex. For a negative index there
        // is none; the null entry cannot be destructured and a NullPointerException results. There
        // is no upper check, so indexes at or beyond getYMIndexCount fall into the last year.
        val (yearStartIndex, year) = koreanLunarYMIndexMap.floorEntry(ymIndex)
        // Zero-based offset of the month within its year, counting a leap month as its own slot.
        val month = ymIndex - yearStartIndex
        val leapMonth = leapMonthInYear(year)
        // Offsets at or past the leap position already count the leap slot, so they equal the
        // month number without adding 1.
        val isAfterLeap = leapMonth != -1 && month >= leapMonth
        // The slot right after regular month L has offset L, which is why offset == L marks the
        // leap month.
        val isLeapMonth = leapMonth == month
        // Example with a leap month after month 4: offset 3 gives month 4, offset 4 gives leap
        // month 4, and offset 5 gives month 5. This reverses getYMIndex.
        val realMonth = if (isAfterLeap) month else month + 1 // 윤달 이전의 달은 1을 더해줍니다.
        // Only the year and month come from the index, so the day is always set to 1.
        return LunarDate(year, realMonth, 1, isLeapMonth)
    }

    /**
     * Reads the year total stored in column 0 of the table row.
     */
    private fun getDaysOfYear(year: Int): Int {
        return kKoreanLunarYearInfo[year - LUNAR_START_YEAR][0]
    }

    /**
     * Used only by toSolar. It rejects anything the table cannot place before any row is read.
     */
    private fun isValid(lunarDate: LunarDate): Boolean {
        // The year is checked first, so the table lookups below never get an out-of-range row.
        if (lunarDate.year < LUNAR_START_YEAR || lunarDate.year > LUNAR_END_YEAR) {
            // 잘못된 년도 데이터 입니다.
            return false
        }
        // Months are checked before hasLeapMonth and getLunarDays use the month as a column index.
        if (lunarDate.month < 1 || lunarDate.month > 12) {
            // 잘못된 월 데이터 입니다.
            return false
        }
        // Quick bound of 30 days, the longest month any code can describe. The exact length check
        // comes below.
        if (lunarDate.day < 1 || lunarDate.day > 30) {
            // 잘못된 일 데이터 입니다.
            return false
        }
        // A leap flag is only accepted when the table says a leap month follows this month number.
        if (lunarDate.isLeapMonth && !hasLeapMonth(lunarDate.year, lunarDate.month)) {
            return false // 잘못된 윤달여부 정보 입니다.
        }
        // For a leap date this compares against the leap month's length; otherwise it uses the
        // regular month's length. Example: day 30 in a month coded 5 is invalid as a regular day
        // (29) but valid as a leap day (30).
        if (lunarDate.day > getLunarDays(lunarDate.year, lunarDate.month, lunarDate.isLeapMonth)) {
            return false
        }
        return true
    }

    /**
     * 음력해와 월을 이용하여, 주어진 달의 일수를 반환
     */
    fun getLunarDays(year: Int, month: Int, isLeapMonth: Boolean): Int {

        // Row offset for the table. Unlike toSolar, this does no range check.
        val yea = year.minus(LUNAR_START_YEAR) // 첫해와의 차이값을 index로 사용합니다.
        // Column 0 holds the year total, so month 1 to 12 indexes its own code directly. A month
        // outside that range overruns or reads the total.
        return when (kKoreanLunarYearInfo[yea][month]) { // 달별 정보를 가져옵니다. 값에는 이 달 뒤에 윤달이 있는지 여부도 담겨 있습니다.
            // A leap request on a month with no leap month yields 0. This lets toSolar add regular
            // and leap lengths for every earlier month without first calling hasLeapMonth.
            2 -> if (isLeapMonth) 0 else 30 // 30일, 윤달 없음
            1 -> if (isLeapMonth) 0 else 29 // 29일, 윤달 없음
            // Codes 4 and 5 have different lengths for the regular and leap month, so the flag
            // decides which one is returned.
            4 -> if (isLeapMonth) 29 else 30 // 30일, 윤달 29일
            5 -> if (isLeapMonth) 30 else 29 // 29일, 윤달 30일
            // Codes 3 and 6 have equal regular and leap lengths, so the flag does not matter.
            3 -> 29 /* 29일, 윤달 29일 */
            6 -> 30 /* 30일, 윤달 30일 */
            else -> throw IllegalStateException("unexpected value")
        }
    }

    /**
     * 전체 년월 index의 개수를 반환합니다.
     */
    fun getYMIndexCount(): Int {
        // The list stores only where each year starts, so the length of the last year must be
        // added to get the total.
        val leap = if (leapMonthInYear(LUNAR_END_YEAR) != -1) 13 else 12
        // Valid indexes run from 0 to this value minus 1, the domain of getLunarDateWithIndex.
        return koreanLunarYMIndexList.last() + leap
    }

    /**
     * This tells whether a leap month follows the given month, not whether the month itself is a
     * leap month.
     */
    fun hasLeapMonth(year: Int, month: Int): Boolean {
        // The month indexes the row directly, as in getLunarDays. Codes outside 1 to 6 throw
        // instead of returning false.
        return when (kKoreanLunarYearInfo[year - LUNAR_START_YEAR][month]) {
            1 /* 29일, 윤달 없음 */ -> false
            2 /* 30일, 윤달 없음 */ -> false
            4 /* 30일, 윤달 29일 */ -> true
            5 /* 29일, 윤달 30일 */ -> true
            3 /* 29일, 윤달 29일 */ -> true
            6 /* 30일, 윤달 30일 */ -> true
            else -> throw IllegalStateException("unexpected value")
        }
    }

    /**
     * 주어진 년의 윤달이 있다면 윤달의 달을 반환한다. 없으면 -1을 반환한다.
     */
    fun leapMonthInYear(year: Int): Int {
        // Row offset. An out-of-range year throws an array index exception.
        val yea = year - LUNAR_START_YEAR
        // Stays -1 only if all twelve codes are 1 or 2.
        var monthOfLeap = -1

        (1 until 13).forEach {
            // Each visited month overwrites monthOfLeap, but the early return below means the
            // first leap code found wins.
            monthOfLeap = when (kKoreanLunarYearInfo[yea][it]) {
                1, 2 /* 윤달 없음 */ -> -1
                3, 4, 5, 6 /* 윤달 있음 */ -> it
                else -> throw IllegalStateException("unexpected value")
            }
            // Only the first leap month is reported; the lazy index list and getYMIndex assume at
            // most one per year.
            if (monthOfLeap != -1) {
                return monthOfLeap
            }
        }

        // Reached only when no month carries a leap code, so the value here is always -1.
        return monthOfLeap
    }

    /**
     * 양력 날짜를 음력 날짜로 변환합니다.
     * 시간이 들어가면 0시로 맞춤
     *
     * @return 음력 LunarDate
     */
    fun toLunar(solarDate: ZonedDateTime): LunarDate {
        // The date is passed through the resetHour, toUTC and toEpochDay extensions to get an
        // epoch-day count that can be compared with LUNAR_EPOCH_DATE_DAYS.
        val solarDays = solarDate.resetHour().toUTC().toEpochDay()

        // This turns the count into a 1-based ordinal from the lunar epoch. The epoch day itself
        // gives 1, and each later day adds one, so remain matches a day-of-month once it fits in a
        // month.
        var remain = solarDays - LUNAR_EPOCH_DATE_DAYS + 1

        // Years are scanned in order, and the day count of each skipped year is taken off remain.
        for (year in LUNAR_START_YEAR..LUNAR_END_YEAR) {
            val daysOfYear = getDaysOfYear(year)

            // Example: remain 1 stops in 1899 at once and returns month 1, day 1. remain 400
            // passes 1899 only if that year has fewer than 400 days.
            if (remain <= daysOfYear) {
                // Months are visited in calendar order, with any leap month checked right after
                // its regular month, matching the order of days in the year.
                for (month in 1 until 13) {
                    // The regular month is always present, so its length is taken with the leap
                    // flag false.
                    val daysOfMonth = getLunarDays(year, month, false)
                    // When remain fits, it is the day of the month. Because remain is 1-based, a
                    // value equal to the month length is that month's last day.
                    if (remain <= daysOfMonth) {
                        return LunarDate(year, month, remain.toInt(), false)
                    }
                    remain -= daysOfMonth

                    // Only months whose code marks a following leap month get a second slot;
                    // otherwise the loop moves on to the next regular month.
                    if (hasLeapMonth(year, month)) {
                        val leapDaysOfMonth = getLunarDays(year, month, true)
                        if (remain <= leapDaysOfMonth) {
                            // The same day number in the leap month is flagged true, so the result
                            // can be told apart from the regular month.
                            return LunarDate(year, month, remain.toInt(), true)
                        }
                        remain -= leapDaysOfMonth
                    }
                }
                // Reached only if a year's stored total exceeds the sum of its month lengths,
                // since remain passed the year test but outlasted every month.
                throw IllegalStateException("unexpected case. failed to convert solar date to lunar date")
            }
            // The whole year is skipped, so remain now counts from the first day of the next lunar
            // year.
            remain -= daysOfYear
        }
        // Reached when the date is after the last day of LUNAR_END_YEAR.
        throw IllegalStateException("unexpected case. failed to convert solar date to lunar date")
    }

    /**
     * 음력 날짜를 양력 날짜로 변환합니다.
     * 유효하지 않은 음력 날짜이면 null을 반환합니다.
     */
    fun toSolar(lunarDate: LunarDate): ZonedDateTime? {
        // Validation runs before any table lookup, so bad input returns null here instead of
        // throwing as the other public methods do.
        if (!isValid(lunarDate)) {
            return null
        }

        // Days in every full lunar year before the target, taken from column 0. The range is empty
        // for LUNAR_START_YEAR, giving 0.
        var daysUntilLunarDate = (LUNAR_START_YEAR until lunarDate.year).sumOf {
            getDaysOfYear(it)
        }.toLong()

        // Earlier months add their regular length and then their leap length. The leap length is 0
        // when no leap month follows.
        for (month in 1 until lunarDate.month) {
            val daysOfMonth = getLunarDays(lunarDate.year, month, false)
            daysUntilLunarDate += daysOfMonth

            val daysOfLeapMonth = getLunarDays(lunarDate.year, month, true)
            daysUntilLunarDate += daysOfLeapMonth
        }

        // A leap month comes after its same-numbered regular month, so the regular month's days
        // are added before its own day is counted.
        if (lunarDate.isLeapMonth) {
            val daysOfMonth = getLunarDays(lunarDate.year, lunarDate.month, false)
            daysUntilLunarDate += daysOfMonth
        }

        // After this the total is a 1-based ordinal, the same convention toLunar uses.
        daysUntilLunarDate += lunarDate.day
        // Subtracting 1 makes lunar 1899-1-1 (total 1) map to lunarEpochDate itself. Example:
        // total 31 lands 30 days after 1899-02-10.
        val instantSolar = lunarEpochDate.plusDays(daysUntilLunarDate.minus(1))

        // The result takes its zone from ZonedDateTime.now(), the system default zone. The year is
        // set first, then the month, then the day. withMonth may shorten the current day to fit,
        // but withDayOfMonth then sets the computed day, which is valid for that month.
        return ZonedDateTime.now().let {
            it.withYear(instantSolar.year).withMonth(instantSolar.monthValue).withDayOfMonth(instantSolar.dayOfMonth)
        }.resetHour() /* 0시로 맞춤*/
    }

    /**
     * 음력 년 월 일, 윤달 여부를 가지고 있는 LunarCal의 내부 클래스
     */
    data class LunarDate(
        var year: Int,
        var month: Int,
        var day: Int,
        var isLeapMonth: Boolean,
    ) {
        /**
         * LunarDate is a mutable data class, so the methods below change it in place. Its
         * generated equals includes isLeapMonth, while this toString and the comparisons built on
         * it do not. The output is year followed by a two-digit month and two-digit day; for
         * example, 2024, 1, 5 becomes 20240105.
         */
        override fun toString(): String {
            return String.format("%d%02d%02d", year, month, day)
        }

        /**
         * The format gets year, month and day in that order as its three arguments. isLeapMonth is
         * never passed in.
         */
        fun toString(format: String): String {
            return String.format(format, year, month, day)
        }

        /**
         * Compares the numeric form of the two dates. For months and days up to 99 this ordering
         * matches year, month, day order. A leap date and the regular date with the same numbers
         * are treated as equal here.
         */
        fun isAfter(lunarDate: LunarDate): Boolean {
            return this.toString().toLong() > lunarDate.toString().toLong()
        }

        /**
         * Same numeric comparison as isAfter with the opposite result, so two dates that differ
         * only in leap flag are neither before nor after each other.
         */
        fun isBefore(lunarDate: LunarDate): Boolean {
            return this.toString().toLong() < lunarDate.toString().toLong()
        }

        /**
         * Adds straight to the day field with no carry into month or year and no check against the
         * month length. isLeapMonth is left unchanged.
         */
        fun plusDays(days: Int) {
            day += days
        }

        /**
         * Adds straight to the month field with no carry into the year. Day and isLeapMonth are
         * left unchanged.
         */
        fun plusMonths(months: Int) {
            month += months
        }

        /**
         * Copies all four fields into this instance, so holders of this object see the new value.
         * This differs from copy(), which returns a new object.
         */
        fun set(lunarDate: LunarDate) {
            year = lunarDate.year
            month = lunarDate.month
            day = lunarDate.day
            isLeapMonth = lunarDate.isLeapMonth
        }
    }
}
