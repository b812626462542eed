/*
 * Suspends while the view model streams chat-log click events into a collector bound to this
 * activity.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatLogClickEvent

internal suspend fun NewChatRoomActivity.collectChatLogClicks() {
    viewModel.collectChatLogClickEvent(
        ChatLogClickCollector(this)
    )
}
