/*
 * Describes one QoE event by name, time and type; it is read from JSON by the generated adapter
 * and parcelled in the fixed order name, time, type.
 */
package com.kakao.tv.player.model.stat

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QoeEvent(val name : String? = null, val time : Int? = null, val type : String? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QoeEvent> = Creator()
    }

    class Creator : Parcelable.Creator<QoeEvent> {
        override fun createFromParcel(parcel: Parcel): QoeEvent {
            return QoeEvent(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<QoeEvent?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            // A null time writes only a 0, while a present time writes 1 and then the value: for
            // example, 250 becomes 1, 250. This matches the flag check in createFromParcel.
            writeInt(
                time?.let {
                    writeInt(1)
                    it
                } ?: 0
            )
            writeString(type)
        }
    }
}
