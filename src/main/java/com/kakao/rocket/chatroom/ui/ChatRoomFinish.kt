/*
 * Suspends while emitting the Finish event to the view model's stateEvent.
 */
package com.kakao.rocket.chatroom.ui

internal suspend fun NewChatRoomViewModel.emitFinish() {
    stateEvent.emit(ChatRoomStateEvent.Finish)
}
