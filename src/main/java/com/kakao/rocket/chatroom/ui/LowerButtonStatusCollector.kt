/*
 * Collects the lower search button state from the search view model and applies it through
 * SearchLowerButtonFlowCollector.
 */
package com.kakao.rocket.chatroom.ui

internal class LowerButtonStatusCollector(
    private val activity : NewChatRoomActivity
) {
    suspend fun collect() {
        activity.searchViewModel.collectLowerBtnStatus(SearchLowerButtonFlowCollector(activity))
    }
}
