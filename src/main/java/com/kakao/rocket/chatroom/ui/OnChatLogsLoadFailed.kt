/*
 * When a log load fails, ends the search as unsuccessful and resets the shared since-id to -1.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.v4.Error

import kotlin.jvm.internal.Ref

internal suspend fun ChatRoomViewModel.onChatLogsLoadFailed(error: Error, sinceChatLogId: Ref.LongRef) {
    uiEvent.emit(ChatRoomUiEvent.SearchEnd(false))
    sinceChatLogId.element = -1L
}
