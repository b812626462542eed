/*
 * kotlinx-serializable holder for a single count, exposed to Java as the field noti.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
class NotificationCount {
    @JvmField
    var noti: Int = 0
}
