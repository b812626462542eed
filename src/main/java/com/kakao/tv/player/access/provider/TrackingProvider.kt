/*
 * Sends fire-and-forget GET requests to tracking URLs. Ad and general tracking differ only in the
 * Logger-Type header. All overloads end in the private sendTracking, which launches each request
 * on a shared IO-dispatcher scope and ignores the response.
 */
package com.kakao.tv.player.access.provider

import com.kakao.tv.net.common.HttpCoroutineScope
import com.kakao.tv.net.request.HttpRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TrackingProvider {
    /**
     * One scope is shared by every request from this instance.
     */
    private val httpCoroutineScope = HttpCoroutineScope(Dispatchers.IO)

    fun sendAdTracking(prefix: String, urls: List<String>?) {
        urls?.forEach { url ->
            sendAdTracking(prefix, url)
        }
    }

    fun sendTracking(prefix: String, urls: List<String>?) {
        urls?.forEach { url ->
            sendTracking(prefix, url)
        }
    }

    fun sendAdTracking(prefix: String, url: String) {
        sendTracking(prefix, "kakaotv/ad", url)
    }

    fun sendTracking(prefix: String, url: String) {
        sendTracking(prefix, "kakaotv/http", url)
    }

    private fun sendTracking(prefix: String, type: String, url: String) {
        // Empty URLs and URLs not starting with "http" are dropped silently, without any request
        // or log.
        if (url.isEmpty() || (!url.startsWith("http") && !url.startsWith("https")))
            return

        val headers: HashMap<String, String> = HashMap()
        headers["Logger-Type"] = type
        headers["Logger-Prefix"] = prefix

        // The call returns right away, and the launched request's result and errors are not
        // reported back to the caller.
        httpCoroutineScope.launch {
            HttpRequest.Builder()
                .url(url)
                .headers(headers)
                .build()
                .get()
        }
    }
}
