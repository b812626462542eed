/*
 * Holds the raw settings for playing a clip and carries them between Android components as a
 * Parcelable, while the vmapReq key fills vmapJsonObject when read through Gson. Parcel reads are
 * positional, so writeToParcel and the Parcel constructor must keep the same field order and
 * types. The JsonElement travels as a JSON string and the profile enum as its ordinal.
 */
package com.kakao.tv.player.models.klimt

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.kakao.tv.player.common.KakaoTVEnums
import com.kakao.tv.player.models.VideoLocation
import com.kakao.tv.player.model.stat.Pvt
import com.kakao.tv.player.model.stat.Qoe
import com.kakao.tv.player.utils.toJson
import com.kakao.tv.player.utils.toJsonElement

@Keep
data class ClipRawData(
    val vid: String? = null,
    val standardProfile: KakaoTVEnums.VideoProfile? = null,
    override var videoLocation: VideoLocation? = null,
    override val pvt: Pvt? = null,
    override val qoe: Qoe? = null,
    override val seekUrl: String? = null,
    var startPosition: Int = 0,
    @SerializedName("vmapReq")
    override var vmapJsonObject: JsonElement? = null,
    override val skipOnErrorOfAdApi: Boolean = false,
    override val skipOnErrorOfAdContents: Boolean = false
) : RawData, Parcelable {

    /**
     * Recreate JsonElement from String and pass to constructor
     */
    constructor(parcel: Parcel) : this(
        vid = parcel.readString(),
        standardProfile = KakaoTVEnums.VideoProfile.values().getOrNull(parcel.readInt()),
        videoLocation = parcel.readParcelable(VideoLocation::class.java.classLoader),
        pvt = parcel.readParcelable(Pvt::class.java.classLoader),
        qoe = parcel.readParcelable(Qoe::class.java.classLoader),
        seekUrl = parcel.readString(),
        startPosition = parcel.readInt(),
        vmapJsonObject = parcel.readString()?.let { it.toJsonElement() },
        skipOnErrorOfAdApi = parcel.readByte() == 1.toByte(),
        skipOnErrorOfAdContents = parcel.readByte() == 1.toByte()
    )

    /**
     * Cannot write JsonElement, so write its String, then read it and pass it to the constructor
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vid)
        // A null profile is written as -1. On read, getOrNull turns -1 or any out-of-range ordinal
        // back into null, so reordering the enum values would change which profile is restored.
        parcel.writeInt(standardProfile?.ordinal ?: -1)
        parcel.writeParcelable(videoLocation, flags)
        parcel.writeParcelable(pvt, flags)
        parcel.writeParcelable(qoe, flags)
        parcel.writeString(seekUrl)
        parcel.writeInt(startPosition)
        // A null vmapJsonObject writes a null string, which readString returns as null, so the let
        // on read skips parsing.
        parcel.writeString(vmapJsonObject?.let { it.toJson() })
        // Each boolean takes one byte, 1 for true and 0 for false, matching the == 1 check on
        // read.
        parcel.writeByte(if (skipOnErrorOfAdApi) 1 else 0)
        parcel.writeByte(if (skipOnErrorOfAdContents) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator by the CREATOR name when rebuilding the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ClipRawData> {
        override fun createFromParcel(parcel: Parcel): ClipRawData {
            return ClipRawData(parcel)
        }

        override fun newArray(size: Int): Array<ClipRawData?> {
            return arrayOfNulls(size)
        }
    }
}
