/*
 * Forwards each emitted writing-message string to the activity's input box controller.
 */
package com.kakao.rocket.chatroom.ui

import kotlinx.coroutines.flow.FlowCollector

class WritingMessageCollector(
    private val activity: NewChatRoomActivity,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        activity.inputBoxController.setWritingMessage(value)
    }
}
