package com.kakao.rocket.db.plusfriend

/**
 * SetWritingMessage updates writing-message of specified chat-room.
 */
suspend fun setWritingMessage(chatRoomId: Long, value: String) {
    // insertChatRooms reads this draft back, so it survives later room inserts.
    PlusFriendDaoHelper.chatRoomDao.setWritingMessage(chatRoomId, value)
}
