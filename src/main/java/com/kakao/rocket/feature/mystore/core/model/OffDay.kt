/*
 * Holds a status string plus optional national and period holiday lists, serialized by kotlinx and
 * passed between Android components as a Parcelable. writeToParcel and CREATOR must stay in
 * lockstep: status, the string list, a presence flag, then a count and each PeriodHoliday, so any
 * new field has to go in both at the same position.
 */
package com.kakao.rocket.feature.mystore.core.model

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class OffDay(
    val status: String?,
    val nationalHolidays: List<String>?,
    val periodHolidays: List<PeriodHoliday>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<OffDay> {
            override fun createFromParcel(parcel: android.os.Parcel): OffDay {
                // Reads fields in exactly the order writeToParcel wrote them; any mismatch shifts
                // every later read.
                return OffDay(
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else {
                        val periodHolidays = mutableListOf<PeriodHoliday>()
                        // Reads the count written after the flag, then rebuilds each element with
                        // PeriodHoliday's own CREATOR from the same parcel position.
                        repeat(parcel.readInt()) {
                            periodHolidays.add(PeriodHoliday.CREATOR.createFromParcel(parcel))
                        }
                        periodHolidays
                    }
                )
            }

            override fun newArray(size: Int): Array<OffDay?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Default instance with status "N" and both lists null, so writing it puts flag 0 and no
         * period entries.
         */
        fun create(): OffDay {
            return OffDay(
                status = "N",
                nationalHolidays = null,
                periodHolidays = null
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(status)

        dest.writeStringList(nationalHolidays)
        // A 0/1 flag marks whether the period holiday list is present
        if (periodHolidays == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes before the elements so createFromParcel knows how many to read back.
            dest.writeInt(periodHolidays.size)
            periodHolidays.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }
}
