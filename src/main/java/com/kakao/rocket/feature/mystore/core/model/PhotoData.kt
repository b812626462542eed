/*
 * Holds a photo's nullable url and non-null tag, serializable with kotlinx and parcelable;
 * writeToParcel and CREATOR must keep the url-then-tag order.
 */
package com.kakao.rocket.feature.mystore.core.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PhotoData(
    val url: String?, val tag: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(tag)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhotoData> {
            // Throws if the parcel holds a null tag string, because tag is non-null.
            override fun createFromParcel(parcel: Parcel) = PhotoData(
                parcel.readString(), parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<PhotoData>(size)
        }
    }
}
