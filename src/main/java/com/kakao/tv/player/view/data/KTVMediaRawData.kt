/*
 * Holds the raw playback data for one media item: play info, protocol, ad and seek options, and
 * optional edge info. The derived properties read edgeInfo and mediaProtocol, so they give null or
 * false when edgeInfo is absent. outputList is computed once, on first access, while the other
 * getters recompute on every read.
 */
package com.kakao.tv.player.view.data

import com.kakao.kampplayer.player.enums.Protocol
import com.kakao.tv.player.model.VideoQuality
import com.kakao.tv.player.model.edge.EdgeInfo
import com.kakao.tv.player.model.edge.Profile
import com.kakao.tv.player.model.edge.Stream
import com.kakao.tv.player.model.enums.ContentType
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.model.katz.PlayInfo
import com.kakao.tv.player.model.stat.Pvt
import com.kakao.tv.player.utils.contentTypeOf

data class KTVMediaRawData(
    val playInfo: PlayInfo,
    val mediaProtocol: Protocol,
    val videoProfile: VideoProfile?,
    var resumeOffset: Long,
    val pvt: Pvt?,
    var vmapReq: Map<String, Any>?,
    val skipOnErrorOfAdApi: Boolean?,
    val skipOnErrorOfAdContents: Boolean?,
    val seekingDisabled: Boolean,
    val seekUrl: String?,
    val introUrl: String?,
    val purchase: String?,
    val guideMessage: String?,
    val edgeInfo: EdgeInfo? = null,
    val clipStartPositionUs: Long = 0L,
    val clipEndPositionUs: Long = Long.MIN_VALUE,
    val thumbnail: String? = null
) {
    // Audio-only and seeking profiles are not selectable output qualities
    private val outputPredicate = { profile: Profile ->
        profile.name != "AUDIO" && profile.name != "SEEKING"
    }

    /**
     * Profiles without a name are dropped by mapNotNull, and each remaining one becomes a quality
     * labelled through VideoProfile.convert, with both boolean arguments false.
     */
    val outputList: List<VideoQuality>? by lazy {
        edgeInfo?.profiles?.filter(outputPredicate)?.mapNotNull {
            it.name?.let { name ->
                val profile = VideoProfile.convert(name)
                VideoQuality(profile.label, false, false, profile)
            }
        }
    }
    val contentType: ContentType?
        get() = contentTypeOf(mediaProtocol)
    /**
     * Takes the duration of the first profile only, before any output filtering is applied.
     */
    val duration: Double?
        get() = edgeInfo?.profiles?.firstOrNull()?.duration
    val hasIntro: Boolean
        get() = !introUrl.isNullOrBlank()
    val hasPurchase: Boolean
        get() = !purchase.isNullOrBlank()
    /**
     * Picks the streams that fit the protocol, then narrows them with two further predicates in
     * turn.
     */
    val streams: List<Stream>?
        get() = edgeInfo?.obtainFitStreams(mediaProtocol)?.filter(streamPredicate)?.filter(lowLatency)
    val isDRM: Boolean
        get() = edgeInfo?.isDrm ?: false
}
