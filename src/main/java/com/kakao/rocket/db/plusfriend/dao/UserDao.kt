/*
 * Declares the operations on the user table: inserts that replace any row with a clashing key, a
 * lookup by id that yields null when nothing matches, and a full delete.
 */
package com.kakao.rocket.db.plusfriend.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.kakao.rocket.db.plusfriend.entity.UserEntity

@Dao
public interface UserDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public suspend fun insert(userEntity: UserEntity)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public suspend fun insertAll(userList: List<UserEntity>)

  @Query("SELECT * FROM user WHERE id = :id")
  public suspend fun getUserById(id: Long): UserEntity?

  @Query("DELETE FROM user")
  public suspend fun deleteAll()
}
