/*
 * Extension functions that queue tracking HTTP requests on an AsyncTaskQueue. The list overloads
 * skip a null list and send one request per URL. The single-URL overloads pick the Logger-Type
 * value ("kakaotv/http" or "kakaotv/ad"). The three-argument version checks the URL, builds the
 * request with headers and adds a task to the queue. JvmName exposes these functions to Java as
 * static methods of TrackingHelper.
 */
@file:JvmName("TrackingHelper")

package com.kakao.tv.player.helper

import com.kakao.tv.player.network.request.async.HttpAsyncTask
import com.kakao.tv.player.network.request.http.HttpRequest
import com.kakao.tv.player.network.request.queue.AsyncTaskQueue

/**
 * http/https 요청을 보낸다
 */
fun AsyncTaskQueue.sendTracking(prefix: String, url: String) {
    sendTracking(prefix, "kakaotv/http", url)
}

/**
 * http/https 요청을 보낸다
 */
fun AsyncTaskQueue.sendTracking(prefix: String, urls: List<String>?) {
    urls?.forEach { url ->
        sendTracking(prefix, url)
    }
}

/**
 * 광고 관련된 http/https 요청을 보낸다
 */
fun AsyncTaskQueue.sendAdTracking(prefix: String, url: String) {
    sendTracking(prefix, "kakaotv/ad", url)
}

/**
 * 광고 관련된 http/https 요청을 보낸다
 */
fun AsyncTaskQueue.sendAdTracking(prefix: String, urls: List<String>?) {
    urls?.forEach { url ->
        sendAdTracking(prefix, url)
    }
}


/**
 * http/https 요청을 보낸다
 */
fun AsyncTaskQueue.sendTracking(prefix: String, type: String, url: String) {
    if (url.isEmpty()) {
        return
    }
    if (!url.startsWith("http") && !url.startsWith("https")) {
        return
    }

    // The type and caller prefix are sent as request headers, not in the URL.
    val headers = hashMapOf("Logger-Type" to type, "Logger-Prefix" to prefix)
    val request = HttpRequest.Builder(url).headers(headers).build()

    HttpAsyncTask.NoTypeBuilder()
            .httpRequest(request)
            .isCancelable(false)
            .build()
            .also { this.add(it) }
}
