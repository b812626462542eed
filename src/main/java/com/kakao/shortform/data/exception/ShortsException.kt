/*
 * Thrown when a failed response body parses as ShortsError, exposing that body's code and message
 * through the NetworkException fields.
 */
package com.kakao.shortform.data.exception

import com.kakao.shortform.data.domain.ShortsError

internal class ShortsException(
    override val statusCode: Int,
    override val data: ShortsError
): NetworkException() {
    /**
     * A null code becomes an empty string, matching the base class default.
     */
    override val errorCode: String
        get() = data.code ?: ""

    override val message: String?
        get() = data.message

    override fun toString(): String {
        return """ShortsException(status=$statusCode, $data)"""
    }
}
