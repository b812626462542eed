/*
 * Deserializes a wallet free-cash event item and turns it into its domain model. toModel copies
 * all five fields unchanged, and each field defaults to null, so a payload missing any key still
 * deserializes.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.v4.domain.model.BizSpaceWalletFreeCashEventItem
import kotlinx.serialization.Serializable

@Serializable
data class BizSpaceWalletFreeCashEventItemDTO(
    val id: Long? = null,
    val description: String? = null,
    val scopeCode: String? = null,
    val displayedDescription: String? = null,
    val displayedScopeCode: String? = null,
) : BaseDTO<BizSpaceWalletFreeCashEventItem> {
    /**
     * Nothing is validated or defaulted here, so nulls pass straight through to the domain item.
     */
    override fun toModel(): BizSpaceWalletFreeCashEventItem {
        return BizSpaceWalletFreeCashEventItem(
            id = id,
            description = description,
            scopeCode = scopeCode,
            displayedDescription = displayedDescription,
            displayedScopeCode = displayedScopeCode,
        )
    }
}
