/*
 * Pairs optional display and address details, decoded from the display_info and address_info keys.
 */
package com.kakao.rocket.feature.mystore.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing key leaves that part null.
 */
@Serializable
data class StoreCoordinate(
    @SerialName("display_info")
    val displayInfo: DisplayInfo? = null,
    @SerialName("address_info")
    val addressInfo: StoreAddress? = null,
)
