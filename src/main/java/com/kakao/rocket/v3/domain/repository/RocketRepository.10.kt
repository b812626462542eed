package com.kakao.rocket.v3.domain.repository

import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Comment
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.model.WriteCommentRequestBody
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError

/**
 * Methods here report errors in two ways: the plain calls return Result and never let an Exception
 * escape, while the ByResponse and publish calls return a PlusFriendApiDeffered built by
 * PlusFriendApiResult.create.
 */
class RocketRepository(
        val rocketApi: RocketApi) {

    /**
     * Every create call below except postPushClick receives this value.
     */
    private var apiLifeCycle: PlusFriendApiLifeCycle? = null

    suspend fun postCommentWithBody(profileId: Long, postId: Long, body: WriteCommentRequestBody): Result<Comment> =
            try {
                val data = rocketApi.postCommentWithBody(profileId, postId, body)
                Result.Success(data)
            } catch (e: Exception) {
                Logger.e(e)
                Result.Fail(e.handleError())
            }

    // Runs without an api life cycle.
    suspend fun postPushClick(profileId: Long, type: String, from: String): PlusFriendApiDeffered<Any> =
            PlusFriendApiResult.create {
                rocketApi.postPushClick(profileId, type, from)
            }

    suspend fun postScheduledPostsPublication(profileId: Long, postId: Int): PlusFriendApiDeffered<PublishedPost> =
            PlusFriendApiResult.create(apiLifeCycle = apiLifeCycle) {
                rocketApi.postScheduledPostsPublication(profileId, postId)
            }

    suspend fun publishDraftPost(profileId: Long, postId: Int): PlusFriendApiDeffered<PublishedPost> =
            PlusFriendApiResult.create(apiLifeCycle = apiLifeCycle) {
                rocketApi.publishDraftPost(profileId, postId)
            }

    suspend fun putChatBlockNew(profileId: Long, chatRoomId: Long): Result<ChatRoom> =
            try {
                val data = rocketApi.putChatBlockNew(profileId, chatRoomId)
                Result.Success(data)
            } catch (e: Exception) {
                Logger.e(e)
                Result.Fail(e.handleError())
            }

    /**
     * Same request as putChatBlockNew, but failures come back through the deferred result.
     */
    suspend fun putChatBlockNewByResponse(profileId: Long, chatRoomId: Long): PlusFriendApiDeffered<ChatRoom> =
            PlusFriendApiResult.create(apiLifeCycle = apiLifeCycle) {
                rocketApi.putChatBlockNewByResponse(profileId, chatRoomId)
            }

    suspend fun putChatLeaveNew(profileId: Long, chatRoomId: Long): Result<ChatRoom> =
            try {
                val data = rocketApi.putChatLeaveNew(profileId, chatRoomId)
                Result.Success(data)
            } catch (e: Exception) {
                Logger.e(e)
                Result.Fail(e.handleError())
            }

    suspend fun putChatLeaveNewByResponse(profileId: Long, chatRoomId: Long): PlusFriendApiDeffered<ChatRoom> =
            PlusFriendApiResult.create(apiLifeCycle = apiLifeCycle) {
                rocketApi.putChatLeaveNewByResponse(profileId, chatRoomId)
            }

}
