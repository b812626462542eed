/*
 * Wraps an HTTP status and its parsed HttpError; a null error code reads as empty.
 */
package com.kakao.tv.net.exception

class HttpException(val statusCode: Int, val data: HttpError) : Exception() {

    val errorCode: String get() = data.code ?: ""
    override val message: String get() = data.message

    override fun toString() = "HttpException(status=$statusCode, $data)"
}
