/*
 * Holds one tracking event, with a time, a URL and an optional type and name, and moves it through
 * an Android Parcel. The Parcel constructor reads fields back by position, so it and writeToParcel
 * must keep the same field order.
 */
package com.kakao.tv.player.models.pvt

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PvtEvent(val isWithAdId: Boolean = false,
                    val time: Int = 0,
                    val url: String = "",
                    val type: String? = null,
                    val name: String? = null) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them. A null url read back becomes an
     * empty string, so url is never null after a round trip.
     */
    constructor(parcel: Parcel) : this(
            parcel.readByte() != 0.toByte(),
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isWithAdId) 1 else 0)
        parcel.writeInt(time)
        parcel.writeString(url)
        parcel.writeString(type)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<PvtEvent> {
        override fun createFromParcel(parcel: Parcel): PvtEvent {
            return PvtEvent(parcel)
        }

        override fun newArray(size: Int): Array<PvtEvent?> {
            return arrayOfNulls(size)
        }
    }
}
