/*
 * Builds and runs one OkHttp call on the IO dispatcher, traced by Firebase Performance, and adds
 * small readers for its Response. Caller headers go in first, then a User-Agent from
 * UserAgent.data plus the LifecycleState value, then language and gzip headers; the method string
 * picks POST, DELETE or GET.
 */
package com.kakao.tv.net.base

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.kakao.tv.net.UserAgent
import com.kakao.tv.net.common.LifecycleState
import com.kakao.tv.net.request.HttpClient
import com.kakao.tv.tool.util.isSupportedLanguage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.internal.EMPTY_REQUEST
import java.io.IOException
import java.util.Locale

val Response.statusCode: Int
    get() = code

val Response.isSuccess: Boolean
    get() = code in 200..299

val Response.bodyString: String
    /**
     * OkHttp lets a body be read only once, so read this once per response; a missing body gives
     * an empty string.
     */
    @Throws(IOException::class)
    get() = body?.string().orEmpty()

suspend fun httpClientRequest(
        url: String, headers: Map<String, String>? = null, method: String? = null, body: RequestBody? = null): Response {
    val client = HttpClient.create()
    val requestHeaders = Headers.Builder().apply {
        if (null != headers) {
            addAll(headers.toHeaders())
        }

        // No User-Agent header is added until UserAgent.build has run, and a blank lifecycle state
        // adds no suffix.
        UserAgent.data?.let {
            val versionName = LifecycleState.value
            add("User-Agent", it + if (!versionName.isNullOrBlank()) " $versionName" else "")
        }

        // Add accept-language
        val locale = Locale.getDefault()
        val userLangTag = if (locale.isSupportedLanguage()) {
            locale.toLanguageTag()
        } else {
            Locale.US.toLanguageTag()
        }
        add("Accept-Language", userLangTag)

        // Add accept-encoding
        add("accept-encoding", "gzip")
    }.build()

    val request = Request.Builder().url(url).headers(requestHeaders).apply {
        // Any other method, including null, becomes GET, and the body is then dropped.
        when (method) {
            "POST" -> {
                if (body == null) post(EMPTY_REQUEST) else post(body)
            }
            "DELETE" -> delete()
            else -> get()
        }
    }

    return withContext(Dispatchers.IO) {
        FirebasePerfOkHttpClient.execute(client.newCall(request.build()))
    }
}
