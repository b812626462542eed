/*
 * Lifecycle events for a chat room screen; Removed carries a message that defaults to empty.
 */
package com.kakao.rocket.chatroom.ui

sealed interface ChatRoomStateEvent {
    data object Init : ChatRoomStateEvent
    data object Finish : ChatRoomStateEvent
    data class Removed(val message: String = "") : ChatRoomStateEvent
}
