/*
 * Reservation dashboard content with statuses, links, booking counts and bookings; every field
 * except sort is nullable.
 */
package com.kakao.rocket.model

data class ReservationContent(
    val sort: Int = 0,
    val displayStatus: BookingContentStatus?,
    val serviceStatus: BookingContentStatus?,
    val url: String?,
    val buttonUrl: String?,
    val confirmUrl: String?,
    val bookingCounts: BookingCounts?,
    val bookings: List<Booking>?
) : DashBoardContent() {
    /**
     * Two-state switch used for both display and service status.
     */
    enum class BookingContentStatus {
        ON, OFF
    }
}
