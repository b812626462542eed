/*
 * Lists notification message types by their wire strings, which serve both as
 * kotlinx.serialization names and for lookup through fromValue.
 */
package com.kakao.rocket.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class NotificationMsgType(val value: String) {
    @SerialName("delete_reply")
    DELETE_REPLY("delete_reply"),

    @SerialName("unpin_comment")
    UNPIN_COMMENT("unpin_comment"),

    @SerialName("delete_reply_by_talkuser")
    DELETE_REPLY_BY_TALKUSER("delete_reply_by_talkuser"),

    @SerialName("delete_comment_by_talkuser")
    DELETE_COMMENT_BY_TALKUSER("delete_comment_by_talkuser");

    companion object {
        fun fromValue(value: String?): NotificationMsgType? {
            entries.forEach { type ->
                if (type.value == value) {
                    return type
                }
            }
            return null
        }
    }
}
