/*
 * Null-tolerant accessors read fields from a BaseVideo and narrow it with safe casts to its clip
 * or live subtype, returning a fixed default (empty string, 0, false, null, an UNKNOWN or INVALID
 * enum) when the input is null or the other subtype. Clip reads chain getClipLinkResult,
 * getClipLink and getClip, and live reads chain getLiveLinkResult, getLiveLink and getLive, so
 * each null link in that chain ends in the default. Other functions build web page URLs and
 * share-template arguments from the same fields. The setters change the passed object in place and
 * silently do nothing when the targeted part is missing.
 */
@file:JvmName("BaseVideoUtils")

package com.kakao.tv.player.utils

import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.common.KakaoTVEnums
import com.kakao.tv.player.models.Output
import com.kakao.tv.player.models.VideoLocation
import com.kakao.tv.player.models.enums.AgeType
import com.kakao.tv.player.models.enums.ClipStatus
import com.kakao.tv.player.models.enums.LiveStatus
import com.kakao.tv.player.models.enums.VideoType
import com.kakao.tv.player.models.impression.Channel
import com.kakao.tv.player.models.impression.Clip
import com.kakao.tv.player.models.impression.ClipChapterThumnail
import com.kakao.tv.player.models.impression.ClipLink
import com.kakao.tv.player.models.impression.Live
import com.kakao.tv.player.models.impression.LiveAdditionalData
import com.kakao.tv.player.models.impression.LiveLink
import com.kakao.tv.player.models.impression.LiveType
import com.kakao.tv.player.models.impression.PlusFriendProfile
import com.kakao.tv.player.models.klimt.BaseVideo
import com.kakao.tv.player.models.klimt.ClipLinkResult
import com.kakao.tv.player.models.klimt.LiveLinkResult
import com.kakao.tv.player.models.klimt.PlayingInfo
import com.kakao.tv.player.network.url.UrlBuilder

import java.util.HashMap

fun canMulticam(video: BaseVideo?): Boolean {
    return video?.canMulticam ?: false
}

/**
 * Walks the profiled outputs from the end backwards and keeps the first whose profile ordinal does
 * not exceed the requested one. For outputs with ordinals 1, 3 and 5 and a request with ordinal 4,
 * it checks 5 (too high), then 3, and returns that output. The result depends on list order: it is
 * the last qualifying entry, not the closest one.
 */
fun findNearOutput(video: BaseVideo?, profile: KakaoTVEnums.VideoProfile): Output? {
    val output = getOutputs(video)

    // Null for non-clip videos or a clip without an output list; an empty list also ends in null,
    // because the loop never runs.
    if (output == null) {
        return null
    }

    var result: Output? = null

    // 뒤에서부터 탐색하여 요청 profile 이하인 첫 Output 을 찾는다.
    val iterator = output.listIterator(output.size)
    while (iterator.hasPrevious()) {
        val o = iterator.previous()
        val op = o.profile
        if (op != null && op.ordinal <= profile.ordinal) {
            result = o
            break
        }
    }
    return result
}

fun getChannel(video: BaseVideo?): Channel? {
    return video?.channel
}

fun getChannelName(video: BaseVideo?): String {
    return getChannel(video)?.name ?: ""
}

fun getChannelProfileImageUrl(video: BaseVideo?): String {
    // When the channel, its skin data or the profile URL is missing, the fallback URL is formatted
    // with the value from ChannelImage.
    return getChannel(video)?.channelSkinData?.profileImageUrl
        ?: "http://t1.cdn.example/tv/2016/common/profile/%s".format(ChannelImage.instance.getChannelNoImage())
}

fun getChapterThumbnails(video: BaseVideo?): List<ClipChapterThumnail>? {
    return getClip(video)?.clipChapterThumbnailList
}

fun getClip(video: BaseVideo?): Clip? {
    return getClipLink(video)?.clip
}

fun getClipLink(video: BaseVideo?): ClipLink? {
    return getClipLinkResult(video)?.clipLink
}

