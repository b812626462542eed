/*
 * Implements UserDao against a RoomDatabase. Both inserts pass through the one UserInsertAdapter
 * created in init. The lookup and the delete each prepare, step and close their own statement.
 * Writes run on a writable connection inside a transaction, and the lookup runs on a read-only
 * connection with no transaction.
 */
package com.kakao.rocket.db.plusfriend.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.kakao.rocket.db.plusfriend.entity.UserEntity

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class UserDao_Impl(
  __db: RoomDatabase,
) : UserDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfUserEntity: EntityInsertAdapter<UserEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfUserEntity = UserInsertAdapter()
  }

  public override suspend fun insert(userEntity: UserEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUserEntity.insert(_connection, userEntity)
  }

  /**
   * The whole list is written in one transaction, so a failure partway rolls back the users
   * already inserted from it. An empty list writes nothing.
   */
  public override suspend fun insertAll(userList: List<UserEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUserEntity.insert(_connection, userList)
  }

  /**
   * Steps only once. If the query yields no row the result is null, and any further rows are
   * ignored.
   */
  public override suspend fun getUserById(id: Long): UserEntity? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM user WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfTel: Int = getColumnIndexOrThrow(_stmt, "tel")
      val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
      val _result: UserEntity?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        // name, tel and email may be NULL in the table and map to Kotlin null, while id is read
        // directly.
        val _tmpName: String?
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName)
        }
        val _tmpTel: String?
        if (_stmt.isNull(_columnIndexOfTel)) {
          _tmpTel = null
        } else {
          _tmpTel = _stmt.getText(_columnIndexOfTel)
        }
        val _tmpEmail: String?
        if (_stmt.isNull(_columnIndexOfEmail)) {
          _tmpEmail = null
        } else {
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
        }
        // The arguments are positional, in the order id, name, tel, email.
        _result = UserEntity(_tmpId,_tmpName,_tmpTel,_tmpEmail)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every user row in one statement inside a transaction.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM user")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

  }
}
