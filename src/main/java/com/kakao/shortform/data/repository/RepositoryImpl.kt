/*
 * Performs the token request and turns the raw response into either a parsed value or an
 * exception. getToken builds a request for the given URL and passes the response to transfer.
 * transfer parses a successful body into the requested type, or parses a failed body as a
 * ShortsError so callers get a typed error.
 */
package com.kakao.shortform.data.repository

import com.kakao.shortform.data.domain.ShortsError
import com.kakao.shortform.data.domain.Token
import com.kakao.shortform.data.exception.ShortsException
import com.kakao.tv.net.base.Response
import com.kakao.tv.net.exception.HttpRequestException
import com.kakao.tv.net.request.HttpRequest
import com.kakao.tv.tool.MoshiParseException
import com.kakao.tv.tool.moshi
import com.kakao.tv.tool.util.L

class RepositoryImpl: Repository {

    @Throws
    private inline fun <reified T> Response.transfer(): T {
        return if (isSuccess()) {
            // A parse exception and a null result both end in MoshiParseException named after T;
            // the exception is logged first.
            val body = try {
                moshi.adapter(T::class.java).fromJson(bodyString)
            } catch (e: Exception) {
                L.w(e)
                null
            } ?: throw MoshiParseException(T::class.java.name)
            body
        } else {
            // If the error body can't be parsed, an HttpRequestException with the raw body text is
            // thrown instead of a ShortsException.
            val error = try {
                moshi.adapter(ShortsError::class.java).fromJson(bodyString)
            } catch (e: Exception) {
                L.w(e)
                null
            }
            if (error != null) {
                throw ShortsException(statusCode, error)
            } else {
                throw HttpRequestException(statusCode, bodyString)
            }
        }
    }

    override suspend fun getToken(url: String): Token {
        val request = HttpRequest
            .Builder()
            .url(url)
            .build()

        return request.get().transfer()
    }

}
