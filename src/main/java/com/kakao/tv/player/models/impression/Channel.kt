/*
 * Holds a channel's id, name, skin, friend flags and count, and its PlusFriendProfile, and makes
 * them parcelable so the object can pass between Android components. Nested ChannelSkinData and
 * PlusFriendProfile are written as parcelables, and booleans go as single bytes.
 */
package com.kakao.tv.player.models.impression

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Channel(
        val id: Long = 0,
        val name: String? = null,
        val channelSkinData: ChannelSkinData? = null,
        val hasPlusFriend: Boolean = false,
        var friendChannel: Boolean = false,
        var friendCount: Int = 0,
        val plusFriendProfile: PlusFriendProfile? = null
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a change to one must be
     * mirrored in the other. Nested objects come back null when null was written.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString(),
            parcel.readParcelable(ChannelSkinData::class.java.classLoader),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readInt(),
            parcel.readParcelable(PlusFriendProfile::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeParcelable(channelSkinData, flags)
        // Booleans are stored as 1 or 0, and the constructor treats any nonzero byte as true.
        parcel.writeByte(if (hasPlusFriend) 1 else 0)
        parcel.writeByte(if (friendChannel) 1 else 0)
        parcel.writeInt(friendCount)
        parcel.writeParcelable(plusFriendProfile, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Channel> {
        override fun createFromParcel(parcel: Parcel) = Channel(parcel)

        override fun newArray(size: Int) = arrayOfNulls<Channel?>(size)
    }
}
