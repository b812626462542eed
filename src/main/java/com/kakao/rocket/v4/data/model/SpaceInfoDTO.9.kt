package com.kakao.rocket.v4.data.model

import kotlinx.serialization.Serializable

@Serializable
class SpaceInfoDTO {

    @Serializable
    data class ReviewDTO(
        val displayStatus: String? = null
    )

    /**
     * Defaults let decoding succeed when fields are absent; missing cateId becomes 0.
     */
    @Serializable
    data class StoreCategoryDTO(
        val cateId: Int = 0,
        val cateName: String? = null,
        val cateFullName: String? = null
    )

}
