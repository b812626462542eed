/*
 * Applies the chat room from a block request to view model state.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatRoom

internal fun ChatRoomViewModel.requestBlockUpdate(chatRoom: ChatRoom) {
    updateChatRoom(chatRoom)
}
