/*
 * When a STOMP connection change reports Connected, asks the view model for the user's last seen
 * log id.
 */
package com.kakao.rocket.chatroom.ui

internal suspend fun NewChatRoomActivity.observeStompEvents() {
    viewModel.collectStompEvents { event ->
        when (event) {
            is StompEvent.ConnectionChanged -> {
                if (event.state is StompState.Connected) {
                    viewModel.getUserLastSeenLogId()
                }
            }
        }
    }
}
