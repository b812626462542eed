/*
 * Emits a Finish state event to anyone collecting stateEvent.
 */
package com.kakao.rocket.chatroom.ui

suspend fun ChatRoomViewModel.enterChatRoomFinish() {
    stateEvent.emit(ChatRoomStateEvent.Finish)
}
