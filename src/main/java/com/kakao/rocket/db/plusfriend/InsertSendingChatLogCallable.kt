/*
 * Inserts a SendingChatLog entity through a blocking DAO call when call() runs, returning its Long
 * result, as a named IOTaskQueue task.
 */
package com.kakao.rocket.db.plusfriend

import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.db.plusfriend.entity.SendingChatLogEntity
import com.kakao.rocket.ui.picker.thread.IOTaskQueue

internal class InsertSendingChatLogCallable(private val sendingChatLog: SendingChatLog) : IOTaskQueue.NamedCallable<Long>() {
    override fun call() = PlusFriendDaoHelper.getSendingChatLogDao().insertBlocking(SendingChatLogEntity.newInstance(sendingChatLog))
}
