package com.kakao.rocket.db.plusfriend

/**
 * SetUserLastSeenInfo updates user-last-seen-info of specified chat-room.
 */
suspend fun setUserLastSeenInfo(chatRoomId: Long, userLastSeenLogId: Long) {
    // The room id and last-seen log id are passed to the DAO unchanged.
    PlusFriendDaoHelper.chatRoomDao.setUserLastSeenInfo(chatRoomId, userLastSeenLogId)
}
