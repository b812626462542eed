/*
 * Holds the filters and ordering for a profile's media search, read from serialized input.
 */
package com.kakao.rocket.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Omitted fields default to no title or "status" filter, newest first by creation time.
 */
@Serializable
data class MediaSearchRequestParam(
    val profileId: String,
    val type: VideoType,
    val title: String? = null,
    @SerialName("status")
    val statuses: List<VodStatus>? = null,
    val sortTarget: SortTarget = SortTarget.CREATED_AT,
    val direction: Direction = Direction.DESC,
) {
    /**
     * Declared in the body, so data class equality and copy ignore it.
     */
    var referencedService: ReferencedService? = null
        private set

    enum class Direction {
        ASC, DESC
    }

    enum class ReferencedService {
        CHANNEL_POST,
        CHANNEL_MESSAGE,
        CHANNEL_BRAND_CARD // 채널 메시지 브랜드카드
    }

    enum class SortTarget {
        TITLE, PLAY_COUNT, CREATED_AT
    }
}
