/*
 * Injectable use case that fetches manager apps information for a profile. It passes the call
 * straight to the repository and returns its Result unchanged, and invoke lets it be called like a
 * function.
 */
package com.kakao.rocket.channelmanagement.domain

import com.kakao.rocket.channelmanagement.data.ChannelManagementRepository
import com.kakao.rocket.channelmanagement.model.ManagerAppsInformation
import com.kakao.rocket.v4.Result
import javax.inject.Inject

class GetManagerAppsInformationUseCase @Inject constructor(
    private val repository: ChannelManagementRepository
) {

    suspend operator fun invoke(profileId: Long): Result<ManagerAppsInformation> {
        return repository.getManagersAppInfo(profileId)
    }
}
