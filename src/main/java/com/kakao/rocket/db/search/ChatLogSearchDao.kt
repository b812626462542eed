/*
 * Declares the suspend operations for adding, updating, counting, finding and removing chat log
 * search entries, keyed by profile, chat and chat log ids.
 */
package com.kakao.rocket.db.search

interface ChatLogSearchDao {
    suspend fun search(profileId: Long, keyword: String, index: Int, count: Int): List<ChatLogSearchEntity>

    suspend fun getCount(profileId: Long): Int

    suspend fun getAllCount(): Int

    /**
     * Returns null when no entry exists for the given chat log id.
     */
    suspend fun find(chatLogId: Long): ChatLogSearchEntity?

    suspend fun insert(item: ChatLogSearchEntity): Long

    suspend fun insertAll(items: List<ChatLogSearchEntity>)

    suspend fun update(item: ChatLogSearchEntity)

    suspend fun delete(chatId: Long)

    suspend fun deleteByChatLogId(chatLogId: Long)

    suspend fun updateUserId(chatId: Long, chatLogId: Long, userId: Long)

    suspend fun deleteAll()

    /**
     * The result is nullable, so callers must handle the case where no id is found.
     */
    suspend fun searchId(profileId: Long, chatId: Long, keyword: String, basisId: Long): Long?
}
