/*
 * Calls requestBizSpaceWalletManager on the gateway repository; its result has the same DTO type
 * that GetBizSpaceWalletManagerRequestUseCase reads for the same ids.
 */
package com.kakao.rocket.wallet.domain

import com.kakao.rocket.v3.domain.repository.BizGatewayRepository
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.data.model.BizSpaceWalletManagerRequestDTO
import javax.inject.Inject

class RequestBizSpaceWalletManagerUseCase @Inject constructor(
    private val repository: BizGatewayRepository
) {
    suspend operator fun invoke(spaceId: Long, walletId: String): Result<BizSpaceWalletManagerRequestDTO> {
        return repository.requestBizSpaceWalletManager(spaceId, walletId)
    }
}
