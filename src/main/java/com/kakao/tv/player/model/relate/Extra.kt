/*
 * Declares the JSON model holding one group title, read and written through Moshi.
 */
package com.kakao.tv.player.model.relate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Extra(
    @Json(name = "groupTitle")
    var groupTitle: String
)
