package com.kakao.rocket.v3.domain.repository

import com.kakao.rocket.api.Pageable
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.AppConfigs
import com.kakao.rocket.model.BusinessInfo
import com.kakao.rocket.model.ChatSearchQuery
import com.kakao.rocket.model.DraftPost
import com.kakao.rocket.model.Invitation
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.model.ScheduledPost
import com.kakao.rocket.v3.domain.model.ChatRoomLabel
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError

/**
 * Calls here report results in two styles: some catch errors themselves and return Result, others
 * pass the API call to PlusFriendApiResult.create along with apiLifeCycle.
 */
class RocketRepository(
    private val rocketApi: RocketApi
) {

    /**
     * Read on each create call, so a value set later affects only calls made after it; it may stay
     * null.
     */
    var apiLifeCycle: PlusFriendApiLifeCycle? = null

    suspend fun deletePost(
        profileId: Long,
        postId: Int
    ): Result<PublishedPost> {
        // Any Exception from the API is logged and returned as Result.Fail instead of being
        // rethrown. Throwables that are not Exceptions still propagate.
        return try {
            val publishedPost = rocketApi.deletePost(profileId = profileId, postId = postId)
            Result.Success(publishedPost)
        }catch (e:Exception){
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun deleteScheduledPost(
        profileId: Long,
        postId: Int
    ): PlusFriendApiDeffered<out DraftPost> {
        // The request is passed as a lambda rather than made here, and it goes through
        // getRocketApi() instead of the rocketApi field.
        return PlusFriendApiResult.create(apiLifeCycle){getRocketApi().deleteScheduledPost(profileId, postId)}
    }

    suspend fun denyInvitation(
        invitationId: Long
    ): Result<Invitation> {
        return try {
            val invitation = rocketApi.rejectInvitationNew(invitationId)
            Result.Success(invitation)
        }catch (e:Exception){
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun getAppConfigsRefresh(): PlusFriendApiDeffered<AppConfigs> {
        return PlusFriendApiResult.create(apiLifeCycle) { getRocketApi().getAppConfigsRefreshNew() }
    }

    suspend fun getBusinessInfo(
        profileId: Long
    ): PlusFriendApiDeffered<BusinessInfo> {
        return PlusFriendApiResult.create(apiLifeCycle) { getRocketApi().getBusinessInfoByResponse(profileId) }
    }

    suspend fun getChatRoomLabels(
        profileId: Long
    ): PlusFriendApiDeffered<out List<ChatRoomLabel>> {
        return PlusFriendApiResult.create(apiLifeCycle) { getRocketApi().getChatRoomLabels(profileId) }
    }

    suspend fun getChatRoomLabelsForChatRoom(
        profileId: Long,
        chatRoomId: Long
    ): PlusFriendApiDeffered<out List<ChatRoomLabel>> {
        return PlusFriendApiResult.create(apiLifeCycle) { getRocketApi().getChatRoomAttachedLabelsByResponse(profileId, chatRoomId) }
    }

    suspend fun getChats(profileId: Long, query: ChatSearchQuery, lastLogId: Long? = null): Result<Pageable<ChatRoom>> {
        return try {
            val pageable = rocketApi.getChats(profileId = profileId, chatSearchQuery = query, lastLogId = lastLogId)
            Result.Success(pageable)
        }catch (e:Exception){
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

}
