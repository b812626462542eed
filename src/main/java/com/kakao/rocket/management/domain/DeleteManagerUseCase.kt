/*
 * Removes a manager from a profile by passing both ids to the injected ManagementRepository and
 * returning its Result<Manager> as is.
 */
package com.kakao.rocket.management.domain

import com.kakao.rocket.management.data.ManagementRepository
import com.kakao.rocket.model.Manager
import com.kakao.rocket.v4.Result

import javax.inject.Inject

class DeleteManagerUseCase @Inject constructor(
    private val repository: ManagementRepository
) {
    suspend operator fun invoke(profileId: Long, managerId: Long): Result<Manager> {
        return repository.deleteManager(profileId, managerId)
    }
}
