/*
 * Fetches one page of a wallet's expense records for a space, passing every argument to the
 * gateway repository unchanged.
 */
package com.kakao.rocket.wallet.domain

import com.kakao.rocket.v3.domain.repository.BizGatewayRepository
import com.kakao.rocket.v4.domain.model.BizSpaceWalletExpensePage
import javax.inject.Inject

class GetBizSpaceWalletExpensesUseCase @Inject constructor(
    private val repository: BizGatewayRepository
) {
    /**
     * Dates arrive as strings, and page, size and isDivision are not checked here, so their format
     * and ranges are left to the repository.
     */
    suspend operator fun invoke(
        spaceId: Long,
        walletId: String,
        from: String,
        to: String,
        page: Int,
        size: Int,
        isDivision: Boolean
    ): com.kakao.rocket.v4.Result<BizSpaceWalletExpensePage> {
        return repository.getBizSpaceWalletExpenses(
            spaceId,
            walletId,
            from,
            to,
            page,
            size,
            isDivision
        )
    }
}
