/*
 * Describes a websocket endpoint with timing and subscriptions; JSON key subscribe fills
 * subscribes.
 */
package com.kakao.tv.player.model.katz

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class KatzWS(
  val url: String?,
  val connectionTiming: String?,
  @Json(name = "subscribe")
  val subscribes: List<Subscribe>?
)
