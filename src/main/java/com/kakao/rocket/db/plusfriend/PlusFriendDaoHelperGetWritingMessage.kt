/*
 * Returns a room's writing message from the DAO, so callers never receive null.
 */
package com.kakao.rocket.db.plusfriend

suspend fun PlusFriendDaoHelper.getWritingMessage(chatRoomId: Long): String {
    return chatRoomDao.getWritingMessage(chatRoomId) ?: ""
}
