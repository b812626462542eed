/*
 * Describes a message-tab banner that is read from JSON with snake_case keys and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR must keep the same field order.
 */
package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessageTabBanner(
    val title: String? = null,

    @SerialName("sub_title")
    val subTitle: String? = null,

    @SerialName("image_url")
    val imageUrl: String? = null,

    @SerialName("android_url")
    val linkUrl: String? = null

) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes the four nullable strings in constructor order: title, subTitle, imageUrl, linkUrl.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(title)
        writeString(subTitle)
        writeString(imageUrl)
        writeString(linkUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MessageTabBanner> {
            // Reads the strings back in the order they were written, so reordering either side
            // silently swaps fields.
            override fun createFromParcel(parcel: Parcel) = MessageTabBanner(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<MessageTabBanner>(size)
        }
    }

}
