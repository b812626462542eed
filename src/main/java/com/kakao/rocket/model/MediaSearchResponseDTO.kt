package com.kakao.rocket.model

import xj.r_2

/**
 * Every field has a default, so the class can be built empty.
 */
@r_2
data class MediaSearchResponseDTO(
    val items: List<MediaItemDTO> = emptyList(),
    val currentPage: Int = 0,
    val totalPages: Int = 0,
    val totalElements: Int = 0,
)
