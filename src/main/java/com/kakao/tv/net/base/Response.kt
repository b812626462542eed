package com.kakao.tv.net.base

import java.net.HttpCookie

class Response(
        private val statusCode: Int,
        val header: Map<String, String>,
        val cookie: List<HttpCookie>,
        val body: ByteArray
) {
    fun getStatusCode(): Int = statusCode

    fun isSuccess(): Boolean = statusCode in 200..299

    /**
     * Decodes with the platform default charset.
     */
    fun getBodyString(): String = String(body)
}
