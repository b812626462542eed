/*
 * Fetches consult data for a profile through the injected RocketApi and returns it as a Result, so
 * callers branch on Success or Fail instead of catching.
 */
package com.kakao.rocket.v3.domain.repository

import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.log.Logger
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChatRoomRepository @Inject constructor(
        private val rocketApi: RocketApi
) {
    suspend fun getChatsConsult(profileId: Long): Result<PfProfileConsult> {
        return try {
            val profileConsult = rocketApi.getChatsConsult(profileId)

            Result.Success(profileConsult)
        } catch (e: Exception) {
            // Any failure is logged, then mapped by handleError into Fail.
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }
}
