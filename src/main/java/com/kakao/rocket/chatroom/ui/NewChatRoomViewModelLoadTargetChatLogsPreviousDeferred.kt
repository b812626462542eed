/*
 * Fetches up to 20 chat logs in the Previous direction, starting from a log id the caller
 * supplies.
 */
package com.kakao.rocket.chatroom.ui

/**
 * Nothing is stored here; lastChatLogId and chatLogsState stay as they were.
 */
suspend fun NewChatRoomViewModel.loadTargetChatLogsPreviousDeferred(targetChatLogId: Long) =
        loadChatLogsUseCase(
            profileId = profileId,
            chatRoomId = chatRoomId,
            sinceChatLogId = targetChatLogId,
            direction = ChatLogDirection.Previous,
            loadCount = 20,
            lastSeenLogId = lastSeenLogId,
            lastChatLogId = lastChatLogId,
        )
