package com.kakao.rocket.v4.data.model

import com.kakao.rocket.v4.domain.model.BizSpaceWalletDetail
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a missing key decodes as 0 or null instead of failing.
 */
@Serializable
data class BizSpaceWalletDetailDTO(
    val id: Long = 0,
    val displayName: String? = null,
    val businessType: String? = null,
    val availableBalance: Long = 0,
    val freeCashWaiting: Int = 0,
    val cash: Long = 0,
    val freeCash: Long = 0,
    val company: BizSpaceWalletCompanyDTO? = null,
) : BaseDTO<BizSpaceWalletDetail> {
    override fun toModel(): BizSpaceWalletDetail = BizSpaceWalletDetail(
        id = id,
        displayName = displayName,
        businessType = businessType,
        availableBalance = availableBalance,
        freeCashWaiting = freeCashWaiting,
        cash = cash,
        freeCash = freeCash,
        company = company?.toModel(),
    )
}
