/*
 * Lazily builds one shared OkHttpClient and hands that same instance to later callers. The client
 * negotiates HTTP/1.1 or HTTP/2, follows redirects, keeps up to five idle connections for five
 * minutes, and uses 5-second connect and read timeouts. Requests pass through the gzip interceptor
 * before the no-cache one, and responses return in reverse order.
 */
package com.kakao.tv.net.request

import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Protocol
import java.util.concurrent.TimeUnit

object HttpClient {
    private var client: OkHttpClient? = null

    private const val FOLLOW_REDIRECTS = true
    private val connectionPool = ConnectionPool(5, 5, TimeUnit.MINUTES)
    private val readTimeout = 5000L
    private val connectionTimeout = 5000L

    private val gzipInterceptor = GzipInterceptor()
    private val noCacheInterceptor = NoCacheInterceptor()

    private val protocols: MutableList<Protocol> = mutableListOf(
        Protocol.HTTP_1_1, Protocol.HTTP_2
    )

    /**
     * The unsynchronized read is the fast path; the second check inside the lock keeps two racing
     * threads from each building a client.
     */
    fun create(): OkHttpClient = client ?: synchronized(this) {
        client ?: OkHttpClient.Builder()
            .protocols(protocols)
            .followRedirects(FOLLOW_REDIRECTS)
            .connectionPool(connectionPool)
            .addInterceptor(gzipInterceptor)
            .addInterceptor(noCacheInterceptor)
            .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .connectTimeout(connectionTimeout, TimeUnit.MILLISECONDS)
            .build().also { client = it }
    }
}
