/*
 * Suspending action that removes the given chat room through ChatRoomDataManager.remove.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.manager.ChatRoomDataManager

class ChatRoomBlockRemover {
    suspend operator fun invoke(room: ChatRoom) {
        ChatRoomDataManager.remove(room)
    }
}
