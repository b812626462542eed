/*
 * Holds a finished HTTP response with its body bytes; success means a 2xx status.
 */
package com.kakao.tv.net.base

import java.net.HttpCookie

class Response(
        val statusCode: Int,
        val header: Map<String, String>,
        val cookie: List<HttpCookie>,
        val body: ByteArray
) {
    fun isSuccess(): Boolean = statusCode in 200..299

    val bodyString: String get() = String(body)
}
