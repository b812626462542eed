/*
 * Lists the wallets of a space by delegating to the gateway repository, whose list of wallet items
 * is returned without filtering or sorting.
 */
package com.kakao.rocket.wallet.domain

import com.kakao.rocket.v3.domain.repository.BizGatewayRepository
import com.kakao.rocket.v4.domain.model.BizSpaceWalletItem
import javax.inject.Inject

class GetBizSpaceWalletsUseCase @Inject constructor(
    private val repository: BizGatewayRepository
) {
    suspend operator fun invoke(spaceId: Long): com.kakao.rocket.v4.Result<List<BizSpaceWalletItem>> {
        return repository.getBizSpaceWallets(spaceId)
    }
}
