/*
 * Declares the stored chat log operations, keyed by chat id and, for single-entry lookups, by a
 * log id. Directional and paged reads come in suspending, RxJava Single and raw Cursor forms, and
 * the overloads vary in whether they take a basis id, a limit or a types array.
 */
package com.kakao.rocket.db.plusfriend.dao

import android.database.Cursor

import com.kakao.rocket.db.plusfriend.entity.ChatLogEntity

import io.reactivex.Single

interface ChatLogDao {
    /**
     * The nullable return means callers must handle the case where no maximum id is produced.
     */
    suspend fun getMaxChatLogId(): Long?

    fun selectForMigration(profileId: Long, chatId: Long): Cursor

    suspend fun insert(chatLog: ChatLogEntity): Long

    suspend fun insertAll(chatLogList: List<ChatLogEntity>)

    suspend fun update(chatLog: ChatLogEntity)

    suspend fun delete(chatId: Long)

    suspend fun deleteAll()

    /**
     * The nullable return means callers must handle a missing entry for the given chat id and log
     * id pair.
     */
    suspend fun find(chatId: Long, chatLogId: Long): ChatLogEntity?

    suspend fun find(chatId: Long, loadDirection: Int, limit: Int): List<ChatLogEntity>

    suspend fun find(chatId: Long, loadDirection: Int, basisId: Long, limit: Int): List<ChatLogEntity>

    suspend fun find(chatId: Long, loadDirection: Int, basisId: Long): List<ChatLogEntity>

    suspend fun find(chatId: Long, loadDirection: Int): List<ChatLogEntity>

    suspend fun getChatLogCount(): Int

    suspend fun getChatLogByOffset(limit: Int, offset: Int): List<ChatLogEntity>

    /**
     * Returns an open Cursor, which the caller owns and must close after reading.
     */
    fun loadChatLogs(chatId: Long, loadDirection: Int, basisId: Long, loadCount: Int): Cursor

    /**
     * Mirrors the suspending find overloads but delivers the list through an RxJava Single. The
     * Single overloads differ only in which of basis id, types and limit they take.
     */
    fun findBySingle(chatId: Long, loadDirection: Int): Single<List<ChatLogEntity>>

    fun findBySingle(chatId: Long, loadDirection: Int, limit: Int): Single<List<ChatLogEntity>>

    fun findBySingle(chatId: Long, loadDirection: Int, basisId: Long): Single<List<ChatLogEntity>>

    fun findBySingle(chatId: Long, loadDirection: Int, basisId: Long, limit: Int): Single<List<ChatLogEntity>>

    fun findByTypeSingle(chatId: Long, loadDirection: Int, basisId: Long, types: IntArray): Single<List<ChatLogEntity>>

    fun findByTypeSingle(chatId: Long, loadDirection: Int, basisId: Long, types: IntArray, limit: Int): Single<List<ChatLogEntity>>

    fun findByTypeSingle(chatId: Long, loadDirection: Int, types: IntArray): Single<List<ChatLogEntity>>

    fun findByTypeSingle(chatId: Long, loadDirection: Int, types: IntArray, limit: Int): Single<List<ChatLogEntity>>
}
