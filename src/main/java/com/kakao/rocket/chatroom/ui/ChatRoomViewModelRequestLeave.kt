/*
 * Calls deleteChatRoom first, then emits ChatRoomLeft, so the event follows the deletion.
 */
package com.kakao.rocket.chatroom.ui

internal suspend fun ChatRoomViewModel.requestLeave() {
    deleteChatRoom()
    uiEvent.emit(ChatRoomUiEvent.ChatRoomLeft)
}
