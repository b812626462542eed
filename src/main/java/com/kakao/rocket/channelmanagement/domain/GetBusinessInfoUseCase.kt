/*
 * Injected wrapper that hands a profile id to the repository and returns its business-info Result
 * as is.
 */
package com.kakao.rocket.channelmanagement.domain

import com.kakao.rocket.channelmanagement.data.ChannelManagementRepository
import com.kakao.rocket.model.BusinessInfo
import com.kakao.rocket.v4.Result
import javax.inject.Inject

class GetBusinessInfoUseCase @Inject constructor(
    private val repository: ChannelManagementRepository
) {
    /**
     * Operator invoke lets callers write useCase(profileId) directly.
     */
    suspend operator fun invoke(profileId: Long): Result<BusinessInfo> {
        return repository.getBusinessInfo(profileId)
    }
}
