/*
 * Loads up to 20 earlier chat logs starting from lastSeenLogId. On success it appends them to the
 * given list and sets hasPrev; on failure it emits the error. The use case's result is passed back
 * to the caller.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chatroom.core.ChatLogList
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess

internal suspend fun ChatRoomViewModel.loadPreviousChatLogs(chatLogs: ChatLogList): Result<List<ChatLog>> =
  loadChatLogsUseCase(
    profileId = profileId,
    chatRoomId = chatRoomId,
    sinceChatLogId = lastSeenLogId,
    direction = ChatLogDirection.Previous,
    loadCount = 20,
    lastSeenLogId = lastSeenLogId,
    lastChatLogId = lastChatLogId
  )
    .onSuccess {
      chatLogs.addAll(it)
      hasPrev = it.hasMore()
    }
    .onFailure { error.emit(it) }
