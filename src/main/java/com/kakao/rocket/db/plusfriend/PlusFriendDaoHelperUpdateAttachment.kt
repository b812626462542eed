/*
 * Saves a chat log's updated attachment to the chat log table and then the search index, and
 * reports success afterwards.
 */
package com.kakao.rocket.db.plusfriend

import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.db.plusfriend.entity.ChatLogEntity
import com.kakao.rocket.db.search.ChatLogSearchDaoHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.updateAttachment(chatLog: ChatLog, onSuccess: () -> Unit) {
    val chatLogDao = PlusFriendDaoHelper.chatLogDao
    val item = ChatLogEntity.newInstance(chatLog)
    chatLogDao.update(item)
    ChatLogSearchDaoHelper.update(chatLog)
    // The callback starts on the main dispatcher as a child of the receiver scope, only after both
    // writes return.
    launch(Dispatchers.Main) { onSuccess() }
}
