/*
 * Implements SendingChatLogDao on top of a RoomDatabase, reading and writing rows of the
 * sending_log table. Writes go through performSuspending or performBlocking on a writable
 * connection inside a transaction. Reads use a read-only connection with no transaction. Inserts,
 * updates and entity deletes go to three adapters that init builds once and every call reuses. The
 * chat-id delete, the full delete and both queries each prepare their own statement, bind
 * arguments, step it and close it in finally. Both queries turn each row into a
 * SendingChatLogEntity the same way.
 */
package com.kakao.rocket.db.plusfriend.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.kakao.rocket.db.plusfriend.entity.SendingChatLogEntity

import io.reactivex.Single

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class SendingChatLogDao_Impl(
  __db: RoomDatabase,
) : SendingChatLogDao {
  /**
   * Source of the connection that each method borrows for the length of its block.
   */
  private val __db: RoomDatabase

  /**
   * Its SQL turns an id of 0 into NULL, so insert and insertBlocking both get back the row id
   * SQLite stored.
   */
  private val __insertAdapterOfSendingChatLogEntity: EntityInsertAdapter<SendingChatLogEntity>

  /**
   * Deletes by primary key id alone, so the other fields of the passed entity play no part.
   */
  private val __deleteAdapterOfSendingChatLogEntity: EntityDeleteOrUpdateAdapter<SendingChatLogEntity>

  /**
   * Matches the row by id and overwrites every column, writing the id back with its own value.
   */
  private val __updateAdapterOfSendingChatLogEntity: EntityDeleteOrUpdateAdapter<SendingChatLogEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfSendingChatLogEntity = SendingChatLogInsertAdapter()
    this.__deleteAdapterOfSendingChatLogEntity = SendingChatLogDeleteAdapter()
    this.__updateAdapterOfSendingChatLogEntity = SendingChatLogUpdateAdapter()
  }

  /**
   * Removes the row whose id equals sendingChatLog.id. If no row has that id, nothing changes and
   * no error is raised.
   */
  public override suspend fun delete(sendingChatLog: SendingChatLogEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfSendingChatLogEntity.handle(_connection, sendingChatLog)
  }

  /**
   * Unlike the entity overload, this removes every row with the given chat_id, whatever its id or
   * profile_id.
   */
  public override suspend fun delete(chatId: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM sending_log WHERE chat_id = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, chatId)
      // A DELETE yields no rows, so one step runs the whole statement.
      _stmt.step()
    } finally {
      // Closing in finally frees the statement even when binding or stepping throws.
      _stmt.close()
    }
  }

  /**
   * Empties the whole table and does not report how many rows were removed.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM sending_log")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns the rows for one profile in one chat, lowest id first, or an empty list when none
   * match.
   */
  public override suspend fun `find`(profileId: Long, chatId: Long): List<SendingChatLogEntity> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM sending_log WHERE profile_id = ? AND chat_id = ? ORDER BY id ASC"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, profileId)
      // Placeholders are 1-based and follow the SQL: 1 is profile_id and 2 is chat_id.
      _argIndex = 2
      _stmt.bindLong(_argIndex, chatId)
      // Columns are looked up by name, so the column order of SELECT * does not matter. A missing
      // column throws before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfChatRoomId: Int = getColumnIndexOrThrow(_stmt, "chat_id")
      val _columnIndexOfProfileId: Int = getColumnIndexOrThrow(_stmt, "profile_id")
      val _columnIndexOfAttachment: Int = getColumnIndexOrThrow(_stmt, "attachment")
      val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfSendAt: Int = getColumnIndexOrThrow(_stmt, "send_at")
      val _columnIndexOfVfield: Int = getColumnIndexOrThrow(_stmt, "vfield")
      val _result: MutableList<SendingChatLogEntity> = mutableListOf()
      // Each step moves to the next row and returns false after the last one, which ends the loop.
      while (_stmt.step()) {
        val _item: SendingChatLogEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpType: Int
        // type is stored as a 64-bit integer and narrowed to Int, so a stored 2147483648 would
        // read back as -2147483648.
        _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
        val _tmpChatRoomId: Long
        _tmpChatRoomId = _stmt.getLong(_columnIndexOfChatRoomId)
        val _tmpProfileId: Long
        _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId)
        // attachment, message, status and vfield are checked with isNull first, so a SQL NULL
        // becomes a Kotlin null. id, type, chat_id, profile_id and send_at are read directly.
        val _tmpAttachment: String?
        if (_stmt.isNull(_columnIndexOfAttachment)) {
          _tmpAttachment = null
        } else {
          _tmpAttachment = _stmt.getText(_columnIndexOfAttachment)
        }
        val _tmpMessage: String?
        if (_stmt.isNull(_columnIndexOfMessage)) {
          _tmpMessage = null
        } else {
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
        }
        val _tmpStatus: Int?
        if (_stmt.isNull(_columnIndexOfStatus)) {
          _tmpStatus = null
        } else {
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
        }
        val _tmpSendAt: Long
        _tmpSendAt = _stmt.getLong(_columnIndexOfSendAt)
        val _tmpVfield: String?
        if (_stmt.isNull(_columnIndexOfVfield)) {
          _tmpVfield = null
        } else {
          _tmpVfield = _stmt.getText(_columnIndexOfVfield)
        }
        // The arguments are positional and must keep this order: id, type, chat id, profile id,
        // attachment, message, status, send time, vfield.
        _item = SendingChatLogEntity(_tmpId,_tmpType,_tmpChatRoomId,_tmpProfileId,_tmpAttachment,_tmpMessage,_tmpStatus,_tmpSendAt,_tmpVfield)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Uses the same row mapping as find but filters by chat_id only, so it returns the rows of every
   * profile in that chat. The query runs when the returned Single is subscribed to, and again on
   * each new subscription, not when this method is called.
   */
  public override fun findBySingle(chatId: Long): Single<List<SendingChatLogEntity>> {
    val _sql: String = "SELECT * FROM sending_log WHERE chat_id = ? ORDER BY id ASC"
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, chatId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfChatRoomId: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfProfileId: Int = getColumnIndexOrThrow(_stmt, "profile_id")
        val _columnIndexOfAttachment: Int = getColumnIndexOrThrow(_stmt, "attachment")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSendAt: Int = getColumnIndexOrThrow(_stmt, "send_at")
        val _columnIndexOfVfield: Int = getColumnIndexOrThrow(_stmt, "vfield")
        val _result: MutableList<SendingChatLogEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SendingChatLogEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpChatRoomId: Long
          _tmpChatRoomId = _stmt.getLong(_columnIndexOfChatRoomId)
          val _tmpProfileId: Long
          _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId)
          val _tmpAttachment: String?
          if (_stmt.isNull(_columnIndexOfAttachment)) {
            _tmpAttachment = null
          } else {
            _tmpAttachment = _stmt.getText(_columnIndexOfAttachment)
          }
          val _tmpMessage: String?
          if (_stmt.isNull(_columnIndexOfMessage)) {
            _tmpMessage = null
          } else {
            _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          }
          val _tmpStatus: Int?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          }
          val _tmpSendAt: Long
          _tmpSendAt = _stmt.getLong(_columnIndexOfSendAt)
          val _tmpVfield: String?
          if (_stmt.isNull(_columnIndexOfVfield)) {
            _tmpVfield = null
          } else {
            _tmpVfield = _stmt.getText(_columnIndexOfVfield)
          }
          _item = SendingChatLogEntity(_tmpId,_tmpType,_tmpChatRoomId,_tmpProfileId,_tmpAttachment,_tmpMessage,_tmpStatus,_tmpSendAt,_tmpVfield)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the row id SQLite gave the new row: a fresh id when the entity's id is 0, otherwise
   * the given id. An id that already exists aborts the insert, and the call throws.
   */
  public override suspend fun insert(sendingChatLog: SendingChatLogEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSendingChatLogEntity.insertAndReturnId(_connection, sendingChatLog)
  }

  /**
   * Runs the same insert as insert, but blocks the calling thread until it finishes instead of
   * suspending.
   */
  public override fun insertBlocking(sendingChatLog: SendingChatLogEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfSendingChatLogEntity.insertAndReturnId(_connection, sendingChatLog)
  }

  /**
   * Writes every field of sendingChatLog onto the row with the same id. If no such row exists,
   * nothing is written.
   */
  public override suspend fun update(sendingChatLog: SendingChatLogEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfSendingChatLogEntity.handle(_connection, sendingChatLog)
  }

  /**
   * Blocking counterpart of update. The adapter's result is discarded, so the caller cannot tell
   * whether a row matched.
   */
  public override fun updateBlocking(sendingChatLog: SendingChatLogEntity) {
    performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfSendingChatLogEntity.handle(_connection, sendingChatLog)
    }
  }

  public companion object {
    /**
     * Empty because every entity field is a Long, Int or String, and each binds without a type
     * converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

  }
}
