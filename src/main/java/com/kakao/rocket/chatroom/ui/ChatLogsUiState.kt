/*
 * UI states for the chat log list: idle before loading, a default list, or search results.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.ui.adapter.ChatLogUpdateType
import com.kakao.rocket.chatroom.core.ChatLogList

sealed interface ChatLogsUiState {
    data object Idle : ChatLogsUiState
    data class Default(
        val items: ChatLogList,
        val updateType: ChatLogUpdateType = ChatLogUpdateType.All
    ) : ChatLogsUiState

    data class Search(
        val items: ChatLogList,
        val targetChatLogId: Long
    ) : ChatLogsUiState
}
