package com.kakao.rocket.model.stomp

import kotlinx.serialization.Serializable

/**
 * The user's notification badge count, the target of a notification topic message.
 */
@Serializable
class AllNotificationCount : java.io.Serializable {
    /**
     * Stays zero when the payload omits it, being optional.
     */
    @JvmField
    var badge: Int = 0
}
