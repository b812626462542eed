/*
 * Holds a link from an id and channel to a live broadcast, with optional nested Channel and Live
 * objects. Moshi can decode it through a generated adapter, and it crosses Android process or
 * bundle boundaries through a hand-written Parcelable whose write order the Creator reads back in
 * the same sequence.
 */
package com.kakao.tv.player.model.impression

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

/**
 * generateAdapter asks Moshi's code generator for an adapter like LiveJsonAdapter, so the
 * constructor defaults apply to keys missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class LiveLink(
        val id: Long = 0,
        val channelId: Long = 0,
        val liveId: Long = 0,
        var displayTitle: String? = null,
        val channel: Channel? = null,
        val live: Live? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the contract that createFromParcel reads back. Reordering or adding
     * fields must be done on both sides.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(id)
            writeLong(channelId)
            writeLong(liveId)
            writeString(displayTitle)
            // A 0 or 1 int before each nested object tells the reader whether the object follows,
            // because a null cannot be written in its place.
            if (channel == null) writeInt(0) else {
                writeInt(1)
                channel.writeToParcel(dest, flags)
            }

            if (live == null) writeInt(0) else {
                writeInt(1)
                live.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<LiveLink> {
        /**
         * Kotlin evaluates the arguments left to right, so each read happens in the same order as
         * the writes. The nested Live is rebuilt with the creator that Parcelize supplies.
         */
        override fun createFromParcel(source: Parcel): LiveLink {
            return source.run {
                LiveLink(
                        readLong(),
                        readLong(),
                        readLong(),
                        readString(),
                        if (readInt() == 0) null else Channel.CREATOR.createFromParcel(source),
                        if (readInt() == 0) null else parcelableCreator<Live>().createFromParcel(source)
                )
            }
        }

        override fun newArray(size: Int): Array<LiveLink?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveLink> = Creator()
    }

}
