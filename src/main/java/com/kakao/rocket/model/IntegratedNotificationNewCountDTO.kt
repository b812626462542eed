/*
 * Serializable holder for a new-notification count, defaulting to zero when absent.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
data class IntegratedNotificationNewCountDTO(val newCounts: Int = 0)
