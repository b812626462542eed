/*
 * Decodes a reservation dashboard entry with kotlinx.serialization and converts it to the
 * ReservationContent model, turning status strings into enum values and passing nested counts and
 * bookings to their own toModel conversions.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.ReservationContent
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing any key still decodes.
 */
@Serializable
data class ReservationContentDTO(
    val sort: Int = 0,
    val displayStatus: String? = null,
    val serviceStatus: String? = null,
    val url: String? = null,
    val buttonUrl: String? = null,
    val confirmUrl: String? = null,
    val bookingCounts: BookingCountsDTO? = null,
    val bookings: List<BookingDTO>? = null,
) : DashBoardContentDTO {
    override fun toModel(): ReservationContent {
        // Arguments are positional, so their order must match the ReservationContent constructor.
        return ReservationContent(
            sort,
            // Unknown status values map to null
            displayStatus?.uppercase()
                ?.let {
                    // Uppercasing lets lowercase or mixed-case text match the enum constant names,
                    // and valueOf throws when nothing matches.
                    try {
                        ReservationContent.BookingContentStatus.valueOf(it)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                },
            serviceStatus?.uppercase()
                ?.let {
                    try {
                        // The service status is parsed with the same BookingContentStatus enum as
                        // the display status.
                        ReservationContent.BookingContentStatus.valueOf(it)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                },
            url,
            buttonUrl,
            confirmUrl,
            bookingCounts?.toModel(),
            bookings?.map { it.toModel() }
        )
    }
}
