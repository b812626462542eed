/*
 * Holds one media track as a parcelable value: an index, a name, a MediaFormat and a uri. The
 * format writes itself into the same parcel, between the two strings.
 */
package com.kakao.kampplayer.track

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.kakao.kampplayer.common.MediaFormat

@Keep
data class MediaTrack(
    val index: Int,
    val name: String = "",
    val mediaFormat: MediaFormat,
    val uri: String = ""
) : Parcelable {
    /**
     * Fields must be read in exactly the order writeToParcel writes them. A null string read here
     * throws.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        MediaFormat.CREATOR.createFromParcel(parcel),
        parcel.readString()!!
    )

    override fun describeContents()= 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeString(name)
        mediaFormat.writeToParcel(parcel, flags)
        parcel.writeString(uri)
    }

    companion object CREATOR : Parcelable.Creator<MediaTrack> {
        override fun createFromParcel(parcel: Parcel) = MediaTrack(parcel)

        override fun newArray(size: Int) = arrayOfNulls<MediaTrack?>(size)
    }
}
