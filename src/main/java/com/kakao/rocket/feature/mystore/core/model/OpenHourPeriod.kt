/*
 * Models a store's opening-hours period: an optional start and end date, each held as separate
 * year, month and day strings, plus a weekly schedule. Instances come from kotlinx.serialization
 * or an Android Parcel, and writeToParcel and CREATOR must handle the same fields in the same
 * order. The factories build either a recurring weekly period with no dates or a dated temporary
 * period whose dates start unset. availableDayOfWeeksInRange and isSingleDay both read the six
 * date strings and return an empty set or false when any of them is null.
 */
package com.kakao.rocket.feature.mystore.core.model

import android.os.Parcel
import android.os.Parcelable
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Date parts stay nullable strings and become numbers only inside availableDayOfWeeksInRange; the
 * SerialName keys map lowercase serialized names onto them.
 */
@Serializable
data class OpenHourPeriod(
    val isPeriodExist: String?,

    @SerialName("syear")
    val sYear: String?,

    @SerialName("smonth")
    val sMonth: String?,

    @SerialName("sday")
    val sDay: String?,

    @SerialName("eyear")
    val eYear: String?,

    @SerialName("emonth")
    val eMonth: String?,

    @SerialName("eday")
    val eDay: String?,

    val dayOfWeeks: WeeklyOperatingHours?
) : Parcelable {
    /**
     * Collects the weekdays that fall between start and end, both inclusive: a three-day range
     * beginning on a Friday yields FRIDAY, SATURDAY and SUNDAY, and a range of seven or more days
     * yields all seven.
     */
    fun availableDayOfWeeksInRange(): Set<DayOfWeek> {
        val dates = mutableSetOf<DayOfWeek>()

        val sYear = sYear ?: return dates
        val sMonth = sMonth ?: return dates
        val sDay = sDay ?: return dates
        val eYear = eYear ?: return dates
        val eMonth = eMonth ?: return dates
        val eDay = eDay ?: return dates

        // Non-numeric text makes toInt throw NumberFormatException, and an impossible date such as
        // month 13 makes LocalDate.of throw DateTimeException, so malformed parts fail here
        // instead of returning an empty set.
        var startDate = LocalDate.of(sYear.toInt(), sMonth.toInt(), sDay.toInt())
        val endDate = LocalDate.of(eYear.toInt(), eMonth.toInt(), eDay.toInt())

        // A start after the end gives the same empty set as missing parts.
        if (startDate.isAfter(endDate)) return dates

        // Steps one day at a time; the set ignores repeats, so its size never exceeds seven.
        while (!startDate.isAfter(endDate)) {
            dates.add(startDate.dayOfWeek)
            startDate = startDate.plusDays(1)
        }

        return dates
    }

    override fun describeContents(): Int = 0

    enum class WeekType {
        EVERY_DAY_OF_WEEKS,
        ONLY_WEEKDAYS,
        ONLY_WEEKEND;

        /**
         * Short Korean day labels in Monday-first order; ONLY_WEEKDAYS gives the first five and
         * ONLY_WEEKEND the last two.
         */
        fun toStringList() = when (this) {
            EVERY_DAY_OF_WEEKS -> listOf("월", "화", "수", "목", "금", "토", "일")
            ONLY_WEEKDAYS -> listOf("월", "화", "수", "목", "금")
            ONLY_WEEKEND -> listOf("토", "일")
        }
    }

    companion object {
        /**
         * Recurring period with isPeriodExist "N" and no dates. Each day gets its Korean short
         * display name, and its status is "Y" unless the week type excludes it: ONLY_WEEKEND
         * closes Monday to Friday, ONLY_WEEKDAYS closes Saturday and Sunday, and
         * EVERY_DAY_OF_WEEKS leaves all seven "Y".
         */
        fun createDailyPeriod(weekType: WeekType) = OpenHourPeriod(
            isPeriodExist = "N",
            sYear = null,
            sMonth = null,
            sDay = null,
            eYear = null,
            eMonth = null,
            eDay = null,
            dayOfWeeks = WeeklyOperatingHours(
                monday = OperatingHours.create().copy(
                    dayOfWeek = DayOfWeek.MONDAY.getDisplayName(TextStyle.SHORT, Locale.KOREAN),
                    status = if (weekType == WeekType.ONLY_WEEKEND) "N" else "Y"
                ),
                tuesday = OperatingHours.create().copy(
                    dayOfWeek = DayOfWeek.TUESDAY.getDisplayName(TextStyle.SHORT, Locale.KOREAN),
                    status = if (weekType == WeekType.ONLY_WEEKEND) "N" else "Y"
                ),
                wednesday = OperatingHours.create().copy(
                    dayOfWeek = DayOfWeek.WEDNESDAY.getDisplayName(TextStyle.SHORT, Locale.KOREAN),
                    status = if (weekType == WeekType.ONLY_WEEKEND) "N" else "Y"
                ),
                thursday = OperatingHours.create().copy(
                    dayOfWeek = DayOfWeek.THURSDAY.getDisplayName(TextStyle.SHORT, Locale.KOREAN),
                    status = if (weekType == WeekType.ONLY_WEEKEND) "N" else "Y"
                ),
                friday = OperatingHours.create().copy(
                    dayOfWeek = DayOfWeek.FRIDAY.getDisplayName(TextStyle.SHORT, Locale.KOREAN),
                    status = if (weekType == WeekType.ONLY_WEEKEND) "N" else "Y"
                ),
                saturday = OperatingHours.create().copy(
                    dayOfWeek = DayOfWeek.SATURDAY.getDisplayName(TextStyle.SHORT, Locale.KOREAN),
                    status = if (weekType == WeekType.ONLY_WEEKDAYS) "N" else "Y"
                ),
                sunday = OperatingHours.create().copy(
                    dayOfWeek = DayOfWeek.SUNDAY.getDisplayName(TextStyle.SHORT, Locale.KOREAN),
                    status = if (weekType == WeekType.ONLY_WEEKDAYS) "N" else "Y"
                ),
            )
        )

        /**
         * Dated period with isPeriodExist "Y" but null dates, so availableDayOfWeeksInRange
         * returns an empty set until they are filled; each day keeps the status
         * OperatingHours.create gives and only its label changes.
         */
        fun createTemporaryPeriod() = OpenHourPeriod(
            isPeriodExist = "Y",
            sYear = null,
            sMonth = null,
            sDay = null,
            eYear = null,
            eMonth = null,
            eDay = null,
            dayOfWeeks = WeeklyOperatingHours(
                monday = OperatingHours.create().copy(dayOfWeek = DayOfWeek.MONDAY.getDisplayName(TextStyle.SHORT, Locale.KOREAN)),
                tuesday = OperatingHours.create().copy(dayOfWeek = DayOfWeek.TUESDAY.getDisplayName(TextStyle.SHORT, Locale.KOREAN)),
                wednesday = OperatingHours.create().copy(dayOfWeek = DayOfWeek.WEDNESDAY.getDisplayName(TextStyle.SHORT, Locale.KOREAN)),
                thursday = OperatingHours.create().copy(dayOfWeek = DayOfWeek.THURSDAY.getDisplayName(TextStyle.SHORT, Locale.KOREAN)),
                friday = OperatingHours.create().copy(dayOfWeek = DayOfWeek.FRIDAY.getDisplayName(TextStyle.SHORT, Locale.KOREAN)),
                saturday = OperatingHours.create().copy(dayOfWeek = DayOfWeek.SATURDAY.getDisplayName(TextStyle.SHORT, Locale.KOREAN)),
                sunday = OperatingHours.create().copy(dayOfWeek = DayOfWeek.SUNDAY.getDisplayName(TextStyle.SHORT, Locale.KOREAN)),
            )
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<OpenHourPeriod> {
            override fun createFromParcel(parcel: Parcel): OpenHourPeriod {
                // Reads fields in exactly the order writeToParcel writes them; changing one side
                // without the other misaligns every later read.
                return OpenHourPeriod(
                    isPeriodExist = parcel.readString(),
                    sYear = parcel.readString(),
                    sMonth = parcel.readString(),
                    sDay = parcel.readString(),
                    eYear = parcel.readString(),
                    eMonth = parcel.readString(),
                    eDay = parcel.readString(),
                    dayOfWeeks = if (parcel.readInt() == 0) null else {
                        // A marker of 1 means the schedule's bytes follow at the current parcel
                        // position.
                        WeeklyOperatingHours.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<OpenHourPeriod?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(isPeriodExist)
        dest.writeString(sYear)
        dest.writeString(sMonth)
        dest.writeString(sDay)
        dest.writeString(eYear)
        dest.writeString(eMonth)
        dest.writeString(eDay)

        // Writes 0 for a null schedule and 1 before a present one, so CREATOR knows whether to
        // parse the nested object.
        if (dayOfWeeks == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dayOfWeeks.writeToParcel(dest, flags)
        }
    }
}

// False unless all date parts are set and start and end fall on the same day.
fun OpenHourPeriod.isSingleDay(): Boolean {
    // Compares the raw strings without parsing, so "3" and "03" count as different days and
    // invalid dates are not rejected here.
    val sYear = sYear ?: return false
    val sMonth = sMonth ?: return false
    val sDay = sDay ?: return false
    val eYear = eYear ?: return false
    val eMonth = eMonth ?: return false
    val eDay = eDay ?: return false

    return sYear == eYear && sMonth == eMonth && sDay == eDay
}
