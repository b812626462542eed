/*
 * Wraps three `RocketApi` calls in `Result`: the AI prompt intro, a page of published posts, and
 * posting an AI prompt. Each method runs its call in a try block and returns `Result.Success` with
 * the response. Any `Exception` is logged and turned into `Result.Fail` through `handleError`, so
 * callers check the result instead of catching these exceptions.
 */
package com.kakao.rocket.aimessage.data

import com.kakao.rocket.aimessage.model.AiMessageRequestModel
import com.kakao.rocket.aimessage.model.AiPromptIntro
import com.kakao.rocket.api.Pageable
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.log.Logger
import com.kakao.rocket.message.Message
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError

import javax.inject.Inject

class AiMessageRepository @Inject constructor(
    private val api: RocketApi
) {

    suspend fun getAiPromptIntro(profileId: Long): Result<AiPromptIntro> {
        return try {
            val intro = api.getAiPromptIntro(profileId)
            Result.Success(intro)
        } catch (e: Exception) {
            // The exception is logged before it is converted, so the original stays in the logs
            // while the caller only receives the handled error.
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    /**
     * `page` and `limit` are passed to the API unchanged, and one `Pageable` page comes back.
     */
    suspend fun getPublishedPostList(profileId: Long, page: Int, limit: Int): Result<Pageable<PublishedPost>> {
        return try {
            val posts = api.getPostsPublished(profileId, page, limit)
            Result.Success(posts)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    /**
     * Sends `requestBody` for the profile and returns the `Message` the server produces.
     */
    suspend fun postAiPrompt(profileId: Long, requestBody: AiMessageRequestModel): Result<Message> {
        return try {
            val result = api.postAiPrompt(profileId, requestBody)
            Result.Success(result)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }
}
