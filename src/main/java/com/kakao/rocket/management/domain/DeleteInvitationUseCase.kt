/*
 * Removes a manager invitation for a profile by passing both ids to the injected
 * ManagementRepository and returning its Result unchanged.
 */
package com.kakao.rocket.management.domain

import com.kakao.rocket.management.data.ManagementRepository
import com.kakao.rocket.model.Invitation
import com.kakao.rocket.v4.Result

import javax.inject.Inject

class DeleteInvitationUseCase @Inject constructor(
    private val repository: ManagementRepository
) {
    suspend operator fun invoke(profileId: Long, managerId: Long): Result<Invitation> {
        return repository.deleteInvitation(profileId, managerId)
    }
}
