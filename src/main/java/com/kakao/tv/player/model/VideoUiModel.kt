/*
 * Builds a read-only video model from a VideoMeta through the companion factory. The factory fills
 * a private data class and turns nulls into empty strings, false or zero, so callers only ever see
 * the interface. The one mutable flag, isTrackedViewImpl, starts false and is left for callers to
 * set.
 */
package com.kakao.tv.player.model

import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.model.toros.FeedbackData
import java.text.NumberFormat

interface VideoUiModel {
    val videoId: Long
    val type: VideoType
    val title: String
    val thumbnailUrl: String
    val channelName: String
    val indicatorText: String
    val viewCount: Long
    val updatedTime: String
    val isFullVod: Boolean
    val adultThumbnail: Boolean
    val feedbackData: FeedbackData?
    val isFree: Boolean
    val preReleaseText: String
    val playlistIndex: Int
    val isOriginal: Boolean
    val isLive: Boolean
    val wasLive: Boolean

    var isTrackedViewImpl: Boolean

    /**
     * False when indicatorText is empty or blank, which of() produces whenever the chosen source
     * text is null.
     */
    val visibleDuration: Boolean
        get() = indicatorText.isNotBlank()

    private data class Impl(
        override val videoId: Long,
        override val type: VideoType,
        override val title: String,
        override val thumbnailUrl: String,
        override val channelName: String,
        override val indicatorText: String,
        override val viewCount: Long,
        override val updatedTime: String,
        override val isFullVod: Boolean,
        override val adultThumbnail: Boolean,
        override val feedbackData: FeedbackData?,
        override val isFree: Boolean,
        override val preReleaseText: String,
        override val playlistIndex: Int,
        override val isOriginal: Boolean,
        override val isLive: Boolean,
        override var isTrackedViewImpl: Boolean,
        override val wasLive: Boolean
    ) : VideoUiModel

    companion object {

        /**
         * Title prefers a non-empty episodeTitle and otherwise falls back to title. isFree is true
         * unless meta.isFree is explicitly false, so null counts as free. updatedTime is always
         * empty here.
         */
        fun of(meta: VideoMeta): VideoUiModel = Impl(
            videoId = meta.videoId,
            type = meta.videoType,
            title = meta.episodeTitle?.takeIf { it.isNotEmpty() } ?: meta.title.orEmpty(),
            thumbnailUrl = meta.thumbnailUrl.orEmpty(),
            channelName = meta.programTitle.orEmpty(),
            indicatorText = when {
                // Live types show ccuCountText run through asFormattedCountText, and other types
                // show durationText; a null from either branch becomes an empty string.
                meta.videoType.isLive() -> meta.ccuCountText?.asFormattedCountText
                else -> meta.durationText
            } ?: "",
            viewCount = meta.playCount,
            updatedTime = "",
            isFullVod = meta.isFullVod ?: false,
            adultThumbnail = meta.isAdultOnly,
            feedbackData = meta.feedbackData,
            isFree = meta.isFree != false,
            preReleaseText = meta.purchaseInfo?.preReleaseText.orEmpty(),
            playlistIndex = meta.playlistVideoIndex ?: 0,
            isOriginal = meta.isOriginal ?: false,
            isLive = meta.isLive(),
            isTrackedViewImpl = false,
            wasLive = meta.wasLive ?: false
        )

        /**
         * Parses the string as a Long and formats it with the default locale's number format, so
         * "12345" becomes "12,345" in a US locale. Text that isn't a whole number, such as "1.2K",
         * is returned unchanged.
         */
        val String.asFormattedCountText: String
            get() = toLongOrNull()
                ?.let(NumberFormat.getNumberInstance()::format) ?: this
    }
}
