/*
 * Mirrors MonetException for XML bodies: XmlParser parses the response body once at construction,
 * and errorCode and errorMessage fall back to "UnknownError" and an empty string when parsing
 * yields null.
 */
package com.kakao.tv.player.network.exception

import com.kakao.tv.player.network.request.base.Response
import com.kakao.tv.player.parser.XmlParser

class XmlException(val response: Response?) : Exception() {
    companion object {
        private const val serialVersionUID = 6545586814063462705L
    }

    /**
     * -1 stands for a missing response.
     */
    val responseCode = response?.statusCode ?: -1

    val errorModel = XmlParser(response?.bodyString).parse()

    val errorCode: String
        get() {
            return errorModel?.errorCode ?: "UnknownError"
        }

    val errorMessage: String
        get() {
            return errorModel?.message ?: ""
        }
}
