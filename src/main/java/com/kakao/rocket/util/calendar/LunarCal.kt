/*
 * Converts between Gregorian dates and Korean lunar dates for lunar years LUNAR_START_YEAR through
 * LUNAR_END_YEAR, using a per-year table of month-length codes. toLunar turns a solar date into a
 * 1-based day count from lunarEpochDate, then takes off whole years, then each month, with any
 * leap month counted right after its regular month. toSolar reverses this by summing year and
 * month lengths and adding the day back onto lunarEpochDate. getLunarDays and hasLeapMonth decode
 * the table codes for both directions, and isValid checks toSolar input so every lookup stays
 * inside the table. LunarDate is a mutable holder whose ordering compares yyyyMMdd-style numbers.
 */
package com.kakao.rocket.util.calendar

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class LunarCal {
    companion object {
        /**
         * Year of table row 0; every lookup indexes the table with year minus this value, so an
         * earlier year throws ArrayIndexOutOfBoundsException.
         */
        const val LUNAR_START_YEAR = 1899
        /**
         * Last supported lunar year; isValid rejects later years, and toLunar scans END - START +
         * 1 = 152 rows before giving up.
         */
        const val LUNAR_END_YEAR = 2050
        /**
         * Epoch day of 1899-02-10, the same day as lunarEpochDate; toLunar subtracts (this - 1) so
         * that day becomes day 1.
         */
        const val LUNAR_EPOCH_DATE_DAYS = -25892L
    }

    /**
     * Solar date of lunar day 1; toSolar adds the computed day count minus one to it.
     */
    private val lunarEpochDate = LocalDateTime.of(1899, 2, 10, 0, 0)
    /**
     * Set once at construction to the current instant, shown in the UTC zone.
     */
    private var epochDateTime = ZonedDateTime.now().withZone(ZoneId.of("UTC"))

    /**
     * Every field is mutable; as a data class, equals and hashCode use all four fields, including
     * isLeapMonth.
     */
    data class LunarDate(var year: Int, var month: Int, var day: Int, var isLeapMonth: Boolean) {
        override fun toString() : String {
            // Pads month and day to two digits, so year 1900, month 8, day 1 becomes "19000801";
            // isAfter and isBefore rely on this shape.
            return String.format("%d%02d%02d", year, month, day)
        }

        fun toString(format: String) : String {
            // The format receives year, month and day as its three arguments in that order;
            // isLeapMonth is never passed.
            return String.format(format, year, month, day)
        }

        fun plusDays(days: Int) {
            // Adds in place without carrying into month or year, so day 29 plus 3 gives day 32; no
            // range check is made.
            this.day += days
        }

        fun plusMonths(months: Int) {
            // Same in-place addition for months, with no carry into the year and no leap-month
            // handling, so month 11 plus 2 gives 13.
            this.month += months
        }

        fun isAfter(lunarDate: LunarDate): Boolean {
            // Compares the yyyyMMdd numbers from toString, so isLeapMonth is ignored: a leap month
            // and its regular month with the same day are neither after nor before each other.
            return this.toString().toLong() > lunarDate.toString().toLong()
        }

        fun isBefore(lunarDate: LunarDate): Boolean {
            // Mirror of isAfter, with the same number-based comparison and the same disregard for
            // isLeapMonth.
            return this.toString().toLong() < lunarDate.toString().toLong()
        }

        // Copies every field from the argument into this instance, so holders of this reference
        // see the new date.
        fun set(lunarDate: LunarDate) {
            this.year = lunarDate.year
            this.month = lunarDate.month
            this.day = lunarDate.day
            this.isLeapMonth = lunarDate.isLeapMonth
        }
    }

    /**
     * Row i describes lunar year LUNAR_START_YEAR + i; column 0 is the year's total days, which
     * toLunar uses to skip whole years, and columns 1 to 12 hold the codes read by getLunarDays.
     * The total matches the codes: the 1899 row has seven code-2 and five code-1 months, 7×30 +
     * 5×29 = 355.
     */
    private val kKoreanLunarYearInfo = arrayOf(
            //[음력일수], [1월], [2월], ... [12월] {값:: 1-29, 2-30, 3-29(윤29), 4-30(윤29), 5-29(윤30), 6-30(윤30)}
            intArrayOf(355, 2, 1, 2, 1, 2, 1, 2, 2, 1, 2, 1, 2),
            intArrayOf(384, 1, 2, 1, 1, 2, 1, 2, 4, 2, 2, 1, 2),
            intArrayOf(354, 1, 2, 1, 1, 2, 1, 2, 1, 2, 2, 2, 1),
            intArrayOf(355, 2, 1, 2, 1, 1, 2, 1, 2, 1, 2, 2, 2),
            intArrayOf(383, 1, 2, 1, 2, 3, 2, 1, 1, 2, 2, 1, 2),
            intArrayOf(354, 2, 2, 1, 2, 1, 1, 2, 1, 1, 2, 2, 1),
            intArrayOf(355, 2, 2, 1, 2, 2, 1, 1, 2, 1, 2, 1, 2),
            intArrayOf(384, 1, 2, 2, 5, 1, 2, 1, 2, 1, 2, 1, 2),
            intArrayOf(354, 1, 2, 1, 2, 1, 2, 2, 1, 2, 1, 2, 1),
            intArrayOf(355, 2, 1, 1, 2, 2, 1, 2, 1, 2, 2, 1, 2),
            intArrayOf(384, 1, 4, 1, 2, 1, 2, 1, 2, 2, 2, 1, 2),
            intArrayOf(354, 1, 2, 1, 1, 2, 1, 2, 1, 2, 2, 2, 1),
            intArrayOf(384, 2, 1, 2, 1, 1, 4, 1, 2, 2, 1, 2, 2),
            intArrayOf(354, 2, 1, 2, 1, 1, 2, 1, 1, 2, 2, 1, 2),
            intArrayOf(354, 2, 2, 1, 2, 1, 1, 2, 1, 1, 2, 1, 2),
            intArrayOf(384, 2, 2, 1, 2, 4, 1, 2, 1, 2, 1, 1, 2),
            intArrayOf(355, 2, 1, 2, 2, 1, 2, 1, 2, 1, 2, 1, 2),
            intArrayOf(354, 1, 2, 1, 2, 1, 2, 2, 1, 2, 1, 2, 1),
            intArrayOf(384, 2, 3, 2, 1, 2, 2, 1, 2, 2, 1, 2, 1),
            intArrayOf(355, 2, 1, 1, 2, 1, 2, 1, 2, 2, 2, 1, 2),
            intArrayOf(384, 1, 2, 1, 1, 2, 1, 4, 2, 2, 1, 2, 2),
            intArrayOf(354, 1, 2, 1, 1, 2, 1, 1, 2, 2, 1, 2, 2),
            intArrayOf(354, 2, 1, 2, 1, 1, 2, 1, 1, 2, 1, 2, 2),
            intArrayOf(384, 2, 1, 2, 2, 3, 2, 1, 1, 2, 1, 2, 2),
            intArrayOf(354, 1, 2, 2, 1, 2, 1, 2, 1, 2, 1, 1, 2),
            intArrayOf(354, 2, 1, 2, 1, 2, 2, 1, 2, 1, 2, 1, 1),
            intArrayOf(385, 2, 1, 2, 4, 2, 1, 2, 2, 1, 2, 1, 2),
            intArrayOf(354, 1, 1, 2, 1, 2, 1, 2, 2, 1, 2, 2, 1),
            intArrayOf(355, 2, 1, 1, 2, 1, 2, 1, 2, 2, 1, 2, 2),
            intArrayOf(384, 1, 4, 1, 2, 1, 1, 2, 2, 1, 2, 2, 2),
            intArrayOf(354, 1, 2, 1, 1, 2, 1, 1, 2, 1, 2, 2, 2),
            intArrayOf(383, 1, 2, 2, 1, 1, 4, 1, 2, 1, 2, 2, 1),
            intArrayOf(354, 2, 2, 2, 1, 1, 2, 1, 1, 2, 1, 2, 1),
            intArrayOf(355, 2, 2, 2, 1, 2, 1, 2, 1, 1, 2, 1, 2),
            intArrayOf(384, 1, 2, 2, 1, 6, 1, 2, 1, 2, 1, 1, 2),
            intArrayOf(355, 1, 2, 1, 2, 2, 1, 2, 2, 1, 2, 1, 2),
            intArrayOf(354, 1, 1, 2, 1, 2, 1, 2, 2, 1, 2, 2, 1),
            intArrayOf(384, 2, 1, 5, 1, 2, 1, 2, 1, 2, 2, 2, 1),
            intArrayOf(354, 2, 1, 1, 2, 1, 1, 2, 1, 2, 2, 2, 1),
            intArrayOf(384, 2, 2, 1, 1, 2, 1, 5, 1, 2, 2, 1, 2),
            intArrayOf(354, 2, 2, 1, 1, 2, 1, 1, 2, 1, 2, 1, 2),
            intArrayOf(354, 2, 2, 1, 2, 1, 2, 1, 1, 2, 1, 2, 1),
            intArrayOf(384, 2, 2, 1, 2, 2, 5, 1, 1, 2, 1, 2, 1),
            intArrayOf(355, 2, 1, 2, 2, 1, 2, 2, 1, 2, 1, 1, 2),
            intArrayOf(355, 1, 2, 1, 2, 1, 2, 2, 1, 2, 2, 1, 2),
            intArrayOf(384, 1, 1, 2, 5, 1, 2, 1, 2, 2, 1, 2, 2),
            intArrayOf(354, 1, 1, 2, 1, 1, 2, 1, 2, 2, 2, 1, 2),
            intArrayOf(354, 2, 1, 1, 2, 1, 1, 2, 1, 2, 2, 1, 2),
            intArrayOf(384, 2, 4, 1, 2, 1, 1, 2, 1, 2, 1, 2, 2),
            intArrayOf(354, 2, 1, 2, 1, 2, 1, 1, 2, 1, 2, 1, 2),
            intArrayOf(384, 2, 2, 1, 2, 1, 2, 3, 2, 1, 2, 1, 2),
            intArrayOf(354, 2, 1, 2, 2, 1, 2, 1, 1, 2, 1, 2, 1),
            intArrayOf(355, 2, 1, 2, 2, 1, 2, 1, 2, 1, 2, 1, 2),
            intArrayOf(384, 1, 2, 1, 2, 5, 2, 1, 2, 1, 2, 1, 2),
            intArrayOf(355, 1, 2, 1, 1, 2, 2, 1, 2, 2, 1, 2, 2),
            intArrayOf(354, 1, 1, 2, 1, 1, 2, 1, 2, 2, 1, 2, 2),
            intArrayOf(384, 2, 1, 5, 1, 1, 2, 1, 2, 1, 2, 2, 2),
            intArrayOf(354, 1, 2, 1, 2, 1, 1, 2, 1, 2, 1, 2, 2),
            intArrayOf(384, 2, 1, 2, 1, 2, 1, 1, 4, 2, 1, 2, 2),
            intArrayOf(354, 1, 2, 2, 1, 2, 1, 1, 2, 1, 2, 1, 2),
            intArrayOf(354, 1, 2, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1),
            intArrayOf(384, 2, 1, 2, 1, 2, 4, 2, 1, 2, 1, 2, 1),
            intArrayOf(355, 2, 1, 2, 1, 2, 1, 2, 2, 1, 2, 1, 2),
            intArrayOf(354, 1, 2, 1, 1, 2, 1, 2, 2, 1, 2, 2, 1),
            intArrayOf(384, 2, 1, 2, 3, 2, 1, 2, 1, 2, 2, 2, 1),
            intArrayOf(355, 2, 1, 2, 1, 1, 2, 1, 2, 1, 2, 2, 2),
            intArrayOf(354, 1, 2, 1, 2, 1, 1, 2, 1, 1, 2, 2, 2),
            intArrayOf(383, 1, 2, 4, 2, 1, 1, 2, 1, 1, 2, 2, 1),
            intArrayOf(355, 2, 2, 1, 2, 2, 1, 1, 2, 1, 2, 1, 2),
            intArrayOf(384, 1, 2, 2, 1, 2, 1, 4, 2, 1, 2, 1, 2),
            intArrayOf(354, 1, 2, 1, 2, 1, 2, 2, 1, 2, 1, 2, 1),
            intArrayOf(355, 2, 1, 1, 2, 2, 1, 2, 1, 2, 2, 1, 2),
            intArrayOf(384, 1, 2, 1, 1, 4, 2, 1, 2, 2, 2, 1, 2),
            intArrayOf(354, 1, 2, 1, 1, 2, 1, 2, 1, 2, 2, 2, 1),
            intArrayOf(354, 2, 1, 2, 1, 1, 2, 1, 1, 2, 2, 2, 1),
            intArrayOf(384, 2, 2, 1, 4, 1, 2, 1, 1, 2, 2, 1, 2),
            intArrayOf(354, 2, 2, 1, 2, 1, 1, 2, 1, 1, 2, 1, 2),
            intArrayOf(384, 2, 2, 1, 2, 1, 2, 1, 4, 2, 1, 1, 2),
            intArrayOf(354, 2, 1, 2, 2, 1, 2, 1, 2, 1, 2, 1, 1),
            intArrayOf(355, 2, 2, 1, 2, 1, 2, 2, 1, 2, 1, 2, 1),
            intArrayOf(384, 2, 1, 1, 2, 1, 6, 1, 2, 2, 1, 2, 1),
            intArrayOf(355, 2, 1, 1, 2, 1, 2, 1, 2, 2, 1, 2, 2),
            intArrayOf(354, 1, 2, 1, 1, 2, 1, 1, 2, 2, 1, 2, 2),
            intArrayOf(384, 2, 1, 2, 3, 2, 1, 1, 2, 2, 1, 2, 2),
            intArrayOf(354, 2, 1, 2, 1, 1, 2, 1, 1, 2, 1, 2, 2),
            intArrayOf(384, 2, 1, 2, 2, 1, 1, 2, 1, 1, 4, 2, 2),
            intArrayOf(354, 1, 2, 2, 1, 2, 1, 2, 1, 1, 2, 1, 2),
            intArrayOf(354, 1, 2, 2, 1, 2, 2, 1, 2, 1, 2, 1, 1),
            intArrayOf(385, 2, 1, 2, 2, 1, 4, 2, 2, 1, 2, 1, 2),
            intArrayOf(354, 1, 1, 2, 1, 2, 1, 2, 2, 1, 2, 2, 1),
            intArrayOf(355, 2, 1, 1, 2, 1, 2, 1, 2, 2, 1, 2, 2),
            intArrayOf(384, 1, 2, 1, 1, 4, 1, 2, 2, 1, 2, 2, 2),
            intArrayOf(354, 1, 2, 1, 1, 2, 1, 1, 2, 1, 2, 2, 2),
            intArrayOf(354, 1, 2, 2, 1, 1, 2, 1, 1, 2, 1, 2, 2),
            intArrayOf(383, 1, 2, 4, 2, 1, 2, 1, 1, 2, 1, 2, 1),
            intArrayOf(355, 2, 2, 2, 1, 2, 1, 2, 1, 1, 2, 1, 2),
            intArrayOf(384, 1, 2, 2, 1, 2, 2, 1, 4, 2, 1, 1, 2),
            intArrayOf(355, 1, 2, 1, 2, 2, 1, 2, 1, 2, 2, 1, 2),
            intArrayOf(354, 1, 1, 2, 1, 2, 1, 2, 2, 1, 2, 2, 1),
            intArrayOf(384, 2, 1, 1, 2, 3, 2, 2, 1, 2, 2, 2, 1),
            intArrayOf(354, 2, 1, 1, 2, 1, 1, 2, 1, 2, 2, 2, 1),
            intArrayOf(354, 2, 2, 1, 1, 2, 1, 1, 2, 1, 2, 2, 1),
            intArrayOf(384, 2, 2, 2, 3, 2, 1, 1, 2, 1, 2, 1, 2),
            intArrayOf(354, 2, 2, 1, 2, 1, 2, 1, 1, 2, 1, 2, 1),
            intArrayOf(355, 2, 2, 1, 2, 2, 1, 2, 1, 1, 2, 1, 2),
            intArrayOf(384, 1, 4, 2, 2, 1, 2, 1, 2, 1, 2, 1, 2),
            intArrayOf(354, 1, 2, 1, 2, 1, 2, 2, 1, 2, 2, 1, 1),
            intArrayOf(385, 2, 1, 2, 1, 2, 1, 4, 2, 2, 1, 2, 2),
            intArrayOf(354, 1, 1, 2, 1, 1, 2, 1, 2, 2, 2, 1, 2),
            intArrayOf(354, 2, 1, 1, 2, 1, 1, 2, 1, 2, 2, 1, 2),
            intArrayOf(384, 2, 2, 1, 1, 4, 1, 2, 1, 2, 1, 2, 2),
            intArrayOf(354, 2, 1, 2, 1, 2, 1, 1, 2, 1, 2, 1, 2),
            intArrayOf(354, 2, 1, 2, 2, 1, 2, 1, 1, 2, 1, 2, 1),
            intArrayOf(384, 2, 1, 6, 2, 1, 2, 1, 1, 2, 1, 2, 1),
            intArrayOf(355, 2, 1, 2, 2, 1, 2, 1, 2, 1, 2, 1, 2),
            intArrayOf(384, 1, 2, 1, 2, 1, 2, 1, 2, 4, 2, 1, 2),
            intArrayOf(354, 1, 2, 1, 1, 2, 1, 2, 2, 2, 1, 2, 1),
            intArrayOf(355, 2, 1, 2, 1, 1, 2, 1, 2, 2, 1, 2, 2),
            intArrayOf(384, 1, 2, 1, 2, 3, 2, 1, 2, 1, 2, 2, 2),
            intArrayOf(354, 1, 2, 1, 2, 1, 1, 2, 1, 2, 1, 2, 2),
            intArrayOf(354, 2, 1, 2, 1, 2, 1, 1, 2, 1, 2, 1, 2),
            intArrayOf(384, 2, 1, 2, 4, 2, 1, 1, 2, 1, 2, 1, 2),
            intArrayOf(354, 1, 2, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1),
            intArrayOf(355, 2, 1, 2, 1, 2, 2, 1, 2, 1, 2, 1, 2),
            intArrayOf(384, 1, 4, 2, 1, 2, 1, 2, 2, 1, 2, 1, 2),
            intArrayOf(354, 1, 2, 1, 1, 2, 1, 2, 2, 1, 2, 2, 1),
            intArrayOf(384, 2, 1, 2, 1, 1, 4, 2, 1, 2, 2, 2, 1),
            intArrayOf(355, 2, 1, 2, 1, 1, 2, 1, 2, 1, 2, 2, 2),
            intArrayOf(354, 1, 2, 1, 2, 1, 1, 2, 1, 1, 2, 2, 2),
            intArrayOf(383, 1, 2, 2, 1, 4, 1, 2, 1, 1, 2, 2, 1),
            intArrayOf(355, 2, 2, 1, 2, 2, 1, 1, 2, 1, 1, 2, 2),
            intArrayOf(354, 1, 2, 1, 2, 2, 1, 2, 1, 2, 1, 2, 1),
            intArrayOf(384, 2, 1, 4, 2, 1, 2, 2, 1, 2, 1, 2, 1),
            intArrayOf(355, 2, 1, 1, 2, 1, 2, 2, 1, 2, 2, 1, 2),
            intArrayOf(384, 1, 2, 1, 1, 2, 1, 2, 1, 2, 2, 4, 2),
            intArrayOf(354, 1, 2, 1, 1, 2, 1, 2, 1, 2, 2, 2, 1),
            intArrayOf(354, 2, 1, 2, 1, 1, 2, 1, 1, 2, 2, 1, 2),
            intArrayOf(384, 2, 2, 1, 2, 1, 5, 1, 1, 2, 2, 1, 2),
            intArrayOf(354, 2, 2, 1, 2, 1, 1, 2, 1, 1, 2, 1, 2),
            intArrayOf(354, 2, 2, 1, 2, 1, 2, 1, 2, 1, 1, 2, 1),
            intArrayOf(384, 2, 2, 1, 2, 4, 2, 1, 2, 1, 2, 1, 1),
            intArrayOf(355, 2, 1, 2, 2, 1, 2, 2, 1, 2, 1, 2, 1),
            intArrayOf(355, 2, 1, 1, 2, 1, 2, 2, 1, 2, 2, 1, 2),
            intArrayOf(384, 1, 4, 1, 2, 1, 2, 1, 2, 2, 1, 2, 2),
            intArrayOf(354, 1, 2, 1, 1, 2, 1, 1, 2, 2, 1, 2, 2),
            intArrayOf(384, 2, 1, 2, 1, 1, 2, 3, 2, 1, 2, 2, 2),
            intArrayOf(354, 2, 1, 2, 1, 1, 2, 1, 1, 2, 1, 2, 2),
            intArrayOf(354, 2, 1, 2, 2, 1, 1, 2, 1, 1, 2, 1, 2),
            intArrayOf(384, 2, 1, 2, 2, 5, 1, 2, 1, 1, 2, 1, 2),
            intArrayOf(354, 1, 2, 2, 1, 2, 2, 1, 2, 1, 2, 1, 1),
            intArrayOf(355, 2, 1, 2, 1, 2, 2, 1, 2, 2, 1, 2, 1),
            intArrayOf(384, 2, 1, 5, 1, 2, 1, 2, 2, 1, 2, 2, 1))

    private fun getDaysOfYear(year: Int): Int {
        // Returns column 0, the year's total including any leap month.
        return kKoreanLunarYearInfo[year - LUNAR_START_YEAR][0]
    }

    private fun validateTrue(expression: Boolean, message: String) {
        // Throws IllegalStateException when expression is false.
        if (!expression) throw IllegalStateException()
    }

    /*
     * 해당 월(또는 윤달)의 음력 일수 (29 or 30, 해당 윤달이 없으면 0)
     */
    fun getLunarDays(year: Int, month: Int, isLeapMonth: Boolean): Int {
        // Month 0 would read the year-total column and fall through to the else branch, while a
        // month above 12 or a year outside the table throws ArrayIndexOutOfBoundsException before
        // the when runs.
        when (kKoreanLunarYearInfo[year - LUNAR_START_YEAR][month]) {
            // Codes 1 and 2 mark months with no leap month, so asking for the leap length returns
            // 0, which toSolar relies on to add nothing.
            1 -> {
                if (isLeapMonth) return 0
                return 29
            }
            2 -> {
                if (isLeapMonth) return 0
                return 30
            }
            // Codes 3 and 6 give the regular and the leap month the same length, so isLeapMonth
            // makes no difference.
            3 -> {
                return 29
            }
            // Codes 4 and 5 are the mixed cases: code 4 is 30 days regular then 29 leap, code 5
            // the reverse.
            4 -> {
                if (isLeapMonth) return 29
                return 30
            }
            5 -> {
                if (isLeapMonth) return 30
                return 29
            }
            6 -> {
                return 30
            }
            else -> throw IllegalStateException("unexpected value")
        }
    }
    
    fun hasLeapMonth(year : Int, month : Int) :Boolean {
        // True exactly for codes 3 to 6, the codes that give a nonzero leap length in
        // getLunarDays.
        when (kKoreanLunarYearInfo[year - LUNAR_START_YEAR][month]) {
            1, 2 -> return false
            3, 4, 5, 6 -> return true
            else -> throw IllegalStateException("unexpected value")
        }
    }


    /**
     * @apiNote: 입력한 년에서 윤달이 존재한다면 해당 달을 return, 존재하지 않으면 -1을 return
     *  - leap month: 03, 04, 05, 06
     */
    fun leapMonthInYear(year: Int) : Int {
        // Stays -1 when no month in the row carries a leap code.
        var leapMonth = -1
        for (month in 1..12) {
            when (kKoreanLunarYearInfo[year - LUNAR_START_YEAR][month]) {
                1, 2 -> leapMonth = -1
                3, 4, 5, 6 -> {
                    leapMonth = month
                    // Stops at the first leap code, so a row whose month 8 holds code 4 returns 8
                    // without reading months 9 to 12.
                    break
                }
                else -> throw IllegalStateException("unexpected value")
            }
        }
        return leapMonth
    }

    /**
     * ld2 comes from the solar date after the resetHour and toUTC extensions, so 1899-02-10 (epoch
     * day -25892) gives ld2 = -25892 + 25893 = 1. Each pass either fits ld2 into the current year
     * or subtracts that year's total and moves on. Trace: ld2 = 31 fits 1899 (355); month 1 has
     * code 2, so 30 days, leaving 1; there is no leap month, and month 2 has code 1, so the result
     * is 1899-2-1.
     */
    fun toLunar(solarDate: ZonedDateTime) : LunarDate {
        // lunarEpochDate(음력 1899년 1월 1일)부터의 일수, 1부터 시작
        var ld2 = solarDate.resetHour().toUTC().toEpochDay() - (LUNAR_EPOCH_DATE_DAYS - 1)

        var y : Int
        var m : Int

        // Scans at most 152 years.
        for (i in 0 until LUNAR_END_YEAR - LUNAR_START_YEAR + 1) {
            y = LUNAR_START_YEAR + i

            val days = getDaysOfYear(y).toLong()
            // Uses <= because ld2 is 1-based: a remainder equal to the year length is that year's
            // last day, not the next year's first.
            if (ld2 <= days) {
                for (j in 0 until 12) {
                    m = j + 1
                    // The regular month is tried before its leap month, because the leap month
                    // follows it in lunar order.
                    val mdays = getLunarDays(y, m, false).toLong()
                    if (ld2 <= mdays)
                        // ld2 now lies between 1 and the month's length, so it is the day of month
                        // itself.
                        return LunarDate(y, m, ld2.toInt(), false)

                    ld2 -= mdays
                    // Only once the regular month is used up is the leap month of the same number
                    // considered; its days keep the same month number with isLeapMonth true.
                    if (hasLeapMonth(y, m)) {
                        val leapMdays = getLunarDays(y, m, true).toLong()
                        if (ld2 <= leapMdays) {
                            return LunarDate(y, m, ld2.toInt(), true)
                        }
                        ld2 -= leapMdays
                    }
                }
                // Reached only if ld2 is within a year's total but beyond the sum of its month and
                // leap lengths, which means the row's total disagrees with its codes.
                throw IllegalStateException("unexpected case. failed to convert solar date to lunar date")
            } else {
                // Skips the whole year, leap month included, in one step.
                ld2 -= days
            }
        }
        // Reached when the date lies past the end of the last table year.
        throw IllegalStateException("unexpected case. failed to convert solar date to lunar date")
    }

    /**
     * @apiNote:  음력 to 양력.. 유효하지 않은 음력 날짜이면 null을 return
     * @param lunarDate : 변환할 음력 날짜
     * @return 음력으로 계산된 양력 날짜
     *
     */
    fun toSolar(lunarDate: LunarDate) : ZonedDateTime? {
        // Validation comes first so every table index below is in range; invalid input yields null
        // rather than an exception.
        if (!isValid(lunarDate))
            return null

        // Total days of all full years before the target year; for 1899 the range is empty and the
        // sum is 0.
        var ld = (LUNAR_START_YEAR until lunarDate.year).map { getDaysOfYear(it) }.sum().toLong()

        // Each earlier month adds its regular length plus its leap length, which is 0 when there
        // is no leap month.
        for (m in 1 until lunarDate.month) {
            // 윤달이 없는 달의 윤달 일수는 0
            ld = ld + getLunarDays(lunarDate.year, m, false) + getLunarDays(lunarDate.year, m, true)
        }

        // A leap month follows its regular month, so the regular month's days are counted before
        // counting into the leap month.
        if (lunarDate.isLeapMonth) {
            val mdays = getLunarDays(lunarDate.year, lunarDate.month, false)
            ld += mdays
        }
        // ld is now 1-based: lunar 1899-1-1 gives 0 + 1 = 1.
        ld += lunarDate.day

        // Subtracts one because lunarEpochDate is already day 1, so lunar 1899-1-1 maps to
        // 1899-02-10 itself.
        val d = lunarEpochDate.plusDays(ld - 1)
        // Starts from the current moment in the system default zone. The day is set last because
        // withYear and withMonth only clamp an invalid day, which withDayOfMonth then overwrites.
        // Setting the day first could throw if the current month is too short.
        var ret = ZonedDateTime.now().withYear(d.year).withMonth(d.monthValue).withDayOfMonth(d.dayOfMonth)
        // The time of day still comes from now() until resetHour is applied.
        ret = ret.resetHour()
        return ret
    }

    private fun isValid(lunarDate: LunarDate):Boolean {
        // The year is checked first because the later checks index the table with year and month.
        if (lunarDate.year < LUNAR_START_YEAR || lunarDate.year > LUNAR_END_YEAR) {
            return false
        }
        // A quick bound before reading the table; 30 is the longest length any code allows.
        if (lunarDate.month < 1 || lunarDate.month > 12 || lunarDate.day < 1 || lunarDate.day > 30) {
            return false
        }
        // Rejects a leap flag on a month whose code is 1 or 2.
        if (lunarDate.isLeapMonth && !hasLeapMonth(lunarDate.year, lunarDate.month)) {
            return false
        }
        // Compares against the exact regular or leap length; leap day 30 under code 4 fails
        // because that leap month has 29 days.
        if (lunarDate.day > getLunarDays(lunarDate.year, lunarDate.month, lunarDate.isLeapMonth)) {
            return false
        }
        return true
    }
}
