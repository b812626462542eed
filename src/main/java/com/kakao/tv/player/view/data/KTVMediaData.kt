/*
 * Models the media a player shows as a closed set of three cases: on-demand clips, live broadcasts
 * and a None placeholder. Each subclass fills the shared parent fields that do not apply to it
 * with fixed values. Vod passes no reserve time, DVR or reserved thumbnail, and Live passes no
 * rating or next item URL. Each case reports a playingType, and Vod and Live can turn themselves
 * into builder-made metadata objects keyed by a link id string.
 */
package com.kakao.tv.player.view.data

import com.kakao.tv.player.model.KakaoLinkMeta
import com.kakao.tv.player.model.VideoQuality
import com.kakao.tv.player.model.enums.AgeType
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.model.metadata.ClipMetaData
import com.kakao.tv.player.model.metadata.LiveMetaData
import com.kakao.tv.player.model.rating.Rating

sealed class KTVMediaData(
    val title: String,
    val thumbnail: String,
    val coverThumbnail: String?,
    val videoOrientationType: KakaoTVEnums.VideoOrientationType,
    val outputList: List<VideoQuality>,
    val channelData: KTVChannelData?,
    val kakaoLinkMeta: KakaoLinkMeta?,
    val shouldHideInKakaoTV: Boolean,
    val shouldShowHDLabel: Boolean,
    internal val ratingData: Rating?,
    val isPaidProductPlacementNotify: Boolean,
    val reserveTime: String?,
    val enableDVR: Boolean,
    val reservedThumbnail: String?,
    val firstFrameThumbnail: String?,
    val nextItemUrl: String?
) {
    /**
     * Each subclass sets this: Vod derives it from its flags, Live is always LIVE, and None is
     * always VOD.
     */
    abstract val playingType: PlayingType

    /**
     * Passes null for reserveTime and reservedThumbnail and false for enableDVR to the parent
     * constructor, so those parent fields never vary for a Vod.
     */
    internal class Vod(
        title: String,
        thumbnail: String,
        coverThumbnail: String?,
        videoOrientationType: KakaoTVEnums.VideoOrientationType,
        outputList: List<VideoQuality>,
        channelData: KTVChannelData?,
        kakaoLinkMeta: KakaoLinkMeta?,
        shouldHideInKakaoTV: Boolean,
        shouldShowHDLabel: Boolean,
        ratingData: Rating?,
        val ageLimit: AgeType,
        val isLiveReplay: Boolean,
        val duration: Long,
        internal val playCount: Long,
        internal val createTime: String,
        internal val commentCount: Long,
        internal val clipId: Long,
        internal val isCanAutoPlayAtFeed: Boolean,
        val isFullVod: Boolean,
        isPaidProductPlacementNotify: Boolean,
        firstFrameThumbnail: String?,
        nextItemUrl: String?,
    ) : KTVMediaData(
        title,
        thumbnail,
        coverThumbnail,
        videoOrientationType,
        outputList,
        channelData,
        kakaoLinkMeta,
        shouldHideInKakaoTV,
        shouldShowHDLabel,
        ratingData,
        isPaidProductPlacementNotify,
        null,
        false,
        null,
        firstFrameThumbnail,
        nextItemUrl
    ) {
        /**
         * The order of the branches matters when both flags are set: with isFullVod = true and
         * isLiveReplay = true the first branch wins and the result is FULL_VOD. When neither flag
         * is set, the result is VOD.
         */
        override val playingType = when {
            isFullVod -> PlayingType.FULL_VOD
            isLiveReplay -> PlayingType.LIVE_REPLAY
            else -> PlayingType.VOD
        }

        /**
         * Copies the clip fields into a ClipMetaData builder. Without channel data, the channel
         * name is null and the channel id is 0. linkId is parsed as a Long, so a non-numeric or
         * out-of-range string such as "abc" becomes 0. The thumbnail, not coverThumbnail, becomes
         * the cover image URL.
         */
        fun toClipMetaData(linkId: String): ClipMetaData {
            return ClipMetaData.builder()
                .title(title)
                .playCount(playCount)
                .channelName(channelData?.channelName)
                .channelId(channelData?.channelId ?: 0L)
                .createTime(createTime)
                .commentCount(commentCount)
                .clipId(clipId)
                .clipLinkId(linkId.toLongOrNull() ?: 0L)
                .coverImageUrl(thumbnail)
                .shouldHideInKakaoTV(shouldHideInKakaoTV)
                .shouldShowHDLabel(shouldShowHDLabel)
                .isPaidProductPlacementNotify(isPaidProductPlacementNotify)
                .firstFrameThumbnail(firstFrameThumbnail)
                .nextItemUrl(nextItemUrl)
                .build()
        }
    }

    /**
     * Passes no rating and no next item URL to the parent. Its playCount and ccuCount are nullable
     * strings, unlike the numeric playCount of Vod.
     */
    internal class Live(
        title: String,
        thumbnail: String,
        coverThumbnail: String?,
        videoOrientationType: KakaoTVEnums.VideoOrientationType,
        outputList: List<VideoQuality>,
        channelData: KTVChannelData?,
        kakaoLinkMeta: KakaoLinkMeta?,
        val isTough: Boolean,
        val playCount: String?,
        val ccuCount: String?,
        val needPassword: Boolean,
        shouldHideInKakaoTV: Boolean,
        shouldShowHDLabel: Boolean,
        isPaidProductPlacementNotify: Boolean,
        reserveTime: String?,
        enableDVR: Boolean,
        reservedThumbnail: String?,
        firstFrameThumbnail: String?
    ) : KTVMediaData(
        title,
        thumbnail,
        coverThumbnail,
        videoOrientationType,
        outputList,
        channelData,
        kakaoLinkMeta,
        shouldHideInKakaoTV,
        shouldShowHDLabel,
        null,
        isPaidProductPlacementNotify,
        reserveTime,
        enableDVR,
        reservedThumbnail,
        firstFrameThumbnail,
        null,
    ) {
        override val playingType: PlayingType = PlayingType.LIVE

        /**
         * Unlike toClipMetaData, this passes linkId through as a string without parsing it.
         * Without channel data, the channel id is still 0 and the channel name and image are null.
         */
        fun toLiveMetaData(linkId: String): LiveMetaData {
            return LiveMetaData
                .builder()
                .title(title)
                .channelImage(channelData?.channelProfile)
                .channelName(channelData?.channelName)
                .playCount(playCount)
                .ccuCount(ccuCount)
                .channelId(channelData?.channelId ?: 0L)
                .liveLinkId(linkId)
                .shouldHideInKakaoTV(shouldHideInKakaoTV)
                .shouldShowHDLabel(shouldShowHDLabel)
                .isPaidProductPlacementNotify(isPaidProductPlacementNotify)
                .reserveTime(reserveTime)
                .enableDVR(enableDVR)
                .reservedThumbnail(reservedThumbnail)
                .build()
        }

    }

    /**
     * Placeholder with an empty title and thumbnail, landscape orientation, no output qualities,
     * no channel, no link meta and every flag false. As a data object it is one shared instance
     * with a readable toString.
     */
    data object None : KTVMediaData("", "", null, KakaoTVEnums.VideoOrientationType.LANDSCAPE, emptyList(), null, null, false, false, null, false, null, false, null, null, null) {
        /**
         * A getter that returns VOD on each read, rather than a stored value.
         */
        override val playingType: PlayingType
            get() = PlayingType.VOD
    }
}