fun getClipLinkResult(video: BaseVideo?): ClipLinkResult? {
    // Safe cast: live results and any other subtype give null, which stops every clip getter that
    // builds on it.
    return video as? ClipLinkResult
}

fun getClipStatus(video: BaseVideo?): ClipStatus {
    return getClip(video)?.status ?: ClipStatus.CLIP_STATUS_UNKNOWN
}

fun getCookieHeader(video: BaseVideo?): String {
    // Only the exact "Set-Cookie" key is read; a missing map or key gives an empty string.
    return video?.httpHeaders?.get("Set-Cookie") ?: ""
}

fun getCoverImage(video: BaseVideo?): String {
    return video?.coverThumbnailUrl ?: ""
}

fun getDuration(video: BaseVideo?): Long {
    return getClip(video)?.duration ?: 0L
}

fun getLinkIdString(video: BaseVideo?): String {
    // A null video or null link id both give "0".
    return (video?.linkId ?: 0L).toString()
}

fun getLinkUrl(video: BaseVideo?): String? {
    // The same host from the phase config is used for both subtypes; live ids go under "/l/", clip
    // ids under "/v/", and any other subtype has no page URL.
    return when (video) {
        is LiveLinkResult -> {
            UrlBuilder.Builder().host(KakaoTVSDK.config.phaseData.kakaoTVWebHost)
                .path("/l/{liveLinkId}")
                .pathVariable("liveLinkId", video.linkId)
                .build().toUriString()
        }
        is ClipLinkResult -> {
            UrlBuilder.Builder().host(KakaoTVSDK.config.phaseData.kakaoTVWebHost)
                .path("/v/{clipLinkId}")
                .pathVariable("clipLinkId", video.linkId)
                .build().toUriString()
        }
        else -> {
            null
        }
    }
}

fun getLive(video: BaseVideo?): Live? {
    return getLiveLink(video)?.live
}

fun getLiveAdditionalData(video: BaseVideo?): LiveAdditionalData? {
    return getLiveLink(video)?.live?.liveAdditionalData
}

fun getLiveLink(video: BaseVideo?): LiveLink? {
    return getLiveLinkResult(video)?.liveLink
}

fun getLiveLinkResult(video: BaseVideo?): LiveLinkResult? {
    return video as? LiveLinkResult
}

fun getOutputs(video: BaseVideo?): List<Output>? {
    // Entries without a profile are dropped here, so callers get a new list holding only profiled
    // outputs.
    return getClipLinkResult(video)?.clipLink?.clip?.videoOutputList?.filter { it.profile != null }
}

fun getPctUrl(video: BaseVideo?): String {
    return video?.pct?.url ?: ""
}

fun getPlayCount(video: BaseVideo?): Long {
    return getClip(video)?.playCount ?: 0L
}

fun getPlusFriendProfile(video: BaseVideo?): PlusFriendProfile? {
    return getChannel(video)?.plusFriendProfile
}

fun getPlusFriendProfileName(video: BaseVideo?): String? {
    return getPlusFriendProfile(video)?.name
}

fun getQoeUrl(video: BaseVideo?): String {
    return video?.qoe?.url ?: ""
}

fun getSeekUrl(video: BaseVideo?): String? {
    return video?.seekUrl
}

fun getTid(video: BaseVideo?): String {
    return video?.tid ?: ""
}

fun getVideoType(video: BaseVideo?): VideoType {
    return video?.videoType ?: VideoType.INVALID
}

fun getVideoUrl(video: BaseVideo?): String {
    return video?.videoUrl ?: ""
}

fun hasClip(video: BaseVideo?): Boolean {
    return getClip(video).isNotNull()
}

fun hasClipRaw(video: BaseVideo?): Boolean {
    return getClipLinkResult(video)?.clipRawData.isNotNull()
}

fun hasCookieHeader(video: BaseVideo?): Boolean {
    return video?.httpHeaders?.containsKey("Set-Cookie") ?: false
}

fun hasLive(video: BaseVideo?): Boolean {
    return getLive(video).isNotNull()
}

