/*
 * Passes a new collector bound to the activity to the view model's state event collection.
 */
package com.kakao.rocket.chatroom.ui

class ChatRoomStateEventObserver(private val activity: ChatRoomActivity) {
    suspend fun observe() {
        activity.viewModel.collectStateEvent(ChatRoomStateEventCollector(activity))
    }
}
