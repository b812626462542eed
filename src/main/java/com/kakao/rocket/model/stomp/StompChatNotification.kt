package com.kakao.rocket.model.stomp

import com.kakao.rocket.model.ChatNotificationCount
import java.io.Serializable

/**
 * A message of the chat notification topic: the user's unread chat count as target.
 */
@kotlinx.serialization.Serializable
data class StompChatNotification(
    val target: ChatNotificationCount? = null
) : Serializable
