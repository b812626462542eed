/*
 * Holds a finished HTTP response's status, headers, cookies and raw body bytes, with a 2xx success
 * check.
 */
package com.kakao.kampmediaextension.common.http

import java.net.HttpCookie

data class HttpResponse(
    val statusCode: Int,
    val headers: Map<String, List<String>>,
    val cookies: List<HttpCookie>,
    val body: ByteArray,
) {

    val isSuccessful: Boolean
        get() = statusCode in 200..299
}
