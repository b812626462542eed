/*
 * Holds an event with an optional name, time and type. The JsonClass annotation lets Moshi find
 * QoeEventJsonAdapter, and the Parcelable methods write and read the three fields in the same
 * order.
 */
package com.kakao.tv.player.model.qoe

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QoeEvent(
    val name: String? = null,
    val time: Int? = null,
    val type: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // A nullable Int is written as a flag: 1 followed by the value, or 0 alone, so null
        // survives the round trip.
        time?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(type)
    }

    class Creator : Parcelable.Creator<QoeEvent> {
        override fun createFromParcel(parcel: Parcel): QoeEvent {
            // Kotlin evaluates arguments left to right, so the reads follow the write order: name,
            // flag, optional time, type.
            return QoeEvent(
                name = parcel.readString(),
                time = if (parcel.readInt() == 0) null else parcel.readInt(),
                type = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<QoeEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up the static CREATOR field reflectively, and JvmField exposes it as a
         * plain static field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<QoeEvent> = Creator()
    }
}
