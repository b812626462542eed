/*
 * Turns each RocketApi call into a Result, so callers never handle exceptions themselves. A
 * response becomes Result.Success. Any Exception goes to Logger.e and is then mapped by
 * handleError into Result.Fail. The use cases delegate straight to these methods.
 */
package com.kakao.rocket.account.data

import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Invitation
import com.kakao.rocket.model.User
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError
import javax.inject.Inject

class UserRepository @Inject constructor(
    private val api: RocketApi,
) {
    suspend fun getInvitationCount(): Result<List<Invitation>> {
        return try {
            val response = api.getInvitations()
            // This return leaves the function directly, so it gives the same value as the try
            // expression would.
            return Result.Success(response)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun getUserInfo(): Result<User> {
        return try {
            val response = api.getMe()
            return Result.Success(response)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun requestLogout(): Result<Unit> {
        return try {
            // Whatever logout returns is discarded, and success is reported as Unit.
            api.logout()
            Result.Success(Unit)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }
}
