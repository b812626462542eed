/*
 * Describes a live broadcast to the player by keeping the pct stats, the live raw data and the
 * live link. Most BaseVideo values are derived from these, falling back to empty strings, zero ids
 * or a default thumbnail when parts are null. The class is passed as a Parcelable, with
 * writeToParcel and the Parcel constructor using the same field order. seekUrl is not parceled, so
 * a restored instance has it null.
 */
package com.kakao.tv.player.models.klimt

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.kakao.tv.player.models.enums.VideoType
import com.kakao.tv.player.models.impression.Channel
import com.kakao.tv.player.models.impression.LiveLink
import com.kakao.tv.player.model.metadata.LiveMetaData
import com.kakao.tv.player.model.stat.Pct
import com.kakao.tv.player.model.stat.Pvt
import com.kakao.tv.player.model.stat.Qoe
import com.kakao.tv.player.utils.readGenericHashMap
import com.kakao.tv.player.utils.writeGenericHashMap

@Keep
class LiveLinkResult : BaseVideo, Parcelable {
    @SerializedName("pct")
    val pctData: Pct?

    @SerializedName("raw")
    val liveRawData: LiveRawData?
    val liveLink: LiveLink?
    override var seekUrl: String? = null
        private set
    override var playingInfo: PlayingInfo?
    override val tid: String?
    override val uuid: String?
    override val httpHeaders: HashMap<String, String>

    /**
     * Replaces the header map rather than merging into it, so earlier entries are dropped before
     * the new ones are added.
     */
    override fun addHttpHeaders(headers: Map<String, String>) {
        httpHeaders.clear()
        httpHeaders.putAll(headers)
    }

    /**
     * Gives an instance with no data, where every derived value takes its fallback, and an empty
     * mutable header map that addHttpHeaders can fill.
     */
    constructor() {
        playingInfo = null
        uuid = null
        tid = null
        pctData = null
        liveRawData = null
        liveLink = null
        httpHeaders = HashMap()
    }

    /**
     * Reads in the exact order writeToParcel writes. readGenericHashMap is the counterpart of
     * writeGenericHashMap.
     */
    constructor(parcel: Parcel) {
        pctData = parcel.readParcelable(Pct::class.java.classLoader)
        liveRawData = parcel.readParcelable(LiveRawData::class.java.classLoader)
        liveLink = parcel.readParcelable(LiveLink::class.java.classLoader)
        playingInfo = parcel.readParcelable(PlayingInfo::class.java.classLoader)
        uuid = parcel.readString()
        tid = parcel.readString()
        httpHeaders = readGenericHashMap(parcel)
    }

    override val coverThumbnailUrl: String
        get() = liveLink?.live?.coverThumbnailUrl ?: ""
    override val pct: Pct?
        get() = pctData
    override val pvt: Pvt?
        get() = liveRawData?.pvt
    override val qoe: Qoe?
        get() = liveRawData?.qoe
    override val rawData: RawData?
        get() = liveRawData
    /**
     * Unlike coverThumbnailUrl, a missing link or live gives a fixed default image address instead
     * of an empty string.
     */
    override val thumbnailUrl: String
        get() = liveLink?.live?.thumbnailUrl ?: "https://thumb.media-cdn.example/dn/live_static/default/thumbnail.png"
    override val title: String
        get() = liveLink?.displayTitle ?: ""
    override val videoType: VideoType
        get() = VideoType.LIVE
    override val canMulticam: Boolean
        get() = liveLink?.canMulticam ?: false
    override val channel: Channel?
        get() = liveLink?.channel
    /**
     * Zero stands for a missing link, both here and in linkId.
     */
    override val channelId: Long
        get() = liveLink?.channelId ?: 0L
    override val linkId: Long
        get() = liveLink?.id ?: 0L

    override val videoUrl: String?
        get() = liveRawData?.videoLocation?.url

    /**
     * The channel id comes from the channel object itself, not from channelId. The link id is sent
     * as text, so id 42 becomes "42".
     */
    fun toLiveMetaData(): LiveMetaData = LiveMetaData.builder()
        .title(title)
        .channelImage(liveLink?.channel?.channelSkinData?.profileImageUrl)
        .channelName(liveLink?.channel?.name)
        .ccuCount(liveLink?.live?.ccuCount)
        .channelId(liveLink?.channel?.id ?: 0L)
        .liveLinkId(linkId.toString())
        .build()

    /**
     * For example, link 42 titled Show prints 42(Show), and with no link the result is 0().
     */
    override fun toString(): String {
        return "$linkId($title)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(pctData, flags)
        parcel.writeParcelable(liveRawData, flags)
        parcel.writeParcelable(liveLink, flags)
        parcel.writeParcelable(playingInfo, flags)
        parcel.writeString(uuid)
        parcel.writeString(tid)
        writeGenericHashMap(parcel, httpHeaders)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveLinkResult> {
        override fun createFromParcel(parcel: Parcel): LiveLinkResult {
            return LiveLinkResult(parcel)
        }

        override fun newArray(size: Int): Array<LiveLinkResult?> {
            return arrayOfNulls(size)
        }
    }
}
