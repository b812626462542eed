/*
 * Wraps one optional profile image URL and makes it parcelable. The single string is written and
 * read back as it is, null included.
 */
package com.kakao.tv.player.models.impression

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ChannelSkinData(
        val profileImageUrl: String? = null
) : Parcelable {
    /**
     * Mirrors writeToParcel: one nullable string is written out and one is read back in.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(profileImageUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChannelSkinData> {
        override fun createFromParcel(parcel: Parcel) = ChannelSkinData(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ChannelSkinData?>(size)
    }
}
