/*
 * Turns clip, live, play and live-stat responses into the player's display model (KTVMediaData)
 * and playback model (KTVMediaRawData), and chooses which stream to play. obtainFitStreams picks
 * one protocol's stream list from EdgeInfo, and findRequestedStream then picks one stream from it
 * by profile, ranked with profileWeight. isAbr and needRefresh read the edge info held by a raw
 * data object, and update and updateMediaData return new objects rather than changing the
 * receiver. The functions share no mutable state; they only read KakaoTVSDK flags.
 */
package com.kakao.tv.player.view.data

import com.kakao.kampplayer.player.enums.Protocol
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.model.Output
import com.kakao.tv.player.model.VideoLocation
import com.kakao.tv.player.model.VideoQuality
import com.kakao.tv.player.model.VideoRequest
import com.kakao.tv.player.model.edge.EdgeInfo
import com.kakao.tv.player.model.edge.Stream
import com.kakao.tv.player.model.enums.AgeType
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.model.impression.Channel
import com.kakao.tv.player.model.katz.KatzPlay
import com.kakao.tv.player.model.katz.PlayInfo
import com.kakao.tv.player.model.klimt.ClipLinkResult
import com.kakao.tv.player.model.klimt.LiveLinkResult
import com.kakao.tv.player.model.livelink.LiveStat
import com.kakao.tv.player.utils.ChannelImage
import com.kakao.tv.player.utils.JwtUtil
import kotlin.math.abs

/**
 * Keeps streams whose converted profile is neither audio-only nor seeking, so only video
 * renditions are chosen.
 */
internal val streamPredicate: (Stream) -> Boolean = { stream ->
    stream.profile() != VideoProfile.AUDIO &&
        stream.profile() != VideoProfile.SEEKING
}
/**
 * Matches a stream's low-latency flag against the SDK-wide setting, so it can select either
 * low-latency or regular streams.
 */
internal val lowLatency: (Stream) -> Boolean = { it.lowLatency == KakaoTVSDK.lowLatency }

private const val DEFAULT_THUMBNAIL_URL = "https://thumb.media-cdn.example/dn/live_static/default/thumbnail.png"

/**
 * Each missing clip field gets a fixed default: empty title, the default thumbnail, landscape
 * orientation, AgeType.ALL, and zero counts, duration and id.
 */
internal fun ClipLinkResult.toMediaData(): KTVMediaData.Vod {
    val title = clipLink?.displayTitle ?: ""
    val clip = clipLink?.clip

    val thumbnail = clip?.thumbnailUrl ?: DEFAULT_THUMBNAIL_URL
    val coverThumbnail = clip?.coverThumbnailUrl
    val videoOrientationType = if (clip?.isVertical == true) {
        KakaoTVEnums.VideoOrientationType.PORTRAIT
    } else {
        KakaoTVEnums.VideoOrientationType.LANDSCAPE
    }
    val outputList = createVideoQualityList(clip?.videoOutputList)
    val channelData = clipLink?.channel?.toChannelData()
    val kakaoLinkMeta = kakaoLinkMeta
    val shouldHideInKakaoTV = shouldHideInKakaoTV ?: false
    val shouldShowHDLabel = shouldShowHDLabel ?: false
    val rating = rating
    val ageLimit = clip?.ageLimit ?: AgeType.ALL
    val wasLive = clip?.wasLive ?: false
    val duration = clip?.duration ?: 0L
    val playCount = clip?.playCount ?: 0L
    val updateTime = clip?.createTime ?: ""
    val commentCount = clip?.commentCount ?: 0L
    val linkId = clip?.id ?: 0L
    val canAutoPlayAtFeed = isCanAutoPlayAtFeed
    val isPaidProductPlacementNotify = clip?.isPaidProductPlacementNotify ?: false
    val isFullVod = clipLink?.isFullVod ?: false
    val firstFrameThumbnail = firstFrameThumbnail
    val nextItemUrl = nextItemUrl

    return KTVMediaData.Vod(
        title,
        thumbnail,
        coverThumbnail,
        videoOrientationType,
        outputList,
        channelData,
        kakaoLinkMeta,
        shouldHideInKakaoTV,
        shouldShowHDLabel,
        rating,
        ageLimit,
        wasLive,
        duration,
        playCount,
        updateTime,
        commentCount,
        linkId,
        canAutoPlayAtFeed,
        isFullVod,
        isPaidProductPlacementNotify,
        firstFrameThumbnail,
        nextItemUrl
    )
}

/**
 * Live data has no quality list and no DVR start time yet; the HD label defaults to true here,
 * while the VOD mapping defaults it to false.
 */
