/*
 * Holds one edge response parsed from JSON by a Moshi-generated adapter, picks a playable stream
 * by protocol and profile, and copies itself through an Android Parcel by hand. The three select
 * methods all read streamMap, which groups streams by protocol once and caches the result.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order and the same null-flag
 * scheme, or every field after a mismatch is read from the wrong bytes. Transient fields are
 * neither parsed nor parcelled, so they are back at their defaults after a round trip.
 */
package com.kakao.tv.player.model.edge

import android.os.Parcel
import android.os.Parcelable
import com.kakao.kampplayer.player.enums.Protocol
import com.kakao.kampplayer.player.enums.VideoProfile
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.HttpCookie
import java.util.Locale
import kotlinx.parcelize.parcelableCreator

/**
 * Moshi generates the adapter at build time; any JSON key that is missing leaves the constructor
 * default shown here.
 */
@JsonClass(generateAdapter = true)
data class EdgeInfo(
    @Json(name = "uniq_id")
    val uniqId: String? = null,
    val vid: String? = null,
    val thumbnail: String? = null,
    val profiles: List<Profile>? = null,
    val streams: List<Stream>? = null,
    val message: String? = null,
    val status: String? = null,
    @Json(name = "time_left")
    val timeLeft: Int? = null,
    val process: Int? = null,
    @Json(name = "review_code")
    val reviewCode: String? = null,
    val seeking: Seeking? = null,
    @Json(name = "is_drm")
    val isDrm: Boolean = false,
    val drm: Drm? = null,
    @Json(name = "refresh_token")
    val refreshToken: String? = null,
    @Json(name = "encoding_base_time")
    val encodingBaseTime: Long? = null,
    @Json(name = "ontime")
    val onTime: Long? = null,
    @Json(name = "stat")
    val stat: Stat? = null,
    @Json(name = "uuid")
    val uuid: String? = null,
    @Json(name = "snowpeak")
    val snowpeak: Snowpeak? = null,
    @Json(name = "kamp_abr")
    val kampAbr: KampAbr? = null,
    @Json(name = "player_cache")
    val playerCache: PlayerCache? = null,
) : Parcelable {

    /**
     * This is lateinit and not a constructor parameter, so an instance made by copy() or by
     * unparceling starts without it and groups its streams again on first access.
     */
    @Transient
    private lateinit var _streamMap: Map<Protocol, List<Stream>>

    // Streams grouped by protocol, built on first access
    val streamMap: Map<Protocol, List<Stream>>
        get() {
            // The check makes grouping happen once per instance; later calls return the same map
            // even if read many times.
            if (!::_streamMap.isInitialized) {
                // groupBy keeps the original order of streams inside each list, which decides
                // which match the select methods find first. Null streams caches an empty map, so
                // every protocol lookup then returns null.
                _streamMap = streams?.groupBy { Protocol.getType(it.protocol) } ?: mapOf()
            }
            return _streamMap
        }

    /**
     * Like requestToken and cookies below, this is skipped by Moshi and by writeToParcel, so
     * callers must set it again on an unparcelled copy.
     */
    @Transient
    var requestTid: String? = null

    @Transient
    var requestToken: String? = null

    @Transient
    var cookies: List<HttpCookie> = emptyList()

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the stream's profile string is lowercased; profile.type is compared as is. The first
     * match in stream order wins, and a missing protocol or no match gives null.
     */
    fun selectStream(protocol: Protocol, profile: VideoProfile): Stream? {
        val streamMap = streamMap[protocol] ?: return null
        return streamMap.find { it.profile.lowercase(Locale.ROOT) == profile.type }
    }

    /**
     * Same lookup as selectStream, fixed to the AUTO profile.
     */
    fun selectStreamWithAutoProfile(protocol: Protocol): Stream? {
        val streamMap = streamMap[protocol] ?: return null
        return streamMap.find { it.profile.lowercase(Locale.ROOT) == VideoProfile.AUTO.type }
    }

    /**
     * Every VideoProfile entry, AUTO included, is tried from the largest standardResolution down,
     * and the first with a stream for this protocol is returned. The return inside the lambdas
     * leaves the whole function because forEach and let are inline. Entries with equal resolution
     * are tried in reverse declaration order, since the stable sort is then reversed.
     */
    fun selectStreamWithHighestProfile(protocol: Protocol): Stream? {
        VideoProfile.entries
            .sortedBy { it.standardResolution }
            .reversed()
            .forEach { profile ->
                streamMap[protocol]?.let { streamMap ->
                    streamMap
                        .find { it.profile.lowercase(Locale.ROOT) == profile.type }
                        ?.let {
                            return it
                        }
                }
            }
        return null
    }

    /**
     * Each nullable non-string value is preceded by an int flag, 0 for null and 1 for present;
     * strings rely on writeString handling null itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uniqId)
        parcel.writeString(vid)
        parcel.writeString(thumbnail)
        // Lists write the flag, then their size, then each element, so a list of two profiles
        // writes 1, 2 and two profile records.
        if (profiles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(profiles.size)
            profiles.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (streams == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(streams.size)
            streams.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(message)
        parcel.writeString(status)
        if (timeLeft == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(timeLeft)
        }
        if (process == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(process)
        }
        parcel.writeString(reviewCode)
        if (seeking == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            seeking.writeToParcel(parcel, flags)
        }
        // isDrm is not nullable, so it is a single int with no flag.
        parcel.writeInt(if (isDrm) 1 else 0)
        if (drm == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            drm.writeToParcel(parcel, flags)
        }
        parcel.writeString(refreshToken)
        if (encodingBaseTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(encodingBaseTime)
        }
        if (onTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(onTime)
        }
        if (stat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            stat.writeToParcel(parcel, flags)
        }
        parcel.writeString(uuid)
        if (snowpeak == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            snowpeak.writeToParcel(parcel, flags)
        }
        if (kampAbr == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            kampAbr.writeToParcel(parcel, flags)
        }
        if (playerCache == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            playerCache.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EdgeInfo> = object : Parcelable.Creator<EdgeInfo> {
            override fun createFromParcel(parcel: Parcel): EdgeInfo {
                val uniqId = parcel.readString()
                val vid = parcel.readString()
                val thumbnail = parcel.readString()
                // The first readInt is the null flag and the second, evaluated only when the flag
                // is non-zero, is the count used for the range.
                val profiles = if (parcel.readInt() == 0) null
                else (0 until parcel.readInt()).map { Profile.CREATOR.createFromParcel(parcel) }
                val streams = if (parcel.readInt() == 0) null
                else (0 until parcel.readInt()).map { Stream.CREATOR.createFromParcel(parcel) }
                val message = parcel.readString()
                val status = parcel.readString()
                val timeLeft = if (parcel.readInt() == 0) null else parcel.readInt()
                val process = if (parcel.readInt() == 0) null else parcel.readInt()
                val reviewCode = parcel.readString()
                val seeking = if (parcel.readInt() == 0) null
                else Seeking.CREATOR.createFromParcel(parcel)
                // Any non-zero int reads as true, matching the 1 or 0 written above.
                val isDrm = parcel.readInt() != 0
                val drm = if (parcel.readInt() == 0) null else Drm.CREATOR.createFromParcel(parcel)
                val refreshToken = parcel.readString()
                val encodingBaseTime = if (parcel.readInt() == 0) null else parcel.readLong()
                val onTime = if (parcel.readInt() == 0) null else parcel.readLong()
                // parcelableCreator looks up the Creator of Stat through kotlinx.parcelize; it
                // must consume exactly the bytes that Stat.writeToParcel wrote.
                val stat = if (parcel.readInt() == 0) null else parcelableCreator<Stat>().createFromParcel(parcel)
                val uuid = parcel.readString()
                val snowpeak = if (parcel.readInt() == 0) null
                else parcelableCreator<Snowpeak>().createFromParcel(parcel)
                val kampAbr = if (parcel.readInt() == 0) null
                else KampAbr.CREATOR.createFromParcel(parcel)
                val playerCache =
                    if (parcel.readInt() == 0) null else parcelableCreator<PlayerCache>().createFromParcel(parcel)

                // The transient fields are not passed here, so requestTid, requestToken and
                // cookies keep their defaults.
                return EdgeInfo(
                    uniqId = uniqId,
                    vid = vid,
                    thumbnail = thumbnail,
                    profiles = profiles,
                    streams = streams,
                    message = message,
                    status = status,
                    timeLeft = timeLeft,
                    process = process,
                    reviewCode = reviewCode,
                    seeking = seeking,
                    isDrm = isDrm,
                    drm = drm,
                    refreshToken = refreshToken,
                    encodingBaseTime = encodingBaseTime,
                    onTime = onTime,
                    stat = stat,
                    uuid = uuid,
                    snowpeak = snowpeak,
                    kampAbr = kampAbr,
                    playerCache = playerCache
                )
            }

            // The array is filled with nulls for the framework to fill in.
            override fun newArray(size: Int): Array<EdgeInfo?> =
                Array(size) {
                    null
                }
        }
    }
}
