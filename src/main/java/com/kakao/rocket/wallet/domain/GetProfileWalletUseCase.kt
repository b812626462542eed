/*
 * Loads a profile's wallet through WalletRepository, passing the profile id in and returning the
 * repository's result without any mapping.
 */
package com.kakao.rocket.wallet.domain

import com.kakao.rocket.model.cash.ProfileWallet
import com.kakao.rocket.v4.Result
import com.kakao.rocket.wallet.data.WalletRepository
import javax.inject.Inject

class GetProfileWalletUseCase @Inject constructor(
    private val repository: WalletRepository
) {
    suspend operator fun invoke(profileId: Long): Result<ProfileWallet> {
        return repository.getProfileWallet(profileId)
    }
}
