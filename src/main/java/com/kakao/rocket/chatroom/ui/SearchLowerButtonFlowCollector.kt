/*
 * Sets the enabled state of the lower search button from each emitted Boolean, where true enables
 * it.
 */
package com.kakao.rocket.chatroom.ui

import kotlinx.coroutines.flow.FlowCollector

internal class SearchLowerButtonFlowCollector(
    private val activity : NewChatRoomActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.searchLowerButton.isEnabled = value
    }
}
