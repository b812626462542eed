/*
 * Holds one trace key string for a chat log and can be carried through Parcel, java.io
 * serialization or kotlinx serialization. Its Parcel form is that single string, written and read
 * in the same position.
 */
package com.kakao.rocket.chat

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

@kotlinx.serialization.Serializable
class Supplement() : Serializable, Parcelable {
    var traceKey: String = ""

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "supplement{" +
                "traceKey='" + traceKey + '\''.toString() +
                '}'.toString()
    }

    /**
     * Writes only traceKey, which the Parcel constructor reads back first.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(traceKey)
    }

    /**
     * A null read from the Parcel becomes an empty string, so traceKey is never null.
     */
    constructor(parcel: Parcel) : this() {
        traceKey = parcel.readString() ?: ""
    }

    /**
     * Parcelable needs this object to be named CREATOR in order to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<Supplement> {
        override fun createFromParcel(parcel: Parcel): Supplement {
            return Supplement(parcel)
        }

        override fun newArray(size: Int): Array<Supplement?> {
            return arrayOfNulls(size)
        }
    }
}
