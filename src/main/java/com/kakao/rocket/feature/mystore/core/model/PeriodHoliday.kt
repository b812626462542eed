/*
 * Holds a holiday date range whose start and end year, month and day are nullable strings,
 * serialized with kotlinx.serialization under short JSON keys and written to an Android Parcel by
 * hand. Which parts must be set depends on the period type, as checked by hasValidInput.
 * writeToParcel and CREATOR must write and read the same fields in the same order.
 */
package com.kakao.rocket.feature.mystore.core.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PeriodHoliday(
    val periodType: PeriodType?,
    @SerialName("syear") val sYear: String?,
    @SerialName("smonth") val sMonth: String?,
    @SerialName("sday") val sDay: String?,
    @SerialName("eyear") val eYear: String?,
    @SerialName("emonth") val eMonth: String?,
    @SerialName("eday") val eDay: String?,
) : Parcelable {

    /**
     * A null type is judged as ONCE. Example: EVERY_MONTH with sDay "1", eDay "5" and all else
     * null is valid; setting any month or year makes it invalid.
     */
    val hasValidInput: Boolean
        get() =
            when (periodType ?: PeriodType.ONCE) {
                PeriodType.ONCE ->
                    sYear != null && sMonth != null && sDay != null &&
                        eYear != null && eMonth != null && eDay != null
                PeriodType.EVERY_YEAR ->
                    sYear == null && sMonth != null && sDay != null &&
                        eYear == null && eMonth != null && eDay != null
                PeriodType.EVERY_MONTH ->
                    sYear == null && sMonth == null && sDay != null &&
                        eYear == null && eMonth == null && eDay != null
            }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // A 0/1 flag comes before the enum name so createFromParcel knows whether a name string
        // follows.
        if (periodType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(periodType.name)
        }
        // This order must match the readString calls in createFromParcel.
        dest.writeString(sYear)
        dest.writeString(sMonth)
        dest.writeString(sDay)
        dest.writeString(eYear)
        dest.writeString(eMonth)
        dest.writeString(eDay)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PeriodHoliday> =
            object : Parcelable.Creator<PeriodHoliday> {
                override fun createFromParcel(parcel: Parcel): PeriodHoliday =
                    PeriodHoliday(
                        parcel.readInt().let { if (it == 0) null else PeriodType.valueOf(parcel.readString()!!) },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                    )

                override fun newArray(size: Int): Array<PeriodHoliday?> = arrayOfNulls(size)
            }

        /**
         * Starts an empty period of the given type; hasValidInput stays false until the needed
         * parts are filled.
         */
        fun create(periodType: PeriodType = PeriodType.ONCE): PeriodHoliday =
            PeriodHoliday(
                periodType = periodType,
                sYear = null,
                sMonth = null,
                sDay = null,
                eYear = null,
                eMonth = null,
                eDay = null,
            )
    }
}