internal fun LiveLinkResult.toMediaData(): KTVMediaData.Live {
    val title = liveLink?.displayTitle ?: ""
    val live = liveLink?.live

    // Thumbnail
    val thumbnail = live?.thumbnailUrl ?: DEFAULT_THUMBNAIL_URL
    val coverThumbnail = live?.coverThumbnailUrl
    val liveProfile = live?.liveProfileList?.firstOrNull()
    // Only the first live profile decides orientation. For example, width 720 and height 1280
    // gives PORTRAIT, while equal sides or no profile give LANDSCAPE.
    val videoOrientationType = when {
        liveProfile == null -> KakaoTVEnums.VideoOrientationType.LANDSCAPE
        liveProfile.height > liveProfile.width -> KakaoTVEnums.VideoOrientationType.PORTRAIT
        else -> KakaoTVEnums.VideoOrientationType.LANDSCAPE
    }

    val outputList = emptyList<VideoQuality>()
    val channelData = liveLink?.channel?.toChannelData()
    val kakaoLinkMeta = kakaoLinkMeta
    // Only AGE_19 counts as adult; a null live or any other age limit gives false.
    val isAdult = live?.ageLimit == AgeType.AGE_19
    val watchingUserCount = live?.ccuCount
    val accumulatedUserCount = live?.playCount
    val shouldHideInKakaoTV = shouldHideInKakaoTV ?: false
    val shouldShowHDLabel = shouldShowHDLabel ?: true
    val needPassword = live?.isNeedPassword == true
    val isPaidProductPlacementNotify = live?.isPaidProductPlacementNotify ?: false
    // Reserved
    val reserveTime = live?.liveAdditionalData?.reserveTime
    val reservedThumbnail = live?.reservedThumbnail
    // DVR
    val enableDVR = enableDVR ?: false
    val dvrStartTime = null

    return KTVMediaData.Live(
        title,
        thumbnail,
        coverThumbnail,
        videoOrientationType,
        outputList,
        channelData,
        kakaoLinkMeta,
        isAdult,
        accumulatedUserCount,
        watchingUserCount,
        needPassword,
        shouldHideInKakaoTV,
        shouldShowHDLabel,
        isPaidProductPlacementNotify,
        reserveTime,
        enableDVR,
        reservedThumbnail,
        dvrStartTime
    )
}

/**
 * A null list gives an empty list. Outputs without a label or profile, or with the audio profile,
 * are dropped, and every entry starts unselected and not playing.
 */
private fun createVideoQualityList(outputList: List<Output>?): List<VideoQuality> {
    return outputList?.mapNotNull { output ->
        when {
            output.label == null -> null
            output.profile == null -> null
            output.profile == VideoProfile.AUDIO -> null
            else -> VideoQuality(
                name = output.label,
                isSelected = false,
                isPlaying = false,
                videoProfile = output.profile
            )
        }
    } ?: emptyList()
}

/**
 * Tries, in order, an exact profile match, then AUTO, then the stream whose profile weight is
 * nearest the request. A null or empty list gives null.
 */
internal fun List<Stream>?.findRequestedStream(requestProfile: VideoProfile?): Stream? {
    if (this == null) return null
    if (this.isEmpty()) return null

    // 요청 프로파일과 동일한것
    var stream = firstOrNull { it.profile() == requestProfile }
    if (stream != null) return stream

    // 자동 프로파일
    stream = firstOrNull { it.profile() == VideoProfile.AUTO }
    if (stream != null) return stream

    // 요청이 없거나 매칭 되는 것이 없을 경우
    // 자신과 인접한 해상도 프로파일을 찾음 (낮은 해상도부터 정렬하여 절대값 차이를 계산하는 것)
    val requestWeight = profileWeight(requestProfile?.name)
    var previousDiff = Int.MAX_VALUE
    // Sorting by weight makes the differences fall and then rise, so comparing each one with the
    // previous difference still keeps the nearest stream. For a HIGH request (4) over LOW, MAIN
    // and SUPER, the differences are 3, 1 and 2, and MAIN is chosen. On a tie, the first
    // candidate, which has the lower weight, is kept.
    for (candidate in sortedBy { profileWeight(it.profile) }) {
        val diff = abs(requestWeight - profileWeight(candidate.profile))
        if (diff < previousDiff) {
            stream = candidate
        }
        previousDiff = diff
    }

    return stream ?: first()
}

/**
 * Returns true only when the SDK's Kamp ABR flag is on and the edge info marks the Android player
 * as ABR. A null receiver or null fields give false.
 */
internal fun KTVMediaRawData?.isAbr(): Boolean {
    if (KakaoTVSDK.isKampAbr) {
        this?.edgeInfo?.kampAbr?.androidPlayer?.let {
            if (it) return true else Unit
        }
    }
    return false
}

