/*
 * Decodes a space asset whose fields all have defaults and maps it to a BizSpaceAsset, converting
 * the type string through BizSpaceAssetType.from and flattening the optional detail object.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.v4.domain.model.BizSpaceAsset
import com.kakao.rocket.v4.domain.model.BizSpaceAssetType
import kotlinx.serialization.Serializable

@Serializable
data class SpaceAssetDTO(
    val assetType: String? = null,
    val assetId: String = "",
    val encodedAssetId: String? = null,
    val assetDetail: SpaceAssetDetailDTO? = null,
) : BaseDTO<BizSpaceAsset> {
    override fun toModel(): BizSpaceAsset {
        // The fourth argument is always null; with no detail, name, verification and status stay
        // null while roles become an empty list.
        return BizSpaceAsset(
            BizSpaceAssetType.from(assetType),
            assetId,
            encodedAssetId,
            null,
            name = assetDetail?.assetName,
            roles = assetDetail?.roles ?: emptyList(),
            bizVerified = assetDetail?.bizVerified,
            membershipStatus = assetDetail?.membershipStatus
        )
    }
}
