/*
 * Holds a partial update of chat room state decoded with kotlinx serialization. Every field is
 * nullable with a null default, so a key missing from the input stays null. SerialName maps
 * snake_case keys such as is_starred onto the properties.
 */
package com.kakao.rocket.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ChatPartialProperty : java.io.Serializable {
    @JvmField
    var id: Long? = null

    @JvmField
    @SerialName("is_starred")
    var starred: Boolean? = null

    @JvmField
    @SerialName("assignee_id")
    var assigneeId: Long? = null

    @JvmField
    @SerialName("is_done")
    var done: Boolean? = null

    @JvmField
    @SerialName("is_blocked")
    var blocked: Boolean? = null

    @JvmField
    @SerialName("is_deleted")
    var deleted: Boolean? = null

    @JvmField
    @SerialName("unread_count")
    var unreadCount: Int? = null

    @JvmField
    @SerialName("last_seen_log_id")
    var lastSeenLogId: Long? = null

    @JvmField
    @SerialName("ai_flag")
    var aiFlag: Boolean? = null

    @JvmField
    @SerialName("manager_call")
    var managerCall: Boolean? = null

    companion object {
        /**
         * Fixed version id used by Java serialization of this class.
         */
        private const val serialVersionUID = 709651396421933797L
    }
}
