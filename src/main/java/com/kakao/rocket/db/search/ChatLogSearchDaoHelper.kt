/*
 * Passes chat log search operations to the search DAO of the crypto database, converting ChatLog
 * objects to search entities before writes. Only find and the count switch to the IO dispatcher;
 * every other call runs in the caller's coroutine context.
 */
package com.kakao.rocket.db.search

import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.di.PreferenceAccessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ChatLogSearchDaoHelper {
    /**
     * Fetched again on every call rather than kept in a field.
     */
    private fun getDao(): ChatLogSearchDao = CryptoDatabase.getInstance().chatLogSearchDao()

    suspend fun delete(chatId: Long) {
        getDao().delete(chatId)
    }

    /**
     * The migration flag is set before the rows are wiped; by default, clearing marks the search
     * data as needing migration.
     */
    suspend fun deleteAll(isNeedSearchDataMigration: Boolean = true) {
        PreferenceAccessor.pfAppPreference.setIsNeedSearchDatabaseMigration(isNeedSearchDataMigration)
        getDao().deleteAll()
    }

    suspend fun deleteByChatLogId(chatLogId: Long) {
        getDao().deleteByChatLogId(chatLogId)
    }

    suspend fun find(chatLogId: Long): ChatLogSearchEntity? {
        return withContext(Dispatchers.IO) {
            getDao().find(chatLogId)
        }
    }

    suspend fun getSearchableCount() : Int {
        return withContext(Dispatchers.IO) {
            getDao().getAllCount()
        }
    }

    /**
     * The row id that the DAO insert returns is not passed back to the caller.
     */
    suspend fun insert(chatLog: ChatLog) {
        getDao().insert(chatLog.convertToChatLogSearchEntity())
    }

    /**
     * Every log is converted first, then all are written in one insertAll call.
     */
    suspend fun insertAllChatLog(chatLogList: List<ChatLog>) {
        getDao().insertAll(chatLogList.map { it.convertToChatLogSearchEntity() })
    }

    suspend fun insertAllChatLogSearchEntity(chatLogEntities: List<ChatLogSearchEntity>) {
        getDao().insertAll(chatLogEntities)
    }

    suspend fun update(chatLog: ChatLog) {
        getDao().update(chatLog.convertToChatLogSearchEntity())
    }
}
