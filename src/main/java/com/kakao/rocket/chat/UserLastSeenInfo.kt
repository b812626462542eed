/*
 * Holds the last-seen log id read from "user_last_seen_log_id", which is 0 when absent.
 */
package com.kakao.rocket.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UserLastSeenInfo {
    @SerialName("user_last_seen_log_id")
    var userLastSeenLogId: Long = 0
        private set
}
