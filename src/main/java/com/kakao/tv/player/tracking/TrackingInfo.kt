/*
 * Holds a tracking endpoint, a query and the events to report, with events defaulting to an empty
 * list.
 */
package com.kakao.tv.player.tracking

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackingInfo(
    @Json(name = "endpoint") val endpoint: String? = null,
    @Json(name = "query") val query: String? = null,
    @Json(name = "events") val events: List<TrackingEvent> = emptyList()
)
