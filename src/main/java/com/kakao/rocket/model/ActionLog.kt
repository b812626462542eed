/*
 * Serializable holder for a list of notification items and a hasNext flag.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
data class ActionLog(
    @JvmField var items: List<NotificationDTO>? = null,
    @JvmField var hasNext : Boolean = false
)
