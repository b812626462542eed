/*
 * Describes one coupon image: its file, dimensions, type, storage path and URLs in several sizes.
 */
package com.kakao.rocket.coupon.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding needs every key; only the sized URLs use snake_case
 * names.
 */
@Serializable
data class CouponImage(
    val avg: String,
    val filename: String,
    val height: Int,
    val width: Int,
    val id: Long,
    val type: String,
    val path: String,
    val url: String,
    @SerialName("small_url")
    val smallUrl: String,
    @SerialName("large_url")
    val largeUrl: String,
    @SerialName("medium_url")
    val mediumUrl: String,
    @SerialName("xlarge_url")
    val xlargeUrl: String
)
