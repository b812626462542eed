/*
 * Fetches one page of a wallet's free-cash entries filtered by status, passing all arguments
 * straight to the gateway repository.
 */
package com.kakao.rocket.wallet.domain

import com.kakao.rocket.v3.domain.repository.BizGatewayRepository
import com.kakao.rocket.v4.domain.model.BizSpaceWalletFreeCashPage
import javax.inject.Inject

class GetBizSpaceWalletFreeCashesUseCase @Inject constructor(
    private val repository: BizGatewayRepository
) {
    /**
     * Unlike the expenses use case, walletId is a Long here and the date bounds may be null.
     */
    suspend operator fun invoke(
        spaceId: Long,
        walletId: Long,
        status: String,
        from: String?,
        to: String?,
        page: Int,
        size: Int
    ): com.kakao.rocket.v4.Result<BizSpaceWalletFreeCashPage> {
        return repository.getBizSpaceWalletFreeCashes(spaceId, walletId, status, from, to, page, size)
    }
}
