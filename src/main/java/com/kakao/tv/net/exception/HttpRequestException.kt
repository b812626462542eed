/*
 * Exception whose message embeds the HTTP status and raw response body text.
 */
package com.kakao.tv.net.exception

class HttpRequestException(private val statusCode: Int, private val bodyString: String) : Exception() {
    override val message = "HttpRequestException(code:$statusCode, body:$bodyString)"
}
