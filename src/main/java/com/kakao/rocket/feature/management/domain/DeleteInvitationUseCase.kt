/*
 * Exposes invitation deletion as a callable object that passes profileId and managerId straight to
 * ManagementRepository and returns its Result unchanged.
 */
package com.kakao.rocket.feature.management.domain

import com.kakao.rocket.feature.management.data.ManagementRepository
import javax.inject.Inject

class DeleteInvitationUseCase @Inject constructor(
    private val repository: ManagementRepository,
) {
    suspend operator fun invoke(profileId: Long, managerId: Long) =
        repository.deleteInvitation(profileId, managerId)
}
