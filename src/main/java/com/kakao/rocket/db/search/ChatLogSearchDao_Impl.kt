/*
 * Stores and queries rows of the chat_log_search table through Room's connection API. Every method
 * suspends inside performSuspending on the shared RoomDatabase. Writes that change the table pass
 * false, true (not read-only, in a transaction), and reads pass true, false. Inserts and whole-row
 * updates go through the two adapters built once in init, which bind all seven columns in one
 * fixed order. The other methods prepare their own statement, bind arguments by 1-based index,
 * look up result columns by name and map each row into a ChatLogSearchEntity.
 */
package com.kakao.rocket.db.search

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LOCAL_VARIABLE_EARLY_DECLARATION")
public class ChatLogSearchDao_Impl(
  __db: RoomDatabase,
) : ChatLogSearchDao {
  private val db: RoomDatabase

  /**
   * Built with INSERT OR REPLACE, so inserting an entity whose id already exists overwrites that
   * row instead of failing.
   */
  private val __insertAdapterOfChatLogSearchEntity: EntityInsertAdapter<ChatLogSearchEntity>

  private val __updateAdapterOfChatLogSearchEntity: EntityDeleteOrUpdateAdapter<ChatLogSearchEntity>
  init {
    this.db = __db
    this.__insertAdapterOfChatLogSearchEntity = object : EntityInsertAdapter<ChatLogSearchEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `chat_log_search` (`id`,`profile_id`,`type`,`chat_id`,`user_id`,`created_at`,`searchable_text`) VALUES (?,?,?,?,?,?,?)"

      // Placeholder order must match the column list in createQuery: id, profile_id, type,
      // chat_id, user_id, created_at, searchable_text.
      protected override fun bind(statement: SQLiteStatement, entity: ChatLogSearchEntity) {
        statement.bindLong(1, entity.chatLogId)
        statement.bindLong(2, entity.profileId)
        // type is an Int on the entity, widened to Long for binding and narrowed back with toInt
        // when read.
        statement.bindLong(3, entity.type.toLong())
        statement.bindLong(4, entity.chatId)
        statement.bindLong(5, entity.userId)
        statement.bindLong(6, entity.createdAt)
        statement.bindText(7, entity.searchableText)
      }
    }
    this.__updateAdapterOfChatLogSearchEntity = object : EntityDeleteOrUpdateAdapter<ChatLogSearchEntity>() {
      // UPDATE OR ABORT makes a constraint conflict fail the statement rather than replace or
      // skip.
      protected override fun createQuery(): String = "UPDATE OR ABORT `chat_log_search` SET `id` = ?,`profile_id` = ?,`type` = ?,`chat_id` = ?,`user_id` = ?,`created_at` = ?,`searchable_text` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ChatLogSearchEntity) {
        statement.bindLong(1, entity.chatLogId)
        statement.bindLong(2, entity.profileId)
        statement.bindLong(3, entity.type.toLong())
        statement.bindLong(4, entity.chatId)
        statement.bindLong(5, entity.userId)
        statement.bindLong(6, entity.createdAt)
        statement.bindText(7, entity.searchableText)
        // Placeholder 8 is the WHERE id, so the row keeps its key, and an entity whose id is
        // absent from the table updates nothing.
        statement.bindLong(8, entity.chatLogId)
      }
    }
  }

  /**
   * insertAndReturnId hands back the rowid of the written row, including when REPLACE overwrote an
   * existing id.
   */
  public override suspend fun insert(item: ChatLogSearchEntity): Long = performSuspending(db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfChatLogSearchEntity.insertAndReturnId(_connection, item)
    _result
  }

  /**
   * The whole list is written in one transaction. A duplicate id inside the list leaves only the
   * later item because of REPLACE.
   */
  public override suspend fun insertAll(items: List<ChatLogSearchEntity>): Unit = performSuspending(db, false, true) { _connection ->
    __insertAdapterOfChatLogSearchEntity.insert(_connection, items)
  }

  /**
   * Matches by chatLogId only; if no row has that id the call changes nothing and does not throw.
   */
  public override suspend fun update(item: ChatLogSearchEntity): Unit = performSuspending(db, false, true) { _connection ->
    __updateAdapterOfChatLogSearchEntity.handle(_connection, item)
  }

  /**
   * id is the primary key, so at most one row is removed.
   */
  public override suspend fun deleteByChatLogId(chatLogId: Long): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM chat_log_search WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, chatLogId)
      _stmt.step()
    }
  }

  /**
   * Unlike deleteByChatLogId, this removes every row of the given chat.
   */
  public override suspend fun delete(chatId: Long): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM chat_log_search WHERE chat_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, chatId)
      _stmt.step()
    }
  }

  public override suspend fun deleteAll(): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM chat_log_search"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Returns the row whose primary key is chatLogId, or null when step finds none.
   */
  public override suspend fun find(chatLogId: Long): ChatLogSearchEntity? = performSuspending(db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM chat_log_search WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, chatLogId)
      // Column positions are resolved by name before stepping. A renamed or missing column throws
      // here rather than reading the wrong field.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfProfileId: Int = getColumnIndexOrThrow(_stmt, "profile_id")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chat_id")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfSearchableText: Int = getColumnIndexOrThrow(_stmt, "searchable_text")
      val _result: ChatLogSearchEntity?
      if (_stmt.step()) {
        val _tmpChatLogId: Long
        _tmpChatLogId = _stmt.getLong(_columnIndexOfId)
        val _tmpProfileId: Long
        _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId)
        val _tmpType: Int
        _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
        val _tmpChatId: Long
        _tmpChatId = _stmt.getLong(_columnIndexOfChatId)
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpSearchableText: String
        _tmpSearchableText = _stmt.getText(_columnIndexOfSearchableText)
        _result = ChatLogSearchEntity(_tmpChatLogId,_tmpProfileId,_tmpType,_tmpChatId,_tmpUserId,_tmpCreatedAt,_tmpSearchableText)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Returns one page of a profile's matching rows, newest id first. Example: index 20, count 10
   * gives LIMIT 20, 10, which skips the 20 highest matching ids and returns the next 10.
   */
  public override suspend fun search(
    profileId: Long,
    keyword: String,
    index: Int,
    count: Int,
  ): List<ChatLogSearchEntity> = performSuspending(db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM chat_log_search WHERE profile_id = ? AND (type & 16384) = 0 AND searchable_text LIKE '%'||?||'%' ESCAPE '\u001E' ORDER BY id DESC LIMIT ?, ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, profileId)
      _argIndex = 2
      _stmt.bindText(_argIndex, keyword)
      _argIndex = 3
      // In SQLite's LIMIT ?, ? the first value is the offset and the second the row count.
      _stmt.bindLong(_argIndex, index.toLong())
      _argIndex = 4
      _stmt.bindLong(_argIndex, count.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfProfileId: Int = getColumnIndexOrThrow(_stmt, "profile_id")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chat_id")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfSearchableText: Int = getColumnIndexOrThrow(_stmt, "searchable_text")
      val _result: MutableList<ChatLogSearchEntity> = mutableListOf()
      // Rows are appended in the id DESC order the query returns; an empty result gives an empty
      // list, not null.
      while (_stmt.step()) {
        val _item: ChatLogSearchEntity
        val _tmpChatLogId: Long
        _tmpChatLogId = _stmt.getLong(_columnIndexOfId)
        val _tmpProfileId: Long
        _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId)
        val _tmpType: Int
        _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
        val _tmpChatId: Long
        _tmpChatId = _stmt.getLong(_columnIndexOfChatId)
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpSearchableText: String
        _tmpSearchableText = _stmt.getText(_columnIndexOfSearchableText)
        _item = ChatLogSearchEntity(_tmpChatLogId,_tmpProfileId,_tmpType,_tmpChatId,_tmpUserId,_tmpCreatedAt,_tmpSearchableText)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Finds the nearest older match in one chat, below basisId. Example: matches at ids 5, 9 and 12
   * with basisId 12 return 9; calling again with 9 returns 5, then with 5 returns null.
   */
  public override suspend fun searchId(
    profileId: Long,
    chatId: Long,
    keyword: String,
    basisId: Long,
  ): Long? = performSuspending(db, true, false) { _connection ->
    val _sql: String = "SELECT id FROM chat_log_search WHERE profile_id = ? AND chat_id = ? AND (type & 16384) = 0 AND searchable_text LIKE '%'||?||'%' ESCAPE '\u001E' AND id < ? ORDER BY id DESC LIMIT 1"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, profileId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, chatId)
      _argIndex = 3
      _stmt.bindText(_argIndex, keyword)
      _argIndex = 4
      _stmt.bindLong(_argIndex, basisId)
      val _result: Long?
      if (_stmt.step()) {
        val _tmp: Long?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(0)
        }
        _result = _tmp
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * COUNT(*) always yields one row, so the 0 branch only covers a step that returns false. The
   * Long count is narrowed to Int.
   */
  public override suspend fun getAllCount(): Int = performSuspending(db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM chat_log_search"
    _connection.prepare(_sql).use { _stmt ->
      val _result: Int
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      _result
    }
  }

  /**
   * Counts every row of the profile, including rows the search filters would exclude by type or
   * keyword.
   */
  public override suspend fun getCount(profileId: Long): Int = performSuspending(db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM chat_log_search WHERE profile_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, profileId)
      val _result: Int
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      _result
    }
  }

  /**
   * Both chat_id and id must match, so a chatLogId paired with the wrong chat updates nothing.
   */
  public override suspend fun updateUserId(
    chatId: Long,
    chatLogId: Long,
    userId: Long,
  ): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "UPDATE chat_log_search SET user_id = ? WHERE chat_id = ? AND id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, userId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, chatId)
      _argIndex = 3
      _stmt.bindLong(_argIndex, chatLogId)
      _stmt.step()
    }
  }

  public companion object {
    /**
     * All entity columns are Long, Int or String, so no type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
