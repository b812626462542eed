/*
 * Fetches the invitations of one profile through the injected ManagementRepository and passes back
 * its Result without any mapping.
 */
package com.kakao.rocket.management.domain

import com.kakao.rocket.management.data.ManagementRepository
import com.kakao.rocket.model.Invitation
import com.kakao.rocket.v4.Result

import javax.inject.Inject

class GetInvitationListUseCase @Inject constructor(
    private val repository: ManagementRepository
) {
    suspend operator fun invoke(profileId: Long): Result<List<Invitation>> {
        return repository.getInvitationList(profileId)
    }
}
