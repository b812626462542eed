/*
 * Fetches the chat room for the view model's profileId and chatRoomId, handing a loaded room to
 * chatRoomLoaded and any error to chatRoomFailed.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess

internal suspend fun ChatRoomViewModel.fetchChatByEnterChatRoom(): Result<ChatRoom> {
    return getChatUseCase(
        profileId = profileId,
        chatRoomId = chatRoomId,
    ).onSuccess { chatRoom ->
        chatRoomLoaded(data = chatRoom)
    }.onFailure { error ->
        chatRoomFailed(throwable = error)
    }
}
