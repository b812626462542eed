/*
 * Holds channel data that can be decoded from JSON and passed between Android components as a
 * Parcelable. writeToParcel and Creator.createFromParcel must read and write the same fields in
 * the same order.
 */
package com.kakao.tv.player.model.impression

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Channel(
    val id: Long = 0,
    val name: String? = null,
    val channelSkinData: ChannelSkinData? = null,
    val hasPlusFriend: Boolean = false,
    var friendChannel: Boolean = false,
    var friendCount: Int = 0,
    val plusFriendProfile: PlusFriendProfile? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        // Nullable parcelables are preceded by a presence flag
        if (channelSkinData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            channelSkinData.writeToParcel(dest, flags)
        }
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any non-zero
        // value as true.
        dest.writeInt(if (hasPlusFriend) 1 else 0)
        dest.writeInt(if (friendChannel) 1 else 0)
        dest.writeInt(friendCount)
        if (plusFriendProfile == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            plusFriendProfile.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the fields by position, in exactly the order they were written. A 0 presence flag
     * yields null and reads no nested data, so adding or moving a field needs a matching change in
     * writeToParcel.
     */
    class Creator : Parcelable.Creator<Channel> {
        override fun createFromParcel(parcel: Parcel): Channel {
            return Channel(
                parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ChannelSkinData.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                if (parcel.readInt() != 0) PlusFriendProfile.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Channel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Channel> = Creator()
    }
}
