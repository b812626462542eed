/*
 * Loads business information for a profile id from WalletRepository, not the gateway repository
 * the space wallet use cases use.
 */
package com.kakao.rocket.wallet.domain

import com.kakao.rocket.model.BusinessInfo
import com.kakao.rocket.v4.Result
import com.kakao.rocket.wallet.data.WalletRepository
import javax.inject.Inject

class GetBusinessInfoUseCase @Inject constructor(
    private val repository: WalletRepository
) {
    suspend operator fun invoke(profileId: Long): Result<BusinessInfo> {
        return repository.getBusinessInfo(profileId)
    }
}
