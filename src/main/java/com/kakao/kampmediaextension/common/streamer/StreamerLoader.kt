/*
 * Fetches a stream's history and closes a stream by calling HTTPS endpoints on the edge host,
 * turning the JSON replies into HistoryInfo arrays or a CloseStatus. Each public method builds its
 * URL with Uri.Builder and hands it to HttpRequest together with one of the inner parsers, which
 * holds a lazily created Gson reading snake_case keys. Results come back either through the
 * caller's callbacks or by resuming a suspended coroutine. Every request here uses one-second
 * connect and read timeouts.
 */
package com.kakao.kampmediaextension.common.streamer

import android.net.Uri
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.stream.JsonReader
import com.kakao.kampmediaextension.common.constant.PhaseConfig
import com.kakao.kampmediaextension.common.http.HttpParser
import com.kakao.kampmediaextension.common.http.HttpRequest
import com.kakao.kampmediaextension.common.http.HttpResponse
import com.kakao.kampmediaextension.common.streamer.model.CloseStatus
import com.kakao.kampmediaextension.common.streamer.model.HistoryInfo
import org.json.JSONObject
import java.io.StringReader
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class StreamerLoader {
    companion object {
        val HOST = PhaseConfig.EDGE_HOST
        const val PROTOCOL = "https"
        const val HISTORY_PATH = "live/v1/history"
        const val CLOSE_PATH = "live/v1/close"

        const val CAST_TOKEN_KEY = "cast_token"
    }

    private val historyParser = HistoryParser()
    private val closeStatusParser = CloseStatusParser()

    @Suppress("unused")
    fun load(streamKey: String, onSuccess: (Array<HistoryInfo>) -> Unit, onFailure: (Throwable) -> Unit) {
        val url = Uri.Builder()
            .scheme(PROTOCOL)
            .authority(HOST)
            .appendEncodedPath(HISTORY_PATH)
            .appendPath(streamKey)
            .build()
            .toString()

        // The callbacks are passed through unchanged, so they run on whatever thread HttpRequest
        // uses to report.
        HttpRequest(url, connectTimeoutInMillis = 1000, readTimeoutInMillis = 1000).execute(success = {
            onSuccess(it)
        }, error = {
            onFailure(it)
        }, parser = historyParser)
    }

    @Suppress("unused")
    suspend fun load(streamKey: String): Array<HistoryInfo> {
        // Suspends until HttpRequest reports; the error callback makes this call throw that
        // Throwable in the caller.
        return suspendCoroutine { continuation ->
            val url = Uri.Builder()
                .scheme(PROTOCOL)
                .authority(HOST)
                .appendEncodedPath(HISTORY_PATH)
                .appendPath(streamKey)
                .build()
                .toString()

            HttpRequest(url, connectTimeoutInMillis = 1000, readTimeoutInMillis = 1000).execute(success = {
                continuation.resume(it)
            }, error = {
                continuation.resumeWithException(it)
            }, parser = historyParser)
        }
    }

    @Suppress("unused")
    suspend fun close(streamKey: String): CloseStatus {
        // Unlike history, the stream key is not in the URL; it travels in the POST body.
        return suspendCoroutine { continuation ->
            val url = Uri.Builder()
                .scheme(PROTOCOL)
                .authority(HOST)
                .appendEncodedPath(CLOSE_PATH)
                .build()
                .toString()

            // The stream key is quoted and escaped as a JSON string value
            val body = "{\"$CAST_TOKEN_KEY\": ${JSONObject.quote(streamKey)}}"

            // For key abc the body sent is {"cast_token": "abc"}, and the reply is parsed by
            // closeStatusParser.
            HttpRequest(
                url,
                method = "POST",
                body = body,
                connectTimeoutInMillis = 1000,
                readTimeoutInMillis = 1000
            ).execute(success = {
                continuation.resume(it)
            }, error = {
                continuation.resumeWithException(it)
            }, parser = closeStatusParser)
        }
    }

    /**
     * Reads a JSON array body, such as [{...},{...}], into a HistoryInfo array.
     */
    inner class HistoryParser : HttpParser<Array<HistoryInfo>>() {

        /**
         * Built on first parse and then reused; snake_case JSON keys such as cast_token map to
         * camelCase fields such as castToken.
         */
        private val gson by lazy {
            GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .serializeNulls()
                .create()
        }

        override fun parse(response: HttpResponse): Array<HistoryInfo> {
            return edgeInfoOf(response)
        }

        private fun edgeInfoOf(response: HttpResponse): Array<HistoryInfo> {
            // The body bytes are decoded as UTF-8 by String(ByteArray), and use closes the reader
            // even if Gson throws on malformed JSON.
            return JsonReader(StringReader(String(response.body))).use { reader ->
                gson.fromJson(reader, Array<HistoryInfo>::class.java)
            }
        }
    }

    /**
     * Reads a single JSON object body into CloseStatus, with the same Gson settings as
     * HistoryParser.
     */
    inner class CloseStatusParser : HttpParser<CloseStatus>() {

        private val gson by lazy {
            GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .serializeNulls()
                .create()
        }

        override fun parse(response: HttpResponse): CloseStatus {
            return closeStatusOf(response)
        }

        private fun closeStatusOf(response: HttpResponse): CloseStatus {
            return JsonReader(StringReader(String(response.body))).use { reader ->
                gson.fromJson(reader, CloseStatus::class.java)
            }
        }
    }
}
