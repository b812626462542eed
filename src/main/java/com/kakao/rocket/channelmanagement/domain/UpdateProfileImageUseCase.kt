/*
 * Injected wrapper that passes a profile id and an upload body to the repository and returns the
 * updated Profile inside a Result.
 */
package com.kakao.rocket.channelmanagement.domain

import com.kakao.rocket.api.ProgressRequestBody
import com.kakao.rocket.channelmanagement.data.ChannelManagementRepository
import com.kakao.rocket.model.Profile
import com.kakao.rocket.v4.Result
import javax.inject.Inject

class UpdateProfileImageUseCase @Inject constructor(
    private val repository: ChannelManagementRepository
) {
    /**
     * The request body is handed through without being read or wrapped here.
     */
    suspend operator fun invoke(profileId: Long, profileSetup: ProgressRequestBody): Result<Profile> {
        return repository.updateProfileImage(profileId, profileSetup)
    }
}
