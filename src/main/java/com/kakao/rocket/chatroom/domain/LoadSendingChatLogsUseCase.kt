/*
 * Finds the chat logs still pending for a profile's chat room and marks the stale ones failed
 * before returning them. A log in SENDING, PREPARING or TRANSFORM becomes FAIL and is written back
 * through PlusFriendDaoHelper in three cases: it is text, it is a video not updated for five
 * minutes, or it is any other type sent more than ten minutes ago. Any exception is logged and
 * returned as Result.Fail.
 */
package com.kakao.rocket.chatroom.domain

import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chatroom.data.ChatLogRepository
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.log.Logger
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError
import javax.inject.Inject

internal class LoadSendingChatLogsUseCase @Inject constructor(
    private val chatLogRepository: ChatLogRepository
) {
    companion object {
        /**
         * 1 * 60 * 10 * 1000 = 600,000 ms, measured against sendAt; the video limit below is
         * 300,000 ms against lastUpdateTime.
         */
        private const val MEDIA_SENDING_FAIL_TIME = 1 * 60 * 10 * 1000L // 10 min for media files
        private const val VIDEO_SENDING_FAIL_TIME = 1 * 60 * 5 * 1000L // 5 min for videos
    }

    suspend operator fun invoke(profileId: Long, chatRoomId: Long): Result<List<SendingChatLog>> {
        return try {
            val chatList = chatLogRepository.loadSendingChatLogs(profileId, chatRoomId)

            Result.Success(
                data = chatList.map { chatLog ->
                    if (chatLog.status in arrayOf(ChatLog.Status.SENDING, ChatLog.Status.PREPARING, ChatLog.Status.TRANSFORM) &&
                        (chatLog.type == ChatMessageType.Text.id ||
                                if (chatLog.type == ChatMessageType.Video.id) (chatLog.lastUpdateTime < System.currentTimeMillis() - VIDEO_SENDING_FAIL_TIME)
                                else chatLog.sendAt < System.currentTimeMillis() - MEDIA_SENDING_FAIL_TIME)
                    ) {
                        chatLog.status = ChatLog.Status.FAIL
                        PlusFriendDaoHelper.update(chatLog)
                    }

                    // The returned list holds the same objects, with the status changes applied in
                    // place.
                    chatLog
                }
            )
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }
}
