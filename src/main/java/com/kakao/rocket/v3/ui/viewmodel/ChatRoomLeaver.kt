/*
 * Suspending action that asks ChatRoomDataManager to leave the given chat room.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.manager.ChatRoomDataManager

class ChatRoomLeaver {
    suspend operator fun invoke(room: ChatRoom) {
        ChatRoomDataManager.leaveChat(room)
    }
}
