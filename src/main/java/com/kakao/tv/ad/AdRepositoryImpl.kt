/*
 * Fetches ad documents over HTTP, parses them into models and sends tracking requests. loadVMap
 * and loadVast share one error mapping. A socket timeout becomes KTVAdTimeoutException. A
 * non-success response becomes KTVAdXmlException when request.isXml() holds, and
 * KTVAdUnknownException otherwise. Any other exception is wrapped in KTVAdUnknownException.
 * loadMessage and sendTracking do no such mapping: a non-success response yields null or a log
 * line.
 */
package com.kakao.tv.ad

import com.kakao.tv.ad.exception.KTVAdTimeoutException
import com.kakao.tv.ad.exception.KTVAdUnknownException
import com.kakao.tv.ad.exception.KTVAdXmlException
import com.kakao.tv.ad.model.VMapModel
import com.kakao.tv.ad.model.VastModel
import com.kakao.tv.ad.parser.VASTXmlParser
import com.kakao.tv.ad.parser.VMapParser
import com.kakao.tv.net.request.HttpRequest
import com.kakao.tv.tool.util.L
import java.net.SocketTimeoutException

internal class AdRepositoryImpl : AdRepository {

    override suspend fun loadMessage(url: String, headers: Map<String, String>, body: String): String? {
        val request = HttpRequest.Builder()
            .url(url)
            .headers(headers)
            .bodyString(body)
            .build()
        val response = request.post()
        // A non-success status returns null instead of throwing; nothing here catches exceptions
        // from post, so they reach the caller unchanged.
        return if (response.isSuccess()) {
            response.bodyString
        } else null
    }

    override suspend fun loadVMap(url: String, headers: Map<String, String>, body: String): VMapModel {
        try {
            val request = HttpRequest.Builder()
                .url(url)
                .headers(headers)
                .bodyString(body)
                .build()
            val response = request.post()
            if (response.isSuccess()) {
                val parser = VMapParser(response.bodyString)
                return try {
                    parser.parse()
                } catch (e: Exception) {
                    throw KTVAdUnknownException("Unexpected error", e)
                }
            } else {
                // The error type depends on request.isXml(), a property of the request rather than
                // the response. The XML exception carries the status code and body for the caller.
                throw if (request.isXml()) {
                    KTVAdXmlException(response.statusCode, response.bodyString)
                } else {
                    KTVAdUnknownException("Unexpected error")
                }
            }
        } catch (e: SocketTimeoutException) {
            throw KTVAdTimeoutException("TimeoutException error", e)
        } catch (e: KTVAdXmlException) {
            throw e
        } catch (e: Exception) {
            throw KTVAdUnknownException("Unexpected error", e)
        }
    }

    /**
     * Mirrors loadVMap, but it sends a GET with no body and parses the response as VAST.
     */
    override suspend fun loadVast(url: String, headers: Map<String, String>): VastModel {
        try {
            val request = HttpRequest.Builder()
                .url(url)
                .headers(headers)
                .build()
            val response = request.get()
            if (response.isSuccess()) {
                val parser = VASTXmlParser(response.bodyString)
                return try {
                    parser.parse()
                } catch (e: Exception) {
                    throw KTVAdUnknownException("Unexpected error", e)
                }
            } else {
                throw if (request.isXml()) {
                    KTVAdXmlException(response.statusCode, response.bodyString)
                } else {
                    KTVAdUnknownException("Unexpected error")
                }
            }
        } catch (e: SocketTimeoutException) {
            throw KTVAdTimeoutException("TimeoutException error", e)
        } catch (e: KTVAdXmlException) {
            throw e
        } catch (e: Exception) {
            throw KTVAdUnknownException("Unexpected error", e)
        }
    }

    /**
     * Parses a VAST string the caller already holds, without a network call; any parse failure is
     * wrapped in KTVAdUnknownException.
     */
    override suspend fun loadVastData(vast: String): VastModel {
        val parser = VASTXmlParser(vast)
        try {
            return parser.parse()
        } catch (e: Exception) {
            throw KTVAdUnknownException("Unexpected error", e)
        }
    }

    override suspend fun sendTracking(prefix: String, url: String) {
        // These headers tag the request for logging, with the caller's prefix passed on as
        // Logger-Prefix.
        val headers = hashMapOf(
            "Logger-Type" to "kakaotv/ad",
            "Logger-Prefix" to prefix
        )
        val request = HttpRequest.Builder()
            .url(url)
            .headers(headers)
            .build()

        L.d("[AD] prefix=$prefix, url=$url")
        val response = request.get()
        // A non-success status is only logged as a warning and never thrown.
        if (!response.isSuccess()) {
            L.w("HttpRequest.Call Fail(code=${response.statusCode}, message=${response.bodyString})")
        }
    }
}
