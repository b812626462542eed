/*
 * Groups optional text styles for a coupon image's currency and value, plus an optional wrapper.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
data class CouponImageTextStyle(
    val currency: TextStyle? = null,
    val value: TextStyle? = null,
    val wrapper: TextWrapper? = null
) : java.io.Serializable
