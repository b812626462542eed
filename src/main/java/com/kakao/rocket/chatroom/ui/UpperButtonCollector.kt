/*
 * Enables or disables the search upper button to match each emitted Boolean.
 */
package com.kakao.rocket.chatroom.ui

import kotlinx.coroutines.flow.FlowCollector

class UpperButtonCollector(private val activity: ChatRoomActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.searchUpperButton.isEnabled = value
    }
}
