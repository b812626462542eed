/*
 * Holds an optional profile image URL that Moshi builds from JSON through a generated adapter, and
 * that crosses Android components as a Parcelable holding just that nullable string.
 */
package com.kakao.tv.player.model.impression

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelSkinData(
    val profileImageUrl: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(profileImageUrl)
    }

    companion object CREATOR : Parcelable.Creator<ChannelSkinData> {
        /**
         * Reads back the single string written by writeToParcel, so a null URL comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): ChannelSkinData =
            ChannelSkinData(parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<ChannelSkinData>(size)
    }
}
