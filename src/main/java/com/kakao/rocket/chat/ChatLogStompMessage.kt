/*
 * Holds one chat-log event payload that works with both kotlinx.serialization and Java
 * serialization. The chat log is read from the "target" key through ChatLogSerializer, and version
 * is read from "_version".
 */
package com.kakao.rocket.chat

import java.io.Serializable
import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
class ChatLogStompMessage : Serializable {
    var userId: Long? = null

    @SerialName("target")
    @kotlinx.serialization.Serializable(with = ChatLogSerializer::class)
    @JvmField
    var chatLog: ChatLog? = null

    @JvmField
    var eventKey: String? = null

    @JvmField
    var targetType: String? = null

    @JvmField
    var timeStamp: Long? = null

    @JvmField
    var type: String? = null

    @SerialName("_version")
    @JvmField
    var version: Int = 0

    companion object {
        /**
         * A fixed ID keeps Java-serialized instances readable across builds while the fields stay
         * compatible.
         */
        private const val serialVersionUID = -6132392626649173469L
    }

    override fun toString(): String = "ChatLogStomp{" +
            "userId=" + userId +
            ", chatLog=" + (if (this.chatLog != null) chatLog.toString() else null) +
            ", eventKey='" + eventKey + '\'' +
            ", groupType='" + targetType + '\'' +
            ", timeStamp=" + timeStamp +
            ", type='" + type + '\'' +
            ", version=" + version + '}'
}
