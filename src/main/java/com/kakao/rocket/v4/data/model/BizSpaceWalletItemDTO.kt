/*
 * Serializable wallet item whose fields all default to null, so absent keys still deserialize;
 * toModel maps it to the domain BizSpaceWalletItem.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.v4.domain.model.BizSpaceAssetType
import com.kakao.rocket.v4.domain.model.BizSpaceWalletItem
import kotlinx.serialization.Serializable

@Serializable
data class BizSpaceWalletItemDTO(
    val id: Long? = null,
    val name: String? = null,
    val type: String? = null,
    val totalCashAmount: Long? = null,
    val isConnected: Boolean? = null,
) : BaseDTO<BizSpaceWalletItem> {

    override fun toModel(): BizSpaceWalletItem {
        return BizSpaceWalletItem(
            id = id,
            name = name,
            type = BizSpaceAssetType.from(type),
            totalCashAmount = totalCashAmount,
            isConnected = isConnected
        )
    }
}
