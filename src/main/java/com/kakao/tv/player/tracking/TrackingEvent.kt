/*
 * Describes one tracking event: a type, an at value and an optional list of integer offsets.
 */
package com.kakao.tv.player.tracking

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackingEvent(
    @Json(name = "type") val type: String? = null,
    @Json(name = "at") val at: String? = null,
    @Json(name = "offsets") val offsets: List<Int>? = null
)
