/*
 * Describes one video to play by its type, link id, referer, optional fbId, profile and replay
 * count, and carries it across Android Parcels. Instances are made only through Builder. A Builder
 * can be seeded from a URL, copied from an existing request, or started empty. Its setters chain
 * and change shared builder state, and build() snapshots that state into a new immutable request.
 * Parcel round trips write and read the fields in one fixed order, with enums stored as ordinals.
 */
package com.kakao.tv.player.models

import android.os.Parcel
import android.os.Parcelable

import com.kakao.tv.player.common.KakaoTVEnums.VideoProfile
import com.kakao.tv.player.models.enums.VideoType
import com.kakao.tv.player.utils.KakaoTVLinkifyUtils
import com.kakao.tv.player.utils.isNumeric
import com.kakao.tv.player.view.KakaoTVPlayerView

/**
 * The constructor is private, so callers must go through Builder; replayCount is internal and only
 * Builder.replay raises it.
 */
class VideoRequest private constructor(
        val type: VideoType,
        val linkId: String,
        val referer: String,
        val fbId: String?,
        val videoProfile: VideoProfile,
        internal val replayCount: Int
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes. Enums come back by ordinal, so reordering
     * VideoType or VideoProfile constants changes what a stored ordinal maps to. A null fbId comes
     * back as an empty string.
     */
    constructor(parcel: Parcel) : this(
            VideoType.values()[parcel.readInt()],
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            VideoProfile.values()[parcel.readInt()],
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type.ordinal)
        parcel.writeString(linkId)
        parcel.writeString(referer)
        parcel.writeString(fbId)
        parcel.writeInt(videoProfile.ordinal)
        parcel.writeInt(replayCount)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VideoRequest> {
        override fun createFromParcel(parcel: Parcel) = VideoRequest(parcel)

        override fun newArray(size: Int) = arrayOfNulls<VideoRequest?>(size)
    }

    /**
     * Builder is a builder for the [VideoRequest]
     */
    class Builder {
        /**
         * Defaults are an INVALID type, empty strings, no fbId and zero replays; linkId() throws
         * while the type is still INVALID.
         */
        private var type: VideoType = VideoType.INVALID
        private var linkId: String = ""
        private var referer: String = ""
        private var fbId: String? = null
        private var profile: VideoProfile = KakaoTVPlayerView.DEFAULT_PROFILE
        private var replayCount: Int = 0

        /**
         * Given url, create a Builder for [VideoRequest].
         *
         * @param url: video link url.
         */
        constructor(url: String) {
            // Maps the linkify util's video type onto this package's VideoType: LIVE and INVALID
            // carry over, and any other result becomes VOD.
            this.type = when (KakaoTVLinkifyUtils.getVideoType(url)) {
                com.kakao.tv.player.model.enums.VideoType.LIVE -> VideoType.LIVE
                com.kakao.tv.player.model.enums.VideoType.INVALID -> VideoType.INVALID
                else -> VideoType.VOD
            }
            // A URL with no extractable key leaves linkId empty, while the full URL is still kept
            // as the referer.
            this.linkId = KakaoTVLinkifyUtils.getVideoKey(url) ?: ""
            this.referer = url
        }

        /**
         * Clone from the given [VideoRequest]
         *
         * @param videoRequest
         */
        constructor(videoRequest: VideoRequest) {
            type = videoRequest.type
            linkId = videoRequest.linkId
            referer = videoRequest.referer
            fbId = videoRequest.fbId
            profile = videoRequest.videoProfile
            // replayCount is copied too, so replay() on a copy keeps counting from the source
            // request.
            replayCount = videoRequest.replayCount
        }

        /**
         * Create an empty Builder, undetermined [VideoRequest]
         */
        constructor()

        /**
         * Build the [VideoRequest]
         */
        fun build() = VideoRequest(type, linkId, referer, fbId, profile, replayCount)

        /**
         * Set the fbId for this VideoRequest.
         *
         * @param fbId
         */
        fun fbId(fbId: String?): Builder {
            this.fbId = fbId
            return this
        }

        /**
         * Set linkId for this VideoRequest to play.
         *
         * @param linkId
         */
        fun linkId(linkId: String): Builder {
            // Numeric ids pass unchanged, and others get a type suffix at most once. For example,
            // VOD "abc" becomes "abc@my", while LIVE "abc@now" stays as is. Any other type throws,
            // so call live(), vod() or type() before this.
            var valLinkId = linkId
            if (!valLinkId.isNumeric()) {
                when (type) {
                    VideoType.VOD -> if (!valLinkId.endsWith("@my"))
                        valLinkId = "${valLinkId}@my"
                    VideoType.LIVE -> if (!valLinkId.endsWith("@now"))
                        valLinkId = "${valLinkId}@now"
                    else -> throw IllegalStateException("linkId()를 호출하기 전에 live(), vod(), type()를 먼저 호출해서 타입을 지정해주지 않으면 올바르게 동작할 수 없습니다.")
                }
            }
            this.linkId = valLinkId
            return this
        }

        /**
         * Sets to VideoType.LIVE.
         */
        fun live(): Builder {
            type = VideoType.LIVE
            return this
        }

        /**
         * Set the [VideoProfile] for this VideoRequest.
         *
         * Default is [KakaoTVPlayerView.DEFAULT_PROFILE]
         *
         * @param profile
         */
        fun profile(profile: VideoProfile): Builder {
            this.profile = profile
            return this
        }

        /**
         * Set the referer for this VideoRequest.
         *
         * @param referer
         */
        fun referer(referer: String): Builder {
            this.referer = referer
            return this
        }

        /**
         * Indicate the VideoRequest is replaying.
         */
        internal fun replay(): Builder {
            // Each call adds one to the count that build() and the parcel carry along.
            replayCount += 1
            return this
        }

        /**
         * Set the  video type for this VideoRequest.
         *
         * @param type
         */
        fun type(type: VideoType): Builder {
            this.type = type
            return this
        }

        /**
         * Sets to VideoType.VOD
         */
        fun vod(): Builder {
            type = VideoType.VOD
            return this
        }
    }
}
