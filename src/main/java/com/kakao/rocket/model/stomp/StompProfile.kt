/*
 * Holds a chat room target, optional profile counts, a type and a target-type string, serializable
 * through kotlinx.serialization and Java. The companion checks classify the type field, and
 * TargetType maps key strings to enum entries.
 */
package com.kakao.rocket.model.stomp

import com.kakao.rocket.chat.ChatRoom
import java.io.Serializable
import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
class StompProfile(
    @SerialName("target")
    val chatRoom: ChatRoom,
    @SerialName("profile_counts")
    val chatProfileCount: ProfileChatCount?,
    val type: String,
    @SerialName("target_type")
    val targetType: String

) : Serializable {

    companion object {
        private const val serialVersionUID = -8078961278791031637L

        private const val stompTypeDelete = "delete"

        /**
         * A null profile is never a delete, so isNotDeleteType(null) returns true; the comparison
         * ignores case, so a type of "DELETE" also counts.
         */
        fun isDeleteType(profile: StompProfile?): Boolean = profile != null && stompTypeDelete.equals(profile.type, true)

        fun isNotDeleteType(profile: StompProfile?): Boolean = !isDeleteType(profile)
    }

    enum class TargetType constructor(val key: String, val isUse: Boolean) {
        Chat("chat", true),
        BlockedChat("blockedChat", false),
        BlockedUser("blockedUser", false),
        ChatLog("chatLog", true),
        ChatNotification("chatNotification", true),
        VideoPart("videoPart", true),
        Notification("notification", true),
        ProfileConsult("profileConsult", false),
        Unknown("unknown", false);

        companion object {
            fun getTargetType(key: String): TargetType {
                // The match is exact and case-sensitive, so a key such as "Chat" or an unlisted
                // key falls back to Unknown.
                return entries.firstOrNull { it.key == key } ?: Unknown
            }
        }
    }
}
