package com.kakao.rocket.v3.domain.repository

import com.kakao.rocket.api.Pageable
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.log.Logger
import com.kakao.rocket.message.Message
import com.kakao.rocket.model.Comment
import com.kakao.rocket.model.CommentDirection
import com.kakao.rocket.model.CommentSort
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError

class RocketRepository internal constructor(
    private var apiLifeCycle: PlusFriendApiLifeCycle,
    val rocketApi: RocketApi
) {
    /**
     * Unlike the other calls, this one is not wrapped in Result; the request is created through
     * PlusFriendApiResult with apiLifeCycle.
     */
    suspend fun loadMessageData(profileId: Long, messageId: Long): PlusFriendApiDeffered<Message> {
        return PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.getMesssage(profileId, messageId)
        }
    }
    suspend fun logout(): Result<Unit> {
        // Any Exception is logged and returned as Result.Fail instead of thrown.
        return try {
            rocketApi.logout()
            Result.Success(Unit)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun likeComment(profileId: Long, postId: Long, commentId: Long): Result<Unit> {
        return try {
            rocketApi.likeComment(profileId, postId, commentId)
            Result.Success(Unit)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    /**
     * A null since asks for the first page; fifteen comments, newest first.
     */
    suspend fun loadComments(profileId: Long, postId: Long): Result<Pageable<Comment>> {
        return try {
            val comments = rocketApi.getComments(
                profileId, postId, null, CommentDirection.BACKWARD.value, CommentSort.DESC.value, 15, null)
            Result.Success(comments)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }
    /**
     * Same query as loadComments but continues backward from since.
     */
    suspend fun loadMoreComments(profileId: Long, postId: Long, since: Long): Result<Pageable<Comment>> {
        return try {
            val comments = rocketApi.getComments(
                profileId, postId, since, CommentDirection.BACKWARD.value, CommentSort.DESC.value, 15, null)
            Result.Success(comments)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    /**
     * Pages forward from since, ten at a time, but still asks for descending sort like the
     * backward loaders.
     */
    suspend fun loadMoreForwardComments(profileId: Long, postId: Long, since: Long): Result<Pageable<Comment>> {
        return try {
            val comments = rocketApi.getComments(
                profileId, postId, since, CommentDirection.FORWARD.value, CommentSort.DESC.value, 10, null)
            Result.Success(comments)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    /**
     * Replies to parentId are read oldest first, ten at a time; since passes through unchanged and
     * may be null.
     */
    suspend fun loadSubComments(profileId: Long, postId: Long, parentId: Long, since: Long?): Result<Pageable<Comment>> {
        return try {
            val comments = rocketApi.getComments(
                profileId, postId, since, CommentDirection.FORWARD.value, CommentSort.ASC.value, 10, parentId)
            Result.Success(comments)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

}
