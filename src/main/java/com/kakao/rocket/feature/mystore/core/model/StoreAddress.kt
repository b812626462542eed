/*
 * Holds a store's address fields as a value that kotlinx.serialization can encode and Android can
 * parcel.
 */
package com.kakao.rocket.feature.mystore.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys still decode: the strings fall back to null, while
 * wtmX and wtmY fall back to 0.0 but still accept an explicit null.
 */
@Serializable
@Parcelize
data class StoreAddress(
    val regionId: String? = null,
    val addrBun: String? = null,
    val addrHo: String? = null,
    val addrIsMountain: String? = null,
    val addrDetail: String? = null,
    val roadBcode: String? = null,
    val roadRncd: String? = null,
    val roadAddrBun: String? = null,
    val roadAddrHo: String? = null,
    val roadAddrGroundType: String? = null,
    val roadAddrDetail: String? = null,
    val wtmX: Double? = 0.0,
    val wtmY: Double? = 0.0,
): Parcelable
