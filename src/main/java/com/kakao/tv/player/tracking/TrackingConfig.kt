/*
 * Holds an optional tracking setup read from JSON: string parameters, tracking details and click
 * details, each defaulting to null.
 */
package com.kakao.tv.player.tracking

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackingConfig(
    @Json(name = "params") val params: Map<String, String>? = null,
    @Json(name = "tracking") val tracking: TrackingInfo? = null,
    @Json(name = "click") val click: ClickInfo? = null
)
