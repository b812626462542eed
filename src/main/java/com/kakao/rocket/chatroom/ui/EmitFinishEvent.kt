/*
 * Emits the Finish event on the view model's stateEvent stream.
 */
package com.kakao.rocket.chatroom.ui

internal suspend fun NewChatRoomViewModel.emitFinishEvent() {
    stateEvent.emit(ChatRoomStateEvent.Finish)
}
