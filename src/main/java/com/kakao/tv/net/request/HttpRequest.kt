/*
 * Builds and runs a blocking OkHttp call from a fixed URL, a header map and an optional JSON body,
 * then packs the status, flattened headers, parsed cookies and body bytes into a Response. The
 * suspending get, post and delete move onto the IO dispatcher and hand the method name to request.
 * request adds User-Agent, Accept-Language and Accept-Encoding headers, runs the call through the
 * Firebase performance wrapper, and logs the request only after the response arrives. A nested
 * Builder sets the same four values one at a time.
 */
package com.kakao.tv.net.request

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.kakao.tv.net.UserAgent
import com.kakao.tv.net.base.Response
import com.kakao.tv.net.common.LifecycleState
import com.kakao.tv.tool.external.ExternalLoggerManager
import com.kakao.tv.tool.util.isSupportedLanguage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.EMPTY_BYTE_ARRAY
import okhttp3.internal.EMPTY_REQUEST
import okhttp3.internal.http.HttpMethod
import java.net.HttpCookie
import java.net.URLDecoder
import java.util.Locale

internal class HttpRequest private constructor(
    private val url: String,
    private val headers: Map<String, String>,
    private val bodyString: String?,
    private val userAgent: String
) {
    /**
     * The user agent is read from UserAgent.data when the request is created, and falls back to an
     * empty string if that is null.
     */
    constructor(url: String, headers: Map<String, String> = hashMapOf(), data: String? = null) :
        this(url, headers, data, UserAgent.data ?: "")

    /** logging */
    private val logging = StringBuilder()
    /** request */
    /**
     * GET
     */
    suspend fun get(): Response = withContext(Dispatchers.IO) {
        request("GET")
    }

    /**
     * POST
     */
    suspend fun post(): Response = withContext(Dispatchers.IO) {
        request("POST")
    }

    /**
     * DELETE
     */
    suspend fun delete(): Response = withContext(Dispatchers.IO) {
        request("DELETE")
    }
    /** request */

    /**
     * Request 로깅을 위해 사용되는 메소드...
     */
    private fun loggingRequest(method: String, request: Request) {
        // The log text is built only when a debug logger exists. A non-empty Logger-Prefix header
        // selects a multi-line layout that starts with the path segments; otherwise a single line
        // holds the method, port and URL.
        if (ExternalLoggerManager.hasDebugLogger()) {
            val findPrefix = request.headers["Logger-Prefix"] ?: ""
            if (findPrefix.isNotEmpty()) {
                logging.append("${findPrefix} [${request.url.pathSegments}]")
                logging.append("[:split:]")
                logging.append("\n")
                    .append("/* URL */\n")
                    .append("${method}, ${request.url.port}, ${request.url}")
                    .append("\n")
            } else {
                logging.append("${method}, ${request.url.port}, ${request.url}")
                    .append("[:split:]")
            }

            val query = request.url.query
            if (!query.isNullOrEmpty()) {
                logging.append("\n")
                    .append("/* QUERY */\n")
                // Each query pair is URL-decoded and "fields" keys are skipped. A pair without '='
                // logs only its key, and a value over 50 characters is cut, so a 60-character
                // value logs its first 50 followed by "...".
                query.split('&').forEach { queryItem ->
                    val pairs = queryItem.split('=')
                    val key = URLDecoder.decode(pairs[0], "UTF-8")
                    if (key == "fields") return@forEach

                    logging.append("key: $key")
                    if (pairs.size > 1) {
                        val value = URLDecoder.decode(pairs[1], "UTF-8")
                        logging.append(", value: ")
                        if (value.length > 50) logging.append(value.substring(0, 50)).append("...")
                        else logging.append(value)
                    }
                    logging.append("\n")
                }
            }

            // The check counts the built request's headers, but the entries listed come from the
            // constructor's map, so the added User-Agent and Accept headers do not appear.
            if (request.headers.size != 0) {
                logging.append("\n").append("/* REQUEST HEADER */\n")
                headers.forEach { entry ->
                    logging.append("key: ${entry.key}, value: ${entry.value}\n")
                }
            }
        }

        // This runs even without a debug logger, passing the Logger-Type header, or an empty type,
        // with the buffer's current text.
        val type = request.headers["Logger-Type"] ?: ""
        ExternalLoggerManager.logging(type, logging.toString())
    }

    /**
     * Request 요청 진행
     */
    private fun request(method: String): Response {
        val locale = Locale.getDefault()
        // A default locale that is not supported falls back to the en-US language tag.
        val language = if (locale.isSupportedLanguage()) locale.toLanguageTag() else Locale.US.toLanguageTag()
        // Only methods that OkHttp says need a body, such as POST, get one here: the JSON string,
        // or an empty body when bodyString is null. GET and DELETE get null.
        val requestBody = if (HttpMethod.requiresRequestBody(method)) {
            bodyString?.toRequestBody("application/json".toMediaType()) ?: EMPTY_REQUEST
        } else null

        // A non-blank LifecycleState value is appended after a space with a trailing semicolon, so
        // agent "A/1" with state "S" becomes "A/1 S;".
        val request = Request.Builder().method(method, requestBody).url(url)
            .headers(headers.toHeaders())
            .addHeader("User-Agent", userAgent + LifecycleState.value.takeUnless { it.isNullOrBlank() }?.let { " ${LifecycleState.value};" }.orEmpty())
            .addHeader("Accept-Language", language)
            .addHeader("Accept-Encoding", "gzip")
            .build()

        val call = HttpClient.create().newCall(request)
        // execute blocks until the response arrives, and any I/O failure is thrown to the suspend
        // caller, skipping the logging below.
        val response = FirebasePerfOkHttpClient.execute(call)

        val headers = response.headers.toMultimap()
        // One Set-Cookie line can hold several cookies, so each is expanded, and cookies with
        // empty values are dropped. If there are no such headers, the list is empty.
        val cookies = headers["Set-Cookie"]?.flatMap { cookie ->
            HttpCookie.parse(cookie)
        }?.filterNot { it.value.isNullOrEmpty() } ?: listOf()

        // Repeated header values are joined with " : ", and blank or "null" keys are removed.
        val responseHeaders = headers
            .filterKeys { it.isNotEmpty() && it != "null" }
            .mapValues { it.value.joinToString(" : ") }
        loggingRequest(method, request)

        return Response(
            statusCode = response.code,
            header = responseHeaders,
            cookie = cookies,
            body = response.body?.bytes() ?: EMPTY_BYTE_ARRAY
        )
    }

    /**
     * Matching is exact and case-sensitive, so a key of "accept" or a value of "application/xml;
     * charset=utf-8" yields false.
     */
    fun isXml(): Boolean {
        if (headers.isEmpty()) return false
        headers.forEach { entry ->
            if (entry.key == "Accept" && entry.value == "application/xml") return true
        }
        return false
    }

    /**
     * Defaults are an empty URL, no headers, no body and the current UserAgent.data, which is read
     * when the Builder is created.
     */
    class Builder {
        private var url: String = ""
        private var headers: Map<String, String> = hashMapOf()
        private var bodyString: String? = null
        private var userAgent: String = UserAgent.data ?: ""

        fun url(value: String) = apply { url = value }

        fun headers(value: Map<String, String>) = apply { headers = value }

        fun bodyString(value: String) = apply { bodyString = value }

        fun userAgent(value: String) = apply { userAgent = value }

        fun build() = HttpRequest(url, headers, bodyString, userAgent)
    }
}
