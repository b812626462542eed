/*
 * Turns a deserialized booking payload into the domain Booking model. Every property has a
 * default, so kotlinx.serialization can decode input that omits fields; missing ones become empty
 * strings, zeros, empty lists or default nested DTOs. toModel converts the nested DTOs first, then
 * hands all values to Booking by position.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.Booker
import com.kakao.rocket.model.Booking
import com.kakao.rocket.model.BookingPriceUnit
import com.kakao.rocket.model.ProductAdditionalInfo
import com.kakao.rocket.model.UsagePeriod
import kotlinx.serialization.Serializable

@Serializable
data class BookingDTO(
    val bookingId: String = "",
    val displayStatus: String = "",
    val businessType: String = "",
    val scheduleMgtType: String = "",
    val storeId: Long = 0,
    val quantity: Int = 0,
    val usagePeriod: UsagePeriodDTO = UsagePeriodDTO(),
    val productName: String = "",
    val itemName: String = "",
    val priceName: String = "",
    val requestedDateTime: String = "",
    val confirmedDateTime: String = "",
    val totalAmount: Int = 0,
    val booker: BookerDTO = BookerDTO(),
    val bookingPriceUnits: List<BookingPriceUnitDTO> = emptyList(),
    val productAdditionalInfos: List<ProductAdditionalInfoDTO> = emptyList(),
    val url: String = ""
) : BaseDTO<Booking> {
    /**
     * Each nested DTO and each list element is converted through its own toModel. An empty list
     * yields an empty list.
     */
    override fun toModel(): Booking {
        val period: UsagePeriod = usagePeriod.toModel()
        val bookerModel: Booker = booker.toModel()
        val priceUnits: List<BookingPriceUnit> = bookingPriceUnits.map { it.toModel() }
        val additionalInfos: List<ProductAdditionalInfo> = productAdditionalInfos.map { it.toModel() }
        // Arguments are positional, so their order must match Booking's constructor. Reordering
        // either side would silently swap values of the same type, such as the many String fields.
        return Booking(
            bookingId,
            displayStatus,
            businessType,
            scheduleMgtType,
            storeId,
            quantity,
            period,
            productName,
            itemName,
            priceName,
            requestedDateTime,
            confirmedDateTime,
            totalAmount,
            bookerModel,
            priceUnits,
            additionalInfos,
            url
        )
    }
}
