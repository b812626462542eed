/*
 * Turns hour and minute strings into ZonedDateTime values on today's date in UTC, for break times
 * and for business start and end times. Each public function parses its pair. On null input, or on
 * any parse or range failure, it falls back to its private overload: midnight for break times,
 * 10:00 for start and 20:00 for end. Failures are logged before the fallback is used.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.util

import com.kakao.rocket.log.Logger
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

object MyStoreDateTimeDefaults {
    /**
     * Hour-and-minute pairs used only by the private fallbacks.
     */
    private val businessHourStartTime: Pair<Int, Int> = 10 to 0
    private val businessHourEndTime: Pair<Int, Int> = 20 to 0

    fun getBreaktimeZonedDateTime(
        hour: String?,
        minute: String?,
    ): ZonedDateTime = runCatching {
        // Both parts are required; if either is null the block yields null and the trailing elvis
        // supplies the default.
        if (hour != null && minute != null) {
            ZonedDateTime.of(
                LocalDateTime.of(
                    LocalDate.now(),
                    LocalTime.of(
                        hour.toInt() % 24,
                        minute.toInt() % 60,
                    ),
                ),
                ZoneId.of("UTC"),
            )
        } else {
            null
        }
    }.onFailure { Logger.e(it) }
        .getOrDefault(getBreaktimeZonedDateTime())
        ?: getBreaktimeZonedDateTime()

    private fun getBreaktimeZonedDateTime(): ZonedDateTime = ZonedDateTime.of(
        LocalDateTime.of(LocalDate.now(), LocalTime.of(0, 0)),
        ZoneId.of("UTC"),
    )

    fun getBusinessHourEndZonedDateTime(
        endHour: String?,
        endMinute: String?,
    ): ZonedDateTime = runCatching {
        if (endHour != null && endMinute != null) {
            // This uses the same parse and wrap as break times, so an end hour of "24" becomes
            // 00:00 of today, not tomorrow.
            ZonedDateTime.of(
                LocalDateTime.of(
                    LocalDate.now(),
                    LocalTime.of(
                        endHour.toInt() % 24,
                        endMinute.toInt() % 60,
                    ),
                ),
                ZoneId.of("UTC"),
            )
        } else {
            null
        }
    }.onFailure { Logger.e(it) }
        .getOrDefault(getBusinessHourEndZonedDateTime())
        ?: getBusinessHourEndZonedDateTime()

    private fun getBusinessHourEndZonedDateTime(): ZonedDateTime = ZonedDateTime.of(
        LocalDateTime.of(LocalDate.now(), LocalTime.of(businessHourEndTime.first, businessHourEndTime.second)),
        ZoneId.of("UTC"),
    )

    fun getBusinessHourStartZonedDateTime(
        startHour: String?,
        startMinute: String?,
    ): ZonedDateTime = runCatching {
        if (startHour != null && startMinute != null) {
            ZonedDateTime.of(
                LocalDateTime.of(
                    LocalDate.now(),
                    LocalTime.of(
                        startHour.toInt() % 24,
                        startMinute.toInt() % 60,
                    ),
                ),
                ZoneId.of("UTC"),
            )
        } else {
            null
        }
    }.onFailure { Logger.e(it) }
        .getOrDefault(getBusinessHourStartZonedDateTime())
        ?: getBusinessHourStartZonedDateTime()

    private fun getBusinessHourStartZonedDateTime(): ZonedDateTime = ZonedDateTime.of(
        LocalDateTime.of(LocalDate.now(), LocalTime.of(businessHourStartTime.first, businessHourStartTime.second)),
        ZoneId.of("UTC"),
    )
}
