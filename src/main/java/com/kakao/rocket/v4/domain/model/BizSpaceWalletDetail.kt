package com.kakao.rocket.v4.domain.model

/**
 * One wallet of a biz space, as the wallet screens show it. A wallet whose company pays later
 * (deferred payment) is a deferred wallet.
 */
data class BizSpaceWalletDetail(
    val id: Long,
    val displayName: String?,
    val businessType: String?,
    val availableBalance: Long,
    val freeCashWaiting: Int,
    val cash: Long,
    val freeCash: Long,
    val company: BizSpaceWalletCompany?,
) : BaseModel {
    val totalCashAmount: Long
        get() = cash + freeCash

    val isDeferredWallet: Boolean
        get() = company?.deferredPayment == true
}
