/*
 * Exception carrying an HTTP status code, with a default message that includes it.
 */
package com.kakao.kampmediaextension.common.http

class HttpException(val responseCode: Int, override val message: String = "HttpError: $responseCode") :
    Exception()
