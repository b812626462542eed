/*
 * Decodes an expense asset record and converts it to the BizSpaceWalletExpenseAsset domain model.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.v4.domain.model.BizSpaceWalletExpenseAsset
import kotlinx.serialization.Serializable

@Serializable
data class BizSpaceWalletExpenseAssetDTO(
    val assetType: String? = null,
    val assetId: String? = null,
    val assetName: String? = null
) : BaseDTO<BizSpaceWalletExpenseAsset> {
    /**
     * Every field defaults to null, so decoding accepts absent keys and this mapping passes them
     * through unchanged.
     */
    override fun toModel() = BizSpaceWalletExpenseAsset(
        assetType = assetType,
        assetId = assetId,
        assetName = assetName
    )
}
