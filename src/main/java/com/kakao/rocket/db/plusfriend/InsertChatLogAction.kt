/*
 * Persists one chat log: inserts its entity, adds it to the search index, then inserts author and
 * manager rows.
 */
package com.kakao.rocket.db.plusfriend

import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.db.plusfriend.entity.AuthorEntity
import com.kakao.rocket.db.plusfriend.entity.ChatLogEntity
import com.kakao.rocket.db.plusfriend.entity.UserEntity
import com.kakao.rocket.db.search.ChatLogSearchDaoHelper

internal class InsertChatLogAction(private val chatLog: ChatLog) {
    suspend operator fun invoke() {
        PlusFriendDaoHelper.getChatLogDao().insert(ChatLogEntity.newInstance(chatLog))
        ChatLogSearchDaoHelper.insert(chatLog)
        // Author and manager inserts are skipped when that field is null; the log itself is still
        // stored.
        chatLog.author?.let { PlusFriendDaoHelper.getAuthorDao().insert(AuthorEntity.newInstance(it)) }
        chatLog.manager?.let { PlusFriendDaoHelper.getUserDao().insert(UserEntity.newInstance(it)) }
    }
}
