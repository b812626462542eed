/*
 * Carries one set of coupon counters (views, entries, wins, shares, uses), read from snake_case
 * JSON keys.
 */
package com.kakao.rocket.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode as zero, or null for dateId.
 */
@Serializable
data class CouponStatistic(
    @SerialName("id") val id: Long = 0,
    @SerialName("date_id") val dateId: Long? = null,
    @SerialName("view_count") val viewCount: Long = 0,
    @SerialName("entry_count") val entryCount: Long = 0,
    @SerialName("win_count") val winCount: Long = 0,
    @SerialName("share_count") val shareCount: Long = 0,
    @SerialName("use_count") val useCount: Long = 0,
)
