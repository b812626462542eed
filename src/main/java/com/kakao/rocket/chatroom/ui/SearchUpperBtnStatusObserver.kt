/*
 * Passes a new upper-button collector bound to the activity to the search view model's status
 * collection.
 */
package com.kakao.rocket.chatroom.ui

class SearchUpperBtnStatusObserver(private val activity: ChatRoomActivity) {
    suspend fun observe() {
        activity.searchViewModel.collectUpperBtnStatus(UpperButtonCollector(activity))
    }
}
