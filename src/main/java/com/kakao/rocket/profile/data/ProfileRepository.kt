/*
 * Fetches a profile by id from the API and wraps it in Result.Success; an Exception from the call
 * is logged and returned as Result.Fail through handleError instead of being rethrown.
 */
package com.kakao.rocket.profile.data

import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Profile
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError
import javax.inject.Inject

class ProfileRepository @Inject constructor(private val api: RocketApi) {

    suspend fun getProfile(id: Long): Result<Profile> {
        return try {
            val profile = api.getProfile(id)
            Result.Success(profile)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }
}
