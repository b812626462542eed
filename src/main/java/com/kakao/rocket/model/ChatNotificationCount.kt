package com.kakao.rocket.model

import kotlinx.serialization.Serializable

/**
 * The user's unread chats over all channels (GET /chat_notifications/count and the chat
 * notification topic).
 */
@Serializable
class ChatNotificationCount : java.io.Serializable {
    /**
     * Stays zero when the payload omits it, being optional.
     */
    @JvmField
    var unreadChats: Int = 0
}
