package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatLog

import kotlin.jvm.internal.Ref

internal suspend fun ChatRoomViewModel.onChatLogsLoaded(list: List<ChatLog>, sinceChatLogId: Ref.LongRef) {
    // last() throws on an empty list, so callers must pass a non-empty page.
    val lastChatLogId = list.last().id
    // the same last id as before means no newer logs remain
    if (sinceChatLogId.element == lastChatLogId) {
        uiEvent.emit(ChatRoomUiEvent.SearchEnd(true))
        sinceChatLogId.element = -1L
    } else {
        sinceChatLogId.element = lastChatLogId
    }
}
