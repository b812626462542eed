/*
 * Holds a video's stream URL, profile and content type, and implements Parcelable by hand.
 * writeToParcel writes the url, then for each enum either a 0 flag for null or a 1 flag followed
 * by the constant's name. Creator must read back in exactly that order and restores the enums with
 * valueOf. The open class is also annotated for a Moshi JsonClass adapter, and every field
 * defaults to null.
 */
package com.kakao.tv.player.model

import android.os.Parcel
import android.os.Parcelable
import com.kakao.tv.player.model.enums.ContentType
import com.kakao.tv.player.model.enums.VideoProfile
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class VideoLocation(
    val url: String? = null,
    val profile: VideoProfile? = null,
    val contentType: ContentType? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        if (profile == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(profile.name)
        }
        if (contentType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(contentType.name)
        }
    }

    class Creator : Parcelable.Creator<VideoLocation> {
        override fun createFromParcel(source: Parcel): VideoLocation =
            VideoLocation(
                url = source.readString(),
                profile = if (source.readInt() == 0) null
                else VideoProfile.valueOf(source.readString()!!),
                contentType = if (source.readInt() == 0) null
                else ContentType.valueOf(source.readString()!!)
            )

        override fun newArray(size: Int): Array<VideoLocation?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoLocation> = Creator()
    }
}
