/*
 * Parcelable description of one video output: pixel size, label and profile.
 */
package com.kakao.tv.player.models

import android.os.Parcel
import android.os.Parcelable

import com.kakao.tv.player.common.KakaoTVEnums

data class Output(val width: Long = 0, val height: Long = 0, val label: String? = null, val profile: KakaoTVEnums.VideoProfile? = null) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them; changing either order breaks
     * unparceling.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString(),
            KakaoTVEnums.VideoProfile.values().getOrNull(parcel.readInt())
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(width)
        writeLong(height)
        writeString(label)
        // A null profile is written as -1. On reading, getOrNull(-1) returns null, so null
        // survives the round trip.
        writeInt(profile?.ordinal ?: -1)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Output> {
        override fun createFromParcel(parcel: Parcel): Output = Output(parcel)

        override fun newArray(size: Int): Array<Output?> = arrayOfNulls(size)
    }
}
