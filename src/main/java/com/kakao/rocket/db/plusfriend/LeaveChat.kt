/*
 * Deletes a chat room's logs, pending sending logs and room row, then its search index entries,
 * all keyed by the room id.
 */
package com.kakao.rocket.db.plusfriend

import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.db.search.ChatLogSearchDaoHelper

/**
 * LeaveChat removes a specified chat-room.
 */
suspend fun leaveChat(chatRoom: ChatRoom) {
    val chatRoomId = chatRoom.id
    PlusFriendDaoHelper.chatLogDao.delete(chatRoomId)
    PlusFriendDaoHelper.sendingChatLogDao.delete(chatRoomId)
    PlusFriendDaoHelper.chatRoomDao.delete(chatRoomId)

    // Update ChatLogSearch DB
    ChatLogSearchDaoHelper.delete(chatRoomId)
}
