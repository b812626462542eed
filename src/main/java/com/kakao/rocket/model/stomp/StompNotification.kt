/*
 * Wraps an optional AllNotificationCount target, serializable through both kotlinx.serialization
 * and Java serialization.
 */
package com.kakao.rocket.model.stomp

import java.io.Serializable

@kotlinx.serialization.Serializable
data class StompNotification(
    val target: AllNotificationCount? = null

) : Serializable {

    companion object {
        private const val serialVersionUID = -3244143124629009671L
    }
}
