package com.kakao.rocket.v3.domain.repository

import com.kakao.rocket.api.ProgressRequestBody
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Comment
import com.kakao.rocket.model.HomeTabRequest
import com.kakao.rocket.model.HomeTabResponse
import com.kakao.rocket.model.Profile
import com.kakao.rocket.v3.domain.model.ChatRoomLabel
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError
import retrofit2.Response

// Comment unblock, unlike and unpin calls and the profile update calls.
class RocketRepository(val rocketApi: RocketApi) {
    private var apiLifeCycle: PlusFriendApiLifeCycle? = null
    /**
     * Any exception from the call is logged, then turned by handleError into a Fail, so callers
     * get a Result and never a thrown error.
     */
    suspend fun unblockCommentUser(profileId: Long, commentId: Long): Result<Comment> = try {
        Result.Success(rocketApi.deleteBlockedUsers(profileId, commentId))
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(e.handleError())
    }

    suspend fun unlikeComment(profileId: Long, postId: Long, commentId: Long): Result<Unit> = try {
        // The response body is ignored; success carries only Unit.
        rocketApi.unlikeComment(profileId, postId, commentId)
        Result.Success(Unit)
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(e.handleError())
    }

    suspend fun unpinComment(profileId: Long, postId: Long, commentId: Long): Result<Comment> = try {
        Result.Success(rocketApi.unpinComment(profileId, postId, commentId))
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(e.handleError())
    }

    /**
     * Retrofit does not throw on an HTTP error status when it returns a Response, so a Success
     * here can still hold a failed status that the caller must check.
     */
    suspend fun unpinPost(profileId: Long, postId: Int): Result<Response<Profile>> = try {
        Result.Success(rocketApi.unpin(profileId, postId))
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(e.handleError())
    }

    /**
     * The four update calls below return a PlusFriendApiDeffered from PlusFriendApiResult.create
     * rather than a Result, and pass it apiLifeCycle, which may be null.
     */
    suspend fun updateChatRoomLabelName(
        profileId: Long,
        labelId: Long,
        name: String
    ): PlusFriendApiDeffered<ChatRoomLabel> = PlusFriendApiResult.create(apiLifeCycle) {
        rocketApi.updateChatRoomLabel(profileId, labelId, name)
    }

    suspend fun updateProfileBackgroundImage(
        profileId: Long,
        requestBody: ProgressRequestBody
    ): PlusFriendApiDeffered<Profile> = PlusFriendApiResult.create(apiLifeCycle) {
        rocketApi.updateProfileBackgroundImage(profileId, requestBody)
    }

    suspend fun updateProfileHomeTabs(
        profileId: Long,
        homeTabRequest: HomeTabRequest
    ): PlusFriendApiDeffered<HomeTabResponse> = PlusFriendApiResult.create(apiLifeCycle) {
        rocketApi.updateProfileHomeTabsCo(profileId, homeTabRequest)
    }

    suspend fun updateProfileImage(
        profileId: Long,
        requestBody: ProgressRequestBody
    ): PlusFriendApiDeffered<Profile> = PlusFriendApiResult.create(apiLifeCycle) {
        rocketApi.updateProfileImageByResponse(profileId, requestBody)
    }

}
