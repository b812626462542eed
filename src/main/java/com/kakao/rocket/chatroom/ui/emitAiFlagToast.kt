/*
 * Stores the updated room, then shows a toast naming the chat mode it switched to.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatRoom

internal suspend fun NewChatRoomViewModel.emitAiFlagToast(room: ChatRoom) {
    updateChatRoom(newChatRoom = room)
    // A null aiFlag counts as not AI, so the manager-mode message is shown.
    val resId = if (room.aiFlag == true) R.string.chat_mode_ai_change_toast_message else R.string.chat_mode_manager_change_toast_message
    toastMessageId.emit(resId)
}
