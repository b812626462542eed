/*
 * Injected wrapper that runs the repository's delete validation for a profile id; the Unit Result
 * carries only success or failure, no data.
 */
package com.kakao.rocket.channelmanagement.domain

import com.kakao.rocket.channelmanagement.data.ChannelManagementRepository
import com.kakao.rocket.v4.Result
import javax.inject.Inject

class ValidateDeletingUseCase @Inject constructor(
    private val repository: ChannelManagementRepository
) {
    suspend operator fun invoke(profileId: Long): Result<Unit> {
        return repository.validateDeleting(profileId)
    }
}
