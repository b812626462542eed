/*
 * Deletes the chat room first, then tells the UI the room was left.
 */
package com.kakao.rocket.chatroom.ui

internal suspend fun NewChatRoomViewModel.finishLeaveRoom() {
    deleteChatRoom()
    uiEvent.emit(ChatRoomUiEvent.ChatRoomLeft)
}
