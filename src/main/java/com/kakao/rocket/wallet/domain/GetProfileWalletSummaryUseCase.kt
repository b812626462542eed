/*
 * Passes a profile id to the repository's wallet summary lookup and returns its Result unchanged.
 * The invoke operator lets callers call the use case like a function.
 */
package com.kakao.rocket.wallet.domain

import com.kakao.rocket.model.cash.ProfileWalletSummary
import com.kakao.rocket.v4.Result
import com.kakao.rocket.wallet.data.WalletRepository
import javax.inject.Inject

class GetProfileWalletSummaryUseCase @Inject constructor(private val repository: WalletRepository) {
    suspend operator fun invoke(profileId: Long): Result<ProfileWalletSummary> {
        return repository.getProfileWalletSummary(profileId)
    }
}
