/*
 * Supplies the INSERT statement for sending_log and binds all nine fields of a
 * SendingChatLogEntity, in the column order of the SQL. Because of OR ABORT, a row whose id
 * already exists fails instead of replacing the old row.
 */
package com.kakao.rocket.db.plusfriend.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.kakao.rocket.db.plusfriend.entity.SendingChatLogEntity

@Suppress(
  "EXPERIMENTAL_API_USAGE",
  "UNCHECKED_CAST",
  "DEPRECATION",
  "REDUNDANT_PROJECTION_CAST",
)
internal class SendingChatLogInsertAdapter : EntityInsertAdapter<SendingChatLogEntity>() {
  // An id of 0 is turned into NULL so that SQLite assigns a new row id.
  protected override fun createQuery(): String =
      "INSERT OR ABORT INTO `sending_log` (`id`,`type`,`chat_id`,`profile_id`,`attachment`,`message`,`status`,`send_at`,`vfield`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: SendingChatLogEntity) {
    // Index 1 feeds nullif in the SQL, so a nonzero id such as 5 is stored as 5.
    statement.bindLong(1, entity.id)
    statement.bindLong(2, entity.type.toLong())
    statement.bindLong(3, entity.chatRoomId)
    statement.bindLong(4, entity.profileId)
    // Nullable fields need an explicit bindNull, because bindText and bindLong take no Kotlin
    // null.
    val _tmpAttachment: String? = entity.attachment
    if (_tmpAttachment == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpAttachment)
    }
    val _tmpMessage: String? = entity.message
    if (_tmpMessage == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpMessage)
    }
    val _tmpStatus: Int? = entity.status
    if (_tmpStatus == null) {
      statement.bindNull(7)
    } else {
      statement.bindLong(7, _tmpStatus.toLong())
    }
    statement.bindLong(8, entity.sendAt)
    val _tmpVfield: String? = entity.vfield
    if (_tmpVfield == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpVfield)
    }
  }
}
