/*
 * Stores a batch of chat logs in one pass: all log entities first, then the search index, then
 * each distinct non-null author and manager.
 */
package com.kakao.rocket.db.plusfriend

import com.kakao.rocket.chat.Author
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.db.plusfriend.entity.AuthorEntity
import com.kakao.rocket.db.plusfriend.entity.ChatLogEntity
import com.kakao.rocket.db.plusfriend.entity.UserEntity
import com.kakao.rocket.db.search.ChatLogSearchDaoHelper
import com.kakao.rocket.model.User

internal class InsertChatLogsAction(private val filteredChatLogList: List<ChatLog>) {
    suspend operator fun invoke() {
        PlusFriendDaoHelper.getChatLogDao().insertAll(filteredChatLogList.map { ChatLogEntity.newInstance(it) })
        ChatLogSearchDaoHelper.insertAllChatLog(filteredChatLogList)
        // Deduplicates by author before dropping nulls, so authors A, A, null, B give two
        // AuthorEntity rows, for A and B.
        PlusFriendDaoHelper.getAuthorDao().insertAll(filteredChatLogList.distinctBy { it.author }
                .filter { it.author != null }.map<ChatLog, Author> { it.author!! }.map<Author, AuthorEntity> { AuthorEntity.newInstance(it) })
        // Managers follow the same dedupe-then-filter path into UserEntity rows.
        PlusFriendDaoHelper.getUserDao().insertAll(filteredChatLogList.distinctBy { it.manager }
                .filter { it.manager != null }.map<ChatLog, User> { it.manager!! }.map<User, UserEntity> { UserEntity.newInstance(it) })
    }
}
