/*
 * Loads search results around the target log and marks both directions as having more pages to
 * load.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chatroom.core.ChatLogList

internal suspend fun NewChatRoomViewModel.addSearchChatLogs(chatLogList: ChatLogList, targetChatLogId: Long) {
    chatLogsState.addAllForSearch(chatLogList, targetChatLogId)
    hasPrev = true
    hasNext = true
}
