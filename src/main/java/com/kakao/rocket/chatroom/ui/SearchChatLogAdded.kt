/*
 * Puts search results around the target log into the chat log state.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chatroom.core.ChatLogList

fun ChatRoomViewModel.searchChatLogAdded(
    list: ChatLogList,
    targetChatLogId: Long
) {
    chatLogsState.addAllForSearch(list, targetChatLogId)
    // Both flags are set true whatever the list holds, so either direction can load more.
    hasPrev = true
    hasNext = true
}
