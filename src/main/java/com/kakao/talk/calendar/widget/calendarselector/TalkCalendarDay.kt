/*
 * An immutable, serializable day value that pairs a ZonedDateTime with a flag saying whether year,
 * month and day-of-month are read in the lunar calendar. Equality and hashing use only the flag
 * and the local date, so time of day and zone are ignored. Lunar readings and conversions go
 * through LunarCal and the imported extension helpers. Month and year replacement on a lunar day
 * converts back to solar and keeps the current date when that conversion returns null.
 */
package com.kakao.talk.calendar.widget.calendarselector

import android.content.Context
import com.kakao.talk.lunarDayOfMonth
import com.kakao.talk.lunarMonth
import com.kakao.talk.lunarYear
import com.kakao.talk.setFirstDateOfLunarMonth
import com.kakao.talk.setFirstDateOfMonth
import com.kakao.talk.toLunarSafe
import com.kakao.talk.toSimpleFormat
import com.kakao.talk.yearMonthString
import com.kakao.talk.calendar.util.LunarCal
import java.io.Serializable
import java.text.SimpleDateFormat
import org.threeten.bp.DayOfWeek
import org.threeten.bp.ZonedDateTime

class TalkCalendarDay(date: ZonedDateTime, val lunar: Boolean) : Serializable {
    val date: ZonedDateTime = ZonedDateTime.from(date)
    private val lunarCal = LunarCal

    override fun equals(other: Any?): Boolean {
        if (other is TalkCalendarDay) {
            val temp = other

            // Two values on the same local date with the same flag are equal whatever their times;
            // zones are not compared, so the same instant seen in two zones can differ.
            return temp.lunar == lunar && date.toLocalDate() == temp.date.toLocalDate()
        }
        return false
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields equals compares, keeping the two consistent.
        return 31 * lunar.hashCode() + date.toLocalDate().hashCode()
    }

    /**
     * A lunar day yields only a year-month string, while a solar day is formatted in full by the
     * given formatter.
     */
    fun format(context: Context, dateTimeFormatter: SimpleDateFormat): CharSequence {
        return if (lunar) {
            lunarCal.toLunarSafe(date).let {
                return@let it.yearMonthString(context)
            }
        } else {
            date.toSimpleFormat(dateTimeFormatter)
        }
    }

    /**
     * @param lunar 생략하면 object lunar값 따라감
     */
    fun getDayOfMonth(lunar: Boolean = this.lunar) = when (lunar) {
        true -> date.lunarDayOfMonth
        false -> date.dayOfMonth
    }

    val firstDayOfMonthCalendar: TalkCalendarDay
        get() {
            val firstDayOfMonth = if (lunar) date.setFirstDateOfLunarMonth()
            else date.setFirstDateOfMonth()
            // Offset back to the Sunday on or before the first of the month: a Wednesday (value 3)
            // gives 7 - 3 = 4, which is positive, so 4 - 7 = -3; a Sunday gives 0 and stays put.
            val firstDayOfWeek = firstDayOfMonth.dayOfWeek.let {
                val dayOfWeek = DayOfWeek.SUNDAY.value - it.value
                return@let if (dayOfWeek > 0) dayOfWeek - 7 else dayOfWeek
            }
            return firstDayOfMonth.plusDays(firstDayOfWeek.toLong()).run { TalkCalendarDay(this, lunar) }
        }

    /**
     * True only for a lunar day whose lunar month is a leap month.
     */
    val leaf: Boolean
        get() {
            return lunar
                    && lunarCal.toLunarSafe(date).isLeapMonth
        }

    /**
     * @param lunar 생략하면 object lunar값 따라감
     */
    fun getMonth(lunar: Boolean = this.lunar) = when (lunar) {
        true -> date.lunarMonth
        false -> date.monthValue
    }

    /**
     * @param lunar 생략하면 object lunar값 따라감
     */
    fun getYear(lunar: Boolean = this.lunar) = when (lunar) {
        true -> date.lunarYear
        false -> date.year
    }

    /**
     * isAfter and isBefore compare full instants including time, unlike equals.
     */
    fun isAfter(other: TalkCalendarDay): Boolean = date.isAfter(other.date)

    fun isBefore(other: TalkCalendarDay): Boolean = date.isBefore(other.date)

    fun isInRange(minDate: TalkCalendarDay?, maxDate: TalkCalendarDay?): Boolean {
        // Both bounds are inclusive and a null bound means no limit on that side.
        return !(minDate != null && minDate.isAfter(this)) && !(maxDate != null && maxDate.isBefore(this))
    }

    /**
     * Neither branch compares years; the lunar branch also requires the same leap-month flag.
     */
    fun isSameMonth(day: TalkCalendarDay): Boolean {
        return if (lunar) {
            val left = lunarCal.toLunarSafe(date)
            val right = lunarCal.toLunarSafe(day.date)

            left.month == right.month && left.isLeapMonth == right.isLeapMonth
        } else {
            this.date.monthValue == day.date.monthValue
        }
    }

    fun plusDays(days: Long): TalkCalendarDay {
        return TalkCalendarDay(date.plusDays(days), lunar)
    }

    fun withMonth(month: Int, leaf: Boolean): TalkCalendarDay {
        // On a solar day the day-of-month is kept; on a lunar day the result is day 1 of that
        // lunar month in the current lunar year, with leaf choosing the leap month.
        val updated = when (!lunar) {
            true -> date.withMonth(month)
            false -> LunarCal.LunarDate(getYear(), month, 1, leaf).run {
                lunarCal.toSolar(this)
                        ?: date
            }
        }

        return TalkCalendarDay(updated, lunar)
    }

    fun withYear(year: Int): TalkCalendarDay {
        val updated = when (!lunar) {
            true -> date.withYear(year)
            // The leap flag is always false here, so a day in a leap month lands in the regular
            // month of the new year.
            false -> LunarCal.LunarDate(year, getMonth(), 1, false).run {
                lunarCal.toSolar(this)
                        ?: date
            }
        }
        return TalkCalendarDay(updated, lunar)
    }

    companion object {
        fun today(lunar: Boolean = false) = TalkCalendarDay(ZonedDateTime.now(), lunar)

        /**
         * Builds a new value with the same date and flag.
         */
        fun from(temp: TalkCalendarDay): TalkCalendarDay {
            return TalkCalendarDay(temp.date, temp.lunar)
        }
    }
}
