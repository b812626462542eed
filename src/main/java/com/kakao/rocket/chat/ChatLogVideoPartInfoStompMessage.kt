/*
 * Carries a video-part event with snake_case JSON keys. userId and videoJson must be present; the
 * other fields fall back to null or 0 when absent.
 */
package com.kakao.rocket.chat

import java.io.Serializable
import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
class ChatLogVideoPartInfoStompMessage(
        @SerialName("user_id") val userId: Long,
        @SerialName("target") val videoJson: PfChatVideoJson,
        @SerialName("event_key") var eventKey: String? = null,
        @SerialName("target_type") var targetType: String? = null,
        @SerialName("time_stamp") var timeStamp: Long? = null,
        @SerialName("type") var type: String? = null,
        @SerialName("_version") var version: Int = 0
) : Serializable
