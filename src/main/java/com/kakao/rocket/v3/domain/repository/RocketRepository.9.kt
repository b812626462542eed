package com.kakao.rocket.v3.domain.repository

import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.chat.ChatPartialProperty
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.chat.ProfileConsultNonFriendMessage
import com.kakao.rocket.chat.ProfileConsultOperationTime
import com.kakao.rocket.chat.ProfileConsultRejectionMessage
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Comment
import com.kakao.rocket.model.Profile
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError
import retrofit2.Response

/**
 * Wraps RocketApi calls in one of two forms: a Result built by catching exceptions here, or a
 * PlusFriendApiDeffered built by PlusFriendApiResult.create with apiLifeCycle.
 */
class RocketRepository {

    /**
     * Must be assigned before any create-based method runs; reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var apiLifeCycle: PlusFriendApiLifeCycle
    val rocketApi : RocketApi


    suspend fun patchChatConsultOperationTime(
        profileId: Long,
        param: ProfileConsultOperationTime
    ) : PlusFriendApiDeffered<PfProfileConsult> {
        return PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.patchChatsConsultOperationTime(profileId, param)
        }
    }


    suspend fun patchChatRoomNew(
        profileId: Long,
        chatRoomId: Long,
        partialProperty: ChatPartialProperty
    ) : Result<ChatRoom> {
        // Every Exception from the call is logged and returned as Result.Fail, so callers branch
        // on the result instead of catching.
        return try {
            val pfChatroom = rocketApi.patchChatRoomNew(profileId, chatRoomId, partialProperty)
            Result.Success(pfChatroom)
        } catch (e : Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }


    /**
     * Same request as patchChatRoomNew, but it goes through apiLifeCycle and returns a deferred
     * instead of a Result.
     */
    suspend fun patchChatRoomNewByResponse(
        profileId: Long,
        chatRoomId: Long,
        partialProperty: ChatPartialProperty
    ) : PlusFriendApiDeffered<ChatRoom> {
        return PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.patchChatRoomNewByResponse(profileId, chatRoomId, partialProperty)
        }
    }


    suspend fun patchChatsConsultNonFriendMessage(
        profileId: Long,
        enableSending: Boolean,
        message: String,
    ) : PlusFriendApiDeffered<PfProfileConsult> {
        return PlusFriendApiResult.create(apiLifeCycle) {
            val nonFriendMessage = ProfileConsultNonFriendMessage(enableSending , message)
            rocketApi.patchChatsConsultNonFriendMessage(profileId, nonFriendMessage)
        }
    }


    suspend fun patchChatsConsultRejectionMessage(
        profileId: Long,
        message: String,
    ) : PlusFriendApiDeffered<PfProfileConsult> {
        return PlusFriendApiResult.create(apiLifeCycle) {
            val rejectionMessage = ProfileConsultRejectionMessage(message)
            rocketApi.patchChatsConsultRejectionMessage(profileId, rejectionMessage)
        }
    }


    suspend fun pinComment(
        profileId: Long,
        postId: Long,
        commentId: Long,
    ) : Result<Comment> {
        return try {
            Result.Success(rocketApi.pinComment(profileId, postId, commentId))
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }


    /**
     * Result holds the Retrofit Response, so the caller sees the HTTP status; Retrofit does not
     * throw on non-2xx codes for Response return types.
     */
    suspend fun pinPost(
        profileId: Long,
        postId: Int,
    ) : Result<Response<Profile>> {
        return try {
            Result.Success(rocketApi.pinUp(profileId, postId))
        } catch (e : Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }


    suspend fun postComment(
        profileId: Long,
        postId: Long,
        comment: Comment
    ) : Result<Comment> {
        return try {
            Result.Success(rocketApi.postComment(profileId, postId, comment))
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

}
