/*
 * Describes one wallet asset, where every field except its required asset type may be null.
 */
package com.kakao.rocket.v4.domain.model

data class BizSpaceWalletItem(
    val id: Long?,
    val name: String?,
    val type: BizSpaceAssetType,
    val totalCashAmount: Long?,
    val isConnected: Boolean?
) : BaseModel
