/*
 * Builds the chat log list around a search target: earlier and later logs load concurrently on the
 * IO dispatcher into one shared list, then go to the search state.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chatroom.core.ChatLogList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun ChatRoomViewModel.loadTargetChatLogs(targetChatLogId: Long?) {
    // A null target means there is nothing to load.
    if (targetChatLogId == null) return

    val targetChatLogsList = ChatLogList()

    coroutineScope {
        val previousRequest = async(Dispatchers.IO) {
            loadTargetChatLogsPrevious(targetChatLogId, targetChatLogsList)
        }
        val nextRequest = async(Dispatchers.IO) {
            loadNextTargetChatLogs(targetChatLogId, targetChatLogsList)
        }
        previousRequest.await()
        nextRequest.await()
    }

    if (targetChatLogsList.isNotEmpty()) {
        sendMarkIfNeed(targetChatLogsList.first().id, false)
    } else {
        val chatRoom = chatRoomHolder.getChatRoom()
        targetChatLogsList.add(ChatLog.createLostChatLog(chatRoom.id))
    }

    chatLogsState.addAllForSearch(targetChatLogsList, targetChatLogId)
}
