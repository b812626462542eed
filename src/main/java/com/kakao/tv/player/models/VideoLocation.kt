/*
 * Parcelable pair of a video URL and its profile; @Keep stops code shrinking from removing or
 * renaming it.
 */
package com.kakao.tv.player.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.kakao.tv.player.common.KakaoTVEnums

@Keep
data class VideoLocation(val url: String? = null, val profile: KakaoTVEnums.VideoProfile? = null) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            KakaoTVEnums.VideoProfile.values().getOrNull(parcel.readInt())
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(url)
        // The profile is stored by ordinal, so reordering VideoProfile constants changes what
        // earlier parcels decode to.
        writeInt(profile?.ordinal ?: -1)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VideoLocation> {
        override fun createFromParcel(parcel: Parcel): VideoLocation = VideoLocation(parcel)

        override fun newArray(size: Int): Array<VideoLocation?> = arrayOfNulls(size)
    }
}
