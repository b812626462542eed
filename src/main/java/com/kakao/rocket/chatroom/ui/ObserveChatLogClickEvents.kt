package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatLogClickEvent

/**
 * Feeds the view model's chat log click events to a collector bound to this activity.
 */
suspend fun observeChatLogClickEvents(activity: NewChatRoomActivity) {
    activity.viewModel.collectChatLogClickEvent(ChatLogClickCollector(activity))
}
