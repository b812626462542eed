package com.kakao.rocket.v3.domain.repository

import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Comment
import com.kakao.rocket.model.DraftPost
import com.kakao.rocket.model.TargetGroup
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError

class RocketRepository private constructor(){

    val rocketApi: RocketApi
    private var apiLifeCycle: PlusFriendApiLifeCycle? = null

    /**
     * The API is fetched once here, so every call on this repository goes through the same
     * RocketApi for the life of the instance.
     */
    init {
        rocketApi = RocketApiManager.getInstance().rocketApi()
    }

    suspend fun deleteChatRoomLabel(profileId: Long, labelId: Long):
            PlusFriendApiDeffered<Any> = PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.deleteChatRoomLabel(profileId, labelId)
        }

    suspend fun createTargetGroup(profileId: Long, newGroup: TargetGroup):
            PlusFriendApiDeffered<TargetGroup?> = PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.createTargetGroup(profileId, newGroup)
        }

    suspend fun deleteMessage(profileId: Long, messageId: Long):
            PlusFriendApiDeffered<Any> = PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.deleteMessage(profileId, messageId)
        }

    suspend fun deleteComment(profileId: Long, postId: Long, commentId: Long):
            Result<Comment> {
        // Any Exception from the call is logged and mapped to Result.Fail via handleError, so
        // callers get a value instead of a throw.
        return try {
            Result.Success(rocketApi.deleteComment(profileId, postId, commentId))
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleError(e))
        }
    }

    suspend fun blockCommentUser(profileId: Long, commentId: Long):
            Result<Comment> {
        return try {
            Result.Success(rocketApi.putBlockUsers(profileId, commentId))
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleError(e))
        }
    }

    suspend fun checkHomeTabValidation(profileId: Long, type: String): PlusFriendApiDeffered<Any> =
        PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.checkHomeTabValidationCo(profileId, type)
        }

    suspend fun awakeProfile(profileId: Long): Result<Unit> {
        return try {
            // The response is dropped, so Success(Unit) only means the call returned without
            // throwing.
            rocketApi.awakeProfile(profileId)
            Result.Success(Unit)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleError(e))
        }
    }

    suspend fun cancelProfileDeleting(profileId: Long): Result<Unit> {
        return try {
            rocketApi.cancelProfileDeleting(profileId)
            Result.Success(Unit)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleError(e))
        }
    }

    suspend fun deleteDraftPost(profileId: Long, postId: Int):
            PlusFriendApiDeffered<DraftPost> = PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.deleteDraftPost(profileId, postId)
        }

    companion object {

        /**
         * Kotlin's default lazy is synchronized, so concurrent first accesses still build a single
         * repository, and the private constructor leaves this as the only way to get one.
         */
        val instance: RocketRepository by lazy { RocketRepository() }
    }
}
