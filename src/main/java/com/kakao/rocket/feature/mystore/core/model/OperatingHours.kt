/*
 * Holds one day's store operating hours as "Y"/"N" flag strings, hour and minute strings, a
 * holiday-week repetition type and break times. The same object is read from JSON through
 * kotlinx.serialization, with lowercase keys such as "shour", and is passed across Android
 * Parcels. writeToParcel and the CREATOR's createFromParcel must stay in the same order: eight
 * strings, a presence int with the enum name, the string list, then a presence int, a count and
 * each Breaktime. The derived properties all interpret isHoliday and holidayWeeksType.
 */
package com.kakao.rocket.feature.mystore.core.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OperatingHours(
    val dayOfWeek: String?,
    val status: String?,
    @SerialName("shour")
    val sHour: String?,
    @SerialName("ehour")
    val eHour: String?,
    @SerialName("sminute")
    val sMinute: String?,
    @SerialName("eminute")
    val eMinute: String?,
    val isAllHoursOpen: String?,
    val isHoliday: String?,
    val holidayWeeksType: HolidayWeeksType?,
    val holidayWeeks: List<String>?,
    @SerialName("breakTimes")
    val breaktimes: List<Breaktime>?,
) : Parcelable {
    companion object {
        /**
         * Blank entry: status "N" and every other field null, so hasValidInput is false until all
         * four time fields are filled.
         */
        fun create(): OperatingHours = OperatingHours(
            dayOfWeek = null,
            status = "N",
            sHour = null,
            eHour = null,
            sMinute = null,
            eMinute = null,
            isAllHoursOpen = null,
            isHoliday = null,
            holidayWeeksType = null,
            holidayWeeks = null,
            breaktimes = null,
        )

        @JvmField
        val CREATOR: Parcelable.Creator<OperatingHours> = object : Parcelable.Creator<OperatingHours> {
            override fun createFromParcel(parcel: Parcel): OperatingHours {
                val dayOfWeek = parcel.readString()
                val status = parcel.readString()
                val sHour = parcel.readString()
                val eHour = parcel.readString()
                val sMinute = parcel.readString()
                val eMinute = parcel.readString()
                val isAllHoursOpen = parcel.readString()
                val isHoliday = parcel.readString()
                // A 0 marks null; otherwise the enum name follows, and valueOf throws
                // IllegalArgumentException if that name matches no constant.
                val holidayWeeksType =
                    if (parcel.readInt() == 0) null
                    else HolidayWeeksType.valueOf(parcel.readString()!!)
                // Returns null when writeStringList was given null, so a null list round-trips as
                // null.
                val holidayWeeks = parcel.createStringArrayList()
                val breaktimes =
                    if (parcel.readInt() == 0) null
                    else mutableListOf<Breaktime>().apply {
                        // The count follows the presence flag, and each Breaktime then reads its
                        // own fields in the order its writeToParcel wrote them.
                        val count = parcel.readInt()
                        repeat(count) {
                            add(Breaktime.CREATOR.createFromParcel(parcel))
                        }
                    }

                return OperatingHours(
                    dayOfWeek = dayOfWeek,
                    status = status,
                    sHour = sHour,
                    eHour = eHour,
                    sMinute = sMinute,
                    eMinute = eMinute,
                    isAllHoursOpen = isAllHoursOpen,
                    isHoliday = isHoliday,
                    holidayWeeksType = holidayWeeksType,
                    holidayWeeks = holidayWeeks,
                    breaktimes = breaktimes,
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<OperatingHours?>(size)
        }
    }

    /**
     * 영업일/영업시간 hour, minute 값을 모두 입력한 경우 true
     */
    val hasValidInput: Boolean
        get() = sHour != null && sMinute != null && eHour != null && eMinute != null

    /**
     * 영업일 상태 확인 true: 영업일, false: 휴일
     * (isHoliday 값이 null 일 경우 영업일 판단)
     */
    val isBusinessDay: Boolean
        get() = isHoliday == null || isHoliday == "N"

    /**
     * This is not the negation of isBusinessDay: for isHoliday = "X" both return false, and only
     * "Y" counts as a holiday here.
     */
    fun isHoliday(): Boolean {
        return isHoliday == "Y"
    }

    /**
     * True only for "Y" together with SpecificWeek; a holiday with a null type matches neither
     * this nor the every-week check.
     */
    val isHolidayAndRepeatEveryMonth: Boolean
        get() = isHoliday == "Y" && holidayWeeksType == HolidayWeeksType.SpecificWeek

    fun isHolidayAndRepeatEveryWeek(): Boolean {
        return isHoliday == "Y" && holidayWeeksType == HolidayWeeksType.AllWeek
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dayOfWeek)
        dest.writeString(status)
        dest.writeString(sHour)
        dest.writeString(eHour)
        dest.writeString(sMinute)
        dest.writeString(eMinute)
        dest.writeString(isAllHoursOpen)
        dest.writeString(isHoliday)
        // The int flag lets a null type be told apart, since the reader checks it before reading a
        // name.
        if (holidayWeeksType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(holidayWeeksType.name)
        }
        dest.writeStringList(holidayWeeks)
        // The flag comes before the size, so an empty list (1, 0) stays distinct from null (0).
        if (breaktimes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(breaktimes.size)
            for (breaktime in breaktimes) {
                breaktime.writeToParcel(dest, flags)
            }
        }
    }
}
