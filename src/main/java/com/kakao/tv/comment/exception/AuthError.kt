/*
 * Maps the JSON fields "error" and "error_description" onto the required code and description
 * properties, as an Error.
 */
package com.kakao.tv.comment.exception

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class AuthError(
    @Json(name = "error") val code: String,
    @Json(name = "error_description") val description: String
) : Error
