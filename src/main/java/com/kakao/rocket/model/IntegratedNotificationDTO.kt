/*
 * Holds one notification record for kotlinx serialization and turns its text registration
 * timestamp into epoch milliseconds, using the device's default time zone.
 */
package com.kakao.rocket.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding succeeds when keys are absent.
 */
@Serializable
data class IntegratedNotificationDTO(
    val notificationId: Long = 0,
    val categoryId: Long = 0,
    val iconUrl: String? = null,
    val mobileAppLandingUrl: String? = null,
    val serviceKey: String = "",
    val title: String = "",
    val fullText: String = "",
    val isRead: Boolean = false,
    val hasDetails: Boolean = false,
    val regDateTime: String = "2020-01-01T00:00:00",
    val msgType: String? = null
) {
    // Parses regDateTime into epoch millis, 0 if it cannot be parsed
    fun getRegTime(): Long {
        return try {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            // parse(String) ignores trailing text, so "2020-01-01T00:00:00.123" yields the
            // whole-second time.
            format.parse(regDateTime)?.time ?: 0L
        } catch (e: Exception) {
             // try another format or return 0
             try {
                 // Reached when the seconds part is missing; "2020-01-01T09:30" fails the first
                 // pattern but parses here.
                 val format2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault())
                 format2.parse(regDateTime)?.time ?: 0L
             } catch (e2: Exception) {
                 0L
             }
        }
    }
}
