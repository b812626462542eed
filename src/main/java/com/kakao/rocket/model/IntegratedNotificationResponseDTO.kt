/*
 * Serializable page of notification items with paging totals, each defaulting to zero or empty
 * when missing.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
data class IntegratedNotificationResponseDTO(
    val totalPages: Int = 0,
    val currentPage: Int = 0,
    val totalElements: Long = 0,
    val items: List<IntegratedNotificationDTO> = emptyList()
)
