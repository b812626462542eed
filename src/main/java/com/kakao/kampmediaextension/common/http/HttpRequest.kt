package com.kakao.kampmediaextension.common.http

import java.io.ByteArrayOutputStream
import java.net.HttpCookie
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * One HTTP call, run off the caller's thread. Exactly one of the two callbacks is called, on the
 * request thread: success for a 2xx answer, failure for any other status (as HttpException), for
 * a network error, or for a parser that throws.
 */
class HttpRequest(
    val url: String,
    val method: String = METHOD_GET,
    val body: String? = null,
    val connectTimeoutInMillis: Long = DEFAULT_TIMEOUT_IN_MILLIS,
    val readTimeoutInMillis: Long = DEFAULT_TIMEOUT_IN_MILLIS,
) {
    /**
     * The same request with the timeouts named as the log senders name them.
     */
    constructor(
        url: String,
        method: String = METHOD_GET,
        body: String? = null,
        connectTimeout: Int,
        readTimeout: Int,
    ) : this(url, method, body, connectTimeout.toLong(), readTimeout.toLong())

    /**
     * Sent as the User-Agent header; the system's agent unless a caller sets its own.
     */
    var userAgent: String? = System.getProperty("http.agent")

    val headers: MutableMap<String, String> = mutableMapOf()

    fun execute(onSuccess: (HttpResponse) -> Unit, onFailure: (Throwable) -> Unit) {
        executor.execute {
            val response = try {
                request()
            } catch (e: Exception) {
                onFailure(e)
                return@execute
            }
            if (response.isSuccessful) {
                onSuccess(response)
            } else {
                onFailure(HttpException(response.statusCode))
            }
        }
    }

    fun <T> execute(success: (T) -> Unit, error: (Throwable) -> Unit, parser: HttpParser<T>) {
        execute(onSuccess = { response ->
            val result = try {
                parser.parse(response)
            } catch (e: Exception) {
                error(e)
                return@execute
            }
            success(result)
        }, onFailure = error)
    }

    private fun request(): HttpResponse {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.connectTimeout = connectTimeoutInMillis.toInt()
            connection.readTimeout = readTimeoutInMillis.toInt()
            userAgent?.let { connection.setRequestProperty(HEADER_USER_AGENT, it) }
            headers.forEach { (key, value) -> connection.setRequestProperty(key, value) }

            body?.let {
                connection.doOutput = true
                connection.setRequestProperty(HEADER_CONTENT_TYPE, CONTENT_TYPE_JSON)
                connection.outputStream.use { output -> output.write(it.toByteArray(Charsets.UTF_8)) }
            }

            val statusCode = connection.responseCode
            // The status line comes with a null key, which is no header.
            val responseHeaders = connection.headerFields
                .filterKeys { it != null }
                .mapValues { it.value.toList() }
            val cookies = responseHeaders.entries
                .filter { it.key.equals(HEADER_SET_COOKIE, ignoreCase = true) }
                .flatMap { it.value }
                .flatMap { HttpCookie.parse(it) }
            val stream = if (statusCode >= HttpURLConnection.HTTP_BAD_REQUEST) connection.errorStream else connection.inputStream
            val bytes = stream?.use { input ->
                ByteArrayOutputStream().also { input.copyTo(it) }.toByteArray()
            } ?: ByteArray(0)

            return HttpResponse(statusCode, responseHeaders, cookies, bytes)
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        const val METHOD_GET = "GET"

        private const val DEFAULT_TIMEOUT_IN_MILLIS = 10_000L

        private const val HEADER_USER_AGENT = "User-Agent"
        private const val HEADER_CONTENT_TYPE = "Content-Type"
        private const val HEADER_SET_COOKIE = "Set-Cookie"
        private const val CONTENT_TYPE_JSON = "application/json; charset=utf-8"

        private val executor: ExecutorService = Executors.newCachedThreadPool { runnable ->
            Thread(runnable, "kamp-http").apply { isDaemon = true }
        }
    }
}
