/*
 * Fetches the chat room by profileId and chatRoomId, applying it on success.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.onSuccess

internal suspend fun NewChatRoomViewModel.loadChatRoom(): Result<ChatRoom> {
    val result = getChatUseCase.invoke(profileId, chatRoomId).onSuccess {
        onChatRoomLoaded(it)
    }

    // A failed fetch emits Finish to the state events.
    return result.onFailure {
        emitFinish()
    }
}
