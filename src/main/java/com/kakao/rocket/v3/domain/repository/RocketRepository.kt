package com.kakao.rocket.v3.domain.repository

import com.kakao.rocket.api.PageableNavi
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.log.Logger
import com.kakao.rocket.message.Message
import com.kakao.rocket.message.MessageAttachType
import com.kakao.rocket.message.MessageStatus
import com.kakao.rocket.model.AddChatRoomToTargetGroupResponse
import com.kakao.rocket.model.Profile
import com.kakao.rocket.v3.domain.model.ChatRoomLabel
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError
import javax.inject.Inject

class RocketRepository @Inject constructor(val rocketApi: RocketApi) {

    private var apiLifeCycle: PlusFriendApiLifeCycle? = null

    /**
     * Filters are sent as strings: the attach type by its title, the status by its enum name. A
     * null filter is passed on as null.
     */
    suspend fun getMessages(profileId: Long, page: Int, messageCountPerRequest: Int, type: MessageAttachType?, status: MessageStatus?, startAt: String?, endAt: String?): PlusFriendApiDeffered<PageableNavi<Message>> = PlusFriendApiResult.create(apiLifeCycle) {
        rocketApi.getMessagesNew(
            profileId = profileId,
            page = page,
            pageSize = messageCountPerRequest,
            type = type?.title,
            status = status?.name,
            createdAtMin = startAt,
            createdAtMax = endAt
        )
    }

    /**
     * Overload for filtering by several statuses: the enum names are joined with commas, e.g. [A,
     * B] becomes "A,B". A null list sends no status filter.
     */
    suspend fun getMessages(profileId: Long, page: Int, messageCountPerRequest: Int, type: MessageAttachType?, statusList: List<MessageStatus>?, startAt: String?, endAt: String?): PlusFriendApiDeffered<PageableNavi<Message>> = PlusFriendApiResult.create(apiLifeCycle) {
        rocketApi.getMessagesNew(
            profileId = profileId,
            page = page,
            pageSize = messageCountPerRequest,
            type = type?.title,
            status = statusList?.joinToString(",") { status -> status.name },
            createdAtMin = startAt,
            createdAtMax = endAt
        )
    }

    /**
     * Failures are logged and returned as Result.Fail instead of being thrown, so callers must
     * check the result.
     */
    suspend fun acceptInvitation(invitationId: Long): Result<Profile> = try {
        Result.Success(rocketApi.acceptInvitationNew(invitationId))
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(handleError(e))
    }

    suspend fun acceptManagerRequests(requestId: Long): Result<Unit> = try {
        // Any response body is ignored, and completion without an exception is reported as
        // Success(Unit).
        rocketApi.acceptManagerRequests(requestId)
        Result.Success(Unit)
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(handleError(e))
    }

    suspend fun addChatToTargetGroup(profileId: Long, targetGroupIds: List<Int>, targetChatIds: List<Long>): PlusFriendApiDeffered<AddChatRoomToTargetGroupResponse> = PlusFriendApiResult.create(apiLifeCycle) {
        // Both id lists are sent as newline-separated strings, e.g. [3, 7] becomes "3\n7".
        rocketApi.addChatToTargetGroup(profileId, targetGroupIds.joinToString("\n"), targetChatIds.joinToString("\n"))
    }

    suspend fun addLabelToChatRoom(profileId: Long, chatRoomId: Long, labelId: Long): PlusFriendApiDeffered<ChatRoomLabel> = PlusFriendApiResult.create(apiLifeCycle) {
        rocketApi.putChatRoomLabel(profileId = profileId, chatRoomId = chatRoomId, labelId = labelId)
    }

}
