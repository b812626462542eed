package com.kakao.rocket.v4.data.model

import kotlinx.serialization.Serializable

/**
 * Holds no fields itself; it only groups the nested DTOs.
 */
@Serializable
class SpaceInfoDTO {

    /**
     * Null defaults let a missing JSON key decode as null instead of failing.
     */
    @Serializable
    data class RepresentativeAssetDTO(
        val assetType: String? = null,
        val assetId: String? = null
    )

    @Serializable
    data class OpenHourDTO(
        val closedDay: String? = null,
        val beforeOpened: String? = null,
        val opened: String? = null,
        val closed: String? = null,
        val startTime: String? = null,
        val endTime: String? = null
    )
}
