/*
 * Applies the entered room and its last seen log id.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatRoom

fun ChatRoomViewModel.enterChatRoomUpdate(room: ChatRoom?) {
    // A null room throws IllegalArgumentException here, before any update is made.
    requireNotNull(room)
    updateChatRoom(room)
    updateUserLastSeenLogId(room.userLastSeenLogId)
}
