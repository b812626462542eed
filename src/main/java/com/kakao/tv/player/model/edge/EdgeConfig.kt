/*
 * Holds one flag, useNewApi, which defaults to false, read from JSON and Serializable.
 */
package com.kakao.tv.player.model.edge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class EdgeConfig(
    @Json(name = "useNewApi")
    val useNewApi: Boolean = false
) : Serializable
