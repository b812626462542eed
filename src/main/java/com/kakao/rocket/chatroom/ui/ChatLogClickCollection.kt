package com.kakao.rocket.chatroom.ui

/**
 * Gives the view model a click collector bound to this activity.
 */
internal suspend fun ChatRoomActivity.collectChatLogClicks() {
    viewModel.collectChatLogClickEvent(
        ChatLogClickCollector(this)
    )
}
