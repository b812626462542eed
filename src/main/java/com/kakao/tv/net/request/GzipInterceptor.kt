/*
 * Asks for gzip on each request through this interceptor and, when the response declares gzip
 * encoding, swaps in a decompressed body. Because the header is set here, OkHttp leaves the
 * compressed bytes for this class to decode. The new body keeps the original media type, and the
 * encoding and length headers are dropped because they described the compressed bytes.
 */
package com.kakao.tv.net.request

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.GzipSource
import okio.buffer

/**
 * Requests gzip encoding and decompresses gzip-encoded responses.
 */
class GzipInterceptor : Interceptor {

    /**
     * Only an exact, case-sensitive gzip value counts; any other or absent Content-Encoding leaves
     * the response untouched.
     */
    private fun isGzipped(response: Response): Boolean {
        return response.header(
            "Content-Encoding") != null && response.header(
            "Content-Encoding").equals(
            "gzip")
    }

    private fun unzip(response: Response): Response {
        val body = response.body
        if (body == null) {
            return response
        }
        // Reads the whole decompressed stream into memory as UTF-8 text and closes both sources,
        // so the original body is consumed here.
        val bufferedString = GzipSource(body.source()).use {
            it.buffer().use { bs -> bs.readUtf8() }
        }

        val gzippedResponseBody: ResponseBody = bufferedString.toResponseBody(body.contentType())
        val headers: Headers = response.headers.newBuilder()
            .removeAll("Content-Encoding").removeAll("Content-Length").build()
        return response.newBuilder()
            .headers(headers)
            .body(gzippedResponseBody)
            .message(response.message)
            .build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val request = originalRequest.newBuilder()

        request.addHeader("Accept-Encoding", "gzip")
        val response = chain.proceed(request.build())
        return if (isGzipped(response)) unzip(response) else response
    }
}
