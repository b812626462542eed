/*
 * A value holder decoded from JSON, with the nextInterval key read into nextIntervalSeconds. Every
 * property has a default, so any key may be absent.
 */
package com.kakao.tv.player.model.impression

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Extra(
    @Json(name = "nextInterval") val nextIntervalSeconds: Long = 0L,
    val displayTitle: String? = null,
    val totalCcuCount: String? = null,
    val updateTime: String? = null
)
