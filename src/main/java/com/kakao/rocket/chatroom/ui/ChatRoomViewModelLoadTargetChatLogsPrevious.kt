/*
 * Fetches up to 20 chat logs before the target log, passing the last seen and last chat log ids,
 * then adds the result to the shared target list or emits the error.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chatroom.core.ChatLogList
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess

internal suspend fun ChatRoomViewModel.loadTargetChatLogsPrevious(targetChatLogId: Long, targetChatLogsList: ChatLogList) =
    loadChatLogsUseCase(
        profileId = profileId,
        chatRoomId = chatRoomId,
        sinceChatLogId = targetChatLogId,
        direction = ChatLogDirection.Previous,
        loadCount = 20,
        lastSeenLogId = lastSeenLogId,
        lastChatLogId = lastChatLogId
    ).onSuccess {
        addPreviousTargetChatLogs(targetChatLogsList, it)
    }.onFailure {
        loadTargetChatLogsPreviousError(it)
    }
