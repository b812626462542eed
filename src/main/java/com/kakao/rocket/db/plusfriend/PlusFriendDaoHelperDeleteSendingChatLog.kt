/*
 * Deletes a sending chat log by converting it to a SendingChatLogEntity for the DAO.
 */
package com.kakao.rocket.db.plusfriend

import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.db.plusfriend.entity.SendingChatLogEntity

suspend fun PlusFriendDaoHelper.delete(sendingChatLog: SendingChatLog) {
    sendingChatLogDao.delete(SendingChatLogEntity.newInstance(sendingChatLog))
}
