package com.kakao.rocket.v4.data.model

import kotlinx.serialization.Serializable

@Serializable
class SpaceInfoDTO {
    /**
     * Every field has a default, so a missing key decodes as 0 or null instead of failing.
     */
    @Serializable
    data class CategoryDTO(
        val id: Int = 0,
        val parentId: Int = 0,
        val name: String? = null,
        val parentName: String? = null,
        val categoryFullName: String? = null
    )

    @Serializable
    data class ConnectionDTO(
        val assetType: String? = null,
        val assetId: String? = null,
        val encodedAssetId: String? = null,
        val status: String? = null,
        val assetDetail: AssetDetailDTO? = null
    )
}
