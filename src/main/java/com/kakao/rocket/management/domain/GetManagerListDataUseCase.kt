/*
 * Fetches the manager list of one profile through the injected ManagementRepository and hands back
 * its Result without mapping or filtering.
 */
package com.kakao.rocket.management.domain

import com.kakao.rocket.management.data.ManagementRepository
import com.kakao.rocket.model.Manager
import com.kakao.rocket.v4.Result

import javax.inject.Inject

class GetManagerListDataUseCase @Inject constructor(
    private val repository: ManagementRepository
) {
    suspend operator fun invoke(profileId: Long): Result<List<Manager>> {
        return repository.getManagerListData(profileId)
    }
}
