/*
 * Handles a newly received chat log by storing it, updating read and room state, and extending the
 * visible list; any exception is only logged.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.log.Logger

internal suspend fun NewChatRoomViewModel.handleChatLogReceived(chatLog: ChatLog) {
    try {
        // A new log reopens a finished room, so the extra view is refreshed.
        if (chatRoomHolder.getChatRoom().isDone) {
            chatRoomHolder.getChatRoom().isDone = false
            uiEvent.emitExtraViewUpdate()
        }

        PlusFriendDaoHelper.insert(chatLog)

        if (!chatLog.isMine(profileId)) {
            updateUserLastSeenLogId(chatLog.prevId)
            uiEvent.emit(ChatRoomUiEvent.UserLeftStatusChanged(false))
        }

        sendMarkIfNeed(chatLog.id, false)

        // The log is appended only when its predecessor is already loaded, so the list has no
        // gaps.
        if (chatLogsState.find(chatLog.prevId) != null) {
            chatLogsState.add(chatLog)
        }

        if (chatLog.needQuickView()) {
            uiEvent.emit(ChatRoomUiEvent.ChatLogReceived(chatLog))
        }

        // If the newest logs are not loaded, the user is reading history, so the scroll position
        // stays where it is.
        if (!containLatestChatLogs()) {
            return
        }

        uiEvent.emit(ChatRoomUiEvent.MoveScrollToBottom)
        loadMoreChatLogs(ChatLogDirection.Next, true)
    } catch (e: Exception) {
        Logger.e(e)
    }
}
