/*
 * Describes one booking with its product, schedule, price units and booker details.
 */
package com.kakao.rocket.model

import com.kakao.rocket.v4.domain.model.BaseModel

/**
 * Every property has a default, so Booking() yields an empty record with empty lists, Booker() and
 * UsagePeriod(); date-times stay unparsed strings.
 */
data class Booking(
    val bookingId: String = "",
    val displayStatus: String = "",
    val businessType: String = "",
    val scheduleMgtType: String = "",
    val storeId: Long = 0,
    val quantity: Int = 0,
    val usagePeriod: UsagePeriod = UsagePeriod(),
    val productName: String = "",
    val itemName: String = "",
    val priceName: String = "",
    val requestedDateTime: String = "",
    val confirmedDateTime: String = "",
    val totalAmount: Int = 0,
    val booker: Booker = Booker(),
    val bookingPriceUnits: List<BookingPriceUnit> = listOf(),
    val productAdditionalInfos: List<ProductAdditionalInfo> = listOf(),
    val url: String = "",
) : BaseModel
