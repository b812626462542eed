/*
 * Passes a new collector bound to the activity to the search view model's current chat log id
 * collection.
 */
package com.kakao.rocket.chatroom.ui

class SearchChatLogIdObserver(private val activity: ChatRoomActivity) {

    suspend fun observe() {
        activity.searchViewModel.collectCurrentChatLogId(SearchChatLogIdCollector(activity))
    }
}
