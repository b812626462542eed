/*
 * Binds a SendingChatLogEntity to a DELETE on sending_log that is keyed only by id.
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
internal class SendingChatLogDeleteAdapter : EntityDeleteOrUpdateAdapter<SendingChatLogEntity>() {
  protected override fun createQuery(): String = "DELETE FROM `sending_log` WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: SendingChatLogEntity) {
    // Only the id is bound, so any two entities with the same id delete the same row.
    statement.bindLong(1, entity.id)
  }
}
