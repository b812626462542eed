/*
 * Holds a break period as start and end hour and minute strings, each nullable, mapped to
 * lowercase JSON keys and passable through Parcels. writeToParcel and Creator write and read the
 * four strings in the same order, sHour, sMinute, eHour, eMinute; changing the order on one side
 * swaps fields on the other.
 */
package com.kakao.rocket.feature.mystore.core.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Breaktime(
    @SerialName("shour")
    val sHour: String?,
    @SerialName("sminute")
    val sMinute: String?,
    @SerialName("ehour")
    val eHour: String?,
    @SerialName("eminute")
    val eMinute: String?,
) : Parcelable {

    /**
     * True only when all four parts are non-null; the strings are not checked as numbers.
     */
    val hasValidInput: Boolean
        get() = sHour != null && sMinute != null && eHour != null && eMinute != null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(sHour)
            writeString(sMinute)
            writeString(eHour)
            writeString(eMinute)
        }
    }

    companion object {
        /**
         * Empty break with every part null, so hasValidInput is false.
         */
        fun create() = Breaktime(null, null, null, null)

        @JvmField
        val CREATOR: Parcelable.Creator<Breaktime> = Creator()
    }

    class Creator : Parcelable.Creator<Breaktime> {
        override fun createFromParcel(parcel: Parcel) = Breaktime(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Breaktime?> {
            return arrayOfNulls(size)
        }
    }
}
