/*
 * Holds one required url, marked for a Moshi adapter and written to a Parcel as a single string.
 */
package com.kakao.tv.player.model.stat

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pit(
    var url: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(url)
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<Pit> {
            override fun createFromParcel(parcel: Parcel): Pit {
                // url is non-null when written, so the !! fails only on a parcel that
                // writeToParcel did not produce.
                return Pit(
                    url = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Pit?> {
                return arrayOfNulls(size)
            }
        }
    }
}
