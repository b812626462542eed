/*
 * Appends a page of earlier chat logs and sets hasPrev from its hasMore result.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chatroom.core.ChatLogList

internal fun ChatRoomViewModel.addPreviousTargetChatLogs(chatLogs: ChatLogList, list: List<ChatLog>) {
    chatLogs.addAll(list)
    hasPrev = list.hasMore()
}
