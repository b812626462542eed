/*
 * Empties the chat log, author, user, sending chat log, chat room and profile DAOs, then the chat
 * log search store.
 */
package com.kakao.rocket.db.plusfriend

import com.kakao.rocket.db.search.ChatLogSearchDaoHelper

suspend fun PlusFriendDaoHelper.clearDatabase() {
    chatLogDao.deleteAll()
    authorDao.deleteAll()
    userDao.deleteAll()
    sendingChatLogDao.deleteAll()
    chatRoomDao.deleteAll()
    profileDao.deleteAll()
    ChatLogSearchDaoHelper.deleteAll(false)
}
