/*
 * Sends an expenses query for one profile to the wallet repository with its arguments unchanged
 * and returns the repository's Result. The invoke operator lets callers call the use case like a
 * function.
 */
package com.kakao.rocket.wallet.domain

import com.kakao.rocket.model.cash.ProfileWalletExpenses
import com.kakao.rocket.v4.Result
import com.kakao.rocket.wallet.data.WalletRepository
import javax.inject.Inject

class GetProfileWalletExpensesUseCase @Inject constructor(private val repository: WalletRepository) {
    suspend operator fun invoke(
        profileId: Long, from: String, to: String, page: Int, size: Int, isDivision: Boolean
    ): Result<ProfileWalletExpenses> {
        return repository.getProfileWalletExpenses(profileId, from, to, page, size, isDivision)
    }
}
