/*
 * Enables or disables the search lower button to match each emitted Boolean.
 */
package com.kakao.rocket.chatroom.ui

import kotlinx.coroutines.flow.FlowCollector

class LowerButtonCollector(private val activity: ChatRoomActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.searchLowerButton.isEnabled = value
    }
}
