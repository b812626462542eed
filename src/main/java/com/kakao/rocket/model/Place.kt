/*
 * Holds a place's id, name, phone, coordinates and address fields, and can be serialized through
 * both kotlinx and Java serialization. The address text prefers roadAddressName over addressName.
 * It is joined with detail text whose pipes become spaces, either for display or copied into a new
 * Address tagged with a fixed national type.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable as KSerializable
import org.apache.commons.lang3.StringUtils
import java.io.Serializable

@KSerializable
data class Place(
    @JvmField var id: String? = null,
    @JvmField var zipCode: String? = null,
    @JvmField var placeName: String? = null,
    @JvmField var phone: String? = null,
    @JvmField var roadAddressName: String? = null,
    @JvmField var addressName: String? = null,
    @JvmField var addressDetail: String? = null,
    @JvmField var x: String? = null,
    @JvmField var y: String? = null
) : Serializable {

    // Detail text with "|" separators replaced by spaces
    private fun getAddressDetail(): String =
        if (this.addressDetail.isNullOrBlank()) "" else this.addressDetail!!.replace(
            "\\|".toRegex(),
            " "
        )

    /**
     * Empty strings count as missing, so an empty roadAddressName falls back to addressName.
     */
    private val addressText: String
        get() = if (!roadAddressName.isNullOrEmpty()) {
            roadAddressName!!
        } else if (!addressName.isNullOrEmpty()) {
            addressName!!
        } else {
            ""
        }

    val addressObject: Address
        get() {
            val address = Address()
            address.nationalType = PLACE_NATIONAL_TYPE
            // A null or non-numeric id, such as "12a", gives localCid 0, while "123" gives 123.
            address.localCid = if (StringUtils.isNumeric(id)) id!!.toLong() else 0
            address.localName = placeName
            address.address = addressText
            address.detail = getAddressDetail()
            address.zipCode = zipCode
            return address
        }

    /**
     * A blank detail leaves a trailing space, so "Main St" becomes "Main St ".
     */
    val fullAddress: String
        get() = addressText + " " + getAddressDetail()

    companion object {
        private const val PLACE_NATIONAL_TYPE = "site"
    }
}
