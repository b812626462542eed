/*
 * Declares the Room row for chat_log_search, mapping each constructor property to its column, with
 * chatLogId stored as the primary key id.
 */
package com.kakao.rocket.db.search

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.kakao.rocket.chat.ChatRoom

@Entity(tableName = "chat_log_search")
data class ChatLogSearchEntity(
  @PrimaryKey
  @ColumnInfo(name = "id")
  val chatLogId: Long,

  @ColumnInfo(name = "profile_id")
  val profileId: Long,

  @ColumnInfo(name = "type")
  val type: Int,

  @ColumnInfo(name = "chat_id")
  val chatId: Long,

  @ColumnInfo(name = "user_id")
  val userId: Long,

  @ColumnInfo(name = "created_at")
  val createdAt: Long,

  @ColumnInfo(name = "searchable_text")
  val searchableText: String,
) {
  /**
   * Not a column; the DAO builds entities through the constructor only, so this is null on every
   * loaded row until set in memory.
   */
  @Ignore
  var chatroom: ChatRoom? = null
}
