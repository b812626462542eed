/*
 * Adds a loaded batch of chat logs to the list, then sets hasNext from that batch's hasMore().
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chatroom.core.ChatLogList

internal fun ChatRoomViewModel.appendChatLogs(list: List<ChatLog>, chatLogs: ChatLogList) {
    chatLogs.addAll(list)
    hasNext = list.hasMore()
}
