/*
 * Applies an unblock by handing the given room to updateChatRoom.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatRoom

internal fun ChatRoomViewModel.requestUnblock(room: ChatRoom) {
    updateChatRoom(room)
}
