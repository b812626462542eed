/*
 * Wraps three RocketApi calls so each returns a Result instead of throwing: Success when the call
 * returns, or Fail built by handleError after the exception is logged. Only Exception subclasses
 * are caught.
 */
package com.kakao.rocket.ui.data

import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.chat.ProfileConsultAiMode
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.AiManagerKnowledgeRequest
import com.kakao.rocket.model.KrewbotKnowledgeRequest
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError

import javax.inject.Inject

class AiRepository @Inject constructor(
    private val api: RocketApi
) {
    /**
     * The API response is discarded, so success carries only Unit.
     */
    suspend fun addAiManagerKnowledge(profileId: Long, contents: String): Result<Unit> = try {
        api.addAiManagerKnowledgeDirect(profileId, AiManagerKnowledgeRequest(contents)) // contents를 포함한 요청 객체 전달
        Result.Success(Unit)
    } catch (e: Exception) {
        Logger.e(e)
        // The caller receives whatever handleError makes of the caught exception.
        Result.Fail(e.handleError())
    }

    /**
     * Like addAiManagerKnowledge: the response is not used, and a failure comes back as
     * Result.Fail.
     */
    suspend fun registerKrewbotKnowledge(profileId: Long, knowledge: KrewbotKnowledgeRequest): Result<Any> = try {
        api.registerKrewbotKnowledge(profileId, knowledge)
        Result.Success(Unit)
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(e.handleError())
    }

    /**
     * Unlike the other two methods, this one passes the PfProfileConsult returned by the API on to
     * the caller.
     */
    suspend fun patchChatsConsultBySuspend(profileId: Long, consultAiMode: ProfileConsultAiMode): Result<PfProfileConsult> = try {
        val response = api.patchChatsConsult(profileId, consultAiMode)
        Result.Success(response)
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(e.handleError())
    }
}
