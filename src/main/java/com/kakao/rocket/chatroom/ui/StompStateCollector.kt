/*
 * Receives each STOMP state from the view model, and emit takes no action on it.
 */
package com.kakao.rocket.chatroom.ui

import kotlinx.coroutines.flow.FlowCollector

class StompStateCollector(
    private val activity: ChatRoomActivity,
) : FlowCollector<StompState> {
    override suspend fun emit(value: StompState) {
    }
}
