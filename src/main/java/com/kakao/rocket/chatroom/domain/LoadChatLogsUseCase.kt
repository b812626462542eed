/*
 * Loads chat logs for a profile's chat room by forwarding every argument, in the same order, to
 * ChatLogRepository.loadChatLogs, and returns its Result unchanged.
 */
package com.kakao.rocket.chatroom.domain

import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chatroom.data.ChatLogRepository
import com.kakao.rocket.chatroom.ui.ChatLogDirection
import com.kakao.rocket.v4.Result

import javax.inject.Inject

class LoadChatLogsUseCase @Inject constructor(private val chatLogRepository: ChatLogRepository) {
    suspend operator fun invoke(
        profileId: Long,
        chatRoomId: Long,
        sinceChatLogId: Long,
        direction: ChatLogDirection,
        loadCount: Int,
        lastSeenLogId: Long? = null,
        lastChatLogId: Long? = null
    ): Result<List<ChatLog>> {
        return chatLogRepository.loadChatLogs(
            profileId, chatRoomId, sinceChatLogId, direction, loadCount, lastSeenLogId, lastChatLogId
        )
    }
}
