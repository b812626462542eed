/*
 * Requests the next 20 chat logs of this room from loadChatLogsUseCase.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.v4.Result

internal suspend fun NewChatRoomViewModel.loadNextChatLogs(): Result<List<ChatLog>> {
    // lastSeenLogId is both the starting point and the last-seen marker.
    return loadChatLogsUseCase(
        profileId = profileId,
        chatRoomId = chatRoomId,
        sinceChatLogId = lastSeenLogId,
        direction = ChatLogDirection.Next,
        loadCount = 20,
        lastSeenLogId = lastSeenLogId,
        lastChatLogId = lastChatLogId
    )
}
