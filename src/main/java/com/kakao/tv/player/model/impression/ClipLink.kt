/*
 * A clip link model that Moshi's generated adapter builds from JSON and that Android passes
 * between components as a Parcelable. writeToParcel and Creator.createFromParcel must stay in
 * step: both handle fields in the same order, and each nullable nested object goes behind a 0/1
 * presence flag. viewableImpressionUrl is not a constructor property, so a parcel round trip or a
 * data-class copy does not carry it.
 */
package com.kakao.tv.player.model.impression

import android.os.Parcel
import android.os.Parcelable
import com.kakao.tv.player.model.toros.FeedbackData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClipLink(
    val id: Long = 0L,
    val channelId: Long = 0L,
    val clipId: Long = 0L,
    val displayTitle: String? = null,
    val channel: Channel? = null,
    val clip: Clip? = null,
    val isFullVod: Boolean = false,
    val feedbackData: FeedbackData? = null
) : Parcelable {

    /**
     * A recommended clip's viewable-impression URL, reported once: the list clears it when it
     * reports it. Neither JSON nor the parcel carries it.
     */
    var viewableImpressionUrl: String? = null

    // Nullable parcelables are written with a 0/1 presence flag in front of them.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeLong(channelId)
        writeLong(clipId)
        writeString(displayTitle)
        if (channel == null) {
            writeInt(0)
        } else {
            writeInt(1)
            channel.writeToParcel(dest, flags)
        }
        if (clip == null) {
            writeInt(0)
        } else {
            writeInt(1)
            clip.writeToParcel(dest, flags)
        }
        // Booleans travel as an int, and any nonzero value reads back as true.
        writeInt(if (isFullVod) 1 else 0)
        if (feedbackData == null) {
            writeInt(0)
        } else {
            writeInt(1)
            feedbackData.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<ClipLink> {
        override fun createFromParcel(parcel: Parcel): ClipLink {
            // Arguments are read by position, so their order must match writeToParcel exactly.
            // Swapping two fields on either side shifts every later read.
            return ClipLink(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Channel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Clip.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) FeedbackData.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<ClipLink?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Android's parcel machinery looks up by
         * reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ClipLink> = Creator()
    }
}
