package com.kakao.rocket.db.plusfriend.dao

import android.database.Cursor

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.kakao.rocket.db.plusfriend.EncryptedString
import com.kakao.rocket.db.plusfriend.EncryptedStringConverter
import com.kakao.rocket.db.plusfriend.entity.ChatLogEntity

import io.reactivex.Single

import kotlin.reflect.KClass

/**
 * Writes run on a writable connection inside a transaction and reads on a read-only one. Logs of a
 * chat are read from a basis id, inclusive: forward takes ids >= basisId, backward the nearest ids
 * <= basisId; both come back lowest id first. A negative basisId, like a missing one, sets no
 * bound, and a missing limit reads every match.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class ChatLogDao_Impl(
  __db: RoomDatabase,
) : ChatLogDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfChatLogEntity: EntityInsertAdapter<ChatLogEntity>

  private val __updateAdapterOfChatLogEntity: EntityDeleteOrUpdateAdapter<ChatLogEntity>

  /**
   * The attachment is stored only in encrypted form, through this converter.
   */
  private val __encryptedStringConverter: EncryptedStringConverter = EncryptedStringConverter()
  init {
    this.__db = __db
    this.__insertAdapterOfChatLogEntity = object : EntityInsertAdapter<ChatLogEntity>() {
      // A log with an id already stored replaces that row, so logs fetched again from the server
      // overwrite their cached copies.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `chat_log` (`id`,`chat_id`,`prev_id`,`send_at`,`type`,`attachment`,`supplement`,`message`,`profile_id`,`author_id`,`manager_id`,`order_confirmed`,`vfield`,`vfield2`,`enc`,`encrypted_attachment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ChatLogEntity) {
        __bindChatLogEntity(statement, entity)
      }
    }
    this.__updateAdapterOfChatLogEntity = object : EntityDeleteOrUpdateAdapter<ChatLogEntity>() {
      // Matched by id; the id bound last (17) is the entity's own, so the key itself is not
      // changed.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `chat_log` SET `id` = ?,`chat_id` = ?,`prev_id` = ?,`send_at` = ?,`type` = ?,`attachment` = ?,`supplement` = ?,`message` = ?,`profile_id` = ?,`author_id` = ?,`manager_id` = ?,`order_confirmed` = ?,`vfield` = ?,`vfield2` = ?,`enc` = ?,`encrypted_attachment` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ChatLogEntity) {
        __bindChatLogEntity(statement, entity)
        statement.bindLong(17, entity.id)
      }
    }
  }

  /**
   * Indices 1 to 16 follow the column list of the insert and update queries.
   */
  private fun __bindChatLogEntity(statement: SQLiteStatement, entity: ChatLogEntity) {
    statement.bindLong(1, entity.id)
    statement.bindLong(2, entity.chatRoomId)
    statement.bindLong(3, entity.prevId)
    statement.bindLong(4, entity.sendAt)
    statement.bindLong(5, entity.type.toLong())
    __bindNullableText(statement, 6, entity.attachment)
    __bindNullableText(statement, 7, entity.supplement)
    __bindNullableText(statement, 8, entity.message)
    statement.bindLong(9, entity.profileId)
    statement.bindLong(10, entity.authorId)
    statement.bindLong(11, entity.managerId)
    statement.bindLong(12, entity.orderConfirmed.toLong())
    __bindNullableText(statement, 13, entity.vfield)
    __bindNullableText(statement, 14, entity.vfield2)
    __bindNullableText(statement, 15, entity.enc)
    // A failed encryption gives null, so the attachment is then stored as NULL.
    __bindNullableText(statement, 16, __encryptedStringConverter.toDatabaseValue(entity.encryptedAttachment))
  }

  private fun __bindNullableText(statement: SQLiteStatement, index: Int, value: String?) {
    if (value == null) {
      statement.bindNull(index)
    } else {
      statement.bindText(index, value)
    }
  }

  /**
   * MAX over no rows is NULL, so an empty table gives null.
   */
  public override suspend fun getMaxChatLogId(): Long? = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT MAX(id) FROM chat_log")
    try {
      val _result: Long?
      if (_stmt.step()) {
        if (_stmt.isNull(0)) {
          _result = null
        } else {
          _result = _stmt.getLong(0)
        }
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Raw rows of one chat of one profile, in storage order. The caller closes the Cursor.
   */
  public override fun selectForMigration(profileId: Long, chatId: Long): Cursor {
    val _sql: String = "SELECT * FROM chat_log WHERE profile_id = ? AND chat_id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, profileId)
    _argIndex = 2
    _statement.bindLong(_argIndex, chatId)
    val _tmpResult: Cursor = __db.query(_statement)
    return _tmpResult
  }

  public override suspend fun insert(chatLog: ChatLogEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfChatLogEntity.insertAndReturnId(_connection, chatLog)
  }

  /**
   * One transaction for the whole list; an empty list writes nothing.
   */
  public override suspend fun insertAll(chatLogList: List<ChatLogEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfChatLogEntity.insert(_connection, chatLogList)
  }

  /**
   * An entity whose id is not stored changes nothing and raises no error.
   */
  public override suspend fun update(chatLog: ChatLogEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfChatLogEntity.handle(_connection, chatLog)
  }

  /**
   * Removes every log of the chat.
   */
  public override suspend fun delete(chatId: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM chat_log WHERE chat_id = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, chatId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM chat_log")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The log with this id in this chat, or null.
   */
  public override suspend fun `find`(chatId: Long, chatLogId: Long): ChatLogEntity? = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM chat_log WHERE chat_id = ? AND id = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, chatId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, chatLogId)
      __readChatLogEntities(_stmt).firstOrNull()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun `find`(chatId: Long, loadDirection: Int, limit: Int): List<ChatLogEntity> =
      performSuspending(__db, true, false) { _connection ->
    __find(_connection, chatId, loadDirection, null, null, limit)
  }

  public override suspend fun `find`(chatId: Long, loadDirection: Int, basisId: Long, limit: Int): List<ChatLogEntity> =
      performSuspending(__db, true, false) { _connection ->
    __find(_connection, chatId, loadDirection, basisId, null, limit)
  }

  public override suspend fun `find`(chatId: Long, loadDirection: Int, basisId: Long): List<ChatLogEntity> =
      performSuspending(__db, true, false) { _connection ->
    __find(_connection, chatId, loadDirection, basisId, null, null)
  }

  public override suspend fun `find`(chatId: Long, loadDirection: Int): List<ChatLogEntity> =
      performSuspending(__db, true, false) { _connection ->
    __find(_connection, chatId, loadDirection, null, null, null)
  }

  /**
   * Counts the logs of every chat.
   */
  public override suspend fun getChatLogCount(): Int = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT COUNT(*) FROM chat_log")
    try {
      val _result: Int
      if (_stmt.step()) {
        _result = _stmt.getLong(0).toInt()
      } else {
        _result = 0
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * One page of all logs, lowest id first, for walking the whole table.
   */
  public override suspend fun getChatLogByOffset(limit: Int, offset: Int): List<ChatLogEntity> =
      performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM chat_log ORDER BY id ASC LIMIT ? OFFSET ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, limit.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, offset.toLong())
      __readChatLogEntities(_stmt)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Logs of a chat joined with their authors, lowest id first. The log id is also given as
   * ChatLogId and the author id as AuthorId, since both tables have an id column; a log without a
   * stored author has NULL author columns. Here loadDirection is a ChatLogDirection ordinal:
   * positive (Next) reads forward from basisId, otherwise (Previous) backward.
   */
  public override fun loadChatLogs(chatId: Long, loadDirection: Int, basisId: Long, loadCount: Int): Cursor {
    val _select: String = "SELECT chat_log.*, chat_log.id AS ChatLogId, author.*, author.id AS AuthorId FROM chat_log LEFT OUTER JOIN author ON chat_log.author_id = author.id WHERE chat_log.chat_id = ?"
    val _sql: String = if (loadDirection > 0) {
      "$_select AND chat_log.id >= ? ORDER BY chat_log.id ASC LIMIT ?"
    } else {
      // LIMIT picks the logs nearest basisId on the descending order; the outer select restores
      // ascending order.
      "SELECT * FROM ($_select AND chat_log.id <= ? ORDER BY chat_log.id DESC LIMIT ?) ORDER BY ChatLogId ASC"
    }
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, chatId)
    _argIndex = 2
    _statement.bindLong(_argIndex, if (loadDirection <= 0 && basisId < 0) Long.MAX_VALUE else basisId)
    _argIndex = 3
    _statement.bindLong(_argIndex, loadCount.toLong())
    val _tmpResult: Cursor = __db.query(_statement)
    return _tmpResult
  }

  public override fun findBySingle(chatId: Long, loadDirection: Int): Single<List<ChatLogEntity>> =
      RxRoom.createSingle(__db, true, false) { _connection ->
    __find(_connection, chatId, loadDirection, null, null, null)
  }

  public override fun findBySingle(chatId: Long, loadDirection: Int, limit: Int): Single<List<ChatLogEntity>> =
      RxRoom.createSingle(__db, true, false) { _connection ->
    __find(_connection, chatId, loadDirection, null, null, limit)
  }

  public override fun findBySingle(chatId: Long, loadDirection: Int, basisId: Long): Single<List<ChatLogEntity>> =
      RxRoom.createSingle(__db, true, false) { _connection ->
    __find(_connection, chatId, loadDirection, basisId, null, null)
  }

  public override fun findBySingle(chatId: Long, loadDirection: Int, basisId: Long, limit: Int): Single<List<ChatLogEntity>> =
      RxRoom.createSingle(__db, true, false) { _connection ->
    __find(_connection, chatId, loadDirection, basisId, null, limit)
  }

  public override fun findByTypeSingle(chatId: Long, loadDirection: Int, basisId: Long, types: IntArray): Single<List<ChatLogEntity>> =
      RxRoom.createSingle(__db, true, false) { _connection ->
    __find(_connection, chatId, loadDirection, basisId, types, null)
  }

  public override fun findByTypeSingle(chatId: Long, loadDirection: Int, basisId: Long, types: IntArray, limit: Int): Single<List<ChatLogEntity>> =
      RxRoom.createSingle(__db, true, false) { _connection ->
    __find(_connection, chatId, loadDirection, basisId, types, limit)
  }

  public override fun findByTypeSingle(chatId: Long, loadDirection: Int, types: IntArray): Single<List<ChatLogEntity>> =
      RxRoom.createSingle(__db, true, false) { _connection ->
    __find(_connection, chatId, loadDirection, null, types, null)
  }

  public override fun findByTypeSingle(chatId: Long, loadDirection: Int, types: IntArray, limit: Int): Single<List<ChatLogEntity>> =
      RxRoom.createSingle(__db, true, false) { _connection ->
    __find(_connection, chatId, loadDirection, null, types, limit)
  }

  /**
   * Here loadDirection is a ChatLogLoader.LoadDirection ordinal, as ChatLogParamsForFind holds it:
   * 1 (backward) reads backward, anything else forward. Every value is bound as a parameter.
   */
  private fun __find(
    _connection: SQLiteConnection,
    chatId: Long,
    loadDirection: Int,
    basisId: Long?,
    types: IntArray?,
    limit: Int?,
  ): List<ChatLogEntity> {
    val _backward: Boolean = loadDirection == 1
    val _where: StringBuilder = StringBuilder("SELECT * FROM chat_log WHERE chat_id = ?")
    val _bounded: Boolean = basisId != null && basisId >= 0
    if (_bounded) {
      _where.append(if (_backward) " AND id <= ?" else " AND id >= ?")
    }
    if (types != null) {
      _where.append(" AND type IN (")
      for (_i in types.indices) {
        _where.append(if (_i == 0) "?" else ",?")
      }
      _where.append(")")
    }
    _where.append(if (_backward) " ORDER BY id DESC" else " ORDER BY id ASC")
    // LIMIT -1 reads every row.
    _where.append(" LIMIT ?")
    val _sql: String = if (_backward) "SELECT * FROM (${_where}) ORDER BY id ASC" else _where.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, chatId)
      if (_bounded) {
        _argIndex++
        _stmt.bindLong(_argIndex, basisId!!)
      }
      if (types != null) {
        for (_type in types) {
          _argIndex++
          _stmt.bindLong(_argIndex, _type.toLong())
        }
      }
      _argIndex++
      _stmt.bindLong(_argIndex, (limit ?: -1).toLong())
      return __readChatLogEntities(_stmt)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reads every row of a SELECT * over chat_log. Columns are found by name; a column the query
   * does not return reads as its default. An attachment that cannot be decrypted reads as null.
   */
  private fun __readChatLogEntities(statement: SQLiteStatement): List<ChatLogEntity> {
    val _columnIndexOfId: Int = getColumnIndex(statement, "id")
    val _columnIndexOfChatRoomId: Int = getColumnIndex(statement, "chat_id")
    val _columnIndexOfPrevId: Int = getColumnIndex(statement, "prev_id")
    val _columnIndexOfSendAt: Int = getColumnIndex(statement, "send_at")
    val _columnIndexOfType: Int = getColumnIndex(statement, "type")
    val _columnIndexOfAttachment: Int = getColumnIndex(statement, "attachment")
    val _columnIndexOfSupplement: Int = getColumnIndex(statement, "supplement")
    val _columnIndexOfMessage: Int = getColumnIndex(statement, "message")
    val _columnIndexOfProfileId: Int = getColumnIndex(statement, "profile_id")
    val _columnIndexOfAuthorId: Int = getColumnIndex(statement, "author_id")
    val _columnIndexOfManagerId: Int = getColumnIndex(statement, "manager_id")
    val _columnIndexOfOrderConfirmed: Int = getColumnIndex(statement, "order_confirmed")
    val _columnIndexOfVfield: Int = getColumnIndex(statement, "vfield")
    val _columnIndexOfVfield2: Int = getColumnIndex(statement, "vfield2")
    val _columnIndexOfEnc: Int = getColumnIndex(statement, "enc")
    val _columnIndexOfEncryptedAttachment: Int = getColumnIndex(statement, "encrypted_attachment")
    val _result: MutableList<ChatLogEntity> = mutableListOf()
    while (statement.step()) {
      val _tmpEncryptedAttachment: EncryptedString? = __readText(statement, _columnIndexOfEncryptedAttachment)?.let {
        __encryptedStringConverter.fromDatabaseValue(it)
      }
      val _item: ChatLogEntity = ChatLogEntity(
        __readLong(statement, _columnIndexOfId),
        __readLong(statement, _columnIndexOfChatRoomId),
        __readLong(statement, _columnIndexOfPrevId),
        __readLong(statement, _columnIndexOfSendAt),
        __readLong(statement, _columnIndexOfType).toInt(),
        __readText(statement, _columnIndexOfAttachment),
        __readText(statement, _columnIndexOfSupplement),
        __readText(statement, _columnIndexOfMessage),
        __readLong(statement, _columnIndexOfProfileId),
        __readLong(statement, _columnIndexOfAuthorId),
        __readLong(statement, _columnIndexOfManagerId),
        __readLong(statement, _columnIndexOfOrderConfirmed).toInt(),
        __readText(statement, _columnIndexOfVfield),
        __readText(statement, _columnIndexOfVfield2),
        __readText(statement, _columnIndexOfEnc),
        _tmpEncryptedAttachment)
      _result.add(_item)
    }
    return _result
  }

  private fun __readLong(statement: SQLiteStatement, index: Int): Long =
      if (index == -1) 0L else statement.getLong(index)

  private fun __readText(statement: SQLiteStatement, index: Int): String? =
      if (index == -1 || statement.isNull(index)) null else statement.getText(index)

  public companion object {
    /**
     * Empty: the encrypted attachment goes through this DAO's own EncryptedStringConverter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
