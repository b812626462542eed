/*
 * Holds coupons read from the "items" key, the "has_next" flag and "total_count"; missing keys
 * default to null, false and 0.
 */
package com.kakao.rocket.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CouponInfo(
    @SerialName("items")
    var coupons: List<Coupon>? = null,
    @SerialName("has_next")
    var hasNext:Boolean = false,
    @SerialName("total_count")
    val totalCount: Int = 0
) : java.io.Serializable
