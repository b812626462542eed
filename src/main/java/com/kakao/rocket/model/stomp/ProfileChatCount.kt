package com.kakao.rocket.model.stomp

import kotlinx.serialization.Serializable

/**
 * A channel's unread chat count (GET /profiles/{id}/counts and a profile topic's profile_counts).
 */
@Serializable
class ProfileChatCount : java.io.Serializable {
    /**
     * Stays zero when the payload omits it, being optional.
     */
    @JvmField
    var unread: Int = 0
}
