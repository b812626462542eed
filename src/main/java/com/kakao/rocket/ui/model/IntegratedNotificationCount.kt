/*
 * Wraps a single new-notification count, which is zero when no value is supplied.
 */
package com.kakao.rocket.ui.model

data class IntegratedNotificationCount(
    val newCount: Int = 0,
)
