/*
 * Links a live entry to its Channel and Live objects and is parcelled field by field. The nested
 * Channel and Live are written with writeParcelable and read with their own class loaders, so both
 * types must stay Parcelable. displayTitle is a var and can change after construction.
 */
package com.kakao.tv.player.models.impression

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LiveLink(
    val id: Long = 0L,
    val channelId: Long = 0L,
    val liveId: Long = 0L,
    var displayTitle: String? = null,
    val channel: Channel? = null,
    val live: Live? = null,
    val fbId: String? = null,
    val canMulticam: Boolean = false
) : Parcelable {
    /**
     * Reads follow writeToParcel's order exactly: three longs, the title, channel, live, fbId,
     * then the multicam byte.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readParcelable(Channel::class.java.classLoader),
        parcel.readParcelable(Live::class.java.classLoader),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(channelId)
        parcel.writeLong(liveId)
        parcel.writeString(displayTitle)
        parcel.writeParcelable(channel, flags)
        parcel.writeParcelable(live, flags)
        parcel.writeString(fbId)
        // The reader treats any nonzero byte as true.
        parcel.writeByte(if (canMulticam) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveLink> {
        override fun createFromParcel(parcel: Parcel): LiveLink {
            return LiveLink(parcel)
        }

        override fun newArray(size: Int): Array<LiveLink?> {
            return arrayOfNulls(size)
        }
    }
}
