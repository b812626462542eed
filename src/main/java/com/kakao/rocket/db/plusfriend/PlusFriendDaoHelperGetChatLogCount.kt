/*
 * Returns the chat log count from the DAO, suspending while it runs.
 */
package com.kakao.rocket.db.plusfriend

suspend fun PlusFriendDaoHelper.getChatLogCount(): Int {
    return chatLogDao.getChatLogCount()
}
