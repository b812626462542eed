/*
 * Supplies the UPDATE statement for sending_log and binds a SendingChatLogEntity to its ten
 * placeholders: nine column values, then the id again for the WHERE clause. Because of OR ABORT, a
 * constraint violation fails the statement rather than being skipped.
 */
package com.kakao.rocket.db.plusfriend.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.kakao.rocket.db.plusfriend.entity.SendingChatLogEntity

@Suppress(
  "EXPERIMENTAL_API_USAGE",
  "UNCHECKED_CAST",
  "DEPRECATION",
  "REDUNDANT_PROJECTION_CAST",
)
internal class SendingChatLogUpdateAdapter : EntityDeleteOrUpdateAdapter<SendingChatLogEntity>() {
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `sending_log` SET `id` = ?,`type` = ?,`chat_id` = ?,`profile_id` = ?,`attachment` = ?,`message` = ?,`status` = ?,`send_at` = ?,`vfield` = ? WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: SendingChatLogEntity) {
    // The id written here equals the id matched in WHERE, so an update never moves a row to a new
    // id.
    statement.bindLong(1, entity.id)
    statement.bindLong(2, entity.type.toLong())
    statement.bindLong(3, entity.chatRoomId)
    statement.bindLong(4, entity.profileId)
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
    // Fills the WHERE placeholder. An id with no matching row leaves the table unchanged.
    statement.bindLong(10, entity.id)
  }
}
