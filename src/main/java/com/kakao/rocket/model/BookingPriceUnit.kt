package com.kakao.rocket.model

import com.kakao.rocket.v4.domain.model.BaseModel

/**
 * Booking price unit.
 *
 * @property bookingPriceUnitId ID of booking price unit.
 * @property status Status of booking price unit.
 * @property priceName Name of the price.
 * @property priceDisplayType Display type of price.
 * @property priceId Price ID of booking price unit.
 *
 */
data class BookingPriceUnit(
    val bookingPriceUnitId: String = "",
    val status: String = "",
    val priceName: String = "",
    val priceDisplayType: String = "",
    val priceId: Long = 0L,
) : BaseModel
