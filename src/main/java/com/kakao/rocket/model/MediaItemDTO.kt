/*
 * Serializable record of one media item, defaulting to the VOD type, with optional VOD and live
 * detail objects.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when a key is missing from the input.
 */
@Serializable
data class MediaItemDTO(
    val id: Long = 0L,
    val type: VideoType = VideoType.VOD,
    val externalId: String = "",
    val thumbnailUrl: String = "",
    val title: String = "",
    val status: VodStatus? = null,
    val vodDetail: VodDetail? = null,
    val liveDetail: LiveDetail? = null,
    val createdAt: String = "",
    val updatedAt: String = "",
)