fun hasVideoUrl(video: BaseVideo?): Boolean {
    // False both for a null video and for an empty URL, because getVideoUrl maps null to "".
    return getVideoUrl(video).isNotEmpty()
}

fun isAge19(video: BaseVideo?): Boolean {
    return getClip(video)?.ageLimit == AgeType.AGE_19
}

fun isLinear(video: BaseVideo?): Boolean {
    return getLive(video)?.liveType == LiveType.LINEAR
}

fun isLiveFinished(video: BaseVideo?): Boolean {
    return getLive(video)?.status == LiveStatus.FINISHED
}

fun isTough(video: BaseVideo?): Boolean {
    return getLive(video)?.ageLimit == AgeType.AGE_19
}

fun isVerticalClip(video: BaseVideo?): Boolean {
    return getClip(video)?.isVertical == true
}

fun isVerticalLive(video: BaseVideo?): Boolean {
    // Only the first live profile decides. It is vertical when height is strictly greater than
    // width, so 720 wide by 1280 high is true, while a square profile or an empty list is false.
    return getLive(video)?.liveProfileList?.firstOrNull()?.let { it.height > it.width } ?: false
}

fun isWasLive(video: BaseVideo?): Boolean {
    return getClip(video)?.wasLive ?: false
}

fun kakaoLinkTemplateArgs(video: BaseVideo): Map<String, String> {
    // Either check can make the share thumbnail portrait, since each returns false for the other
    // subtype.
    val vertical = isVerticalLive(video) || isVerticalClip(video)

    return HashMap<String, String>().apply {
        // The keys are the literal placeholder text such as "${title}"; the escaped dollar keeps
        // Kotlin from interpolating it.
        put("\${title}", video.title)
        // Vertical videos get a portrait 480x640 thumbnail size, all others a landscape 640x360
        // one.
        put("\${thumbnailUrl}", ImageUtil.makeAlvoloThumbnail(video.thumbnailUrl, if (vertical) "S480x640" else "S640x360"))
        put("\${channelId}", video.channelId.toString())
        put("\${channelProfileImageUrl}", getChannelProfileImageUrl(video))
        put("\${channelName}", getChannelName(video))

        // Live results add only their link id, clip results add id, duration and play count, and
        // other subtypes keep only the five common keys.
        when (video) {
            is LiveLinkResult -> put("\${liveLinkId}", video.linkId.toString())
            is ClipLinkResult -> {
                put("\${clipLinkId}", video.linkId.toString())
                put("\${duration}", getDuration(video).toString())
                put("\${playCount}", getPlayCount(video).toString())
            }
        }
    }
}

fun kakaoLinkTemplateId(video: BaseVideo): String? {
    // Anything that is not a live result, a plain BaseVideo included, gets a VOD template; for
    // non-clips isVerticalClip is false, so it is the horizontal one.
    return when (video) {
        is LiveLinkResult -> if (isVerticalLive(video)) KakaoTVSDK.config.phaseData.kakaoLinkLiveVerticalTemplate else KakaoTVSDK.config.phaseData.kakaoLinkLiveHorizontalTemplate
        else -> if (isVerticalClip(video)) KakaoTVSDK.config.phaseData.kakaoLinkVODVerticalTemplate else KakaoTVSDK.config.phaseData.kakaoLinkVODHorizontalTemplate
    }
}

fun setCcuCount(video: BaseVideo?, ccuCount: String?) {
    // Does nothing unless the video is a live result whose live data exists.
    getLive(video)?.ccuCount = ccuCount
}

fun setDisplayTitle(video: BaseVideo?, displayTitle: String?) {
    getLiveLink(video)?.displayTitle = displayTitle
}

fun setLiveFinished(video: BaseVideo?) {
    getLive(video)?.status = LiveStatus.FINISHED
}

fun setPlayingInfo(video: BaseVideo?, playingInfo: PlayingInfo?) {
    video?.playingInfo = playingInfo
}

fun setVideoLocation(video: BaseVideo?, videoLocation: VideoLocation?) {
    // Skipped when either the video or its rawData is null.
    video?.rawData?.videoLocation = videoLocation
}
