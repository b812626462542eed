/*
 * Fetches one wallet's detail for a space by passing the space and wallet ids to the gateway
 * repository, with no checks or mapping of its own.
 */
package com.kakao.rocket.wallet.domain

import com.kakao.rocket.v3.domain.repository.BizGatewayRepository
import com.kakao.rocket.v4.domain.model.BizSpaceWalletDetail
import javax.inject.Inject

class GetBizSpaceWalletDetailUseCase @Inject constructor(
    private val repository: BizGatewayRepository
) {
    suspend operator fun invoke(
        spaceId: Long,
        walletId: String
    ): com.kakao.rocket.v4.Result<BizSpaceWalletDetail> {
        return repository.getBizSpaceWalletDetail(spaceId, walletId)
    }
}
