/*
 * A nullable endpoint and query pair, both null by default, mapped by Moshi to JSON fields of the
 * same names.
 */
package com.kakao.tv.player.tracking

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClickInfo(
    @Json(name = "endpoint")
    val endpoint: String? = null,
    @Json(name = "query")
    val query: String? = null
)
