/*
 * One page of media search results with paging totals; every field has a default, so absent keys
 * still decode.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
data class MediaSearchResponseDTO(
    val items: List<MediaItemDTO> = emptyList(),
    val currentPage: Int = 0,
    val totalPages: Int = 0,
    val totalElements: Int = 0,
)
