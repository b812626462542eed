/*
 * Maps a serialized business-space connection payload onto the domain BizSpaceAsset, lifting the
 * nested asset-detail fields to the top level of the model.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.v4.domain.model.BizSpaceAsset
import com.kakao.rocket.v4.domain.model.BizSpaceAssetType
import kotlin.collections.emptyList
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing any of these keys still decodes.
 */
@Serializable
data class BizSpaceConnectionDTO(
    val assetId: String = "",
    val assetType: String? = null,
    val status: String? = null,
    val encodedAssetId: String? = null,
    val assetDetail: BizSpaceAssetDetailDTO? = null,
) : BaseDTO<BizSpaceAsset> {
    /**
     * Without assetDetail, name, bizVerified and bizWallet become null while roles falls back to
     * an empty list; a null assetType is still handed to BizSpaceAssetType.from.
     */
    override fun toModel(): BizSpaceAsset =
        BizSpaceAsset(
            type = BizSpaceAssetType.from(assetType),
            id = assetId,
            encodedId = encodedAssetId,
            status = status,
            name = assetDetail?.assetName,
            roles = assetDetail?.roles ?: emptyList(),
            bizVerified = assetDetail?.bizVerified,
            bizWallet = assetDetail?.bizWallet?.toModel()
        )
}
