/*
 * Holds booking counts decoded by kotlinx.serialization and converts them into the app's
 * BookingCounts model through toModel.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.BookingCounts
import kotlinx.serialization.Serializable

/**
 * Every count defaults to 0, so a field missing from the serialized input decodes as 0.
 */
@Serializable
data class BookingCountsDTO(
    val requestedCount: Int = 0,
    val usableTodayCount: Int = 0,
    val usableTodayWithPeriodCount: Int = 0,
    val confirmedCount: Int = 0,
    val completedCount: Int = 0,
    val cancelledCount: Int = 0,
    val confirmedRecentWeekCount: Int = 0,
): BaseDTO<BookingCounts> {
    /**
     * Copies each count unchanged into the same-named BookingCounts field.
     */
    override fun toModel(): BookingCounts = BookingCounts(
        requestedCount = requestedCount,
        usableTodayCount = usableTodayCount,
        usableTodayWithPeriodCount = usableTodayWithPeriodCount,
        confirmedCount = confirmedCount,
        completedCount = completedCount,
        cancelledCount = cancelledCount,
        confirmedRecentWeekCount = confirmedRecentWeekCount
    )
}
