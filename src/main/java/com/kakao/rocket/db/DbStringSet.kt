/*
 * Holds the string names of the database tables, columns and search indexes, so that every query
 * and entity spells them the same way. It is a plain object of compile-time constants, with no
 * state and no required call order.
 */
package com.kakao.rocket.db

/**
 * Each const val is copied into every caller when it compiles, so a changed value needs those
 * callers rebuilt as well. Renaming a value also makes it stop matching tables and columns already
 * written to existing database files.
 */
object DbStringSet {
	const val table_profile = "profile"
	const val id = "id"
	const val profile_id = "profile_id"
	const val nick_name = "nick_name"
	const val email = "email"
	const val profile_image_url = "profile_image_url"
	const val full_profile_image_url = "full_profile_image_url"
	const val original_profile_image_url = "original_profile_image_url"

	/**
	 * These table names sit apart from the column names that follow, and several of those columns
	 * appear in more than one table.
	 */
	const val table_chat_room = "chat_room"
	const val table_chat_log = "chat_log"
	const val table_chat_log_search = "chat_log_search"
	const val table_user = "user"
	const val table_author = "author"
	const val table_sending_log = "sending_log"

	const val user_id = "user_id"
	const val created_at = "created_at"
	const val name = "name"
	const val is_blocked = "is_blocked"
	const val chat_label_ids = "chat_label_ids"
	const val last_log_deleted = "last_log_deleted"
	const val chat_id = "chat_id"
	const val uuid = "uuid"
	const val author_id = "author_id"
	const val attachment = "attachment"
	const val message = "message"
	const val supplement = "supplement"
	const val writing_message = "writing_message"
	const val send_at = "send_at"
	const val updated_at = "updated_at"
	const val deactivated_at = "deactivated_at"
	const val type = "type"
	const val status = "status"

	const val is_read = "is_read"
	const val manager_id = "manager_id"
	const val lastlog_id = "lastlog_id"
	const val unread_count = "unread_count"
	const val talk_user_id = "talk_user_id"
	const val is_starred = "is_starred"
	const val is_replied = "is_replied"
	const val is_done = "is_done"
	const val order_confirmed = "order_confirmed"

	/**
	 * Code should write to manager_call, while this name stays so queries and migrations can still
	 * refer to the old column.
	 */
	@Deprecated(message = "manager_call 로 대체됨. 테이블에 컬럼이 남아 있음을 알리기 위해 상수만 유지")
	const val need_manager_confirm = "need_manager_confirm"
	const val manager_call = "manager_call"
	const val enc = "enc"
	const val memo = "memo"
	const val tel = "tel"
	/**
	 * Code refers to this constant by its camelCase Kotlin name, but the stored column name is the
	 * snake_case value.
	 */
	const val checkAddFriendMessage = "check_add_friend_message"
	const val version = "version"
	const val assignee_id = "assignee_id"

	const val last_message = "last_message"
	const val encrypted_last_message = "encrypted_last_message"
	const val encrypted_attachment = "encrypted_attachment"
	const val vfield = "vfield"
	const val vfield2 = "vfield2"

	const val prev_id = "prev_id"
	const val last_seen_log_id = "last_seen_log_id"
	const val user_last_seen_log_id = "user_last_seen_log_id"

	/**
	 * These name the four indexes on the search table, which searchable_text below belongs to.
	 */
	const val chat_log_search_index1 = "chat_log_search_index1"
	const val chat_log_search_index2 = "chat_log_search_index2"
	const val chat_log_search_index3 = "chat_log_search_index3"
	const val chat_log_search_index4 = "chat_log_search_index4"
	const val searchable_text = "searchable_text"
}
