/*
 * Holds one serialized booking price unit and copies each field unchanged into the
 * BookingPriceUnit model through toModel.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.BookingPriceUnit
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when a field is absent from the input.
 */
@Serializable
data class BookingPriceUnitDTO(
    val bookingPriceUnitId: String = "",
    val status: String = "",
    val priceName: String = "",
    val priceDisplayType: String = "",
    val priceId: Long = 0L
): BaseDTO<BookingPriceUnit> {
    override fun toModel() = BookingPriceUnit(
        bookingPriceUnitId = bookingPriceUnitId,
        status = status,
        priceName = priceName,
        priceDisplayType = priceDisplayType,
        priceId = priceId
    )
}
