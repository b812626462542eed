/*
 * Moshi-generated adapters parse a video's metadata JSON into VideoMeta and its nested Crew, Like,
 * Link, PurchaseInfo and Comment classes. Non-null fields such as videoId, videoType and ratingAge
 * must be present in the JSON or parsing fails, while nullable fields may be missing. The methods
 * and the extension property at the end derive live, purchasable, reserved and adult-only flags
 * from the parsed values without changing them.
 */
package com.kakao.tv.player.model

import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.model.toros.FeedbackData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoMeta(
    val videoId: Long,
    val programId: Long,
    val videoType: VideoType,
    val playCount: Long,
    val likeCount: Long,
    val ccuCountText: String?,
    val title: String?,
    val programTitle: String?,
    val programTitleImageUrl: String?,
    val programProfileUrl: String?,
    val episodeTitle: String?,
    val synopsis: String?,
    val ratingAge: Int,
    @Json(name = "resumePlayback") val resumePlaybackPercent: Int?,
    val thumbnailUrl: String?,
    val durationText: String?,
    val videoLabel: Any?,
    val crew: Crew?,
    val like: Like?,
    val status: String?,
    val premiereTime: String?,
    val linkList: List<Link>?,
    val programUrl: String?,
    val videoUrl: String?,
    val purchaseInfo: PurchaseInfo?,
    val isFree: Boolean?,
    val feedbackData: FeedbackData?,
    val playlistVideoIndex: Int?,
    val tags: List<String>?,
    val isOriginal: Boolean?,
    val isFullVod: Boolean?,
    val comment: Comment?,
    val wasLive: Boolean?,
    val isChattingDisabled: Boolean?,
    val liveChattingUrl: String?,
    val isUserPurchaseValid: Boolean?,
    val userPurchaseDate: String?,
    val userPurchaseExpireDate: String?,
    val userPurchaseStatusMessage: String?,
    val channelId: Long?,
    val videoDescription: String?
) {
    /**
     * Leaves the live check to VideoType.
     */
    fun isLive(): Boolean {
        return videoType.isLive()
    }

    /**
     * Only AVAILABLE counts: FREE, PURCHASED, a null contractStatus or a null purchaseInfo all
     * give false.
     */
    fun isPurchasable(): Boolean {
        return purchaseInfo?.contractStatus == PurchaseInfo.Status.AVAILABLE
    }

    /**
     * Exact, case-sensitive match, so a null status or "reserved" gives false.
     */
    fun isReserved(): Boolean = status == "RESERVED"

    @JsonClass(generateAdapter = true)
    class Crew(
        val producerList: List<String>,
        val castingList: List<String>
    )

    @JsonClass(generateAdapter = true)
    class Like(
        val checkLike: Boolean,
        val _links: Links?
    ) {
        @JsonClass(generateAdapter = true)
        class Links(
            val like: String?,
            val unlike: String?
        )
    }

    @JsonClass(generateAdapter = true)
    class Link(
        val title: String,
        val url: String
    )

    @JsonClass(generateAdapter = true)
    class PurchaseInfo(
        val itemType: Type?,
        val contractStatus: Status?,
        val preReleaseText: String?,
        val appScheme: String?,
        val purchaseInfoText: String?
    ) {
        enum class Type {
            PREVIEW, REPLAY;
        }

        enum class Status {
            FREE, PURCHASED, AVAILABLE;
        }
    }

    @JsonClass(generateAdapter = true)
    class Comment(
        val postKey: Long?,
        val isVisible: Boolean?
    )
}

/**
 * The threshold includes 18, so a ratingAge of 18 gives true and 17 gives false.
 */
val VideoMeta.isAdultOnly: Boolean
    get() = ratingAge >= 18
