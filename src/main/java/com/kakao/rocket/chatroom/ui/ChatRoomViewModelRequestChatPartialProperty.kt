/*
 * Updates the held chat room and the extra view, then saves the room to the database and the data
 * manager.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.ChatRoomDataManager

internal suspend fun ChatRoomViewModel.requestChatPartialProperty(chatRoom: ChatRoom) {
    chatRoomHolder.update(chatRoom)
    emitExtraViewUpdate(uiEvent)

    // Save failures are only logged, so the in-memory update still stands.
    try {
        PlusFriendDaoHelper.insert(chatRoom)
        ChatRoomDataManager.add(chatRoom)
    } catch (e: Exception) {
        Logger.e(e)
    }
}
