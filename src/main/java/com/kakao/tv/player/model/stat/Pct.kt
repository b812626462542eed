/*
 * Holds a single nullable url, marked for a Moshi adapter and written to and read from a Parcel as
 * one string.
 */
package com.kakao.tv.player.model.stat

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class Pct(
    open var url: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // writeString accepts null and createFromParcel reads it back as null, so no presence
            // flag is needed.
            writeString(url)
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<Pct> {
            override fun createFromParcel(parcel: Parcel): Pct {
                return Pct(
                    url = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Pct?> {
                return arrayOfNulls(size)
            }
        }
    }
}
