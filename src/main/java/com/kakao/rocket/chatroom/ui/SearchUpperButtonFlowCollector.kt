/*
 * Sets the enabled state of the upper search button from each emitted Boolean, where true enables
 * it.
 */
package com.kakao.rocket.chatroom.ui

import kotlinx.coroutines.flow.FlowCollector

internal class SearchUpperButtonFlowCollector(
    private val activity : NewChatRoomActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.searchUpperButton.isEnabled = value
    }
}
