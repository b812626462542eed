/*
 * Declares the Room queries for sending_chat_log: reads ordered by ascending id, inserts that
 * return the new row id, deletes by entity, by chat or of everything, and updates. Most are
 * suspend functions, with blocking insert and update forms and an RxJava Single read.
 */
package com.kakao.rocket.db.plusfriend.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.kakao.rocket.db.plusfriend.entity.SendingChatLogEntity

import io.reactivex.Single

@Dao
interface SendingChatLogDao {
    @Query("SELECT * FROM sending_chat_log where profile_id = :profileId AND chat_id = :chatId ORDER BY id ASC")
    suspend fun find(profileId: Long, chatId: Long): List<SendingChatLogEntity>

    /**
     * Filters only by chat_id, unlike find, which also requires profile_id.
     */
    @Query("SELECT * FROM sending_chat_log WHERE chat_id = :chatId ORDER BY id ASC")
    fun findBySingle(chatId: Long): Single<List<SendingChatLogEntity>>

    /**
     * Without an onConflict strategy, Room aborts on a conflicting key, so the insert throws
     * instead of replacing the row.
     */
    @Insert
    suspend fun insert(sendingChatLog: SendingChatLogEntity): Long

    @Insert
    fun insertBlocking(sendingChatLog: SendingChatLogEntity): Long

    @Delete
    suspend fun delete(sendingChatLog: SendingChatLogEntity)

    @Query("DELETE FROM sending_chat_log WHERE chat_id = :chatId")
    suspend fun delete(chatId: Long)

    @Update
    suspend fun update(sendingChatLog: SendingChatLogEntity)

    @Update
    fun updateBlocking(sendingChatLog: SendingChatLogEntity)

    @Query("DELETE FROM sending_chat_log")
    suspend fun deleteAll()
}
