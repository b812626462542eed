/*
 * Holds the live-stream fields that RawData requires and carries them through an Android Parcel.
 * The Parcel constructor reads the fields in exactly the order writeToParcel writes them, and
 * CREATOR rebuilds instances through that constructor, so the three must be changed together. The
 * vmap JSON is sent as text and parsed back into a JsonElement when read.
 */
package com.kakao.tv.player.models.klimt

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.kakao.tv.player.models.VideoLocation
import com.kakao.tv.player.model.stat.Pvt
import com.kakao.tv.player.model.stat.Qoe
import com.kakao.tv.player.utils.toJson
import com.kakao.tv.player.utils.toJsonElement

@Keep
data class LiveRawData(override val pvt: Pvt? = null,
                       override val qoe: Qoe? = null,
                       override val seekUrl: String? = null,
                       override var videoLocation: VideoLocation? = null,
                       @SerializedName("vmapReq")
                       override var vmapJsonObject: JsonElement? = null,
                       override val skipOnErrorOfAdApi: Boolean = false,
                       override val skipOnErrorOfAdContents: Boolean = false): RawData, Parcelable {

    /**
     * A mismatch in read order shifts every later field, so the order here must mirror
     * writeToParcel field for field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable<Pvt>(Pvt::class.java.classLoader),
            parcel.readParcelable<Qoe>(Qoe::class.java.classLoader),
            parcel.readString(),
            parcel.readParcelable<VideoLocation>(VideoLocation::class.java.classLoader),
            parcel.readString()?.let { it.toJsonElement() },
            parcel.readByte() == 1.toByte(),
            parcel.readByte() == 1.toByte())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(pvt, flags)
        parcel.writeParcelable(qoe, flags)
        parcel.writeString(seekUrl)
        parcel.writeParcelable(videoLocation, flags)
        // JsonElement is not Parcelable, so it travels as JSON text; a null element writes a null
        // string, which the reader's ?.let turns back into null.
        parcel.writeString(vmapJsonObject?.let { it.toJson() })
        // Each flag takes one byte, 1 for true; the reader compares against 1, so any other byte
        // would read as false.
        parcel.writeByte(if (skipOnErrorOfAdApi) 1 else 0)
        parcel.writeByte(if (skipOnErrorOfAdContents) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveRawData> {
        override fun createFromParcel(parcel: Parcel): LiveRawData {
            return LiveRawData(parcel)
        }

        override fun newArray(size: Int): Array<LiveRawData?> {
            return arrayOfNulls(size)
        }
    }
}
