/*
 * Base exception for network failures, carrying an HTTP status, an optional error code and an
 * error payload.
 */
package com.kakao.shortform.data.exception

abstract class NetworkException : Exception() {

    abstract val statusCode: Int

    open val errorCode: String = ""

    abstract val data: Any?
}
