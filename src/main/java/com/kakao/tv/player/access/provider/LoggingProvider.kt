/*
 * Sends logging requests of three kinds, marked by the Logger-Type header values kakaotv/pct,
 * kakaotv/pvt and kakaotv/qoe. Each method builds a request tagged with requestTag and queues it
 * through addTask as a task marked non-cancelable. The pct requests carry their data as query
 * parameters on url. The pvt request uses url as given, with prefix and ad id headers. The qoe
 * requests POST a body.
 */
package com.kakao.tv.player.access.provider

import com.google.gson.Gson
import com.kakao.tv.player.access.SimpleProvider
import com.kakao.tv.player.network.request.async.HttpAsyncTask
import com.kakao.tv.player.network.request.http.HttpRequest
import com.kakao.tv.player.network.request.queue.AsyncTaskQueue
import com.kakao.tv.player.network.url.UrlBuilder

class LoggingProvider(taskQueue: AsyncTaskQueue) : SimpleProvider(taskQueue) {

    fun sendPctLogging(url: String, action: String) {
        // Fills in null and TAG. A two-argument Kotlin call resolves here rather than to the
        // default-argument overload, because Kotlin prefers the candidate that needs no defaults.
        sendPctLogging(url, action, null, TAG)
    }

    fun sendPctLogging(url: String, action: String, literal2: String?) {
        sendPctLogging(url, action, literal2, TAG)
    }

    /**
     * The action goes into the literal1 query parameter and literal2 follows it.
     */
    fun sendPctLogging(url: String, action: String, literal2: String? = null, requestTag: String = TAG) {
        val headers = HashMap<String, String>()
        headers["Logger-Type"] = "kakaotv/pct"

        val uriString = UrlBuilder.builder()
                .host(url)
                .query("literal1", action)
                .query("literal2", literal2)
                .build()
                .toUriString()

        val request = HttpRequest
                .builder(uriString)
                .headers(headers)
                .tag(requestTag)
                .build()
        addTask(HttpAsyncTask.NoTypeBuilder().httpRequest(request).isCancelable(false).build())
    }

    fun sendPctLogging(url: String, action: String, literal2: String? = null, literal3: String? = null, service: String,
                       section: String, referer: String?, requestTag: String = TAG) {
        val headers = HashMap<String, String>()
        headers["Logger-Type"] = "kakaotv/pct"

        val uriString: String
        // literal3 is added only when it is non-null. The two branches otherwise append the same
        // parameters in the same order; for example, a non-null literal3 sits between literal2 and
        // service.
        if (literal3 == null) {
            uriString = UrlBuilder.builder()
                    .host(url)
                    .query("literal1", action)
                    .query("literal2", literal2)
                    .query("service", service)
                    .query("section", section)
                    .query("referer", referer)
                    .build()
                    .toUriString()
        } else {
            uriString = UrlBuilder.builder()
                    .host(url)
                    .query("literal1", action)
                    .query("literal2", literal2)
                    .query("literal3", literal3)
                    .query("service", service)
                    .query("section", section)
                    .query("referer", referer)
                    .build()
                    .toUriString()
        }

        val request = HttpRequest
                .builder(uriString)
                .headers(headers)
                .tag(requestTag)
                .build()
        addTask(HttpAsyncTask.NoTypeBuilder().httpRequest(request).isCancelable(false).build())
    }

    /**
     * Unlike the pct methods, url goes to HttpRequest.Builder without passing through UrlBuilder.
     * prefix, which defaults to an empty string, goes into Logger-Prefix, and adId becomes the
     * X-KAKAOTV-ADID header.
     */
    fun sendPvtLogging(url: String, adId: String? = null, prefix: String = "", requestTag: String = TAG) {
        val headers = HashMap<String, String>()
        headers["Logger-Type"] = "kakaotv/pvt"
        headers["Logger-Prefix"] = prefix

        val request = HttpRequest
                .Builder(url)
                .headers(headers)
                .tag(requestTag)
                .addHeader("X-KAKAOTV-ADID", adId)
                .build()
        addTask(HttpAsyncTask.NoTypeBuilder().httpRequest(request).isCancelable(false).build())
    }

    fun sendQOELogging(url: String, event: String, numeric1: String? = null, requestTag: String = TAG) {
        val headers = HashMap<String, String>()
        headers["Logger-Type"] = "kakaotv/qoe"

        // The URL gets no query parameters here, because the data travels in the POST body.
        val uriString = UrlBuilder.builder().host(url).build()

        // The body is a flat JSON object with two string fields. For example, event "play" with
        // numeric1 "120" gives {"event":"play","numeric1":"120"}, with keys in HashMap iteration
        // order.
        val bodyMap = HashMap<String, String>()
        bodyMap["event"] = event
        bodyMap["numeric1"] = numeric1.toString()

        val body = Gson().toJson(bodyMap)

        val request = HttpRequest.builder(uriString.toUriString())
                .headers(headers)
                .bodyString(body)
                .method("POST")
                .tag(requestTag)
                .build()
        addTask(HttpAsyncTask.NoTypeBuilder().httpRequest(request).isCancelable(false).build())
    }

    /**
     * For callers that already hold a serialized body, which is sent as given with the same qoe
     * header and POST method.
     */
    fun sendQOELogging(url: String, body: String, requestTag: String = TAG) {
        val headers = HashMap<String, String>()
        headers["Logger-Type"] = "kakaotv/qoe"

        val uriString = UrlBuilder.builder().host(url).build()

        val request = HttpRequest.builder(uriString.toUriString())
                .headers(headers)
                .bodyString(body)
                .method("POST")
                .tag(requestTag)
                .build()
        addTask(HttpAsyncTask.NoTypeBuilder().httpRequest(request).isCancelable(false).build())
    }

    companion object {
        /**
         * The default request tag, so every logging request shares one tag unless the caller
         * passes another.
         */
        private const val TAG = "LoggingProvider"
    }
}
