/*
 * Holds one free-cash grant of a biz space wallet as nullable fields, nests its event item, and
 * turns the raw status string into a FreeCashStatus value.
 */
package com.kakao.rocket.v4.domain.model

import com.kakao.rocket.model.cash.FreeCashStatus

/**
 * 비즈스페이스 지갑 프리캐시 모델
 */
data class BizSpaceWalletFreeCash(
    val id: Long?,
    val amount: Long?,
    val usedAmount: Long?,
    val balanceAmount: Long?,
    val beginAt: String?,
    val createAt: String?,
    val endAt: String?,
    val usedAt: String?,
    val description: String?,
    val internalDescription: String?,
    val memberId: String?,
    val walletId: Long?,
    val status: String?,
    val freeCashEventItemId: Long?,
    val usable: Boolean?,
    val freeCashEventItem: BizSpaceWalletFreeCashEventItem?
) : BaseModel {
    /**
     * Recomputed on each read by matching status exactly and case-sensitively against the enum
     * constant names; a null status, or one naming no constant, yields null.
     */
    val displayStatus: FreeCashStatus?
        get() = FreeCashStatus.entries.firstOrNull { it.name == status }

}