internal fun KTVMediaRawData?.needRefresh(videoRequest: VideoRequest): Boolean {
    // apply returns the edge info itself, so the elvis branch runs only when there is no edge
    // info.
    this?.edgeInfo?.apply {
        // Edge info for a different content id never triggers a refresh.
        if (vid != videoRequest.contentId) return false
        // An unexpired token with no pending replay keeps the current data; an expired token or a
        // positive replay count leads to true.
        if (!JwtUtil.isExpired(requestToken) && videoRequest.replayCount <= 0) return false
    } ?: return false
    return true
}

/**
 * An explicitly requested protocol is used whenever the map has its key. Otherwise the protocols
 * are tried as DASH, HLS, MP4, KAPS, and the result is null if none is present.
 */
internal fun EdgeInfo.obtainFitStreams(protocol: Protocol? = null): List<Stream>? {
    if (protocol != null && streamMap.containsKey(protocol)) {
        return streamMap[protocol]
    }

    return streamMap[Protocol.DASH]
        ?: streamMap[Protocol.HLS]
        ?: streamMap[Protocol.MP4]
        ?: streamMap[Protocol.KAPS]
}

internal fun Stream.profile() = VideoProfile.convert(profile)

/**
 * Higher weights mean higher resolutions. Null and unrecognised names weigh 100, which sorts them
 * after every known profile.
 */
internal fun profileWeight(profile: String?) = when (profile) {
    "ULTRA" -> 7
    "SUPER" -> 6
    "HIGH4" -> 5
    "HIGH" -> 4
    "MAIN" -> 3
    "BASE" -> 2
    "LOW" -> 1
    "AUDIO" -> 0
    else -> 100
}

/**
 * A missing name becomes an empty string, and a missing skin image falls back to the common
 * profile path, formatted with ChannelImage's no-image value.
 */
private fun Channel.toChannelData(): KTVChannelData {
    return KTVChannelData(
        channelId = id,
        channelName = name ?: "",
        channelProfile = channelSkinData?.profileImageUrl
            ?: String.format(
                "http://t1.image-cdn.example/tv/2016/common/profile/%s",
                ChannelImage.instance.getChannelNoImage()
            ),
        plusFriendId = plusFriendProfile?.id,
        plusFriendUuid = plusFriendProfile?.uuid,
        isPlusFriend = friendChannel,
        hasPlusFriend = hasPlusFriend,
        plusFriendName = plusFriendProfile?.name,
        plusFriendImage = plusFriendProfile?.profileImage?.profileImageUrl
    )
}

/**
 * resumeOffsetSec is in seconds and becomes milliseconds, so 90 gives 90000; a null offset gives
 * 0. The seek URL falls back to the edge info's seeking URL.
 */
internal fun KatzPlay.toMediaRawData(
    playInfo: PlayInfo,
    mediaProtocol: Protocol,
    videoProfile: VideoProfile,
    edgeInfo: EdgeInfo? = null,
    clipStartPositionUs: Long,
    clipEndPositionUs: Long
): KTVMediaRawData {
    return KTVMediaRawData(
        playInfo = playInfo,
        mediaProtocol = mediaProtocol,
        videoProfile = videoProfile,
        resumeOffset = (resumeOffsetSec ?: 0L) * 1000L,
        pvt = pvt,
        vmapReq = vmapReq,
        skipOnErrorOfAdApi = skipOnErrorOfAdApi,
        skipOnErrorOfAdContents = skipOnErrorOfAdContents,
        seekingDisabled = seekingDisabled ?: false,
        seekUrl = seekUrl ?: edgeInfo?.seeking?.url,
        introUrl = intro,
        purchase = purchase?.purchaseLink,
        guideMessage = purchase?.guideMessage,
        edgeInfo = edgeInfo,
        clipStartPositionUs = clipStartPositionUs,
        clipEndPositionUs = clipEndPositionUs
    )
}

/**
 * A null location gives null rather than the unchanged data. Otherwise only the play info and
 * profile are replaced, and the copy keeps every other field.
 */
internal fun KTVMediaRawData.update(videoLocation: VideoLocation?): KTVMediaRawData? {
    if (videoLocation == null) return null
    return copy(
        playInfo = PlayInfo.of(videoLocation),
        videoProfile = videoLocation.profile
    )
}

/**
 * Takes the title and the accumulated and concurrent viewer counts from the new stat, and resets
 * the DVR start time to null. All other fields are carried over from the current live data.
 */
internal fun KTVMediaData.Live.updateMediaData(liveStat: LiveStat): KTVMediaData.Live =
    KTVMediaData.Live(
        liveStat.displayTitle ?: "",
        thumbnail,
        coverThumbnail,
        videoOrientationType,
        outputList,
        channelData,
        kakaoLinkMeta,
        isTough,
        liveStat.playCount,
        liveStat.ccuCount,
        needPassword,
        shouldHideInKakaoTV,
        shouldShowHDLabel,
        isPaidProductPlacementNotify,
        reserveTime,
        enableDVR,
        reservedThumbnail,
        null
    )
