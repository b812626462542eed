/*
 * UI notification model with helpers for a fallback title and a formatted creation time.
 */
package com.kakao.rocket.ui.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class Notification(
    val id: Long = 0,
    val isRead: Boolean = false,
    val thumbnail: String? = null,
    val profileThumbnail: String? = null,
    val scheme: String? = null,
    val text: String? = null,
    val profileName: String? = null,
    val desc: String? = null,
    val contents: List<NotificationDecorator>? = null,
    val createdAt: Long = 0,
    val isHiddenProfile: Boolean = false
) {
    fun getDisplayTitle(): String = profileName?.takeIf { it.isNotEmpty() } ?: "알림"

    fun getFormattedCreatedAt(): String {
        // A createdAt of zero or below yields an empty string; otherwise it is read as epoch
        // milliseconds and formatted in the default locale and time zone.
        return if (createdAt > 0) {
            val format = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault())
            format.format(Date(createdAt))
        } else ""
    }
}
