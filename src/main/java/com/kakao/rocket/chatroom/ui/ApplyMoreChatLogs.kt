/*
 * Folds a loaded page of chat logs into the view model: it records on the direction whether more
 * logs exist, then moves the paging cursor and appends the logs to the state.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.ui.adapter.ChatLogUpdateType
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.log.Logger

internal fun ChatRoomViewModel.applyMoreChatLogs(
  list: List<ChatLog>,
  direction: ChatLogDirection
) {
  direction.setHasMore(list.hasMore())

  // An empty page only updates the more-flag, so lastChatLogId and chatLogsState keep their
  // earlier values.
  if (list.isNotEmpty()) {
    lastChatLogId = list.first().id

    val type = when (direction) {
      ChatLogDirection.Previous -> ChatLogUpdateType.Prev
      ChatLogDirection.Next -> ChatLogUpdateType.Next
    }
    chatLogsState.addAll(list, type)
    Logger.d("ChatLogs: ${chatLogsState.value}")
  }
}
