package com.kakao.rocket.v4.data.model

import kotlinx.serialization.Serializable

/**
 * Holds no fields of its own; nested DTOs like MyStoreDTO get their own serializers, independent
 * of this class.
 */
@Serializable
class SpaceInfoDTO {
    // A store's place, verification state and related store details.
    @Serializable
    data class MyStoreDTO(
        val ownPlaceId: String? = null,
        val confirmId: Long = 0L,
        val placeName: String? = null,
        val displayAddress: String? = null,
        val verify: String? = null,
        val step: String? = null,
        val category: StoreCategoryDTO? = null,
        val openhour: OpenHourDTO? = null,
        val store: StoreDTO? = null
    )

}
