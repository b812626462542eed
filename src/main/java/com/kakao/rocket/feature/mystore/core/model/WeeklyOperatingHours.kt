/*
 * Holds one optional OperatingHours for each weekday, serialized under short day keys and
 * parcelled in a fixed Monday-to-Sunday order. writeToParcel and the nested Creator must keep that
 * order in step. Each day adds an int flag. When the flag is 1, the flag is followed by the day's
 * own data, written by OperatingHours.writeToParcel and read back by OperatingHours.CREATOR.
 */
package com.kakao.rocket.feature.mystore.core.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WeeklyOperatingHours(
    @SerialName("mon") val monday: OperatingHours?,
    @SerialName("tue") val tuesday: OperatingHours?,
    @SerialName("wed") val wednesday: OperatingHours?,
    @SerialName("thu") val thursday: OperatingHours?,
    @SerialName("fri") val friday: OperatingHours?,
    @SerialName("sat") val saturday: OperatingHours?,
    @SerialName("sun") val sunday: OperatingHours?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Each day is written as a presence flag (0 or 1) followed by its data when present
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, if only tuesday is set, the parcel gets 0, then 1 and tuesday's fields,
        // then five more 0 flags.
        if (monday == null) parcel.writeInt(0) else { parcel.writeInt(1); monday.writeToParcel(parcel, flags) }
        if (tuesday == null) parcel.writeInt(0) else { parcel.writeInt(1); tuesday.writeToParcel(parcel, flags) }
        if (wednesday == null) parcel.writeInt(0) else { parcel.writeInt(1); wednesday.writeToParcel(parcel, flags) }
        if (thursday == null) parcel.writeInt(0) else { parcel.writeInt(1); thursday.writeToParcel(parcel, flags) }
        if (friday == null) parcel.writeInt(0) else { parcel.writeInt(1); friday.writeToParcel(parcel, flags) }
        if (saturday == null) parcel.writeInt(0) else { parcel.writeInt(1); saturday.writeToParcel(parcel, flags) }
        if (sunday == null) parcel.writeInt(0) else { parcel.writeInt(1); sunday.writeToParcel(parcel, flags) }
    }

    class Creator : Parcelable.Creator<WeeklyOperatingHours> {
        /**
         * Kotlin evaluates arguments left to right, so the seven readInt calls consume the flags
         * in the same order they were written. Any flag value other than 0 is treated as present.
         */
        override fun createFromParcel(parcel: Parcel): WeeklyOperatingHours =
            WeeklyOperatingHours(
                if (parcel.readInt() == 0) null else OperatingHours.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else OperatingHours.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else OperatingHours.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else OperatingHours.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else OperatingHours.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else OperatingHours.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else OperatingHours.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<WeeklyOperatingHours?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeeklyOperatingHours> = Creator()
    }
}
