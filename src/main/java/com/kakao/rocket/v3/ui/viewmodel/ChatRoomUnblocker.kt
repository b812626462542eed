/*
 * Suspending action that calls ChatRoomDataManager.remove for the given chat room.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.manager.ChatRoomDataManager

class ChatRoomUnblocker {
    suspend operator fun invoke(room: ChatRoom) {
        ChatRoomDataManager.remove(room)
    }
}
