/*
 * Carries a server error's optional code and required message, parsed by Moshi.
 */
package com.kakao.tv.net.exception

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HttpError(
        val code: String?,
        val message: String
)
