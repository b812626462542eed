/*
 * Applies one free-cash entry to a wallet in a space by passing the three Long ids to the gateway
 * repository and returning the free-cash result it gives.
 */
package com.kakao.rocket.wallet.domain

import com.kakao.rocket.v3.domain.repository.BizGatewayRepository
import com.kakao.rocket.v4.domain.model.BizSpaceWalletFreeCash
import javax.inject.Inject

class UseBizSpaceWalletFreeCashUseCase @Inject constructor(
    private val repository: BizGatewayRepository
) {
    suspend operator fun invoke(
        spaceId: Long,
        walletId: Long,
        freeCashId: Long,
    ): com.kakao.rocket.v4.Result<BizSpaceWalletFreeCash> {
        return repository.useBizSpaceWalletFreeCash(spaceId, walletId, freeCashId)
    }
}
