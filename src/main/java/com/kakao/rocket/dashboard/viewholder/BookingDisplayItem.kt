/*
 * Rows of a booking list: each BookingItem carries one Booking, and MoreItem is a data-free "more"
 * row.
 */
package com.kakao.rocket.dashboard.viewholder

import com.kakao.rocket.model.Booking

sealed class BookingDisplayItem {
    data class BookingItem(val booking: Booking) : BookingDisplayItem()
    data object MoreItem : BookingDisplayItem()
}
