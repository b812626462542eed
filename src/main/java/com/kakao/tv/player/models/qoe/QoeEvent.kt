/*
 * Carries a named, typed event with an optional time through a Parcel. The Parcel constructor
 * reads name, time and type in the order writeToParcel writes them.
 */
package com.kakao.tv.player.models.qoe

import android.os.Parcel
import android.os.Parcelable

data class QoeEvent(val name: String?,
                    val time: Int?,
                    val type: String?) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeValue(time)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QoeEvent> {
        override fun createFromParcel(parcel: Parcel): QoeEvent {
            return QoeEvent(parcel)
        }

        override fun newArray(size: Int): Array<QoeEvent?> {
            return arrayOfNulls(size)
        }
    }
}
