/*
 * Wraps each chat-room call to the remote API in a Result, so callers get failures as values
 * instead of exceptions. Every method forwards its arguments to RocketApi and returns
 * Result.Success with what the call yields. On any Exception it logs the exception and returns
 * Result.Fail built by handleError. The methods share no state beyond the injected API, and none
 * depends on another being called first; only getChat also writes to local storage.
 */
package com.kakao.rocket.chatroom.data

import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.chat.ChatPartialProperty
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.chat.UserLastSeenInfo
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.log.Logger
import com.kakao.rocket.v3.domain.model.ChatRoomLabel
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response

/**
 * With javax.inject, one instance is shared within the injection component that provides it.
 */
@Singleton
class ChatRoomRepository @Inject constructor(
    private val rocketApi: RocketApi
) {

    /**
     * If the API yields null, the local insert is skipped and Success(null) is returned, so
     * callers must treat a null chat as a normal outcome. The insert runs inside the try, so an
     * exception while storing turns an already fetched chat into Result.Fail.
     */
    suspend fun getChat(profileId: Long, chatRoomId: Long): Result<ChatRoom?> {
        return try {
            val chat = rocketApi.getChat(profileId, chatRoomId, true)?.apply {
                PlusFriendDaoHelper.insert(this)
            }
            Result.Success(chat)
        } catch (e: Exception) {
            // The exception is logged before it is mapped, so the log keeps the original stack
            // trace while callers only see the handleError result; every method below repeats this
            // step.
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun getAttachedChatRoomLabels(
        profileId: Long,
        chatRoomId: Long
    ): Result<List<ChatRoomLabel>> {
        return try {
            val response = rocketApi.getChatRoomAttachedLabels(profileId, chatRoomId)
            Result.Success(response)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun putChatRoomLeave(
        profileId: Long,
        chatRoomId: Long
    ): Result<ChatRoom> {
        return try {
            val response = rocketApi.putChatRoomLeave(profileId, chatRoomId)
            Result.Success(response)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    /**
     * The partial property object goes to the V2 endpoint unchanged, and the ChatRoom the call
     * yields is returned.
     */
    suspend fun patchChatRoom(
        profileId: Long,
        chatRoomId: Long,
        chatPartialProperty: ChatPartialProperty
    ): Result<ChatRoom> {
        return try {
            val response = rocketApi.patchChatRoomV2(profileId, chatRoomId, chatPartialProperty)
            Result.Success(response)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    /**
     * The raw Retrofit Response is returned with no status check here, so a non-2xx reply still
     * arrives as Result.Success and the caller must read its status code.
     */
    suspend fun sendMark(
        profileId: Long,
        chatRoomId: Long,
        sendingMarkId: Long
    ): Result<Response<Unit>> {
        return try {
            val response = rocketApi.putMark(profileId, chatRoomId, sendingMarkId)
            Result.Success(response)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    /**
     * Name and memo are sent unchanged, so empty or blank strings reach the API as they are.
     */
    suspend fun putChat(profileId: Long, chatRoomId: Long, name: String, memo: String): Result<ChatRoom> {
        return try {
            val response = rocketApi.putChatNew(
                profileId,
                chatRoomId,
                name,
                memo
            )
            Result.Success(response)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun getChatsConsult(profileId: Long): Result<PfProfileConsult> {
        return try {
            val pfProfileConsult = rocketApi.getChatsConsult(profileId)
            Result.Success(pfProfileConsult)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun setChatAiFlag(profileId: Long, chatRoomId: Long, useAi: Boolean): Result<ChatRoom> {
        return try {
            val response = rocketApi.setChatsAiFlag(profileId, chatRoomId, useAi)
            Result.Success(response)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    /**
     * The API call's return value, if any, is discarded; Success(Unit) only means that no
     * exception was thrown.
     */
    suspend fun setAddFriendMessageState(profileId: Long, chatRoomId: Long, state: Boolean): Result<Unit> {
        return try {
            rocketApi.setCheckAddFriendMessage(profileId, chatRoomId, state)
            Result.Success(Unit)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun patchUserLastSeenLogId(profileId: Long, chatRoomId: Long): Result<UserLastSeenInfo> {
        return try {
            val response = rocketApi.patchUserLastSeenLogId(profileId, chatRoomId)
            Result.Success(response)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    /**
     * Returns the ChatRoom that the block call yields.
     */
    suspend fun setBlock(profileId: Long, chatRoomId: Long): Result<ChatRoom> {
        return try {
            val chat = rocketApi.putChatBlock(profileId, chatRoomId)
            Result.Success(chat)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun setUnblock(profileId: Long, chatRoomId: Long): Result<ChatRoom> {
        return try {
            val chat = rocketApi.putChatUnlock(profileId, chatRoomId)
            Result.Success(chat)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    /**
     * Like setAddFriendMessageState, it returns Success(Unit) whenever the call does not throw,
     * and the referer is passed through unchanged.
     */
    suspend fun sendAddMessage(profileId: Long, chatRoomId: Long, referer: String): Result<Unit> {
        return try {
            rocketApi.sendChatAddMessage(profileId, chatRoomId, referer)
            Result.Success(Unit)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

}
