/*
 * Fetches up to 20 chat logs in the Next direction, starting from a log id the caller supplies.
 */
package com.kakao.rocket.chatroom.ui

/**
 * Nothing is stored here; lastChatLogId and chatLogsState stay as they were.
 */
suspend fun NewChatRoomViewModel.loadTargetChatLogsNextDeferred(targetChatLogId: Long) =
        loadChatLogsUseCase(
            profileId = profileId,
            chatRoomId = chatRoomId,
            sinceChatLogId = targetChatLogId,
            direction = ChatLogDirection.Next,
            loadCount = 20,
            lastSeenLogId = lastSeenLogId,
            lastChatLogId = lastChatLogId,
        )
