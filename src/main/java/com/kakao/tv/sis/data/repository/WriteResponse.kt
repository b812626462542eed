/*
 * Holds whether a write succeeded, plus an optional redirect URL.
 */
package com.kakao.tv.sis.data.repository

data class WriteResponse(
    val isSuccess: Boolean,

    val redirectUrl: String? = null
)
