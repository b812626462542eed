/*
 * Pushes each emitted string into the activity's input box as the in-progress message.
 */
package com.kakao.rocket.chatroom.ui

import kotlinx.coroutines.flow.FlowCollector

class ChatWritingMessageCollector(
    private val activity: ChatRoomActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.inputBoxController.setWritingMessage(value)
    }
}
