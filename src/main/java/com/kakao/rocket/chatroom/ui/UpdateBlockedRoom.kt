/*
 * Passes the blocked room to the view model's shared chat room update.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatRoom

internal suspend fun NewChatRoomViewModel.updateBlockedRoom(room: ChatRoom) {
    updateChatRoom(room)
}
