package com.kakao.rocket.v3.domain.repository

import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.log.Logger
import com.kakao.rocket.message.Message
import com.kakao.rocket.v3.domain.model.ChatRoomAssigneePair
import com.kakao.rocket.v3.domain.model.ChatRoomLabel
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError

// This file shows part 11 of 12 of the RocketRepository class. The other parts hold its other members.
// This part deals with chat room and message calls made through the Rocket API.
class RocketRepository(
        val rocketApi: RocketApi) {

    suspend fun putChatUnlockNew(profileId: Long, chatRoomId: Long): Result<ChatRoom> {
        // Any Exception from the call is logged and mapped by handleError, so callers get
        // Result.Fail instead of a throw.
        return try {
            Result.Success(rocketApi.putChatUnlockNew(profileId, chatRoomId))
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun putChatUnlockNewByResponse(profileId: Long, chatRoomId: Long): PlusFriendApiDeffered<ChatRoom> {
        // Unlike putChatUnlockNew, nothing is caught here; the call is handed to
        // PlusFriendApiResult.create with the current apiLifeCycle.
        return PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.putChatUnlockNewByResponse(profileId, chatRoomId)
        }
    }

    suspend fun recreateMessage(profileId: Long, messageId: Long): PlusFriendApiDeffered<Message> {
        return PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.recreateMesssage(profileId, messageId)
        }
    }

    // region Chat Room Label
    suspend fun registerNewChatRoomLabel(profileId: Long, newLabelName: String): PlusFriendApiDeffered<ChatRoomLabel> {
        return PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.registerNewChatRoomLabel(profileId, newLabelName)
        }
    }

    suspend fun rejectManagerRequests(requestId: Long) : Result<Unit> {
        return try {
            // The response is discarded; success only means the call did not throw.
            rocketApi.rejectManagerRequests(requestId)
            Result.Success(Unit)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun removeLabelFromChatRoom(profileId: Long, chatRoomId: Long, labelId: Long): PlusFriendApiDeffered<ChatRoomLabel> {
        return PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.removeLabelFromChatRoom(profileId, chatRoomId, labelId)
        }
    }


    /**
     * Null until assigned. Each create call reads it when the request is made, so a later
     * assignment affects only later requests.
     */
    var apiLifeCycle: PlusFriendApiLifeCycle? = null


    /**
     * The whole list goes out in one call.
     */
    suspend fun setAssigneeToChatRooms(profileId: Long, assignList: ArrayList<ChatRoomAssigneePair>): PlusFriendApiDeffered<List<ChatRoom>> {
        return PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.patchSetAssigneeToChatRoom(profileId, assignList)
        }
    }

    suspend fun setMessageStatus(profileId: Long, messageId: Long, status: String): PlusFriendApiDeffered<Message> {
        return PlusFriendApiResult.create(apiLifeCycle) {
            rocketApi.setMessageStatus(profileId, messageId, status)
        }
    }


}
