package com.kakao.rocket.db.plusfriend

import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.db.search.ChatLogSearchDaoHelper

/**
 * MarkChatLogDeleted updates type of specified chat-log and
 * deletes a chat-log-search item having the chat-log-id.
 */
suspend fun markChatLogDeleted(chatRoomId: Long, chatLogId: Long) {

    // A log that isn't found is left alone, but its search entry is still deleted below.
    PlusFriendDaoHelper.chatLogDao.find(chatRoomId, chatLogId)?.let {
        if (!ChatMessageType.isDeletedAllChatType(it.type)) {
            // Bit 14 is ORed in and other type bits stay; for example, type 1 becomes 0x4001.
            PlusFriendDaoHelper.chatLogDao.update(it.copy(type = it.type or (0x1 shl 14)))
        }
    }

    // Update ChatLogSearch DB
    ChatLogSearchDaoHelper.deleteByChatLogId(chatLogId)
}
