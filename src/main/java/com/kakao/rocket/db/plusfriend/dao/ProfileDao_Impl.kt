/*
 * Implements ProfileDao on a RoomDatabase: one insert adapter writes the id and version columns of
 * profile with INSERT OR REPLACE, getProfile maps a single row back into a ProfileEntity, and
 * deleteAll empties the table. Only insert blocks its caller; the other two methods suspend.
 */
package com.kakao.rocket.db.plusfriend.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending

import com.kakao.rocket.db.plusfriend.entity.ProfileEntity

import androidx.sqlite.SQLiteStatement

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class ProfileDao_Impl(
  __db: RoomDatabase,
) : ProfileDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfProfileEntity: EntityInsertAdapter<ProfileEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfProfileEntity = object : EntityInsertAdapter<ProfileEntity>() {
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `profile` (`id`,`version`) VALUES (?,?)"

      override fun bind(statement: SQLiteStatement, value: ProfileEntity) {
        statement.bindLong(1, value.id)
        statement.bindLong(2, value.version)
      }
    }
  }

  /**
   * Runs through performBlocking, so the calling thread waits until the transaction finishes, and
   * the row id is not returned.
   */
  override fun insert(profile: ProfileEntity) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfProfileEntity.insert(_connection, profile)
    }
  }

  override suspend fun getProfile(id: Long): ProfileEntity? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM profile WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      // Column positions are looked up by name before stepping, so a missing id or version column
      // throws even when no row matches; a query that matches no row returns null.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _result: ProfileEntity?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        _result = ProfileEntity(_tmpId,_tmpVersion)
      } else {
        _result = null
      }
      _result
    }
  }

  override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM profile"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
