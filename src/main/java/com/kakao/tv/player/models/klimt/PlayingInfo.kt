/*
 * Holds two optional strings, a needCheck flag and a non-null message, and round-trips them
 * through a Parcel; writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.kakao.tv.player.models.klimt

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PlayingInfo(val code: String? = null,
                       val checkUrl: String? = null,
                       val needCheck: Boolean = false,
                       val message: String = "") : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readString() ?: "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(checkUrl)
        parcel.writeByte(if (needCheck) 1 else 0)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayingInfo> {
        override fun createFromParcel(parcel: Parcel): PlayingInfo {
            return PlayingInfo(parcel)
        }

        override fun newArray(size: Int): Array<PlayingInfo?> {
            return arrayOfNulls(size)
        }
    }
}
