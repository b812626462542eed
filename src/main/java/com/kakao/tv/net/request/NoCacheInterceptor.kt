package com.kakao.tv.net.request

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks every server and cache on the way for a fresh response.
 */
class NoCacheInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Cache-Control", "no-cache")
            .build()
        return chain.proceed(request)
    }
}
