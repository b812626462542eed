/*
 * Drives the search lower button's enabled state from the search view model.
 */
package com.kakao.rocket.chatroom.ui

class LowerButtonObserver(private val activity: ChatRoomActivity) {
    suspend fun observe() {
        activity.searchViewModel.collectLowerBtnStatus(LowerButtonCollector(activity))
    }
}
