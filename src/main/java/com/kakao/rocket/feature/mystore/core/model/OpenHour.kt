/*
 * Holds a store's opening-hours data, filled by kotlinx.serialization with some JSON keys renamed
 * through SerialName, and carried between Android components through a hand-written Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle fields in exactly the same order, because
 * the parcel carries no field names. Each nullable nested object or list is preceded by an int
 * flag, 1 when present and 0 when null, and nested values go through their own writeToParcel and
 * CREATOR.
 */
package com.kakao.rocket.feature.mystore.core.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OpenHour(
    val status: String? = null,
    val closedToday: String? = null,
    val closedTodayDateTime: String? = null,
    @SerialName("legalHolidayOpenhour") val legalHolidayOpenHour: OperatingHours? = null,
    @SerialName("offday") val offDay: OffDay? = null,
    @SerialName("openhourPeriods") val openHourPeriods: List<OpenHourPeriod>? = null,
    @SerialName("openhourEtc") val openHourEtc: String? = null
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OpenHour> = object : Parcelable.Creator<OpenHour> {
            override fun createFromParcel(parcel: Parcel): OpenHour {
                val status = parcel.readString()
                val closedToday = parcel.readString()
                val closedTodayDateTime = parcel.readString()
                
                // Read OperatingHours
                val legalHolidayOpenHour = if (parcel.readInt() != 0) OperatingHours.CREATOR.createFromParcel(parcel) else null
                
                // Read OffDay
                val offDay = if (parcel.readInt() != 0) OffDay.CREATOR.createFromParcel(parcel) else null
                
                // Read List
                val hasList = parcel.readInt() != 0
                // The list arrives as a flag, then a size, then the elements; two periods read as
                // 1, 2, period, period.
                val openHourPeriods = if (hasList) {
                    val size = parcel.readInt()
                    val list = ArrayList<OpenHourPeriod>(size)
                    for (i in 0 until size) {
                        list.add(OpenHourPeriod.CREATOR.createFromParcel(parcel))
                    }
                    list
                } else null
                
                // Read last because writeToParcel writes it last.
                val openHourEtc = parcel.readString()

                return OpenHour(
                    status = status,
                    closedToday = closedToday,
                    closedTodayDateTime = closedTodayDateTime,
                    legalHolidayOpenHour = legalHolidayOpenHour,
                    offDay = offDay,
                    openHourPeriods = openHourPeriods,
                    openHourEtc = openHourEtc
                )
            }

            override fun newArray(size: Int): Array<OpenHour?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Nested objects and the list are empty instances rather than null, so this value parcels
         * with every presence flag set to 1.
         */
        fun createInvalidOpenHour(): OpenHour {
             return OpenHour("N", null, null, OperatingHours.create(), OffDay.create(), emptyList(), null)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(closedToday)
        dest.writeString(closedTodayDateTime)
        
        if (legalHolidayOpenHour != null) {
            dest.writeInt(1)
            legalHolidayOpenHour.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        
        if (offDay != null) {
            dest.writeInt(1)
            offDay.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        
        // A null list writes only 0, while an empty list writes 1 then size 0 and comes back as an
        // empty list, so the two cases stay distinct.
        if (openHourPeriods != null) {
            dest.writeInt(1)
            dest.writeInt(openHourPeriods.size)
            openHourPeriods.forEach { it.writeToParcel(dest, flags) }
        } else {
            dest.writeInt(0)
        }
        
        dest.writeString(openHourEtc)
    }
}
