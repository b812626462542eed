/*
 * Suspends while requesting 20 chat logs in the Next direction from a target id, then appends them
 * or emits the failure.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chatroom.core.ChatLogList
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess

internal suspend fun ChatRoomViewModel.loadNextTargetChatLogs(targetChatLogId: Long, chatLogs: ChatLogList) =
    loadChatLogsUseCase(profileId, chatRoomId, targetChatLogId, ChatLogDirection.Next, 20, lastSeenLogId, lastChatLogId)
        .onSuccess {
            chatLogs.addAll(it)
            // The hasMore result of this page decides whether later logs can still be loaded.
            hasNext = it.hasMore()
        }
        .onFailure {
            error.emit(it)
        }
