package com.kakao.rocket.v4.data.model

import kotlinx.serialization.Serializable

@Serializable
class SpaceInfoDTO {
    /**
     * Every field has a default, so JSON missing any key still decodes; absent localCid becomes 0.
     */
    @Serializable
    data class AddressDTO(
        val nationalType: String? = null,
        val zipCode: String? = null,
        val address: String? = null,
        val detail: String? = null,
        val localName: String? = null,
        val localCid: Long = 0L
    )

    /**
     * Absent roles decode as an empty list.
     */
    @Serializable
    data class AssetDetailDTO(
        val assetName: String? = null,
        val roles: List<String> = listOf(),
        val isBizVerified: Boolean? = null,
        val bizWallet: BizSpaceWalletDTO? = null
    )
}
