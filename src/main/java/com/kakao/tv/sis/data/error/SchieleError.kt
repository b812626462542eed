/*
 * Error body with a required message and optional code and displayMessage.
 */
package com.kakao.tv.sis.data.error

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SchieleError(
        val code: String?,
        val message: String,
        val displayMessage: String?
)
