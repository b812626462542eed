/*
 * Requests one page of up to 20 earlier chat logs, counted back from the last seen log.
 */
package com.kakao.rocket.chatroom.ui

/**
 * No view-model state is changed; the caller receives the result as returned.
 */
suspend fun NewChatRoomViewModel.loadChatLogsPreviousDeferred() =
        loadChatLogsUseCase(
            profileId = profileId,
            chatRoomId = chatRoomId,
            sinceChatLogId = lastSeenLogId,
            direction = ChatLogDirection.Previous,
            loadCount = 20,
            lastSeenLogId = lastSeenLogId,
            lastChatLogId = lastChatLogId,
        )
