/*
 * Fetches a profile's invitations through ManagementRepository, so a failure arrives as
 * Result.Fail rather than as a thrown exception.
 */
package com.kakao.rocket.feature.management.domain

import com.kakao.rocket.feature.management.data.ManagementRepository
import javax.inject.Inject

class GetInvitationListUseCase @Inject constructor(
    private val repository: ManagementRepository,
) {
    suspend operator fun invoke(profileId: Long) = repository.getInvitationList(profileId)
}
