package com.kakao.rocket.profile.domain

import com.kakao.rocket.model.Profile
import com.kakao.rocket.profile.data.ProfileRepository
import com.kakao.rocket.v4.Result
import javax.inject.Inject

class GetProfileUseCase @Inject constructor(
    private val repository: ProfileRepository
) {
    /**
     * Passes the repository result through unchanged; failures arrive as Result.Fail.
     */
    suspend operator fun invoke(profileId: Long): Result<Profile> =
        repository.getProfile(profileId)
}
