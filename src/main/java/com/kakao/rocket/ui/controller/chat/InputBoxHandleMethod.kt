/*
 * Exposes the chat room edit text to code that handles the input box.
 */
package com.kakao.rocket.ui.controller.chat

import com.kakao.rocket.widget.ChatRoomEditText

interface InputBoxHandleMethod {
    val messageEditText: ChatRoomEditText
}
