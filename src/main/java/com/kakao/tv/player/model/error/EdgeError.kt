/*
 * Moshi model of an error body where status and error_code are optional and message is required.
 */
package com.kakao.tv.player.model.error

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EdgeError(
    val status: Int?,
    @Json(name = "error_code")
    val errorCode: String?,
    val message: String
)
