/*
 * Applies the updated room, then shows a toast naming the chat mode now in effect.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatRoom

suspend fun ChatRoomViewModel.changeAiFlagRoomUpdate(room: ChatRoom) {
    updateChatRoom(room)
    toastMessageId.emit(
        if (room.aiFlag == true) {
            R.string.chat_mode_ai_change_toast_message
        } else {
            R.string.chat_mode_manager_change_toast_message
        }
    )
}
