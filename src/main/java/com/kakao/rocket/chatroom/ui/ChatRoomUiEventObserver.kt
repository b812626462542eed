/*
 * Passes a new collector bound to the activity to the view model's UI event collection.
 */
package com.kakao.rocket.chatroom.ui

class ChatRoomUiEventObserver(private val activity: ChatRoomActivity) {
    suspend fun observe() {
        activity.viewModel.collectUiEvent(ChatRoomUiEventCollector(activity))
    }
}
