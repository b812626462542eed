/*
 * Sends a message to a recipient by requesting a fixed three-segment path on a set host, with the
 * recipient and the message text carried as query parameters. send suspends until HttpRequest
 * reports back. It then resumes with the WatchtowerResponse that WatchtowerParser reads from the
 * JSON body, or throws the reported error.
 */
package com.kakao.kampmediaextension.common.streamer

import android.net.Uri
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.stream.JsonReader
import com.kakao.kampmediaextension.common.http.HttpParser
import com.kakao.kampmediaextension.common.http.HttpRequest
import com.kakao.kampmediaextension.common.http.HttpResponse
import com.kakao.kampmediaextension.common.streamer.model.WatchtowerResponse
import java.io.StringReader
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class WatchtowerSender {
    companion object {
        const val PROTOCOL = "https"

        const val HOST = "watchtower.example"

        const val KAMP_STREAMER_SENDER_ID = "<SENDER_ID>"
        const val WATCHTOWER_API_PATH_SEND = "send"
        const val WATCHTOWER_API_PATH_GROUP = "group"
        const val WATCHTOWER_API_PATH_KAKAOTALK = "kakaotalk"

        const val KEY_TO = "to"
        const val KEY_MSG = "msg"
    }

    private val watchtowerParser = WatchtowerParser()

    @Suppress("unused")
    suspend fun send(to : String, msg : String): WatchtowerResponse {
        // The recipient and message never go in a request body, only in the URL.
        return suspendCoroutine { continuation ->
            val url = Uri.Builder()
                .scheme(PROTOCOL)
                .authority(HOST)
                .appendPath(WATCHTOWER_API_PATH_SEND)
                .appendPath(WATCHTOWER_API_PATH_GROUP)
                .appendPath(WATCHTOWER_API_PATH_KAKAOTALK)
                .appendQueryParameter(KEY_TO, to)
                .appendQueryParameter(KEY_MSG, msg)
                .build()
                .toString()

            // No method, body or timeouts are given here, so HttpRequest's defaults apply.
            HttpRequest(url = url).execute(success = {
                continuation.resume(it)
            }, error = {
                continuation.resumeWithException(it)
            }, parser = watchtowerParser)
        }
    }


    /**
     * Reads one JSON object body into WatchtowerResponse, matching snake_case keys to camelCase
     * fields.
     */
    inner class WatchtowerParser : HttpParser<WatchtowerResponse>() {

        private val gson by lazy {
            GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .serializeNulls()
                .create()
        }

        override fun parse(response: HttpResponse): WatchtowerResponse {
            return watchtowerResponseOf(response)
        }

        private fun watchtowerResponseOf(response: HttpResponse): WatchtowerResponse {
            // Decodes the body as UTF-8 and closes the reader even when parsing throws.
            return JsonReader(StringReader(String(response.body))).use { reader ->
                gson.fromJson(reader, WatchtowerResponse::class.java)
            }
        }
    }
}
