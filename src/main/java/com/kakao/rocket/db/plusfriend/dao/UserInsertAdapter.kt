/*
 * Supplies the INSERT OR REPLACE statement for user and binds a UserEntity to it. A row whose key
 * clashes with an existing one replaces that row instead of failing.
 */
package com.kakao.rocket.db.plusfriend.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.kakao.rocket.db.plusfriend.entity.UserEntity

@Suppress(
  "EXPERIMENTAL_API_USAGE",
  "UNCHECKED_CAST",
  "DEPRECATION",
  "REDUNDANT_PROJECTION_CAST",
)
internal class UserInsertAdapter : EntityInsertAdapter<UserEntity>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `user` (`id`,`name`,`tel`,`email`) VALUES (?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: UserEntity) {
    // Unlike the sending_log insert, the id is bound unchanged, so an id of 0 is stored as 0 and
    // no new id is assigned.
    statement.bindLong(1, entity.id)
    val _tmpName: String? = entity.name
    if (_tmpName == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpName)
    }
    val _tmpTel: String? = entity.tel
    if (_tmpTel == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpTel)
    }
    val _tmpEmail: String? = entity.email
    if (_tmpEmail == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpEmail)
    }
  }
}
