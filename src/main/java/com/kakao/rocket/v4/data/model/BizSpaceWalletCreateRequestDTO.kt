/*
 * Serializable wallet-creation request whose six fields are all optional strings that default to
 * null.
 */
package com.kakao.rocket.v4.data.model

import kotlinx.serialization.Serializable

@Serializable
data class BizSpaceWalletCreateRequestDTO(
    val assetType: String? = null,
    val assetId: String? = null,
    val businessType: String? = null,
    val name: String? = null,
    val businessNumber: String? = null,
    val operationMode: String? = null
) {
    /**
     * Preset string values that callers can pass as assetType and businessType.
     */
    companion object {
        const val ASSET_TYPE_TALK_CHANNEL = "TALK_CHANNEL"
        const val BUSINESS_TYPE_BUSINESS = "BUSINESS"
    }
}
