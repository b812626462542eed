/*
 * Implements ChatRoomDao on a RoomDatabase by preparing SQL on connections handed out by
 * performSuspending: writes run with read-only false inside a transaction, and reads run read-only
 * outside one. Whole ChatRoomEntity rows go through one insert adapter that binds the 25 chat_room
 * columns in a fixed order, turning booleans into 1 or 0, the label id list into text through
 * ChatRoomConverter and the encrypted message through EncryptedStringConverter. find reverses each
 * of those conversions when it rebuilds entities from a join with author. The other methods read
 * or update a single column of the row picked by id, and all of them share the converter fields
 * created with the instance.
 */
package com.kakao.rocket.db.plusfriend.dao

import androidx.room.AmbiguousColumnResolver
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase

import androidx.room.util.performSuspending

import com.kakao.rocket.db.plusfriend.ChatRoomConverter
import com.kakao.rocket.db.plusfriend.EncryptedString
import com.kakao.rocket.db.plusfriend.EncryptedStringConverter
import com.kakao.rocket.db.plusfriend.entity.AuthorEntity
import com.kakao.rocket.db.plusfriend.entity.ChatRoomEntity

import androidx.sqlite.SQLiteStatement

import java.util.LinkedHashMap

import kotlin.reflect.KClass

/**
 * Keeps the database it is given and opens a fresh connection scope for every call, so no
 * statement or cursor outlives the method that prepared it.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class ChatRoomDao_Impl(
  __db: RoomDatabase,
) : ChatRoomDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and shared by insert and insertAll, so both write with the same statement
   * and column order.
   */
  private val __insertAdapterOfChatRoomEntity: EntityInsertAdapter<ChatRoomEntity>

  private val __chatRoomConverter: ChatRoomConverter = ChatRoomConverter()

  private val __encryptedStringConverter: EncryptedStringConverter =
      EncryptedStringConverter()
  init {
    this.__db = __db
    this.__insertAdapterOfChatRoomEntity = object : EntityInsertAdapter<ChatRoomEntity>() {
      // INSERT OR REPLACE deletes any row that conflicts on a key or constraint and writes the new
      // one in its place, so inserting an existing chat acts as an update.
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `chat_room` (`id`,`name`,`talk_user_id`,`profile_id`,`unread_count`,`is_starred`,`is_blocked`,`is_done`,`is_replied`,`is_read`,`updated_at`,`created_at`,`lastlog_id`,`last_seen_log_id`,`last_message`,`assignee_id`,`chat_label_ids`,`memo`,`check_add_friend_message`,`writing_message`,`user_last_seen_log_id`,`need_manager_confirm`,`manager_call`,`encrypted_last_message`,`last_log_deleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Indices are 1-based and follow the column list in createQuery; a new column has to be
      // added at the same position in both, or values land in the wrong columns.
      override fun bind(statement: SQLiteStatement, value: ChatRoomEntity) {
        statement.bindLong(1, value.id)
        statement.bindText(2, value.name)
        statement.bindLong(3, value.talkUserId)
        statement.bindLong(4, value.profileId)
        statement.bindLong(5, value.unreadCount.toLong())
        // Booleans are stored as 1 or 0, for example isStarred = true binds 1 to column 6; find
        // reads any non-zero value back as true.
        val _tmp: Int = if (value.isStarred) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        val _tmp_1: Int = if (value.isBlocked) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        val _tmp_2: Int = if (value.isDone) 1 else 0
        statement.bindLong(8, _tmp_2.toLong())
        val _tmp_3: Int = if (value.isReplied) 1 else 0
        statement.bindLong(9, _tmp_3.toLong())
        val _tmp_4: Int = if (value.isRead) 1 else 0
        statement.bindLong(10, _tmp_4.toLong())
        statement.bindLong(11, value.updatedAt)
        statement.bindLong(12, value.createdAt)
        statement.bindLong(13, value.lastLogId)
        statement.bindLong(14, value.lastSeenLogId)
        statement.bindText(15, value.lastMessage)
        statement.bindLong(16, value.assigneeId)
        // The label id list is stored as text from ChatRoomConverter, and find turns it back with
        // the same converter's reverse method.
        statement.bindText(17, __chatRoomConverter.fromList2Json(value.chatLabelIds))
        // A null memo becomes SQL NULL rather than text.
        val _tmpMemo: String? = value.memo
        if (_tmpMemo == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpMemo)
        }
        // Three states survive the round trip: null binds NULL, true binds 1 and false binds 0, so
        // "not set" stays distinct from false.
        val _tmpCheckAddFriendMessage: Boolean? = value.checkAddFriendMessage
        val _tmp_5: Int?
        if (_tmpCheckAddFriendMessage == null) {
          _tmp_5 = null
        } else {
          _tmp_5 = if (_tmpCheckAddFriendMessage) 1 else 0
        }
        if (_tmp_5 == null) {
          statement.bindNull(19)
        } else {
          statement.bindLong(19, _tmp_5.toLong())
        }
        statement.bindText(20, value.writingMessage)
        statement.bindLong(21, value.userLastSeenLogId)
        val _tmp_6: Int = if (value.needManagerConfirm) 1 else 0
        statement.bindLong(22, _tmp_6.toLong())
        val _tmp_7: Int = if (value.managerCall) 1 else 0
        statement.bindLong(23, _tmp_7.toLong())
        // If the converter yields null, the column gets NULL, which find refuses to read back and
        // throws on instead.
        val _tmpEncryptedLastMessage: String? =
            __encryptedStringConverter.toDatabaseValue(value.encryptedLastMessage)
        if (_tmpEncryptedLastMessage == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpEncryptedLastMessage)
        }
        val _tmp_8: Int = if (value.lastLogDeleted) 1 else 0
        statement.bindLong(25, _tmp_8.toLong())
      }
    }
  }

  /**
   * Returns the rowid of the written row; when REPLACE removed a conflicting row, the id is that
   * of the row just written.
   */
  override suspend fun insert(chat: ChatRoomEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfChatRoomEntity.insertAndReturnId(_connection, chat)
  }

  /**
   * The whole list is written inside one transaction, and an empty list writes nothing; if two
   * entries conflict, the later one replaces the earlier.
   */
  override suspend fun insertAll(chatRoomList: List<ChatRoomEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfChatRoomEntity.insert(_connection, chatRoomList)
  }

  /**
   * If no row has this id, nothing is deleted and no error is raised.
   */
  override suspend fun delete(chatId: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM chat_room WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, chatId)
      _stmt.step()
    }
  }

  /**
   * Removes every chat_room row and leaves other tables as they are.
   */
  override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM chat_room"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * The join condition only compares author.id with userId, so each chat_room row with this
   * profile and id is paired with that one author; if no author has id userId, the join yields no
   * rows and the map comes back empty.
   */
  override suspend fun find(
    profileId: Long,
    chatId: Long,
    userId: Long,
  ): Map<ChatRoomEntity, AuthorEntity> = performSuspending(__db, true, false) { _connection ->
    val _sql: String =
        "SELECT * FROM chat_room JOIN author ON author.id = ? WHERE chat_room.profile_id = ? AND chat_room.id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Placeholders are bound in the order they appear in the SQL: userId first, because
      // author.id = ? comes before the WHERE clause, then profileId, then chatId.
      _stmt.bindLong(_argIndex, userId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, profileId)
      _argIndex = 3
      _stmt.bindLong(_argIndex, chatId)
      // The first array lists chat_room's columns in the order the ChatRoomEntity is built below,
      // and the second lists author's; both tables have an id column, so a plain name lookup in
      // SELECT * could not tell them apart.
      val _columnIndicesRelations: Array<Array<String>> = arrayOf(arrayOf("id", "name", "talk_user_id", "profile_id", "unread_count", "is_starred", "is_blocked", "is_done", "is_replied", "is_read", "updated_at", "created_at", "lastlog_id", "last_seen_log_id", "last_message", "assignee_id", "chat_label_ids", "memo", "check_add_friend_message", "writing_message", "user_last_seen_log_id", "need_manager_confirm", "manager_call", "encrypted_last_message", "last_log_deleted"), arrayOf("id", "nick_name", "uuid", "profile_image_url", "full_profile_image_url", "original_profile_image_url", "deactivated_at"))
      // For each list, resolve gives the result-column index of each name, so _indices[0][0] is
      // where chat_room.id sits and _indices[1][0] where author.id sits, even though both are
      // named id.
      val _indices: Array<IntArray> = AmbiguousColumnResolver.resolve(_stmt.getColumnNames(),
          _columnIndicesRelations)
      // LinkedHashMap keeps the entries in the order the rows are stepped.
      val _result: MutableMap<ChatRoomEntity, AuthorEntity> = LinkedHashMap<ChatRoomEntity,
          AuthorEntity>()
      while (_stmt.step()) {
        val _key: ChatRoomEntity
        val _tmpId: Long
        val _tmpId_1: Int = _indices[0]!![0]!!
        _tmpId = _stmt.getLong(_tmpId_1)
        val _tmpName: String
        val _tmpName_1: Int = _indices[0]!![1]!!
        _tmpName = _stmt.getText(_tmpName_1)
        val _tmpTalkUserId: Long
        val _tmpTalkUserId_1: Int = _indices[0]!![2]!!
        _tmpTalkUserId = _stmt.getLong(_tmpTalkUserId_1)
        val _tmpProfileId: Long
        val _tmpProfileId_1: Int = _indices[0]!![3]!!
        _tmpProfileId = _stmt.getLong(_tmpProfileId_1)
        val _tmpUnreadCount: Int
        val _tmpUnreadCount_1: Int = _indices[0]!![4]!!
        // The stored 64-bit value is cut to Int by toInt, so counts beyond the Int range wrap.
        _tmpUnreadCount = _stmt.getLong(_tmpUnreadCount_1).toInt()
        val _tmpIsStarred: Boolean
        val _tmp: Int
        val _tmpIsStarred_1: Int = _indices[0]!![5]!!
        _tmp = _stmt.getLong(_tmpIsStarred_1).toInt()
        _tmpIsStarred = _tmp != 0
        val _tmpIsBlocked: Boolean
        val _tmp_1: Int
        val _tmpIsBlocked_1: Int = _indices[0]!![6]!!
        _tmp_1 = _stmt.getLong(_tmpIsBlocked_1).toInt()
        _tmpIsBlocked = _tmp_1 != 0
        val _tmpIsDone: Boolean
        val _tmp_2: Int
        val _tmpIsDone_1: Int = _indices[0]!![7]!!
        _tmp_2 = _stmt.getLong(_tmpIsDone_1).toInt()
        _tmpIsDone = _tmp_2 != 0
        val _tmpIsReplied: Boolean
        val _tmp_3: Int
        val _tmpIsReplied_1: Int = _indices[0]!![8]!!
        _tmp_3 = _stmt.getLong(_tmpIsReplied_1).toInt()
        _tmpIsReplied = _tmp_3 != 0
        val _tmpIsRead: Boolean
        val _tmp_4: Int
        val _tmpIsRead_1: Int = _indices[0]!![9]!!
        _tmp_4 = _stmt.getLong(_tmpIsRead_1).toInt()
        _tmpIsRead = _tmp_4 != 0
        val _tmpUpdatedAt: Long
        val _tmpUpdatedAt_1: Int = _indices[0]!![10]!!
        _tmpUpdatedAt = _stmt.getLong(_tmpUpdatedAt_1)
        val _tmpCreatedAt: Long
        val _tmpCreatedAt_1: Int = _indices[0]!![11]!!
        _tmpCreatedAt = _stmt.getLong(_tmpCreatedAt_1)
        val _tmpLastlogId: Long
        val _tmpLastlogId_1: Int = _indices[0]!![12]!!
        _tmpLastlogId = _stmt.getLong(_tmpLastlogId_1)
        val _tmpLastSeenLogId: Long
        val _tmpLastSeenLogId_1: Int = _indices[0]!![13]!!
        _tmpLastSeenLogId = _stmt.getLong(_tmpLastSeenLogId_1)
        val _tmpLastMessage: String
        val _tmpLastMessage_1: Int = _indices[0]!![14]!!
        _tmpLastMessage = _stmt.getText(_tmpLastMessage_1)
        val _tmpAssigneeId: Long
        val _tmpAssigneeId_1: Int = _indices[0]!![15]!!
        _tmpAssigneeId = _stmt.getLong(_tmpAssigneeId_1)
        val _tmpChatLabelIds: List<Long>
        val _tmp_9: String
        val _tmpChatLabelIds_1: Int = _indices[0]!![16]!!
        _tmp_9 = _stmt.getText(_tmpChatLabelIds_1)
        // Reverses the text form written by bind back into the label id list.
        _tmpChatLabelIds = __chatRoomConverter.fromJson2List(_tmp_9)
        val _tmpMemo: String?
        val _tmpMemo_1: Int = _indices[0]!![17]!!
        if (_stmt.isNull(_tmpMemo_1)) {
          _tmpMemo = null
        } else {
          _tmpMemo = _stmt.getText(_tmpMemo_1)
        }
        val _tmpCheckAddFriendMessage: Boolean?
        val _tmp_10: Int?
        val _tmpCheckAddFriendMessage_1: Int = _indices[0]!![18]!!
        // Decodes the three-state column: NULL gives null, 0 gives false and any other number, for
        // example 2, gives true.
        if (_stmt.isNull(_tmpCheckAddFriendMessage_1)) {
          _tmp_10 = null
        } else {
          _tmp_10 = _stmt.getLong(_tmpCheckAddFriendMessage_1).toInt()
        }
        val _tmp_11: Boolean?
        if (_tmp_10 == null) {
          _tmp_11 = null
        } else {
          _tmp_11 = _tmp_10 != 0
        }
        _tmpCheckAddFriendMessage = _tmp_11
        val _tmpWritingMessage: String
        val _tmpWritingMessage_1: Int = _indices[0]!![19]!!
        _tmpWritingMessage = _stmt.getText(_tmpWritingMessage_1)
        val _tmpUserLastSeenLogId: Long
        val _tmpUserLastSeenLogId_1: Int = _indices[0]!![20]!!
        _tmpUserLastSeenLogId = _stmt.getLong(_tmpUserLastSeenLogId_1)
        val _tmpNeedManagerConfirm: Boolean
        val _tmp_12: Int
        val _tmpNeedManagerConfirm_1: Int = _indices[0]!![21]!!
        _tmp_12 = _stmt.getLong(_tmpNeedManagerConfirm_1).toInt()
        _tmpNeedManagerConfirm = _tmp_12 != 0
        val _tmpManagerCall: Boolean
        val _tmp_13: Int
        val _tmpManagerCall_1: Int = _indices[0]!![22]!!
        _tmp_13 = _stmt.getLong(_tmpManagerCall_1).toInt()
        _tmpManagerCall = _tmp_13 != 0
        val _tmpEncryptedLastMessage: EncryptedString
        val _tmp_14: String?
        val _tmpEncryptedLastMessage_1: Int = _indices[0]!![23]!!
        if (_stmt.isNull(_tmpEncryptedLastMessage_1)) {
          _tmp_14 = null
        } else {
          _tmp_14 = _stmt.getText(_tmpEncryptedLastMessage_1)
        }
        val _tmp_15: EncryptedString? = __encryptedStringConverter.fromDatabaseValue(_tmp_14)
        // A null result stops the whole query with IllegalStateException, so one row with an
        // unreadable encrypted message makes find fail for every row.
        if (_tmp_15 == null) {
          error("Expected NON-NULL 'com.kakao.rocket.db.plusfriend.EncryptedString', but it was NULL.")
        } else {
          _tmpEncryptedLastMessage = _tmp_15
        }
        val _tmpLastLogDeleted: Boolean
        val _tmp_16: Int
        val _tmpLastLogDeleted_1: Int = _indices[0]!![24]!!
        _tmp_16 = _stmt.getLong(_tmpLastLogDeleted_1).toInt()
        _tmpLastLogDeleted = _tmp_16 != 0
        // Arguments are positional and follow the column order of the first array in
        // _columnIndicesRelations.
        _key = ChatRoomEntity(_tmpId, _tmpName, _tmpTalkUserId, _tmpProfileId, _tmpUnreadCount,
            _tmpIsStarred, _tmpIsBlocked, _tmpIsDone, _tmpIsReplied, _tmpIsRead, _tmpUpdatedAt,
            _tmpCreatedAt, _tmpLastlogId, _tmpLastSeenLogId, _tmpLastMessage, _tmpAssigneeId,
            _tmpChatLabelIds, _tmpMemo, _tmpCheckAddFriendMessage, _tmpWritingMessage,
            _tmpUserLastSeenLogId, _tmpNeedManagerConfirm, _tmpManagerCall, _tmpEncryptedLastMessage,
            _tmpLastLogDeleted)
        val _value: AuthorEntity
        // Throws only when all seven author columns are NULL; a single non-null column is enough
        // to build the AuthorEntity.
        if (_stmt.isNull(_indices[1]!![0]!!)) if (_stmt.isNull(_indices[1]!![1]!!)) if (_stmt.isNull(_indices[1]!![2]!!)) if (_stmt.isNull(_indices[1]!![3]!!)) if (_stmt.isNull(_indices[1]!![4]!!)) if (_stmt.isNull(_indices[1]!![5]!!)) if (_stmt.isNull(_indices[1]!![6]!!)) error("The column(s) of the map value object of type 'AuthorEntity' are NULL but the map's value type argument expect it to be NON-NULL")
        val _tmpId_2: Long
        val _tmpId_3: Int = _indices[1]!![0]!!
        _tmpId_2 = _stmt.getLong(_tmpId_3)
        val _tmpNickName: String?
        val _tmpNickName_1: Int = _indices[1]!![1]!!
        if (_stmt.isNull(_tmpNickName_1)) {
          _tmpNickName = null
        } else {
          _tmpNickName = _stmt.getText(_tmpNickName_1)
        }
        val _tmpUuid: String?
        val _tmpUuid_1: Int = _indices[1]!![2]!!
        if (_stmt.isNull(_tmpUuid_1)) {
          _tmpUuid = null
        } else {
          _tmpUuid = _stmt.getText(_tmpUuid_1)
        }
        val _tmpProfileImageUrl: String?
        val _tmpProfileImageUrl_1: Int = _indices[1]!![3]!!
        if (_stmt.isNull(_tmpProfileImageUrl_1)) {
          _tmpProfileImageUrl = null
        } else {
          _tmpProfileImageUrl = _stmt.getText(_tmpProfileImageUrl_1)
        }
        val _tmpFullProfileImageUrl: String?
        val _tmpFullProfileImageUrl_1: Int = _indices[1]!![4]!!
        if (_stmt.isNull(_tmpFullProfileImageUrl_1)) {
          _tmpFullProfileImageUrl = null
        } else {
          _tmpFullProfileImageUrl = _stmt.getText(_tmpFullProfileImageUrl_1)
        }
        val _tmpOriginalProfileImageUrl: String?
        val _tmpOriginalProfileImageUrl_1: Int = _indices[1]!![5]!!
        if (_stmt.isNull(_tmpOriginalProfileImageUrl_1)) {
          _tmpOriginalProfileImageUrl = null
        } else {
          _tmpOriginalProfileImageUrl = _stmt.getText(_tmpOriginalProfileImageUrl_1)
        }
        val _tmpDeactivatedAt: Long
        val _tmpDeactivatedAt_1: Int = _indices[1]!![6]!!
        _tmpDeactivatedAt = _stmt.getLong(_tmpDeactivatedAt_1)
        _value = AuthorEntity(_tmpId_2, _tmpNickName, _tmpUuid, _tmpProfileImageUrl,
            _tmpFullProfileImageUrl, _tmpOriginalProfileImageUrl, _tmpDeactivatedAt)
        // If a key equal to one already in the map shows up again, the first author paired with it
        // is kept and later ones are ignored.
        if (!_result.containsKey(_key)) {
          _result.put(_key, _value)
        }
      }
      _result
    }
  }

  /**
   * Returns null both when no row has this id and when the row's talk_user_id is NULL; only the
   * first row is read, at column index 0, because the SELECT names one column.
   */
  override suspend fun findTalkUserId(chatId: Long): Long? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT talk_user_id FROM chat_room WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, chatId)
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
   * Returns null both for a missing row and for a NULL writing_message; reads only the first
   * matching row.
   */
  override suspend fun getWritingMessage(id: Long): String? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT writing_message FROM chat_room WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      val _result: String?
      if (_stmt.step()) {
        val _tmp: String?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(0)
        }
        _result = _tmp
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Overwrites writing_message with the given text; when no row has this id, nothing changes and
   * no error is raised.
   */
  override suspend fun setWritingMessage(id: Long, `value`: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE chat_room SET writing_message = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, value)
      _argIndex = 2
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Reads the same three-state encoding that bind writes: NULL gives null, 0 gives false and any
   * non-zero value gives true; a missing row also gives null.
   */
  override suspend fun getCheckAddFriendMessage(id: Long): Boolean? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT check_add_friend_message FROM chat_room WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      val _result: Boolean?
      if (_stmt.step()) {
        val _tmp: Int?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(0).toInt()
        }
        val _tmp_1: Boolean?
        if (_tmp == null) {
          _tmp_1 = null
        } else {
          val _tmp_2: Boolean
          _tmp_2 = _tmp != 0
          _tmp_1 = _tmp_2
        }
        _result = _tmp_1
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Stores the raw Int, so any non-zero value, for example 5, reads back as true from
   * getCheckAddFriendMessage, and null stores NULL, which reads back as null.
   */
  override suspend fun setCheckAddFriendMessage(id: Long, `value`: Int?): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE chat_room SET check_add_friend_message = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      if (value == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, value.toLong())
      }
      _argIndex = 2
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Sets user_last_seen_log_id without comparing it to the stored value, so a smaller id moves it
   * backwards.
   */
  override suspend fun setUserLastSeenInfo(chatId: Long, userLastSeenLogId: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE chat_room SET user_last_seen_log_id = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, userLastSeenLogId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, chatId)
      _stmt.step()
    }
  }

  public companion object {
    /**
     * Returns an empty list because both converters used here are constructed directly by this
     * class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
