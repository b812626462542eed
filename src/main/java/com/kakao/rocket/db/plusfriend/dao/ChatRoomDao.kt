/*
 * Declares the stored chat room operations: a lookup that pairs rooms with authors, per-room
 * fields such as the writing message and the user's last-seen log id, and inserts and deletes.
 */
package com.kakao.rocket.db.plusfriend.dao

import com.kakao.rocket.db.plusfriend.entity.AuthorEntity
import com.kakao.rocket.db.plusfriend.entity.ChatRoomEntity

interface ChatRoomDao {
    suspend fun find(
        profileId: Long,
        chatId: Long,
        userId: Long
    ): Map<ChatRoomEntity, AuthorEntity>

    suspend fun findTalkUserId(chatId: Long): Long?

    suspend fun insert(chat: ChatRoomEntity): Long

    suspend fun insertAll(chatRoomList: List<ChatRoomEntity>)

    suspend fun delete(chatId: Long)

    suspend fun deleteAll()

    suspend fun getWritingMessage(id: Long): String?

    suspend fun setWritingMessage(id: Long, value: String)

    suspend fun setUserLastSeenInfo(chatId: Long, userLastSeenLogId: Long)

    /**
     * The getter returns Boolean? while the setter takes Int?, so the value is stored as a number
     * and read back as a flag.
     */
    suspend fun getCheckAddFriendMessage(id: Long): Boolean?

    suspend fun setCheckAddFriendMessage(id: Long, value: Int?)
}
