package com.kakao.rocket.model

import com.kakao.rocket.v4.domain.model.BaseModel

/**
 * Booking counts.
 *
 * @property requestedCount The number of requested bookings.
 * @property usableTodayCount The number of bookings usable today.
 * @property usableTodayWithPeriodCount The number of bookings usable today with period.
 * @property confirmedCount The number of confirmed bookings.
 * @property completedCount The number of completed bookings.
 * @property cancelledCount The number of cancelled bookings.
 * @property confirmedRecentWeekCount The number of confirmed bookings in the recent week.
 *
 */
data class BookingCounts(
    val requestedCount: Int = 0,
    val usableTodayCount: Int = 0,
    val usableTodayWithPeriodCount: Int = 0,
    val confirmedCount: Int = 0,
    val completedCount: Int = 0,
    val cancelledCount: Int = 0,
    val confirmedRecentWeekCount: Int = 0,
) : BaseModel
