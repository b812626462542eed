/*
 * Wraps a clip link response as a BaseVideo for VOD playback. Most BaseVideo values are read
 * through the nullable clipLink and clipRawData, with empty-string, zero or default-URL fallbacks
 * so callers never see null for those. Headers are injected from outside through addHttpHeaders.
 * Instances cross component boundaries as Parcelables, so the Parcel constructor must read fields
 * in exactly the order writeToParcel writes them.
 */
package com.kakao.tv.player.models.klimt

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.kakao.tv.player.models.enums.VideoType
import com.kakao.tv.player.models.impression.Channel
import com.kakao.tv.player.models.impression.ClipLink
import com.kakao.tv.player.model.metadata.ClipMetaData
import com.kakao.tv.player.model.stat.Pct
import com.kakao.tv.player.model.stat.Pvt
import com.kakao.tv.player.model.stat.Qoe
import com.kakao.tv.player.utils.readGenericHashMap
import com.kakao.tv.player.utils.writeGenericHashMap

@Keep
class ClipLinkResult : BaseVideo, Parcelable {
    @SerializedName("pct")
    val pctData: Pct?

    @SerializedName("canAutoPlayAtFeed")
    val isCanAutoPlayAtFeed: Boolean

    // Data that injected from outside
    override val httpHeaders: HashMap<String, String>

    /**
     * This is mapped from the JSON key raw, and it backs rawData, qoe, seekUrl, pvt and videoUrl.
     */
    @SerializedName("raw")
    val clipRawData: ClipRawData?
    val clipLink: ClipLink?
    override var playingInfo: PlayingInfo?
    override val uuid: String?
    override val tid: String?

    override val rawData: RawData?
        get() = clipRawData

    override val qoe: Qoe?
        get() = clipRawData?.qoe

    /**
     * When the clip or its thumbnail URL is missing, this falls back to a fixed default image URL.
     */
    override val thumbnailUrl: String
        get() = clipLink?.clip?.thumbnailUrl
                ?: "https://thumb.cdn.example/dn/live_static/default/thumbnail.png"

    override val coverThumbnailUrl: String
        get() = clipLink?.clip?.coverThumbnailUrl ?: ""

    /**
     * This is 0 when there is no clip link.
     */
    override val linkId: Long
        get() = clipLink?.id ?: 0

    override val seekUrl: String?
        get() = clipRawData?.seekUrl

    override fun addHttpHeaders(headers: Map<String, String>) {
        // Clearing before putAll leaves the same map instance holding exactly the given headers,
        // with no stale entries from an earlier call.
        httpHeaders.clear()
        httpHeaders.putAll(headers)
    }

    override val pct: Pct?
        get() = pctData

    /**
     * This type always reports VOD.
     */
    override val videoType: VideoType
        get() = VideoType.VOD

    override val title: String
        get() {
            // The title stays empty when clipLink or its displayTitle is null.
            var title = ""
            clipLink?.displayTitle?.let {
                title  = it
            }
            return title
        }

    val clipPlayCount: Long
        get() = clipLink?.clip?.playCount ?: 0

    val channelName: String
        get() {
            val clipLink = clipLink
            // This returns an empty string when the clip link, its channel or the channel name is
            // null.
            val channel = clipLink?.channel ?: return ""
            return channel.name ?: ""
        }

    override val channelId: Long
        get() {
            val clipLink = clipLink
            return clipLink?.channelId ?: 0
        }

    val clipCreateTime: String
        get() {
            val clipLink = clipLink
            val clip = clipLink?.clip
            // This is empty when either the link or its clip is missing, or when createTime is
            // null.
            return if (clipLink == null || clip == null) "" else clip.createTime ?: ""
        }

    val clipCommentCount: Long
        get() = clipLink?.clip?.commentCount ?: 0

    val clipId: Long
        get() = clipLink?.clip?.id ?: 0

    override val pvt: Pvt?
        get() = clipRawData?.pvt

    fun toClipMetaData(): ClipMetaData {
        // Every value passes through the derived getters first, so null fields reach the builder
        // as empty strings or 0.
        return ClipMetaData.builder().title(title).playCount(clipPlayCount).channelName(channelName)
                .channelId(channelId).createTime(clipCreateTime).commentCount(clipCommentCount)
                .clipId(clipId).clipLinkId(linkId).coverImageUrl(coverThumbnailUrl)
                .build()
    }

    override fun toString(): String {
        // For example, linkId 42 with title Foo gives 42(Foo), and a missing link gives 0().
        return "$linkId($title)"
    }

    override val videoUrl: String?
        get() = clipRawData?.videoLocation?.url

    override val channel: Channel?
        get() = clipLink?.channel

    /**
     * Multicam is always off for this type.
     */
    override val canMulticam: Boolean
        get() = false

    /**
     * This builds an empty instance with every nullable field null, feed autoplay off and an empty
     * header map.
     */
    constructor() {
        this.pctData = null
        isCanAutoPlayAtFeed = false
        clipRawData = null
        clipLink = null
        playingInfo = null
        uuid = null
        tid = null
        httpHeaders = HashMap()
    }

    /**
     * These reads mirror writeToParcel field for field, so reordering either side would shift
     * every later value.
     */
    constructor(`in`: Parcel) {
        this.pctData = `in`.readParcelable(Pct::class.java.classLoader)
        isCanAutoPlayAtFeed = `in`.readByte().toInt() == 1
        this.clipRawData = `in`.readParcelable(ClipRawData::class.java.classLoader)
        this.clipLink = `in`.readParcelable(ClipLink::class.java.classLoader)
        playingInfo = `in`.readParcelable(PlayingInfo::class.java.classLoader)
        uuid = `in`.readString()
        tid = `in`.readString()
        // The headers are restored with readGenericHashMap, which pairs with writeGenericHashMap
        // in writeToParcel.
        httpHeaders = readGenericHashMap(`in`)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(pctData, flags)
        dest.writeInt(if (isCanAutoPlayAtFeed) 1 else 0)
        dest.writeParcelable(clipRawData, flags)
        dest.writeParcelable(clipLink, flags)
        dest.writeParcelable(playingInfo, flags)
        dest.writeString(uuid)
        dest.writeString(tid)
        writeGenericHashMap(dest, httpHeaders)
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ClipLinkResult> {
        override fun createFromParcel(`in`: Parcel): ClipLinkResult {
            return ClipLinkResult(`in`)
        }

        override fun newArray(size: Int): Array<ClipLinkResult?> {
            // The array is filled with nulls for the caller to populate.
            return arrayOfNulls(size)
        }
    }
}
