/*
 * A deleted room raises a removal state event; otherwise the holder and extra views refresh before
 * the room is stored.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.ChatRoomDataManager

internal suspend fun NewChatRoomViewModel.updatePartialRoom(room: ChatRoom) {
    if (room.isDeleted) {
        stateEvent.emit(ChatRoomStateEvent.Removed())
    } else {
        chatRoomHolder.update(room)
        uiEvent.emitExtraViewUpdate()
        // Storage failures are only logged, so the UI refresh above still stands.
        try {
            PlusFriendDaoHelper.insert(room)
            ChatRoomDataManager.add(room)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }
}
