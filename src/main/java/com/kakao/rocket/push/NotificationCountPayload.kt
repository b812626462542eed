package com.kakao.rocket.push

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The counts a push carries in its "count_payload" JSON: unread chats of the pushed room's profile
 * and the active (unread) action notifications. A missing count reads as 0.
 */
@Serializable
data class NotificationCountPayload(
    @SerialName("chat_unread_count") val chatUnreadCount: Int = 0,
    @SerialName("active_alarm_count") val activeAlarmCount: Int = 0
)
