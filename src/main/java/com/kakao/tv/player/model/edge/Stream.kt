/*
 * Holds one stream entry with Moshi-generated JSON binding and hand-written Parcelable support.
 * Every field has a default, so a JSON object may omit any of them. Parceling writes the five
 * strings and then the flag, and Creator reads them back in that same order.
 */
package com.kakao.tv.player.model.edge

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Stream(
    var status: String = "",
    var name: String = "",
    var url: String = "",
    var protocol: String = "",
    var profile: String = "",
    @Json(name = "low_latency") var lowLatency: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(name)
        dest.writeString(url)
        dest.writeString(protocol)
        dest.writeString(profile)
        // The flag travels as 1 or 0, and createFromParcel treats any nonzero int as true.
        dest.writeInt(if (lowLatency) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Stream> {
        /**
         * Reads must follow writeToParcel's order exactly, and a null string read here fails on
         * the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel): Stream = Stream(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0)

        override fun newArray(size: Int): Array<Stream?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Stream> = Creator()
    }
}
