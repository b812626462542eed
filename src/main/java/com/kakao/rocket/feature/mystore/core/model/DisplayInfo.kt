/*
 * Carries an address decoded from snake_case JSON keys into Kotlin properties.
 */
package com.kakao.rocket.feature.mystore.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys still decode: strings fall back to empty and the
 * related-address pair to null.
 */
@Serializable
data class DisplayInfo(
    @SerialName("zone_no") val zoneNo: String = "",
    @SerialName("main_address") val mainAddress: String = "",
    @SerialName("detail_address") val detailAddress: String = "",
    @SerialName("display_address") val displayAddress: String = "",
    @SerialName("building_name") val buildingName: String = "",
    @SerialName("related_address") val relatedAddress: String? = null,
    @SerialName("related_address_type") val relatedAddressType: String? = null,
    @SerialName("address_type") val addressType: String = ""
)
