/*
 * Wraps a blocking update of one sending chat log as a named task that returns that log's id.
 */
package com.kakao.rocket.db.plusfriend

import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.db.plusfriend.entity.SendingChatLogEntity
import com.kakao.rocket.ui.picker.thread.IOTaskQueue

class UpdateSendingChatLogCallable(
        private val sendingChatLog: SendingChatLog
) : IOTaskQueue.NamedCallable<Long>() {
    override fun call(): Long {
        PlusFriendDaoHelper.sendingChatLogDao.updateBlocking(SendingChatLogEntity.newInstance(sendingChatLog))
        // The returned id is read from the input, not from the database write.
        return sendingChatLog.id
    }
}
