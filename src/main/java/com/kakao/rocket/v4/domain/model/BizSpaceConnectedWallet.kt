/*
 * Describes a connected wallet, its cash total and the asset types linked to it.
 */
package com.kakao.rocket.v4.domain.model

data class BizSpaceConnectedWallet(
    val id: Long,
    val name: String?,
    val totalCashAmount: Long?,
    val assetTypes: List<BizSpaceAssetType>,
) : BaseModel {
    /**
     * An empty asset type list gives false.
     */
    fun hasChannelAsset(): Boolean {
        return assetTypes.contains(BizSpaceAssetType.TALK_CHANNEL)
    }
}
