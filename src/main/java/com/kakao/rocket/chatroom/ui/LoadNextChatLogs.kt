package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.v4.Result

private suspend fun NewChatRoomViewModel.loadNextChatLogs(): Result<List<ChatLog>> {
    // Starts and enters at lastSeenLogId, fetching at most 20 logs in the Next direction.
    return loadChatLogsUseCase(
        profileId = profileId,
        chatId = chatRoomId,
        initStartLogId = lastSeenLogId,
        direction = ChatLogDirection.Next,
        limitCount = 20,
        enterLogId = lastSeenLogId,
        lastChatLogId = lastChatLogId
    )
}
