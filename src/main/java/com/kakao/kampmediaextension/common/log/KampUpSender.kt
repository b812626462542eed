/*
 * Sends a string body by POST to the kampup log endpoint, or to a URI the caller gives, and
 * reports the outcome through callbacks. The obj argument is never read here; it is handed back to
 * whichever callback runs, so callers can match results to their own records. The shorter overload
 * only supplies a null URI.
 */
package com.kakao.kampmediaextension.common.log

import android.net.Uri
import com.kakao.kampmediaextension.common.constant.PhaseConfig
import com.kakao.kampmediaextension.common.http.HttpRequest

class KampUpSender {
    fun <T> send(body: String, obj: T, onSuccess: ((T) -> Unit), onFailure: ((T, Throwable) -> Unit)) {
        send(null, body, obj, onSuccess, onFailure)
    }

    fun <T> send(
        uri: Uri?,
        body: String,
        obj: T,
        onSuccess: ((T) -> Unit),
        onFailure: ((T, Throwable) -> Unit),
    ) {
        // With no URI, the target is built from the https scheme, PhaseConfig.LOG_HOST and the
        // path segments v1 then kampup.
        val url: String = uri?.toString() ?: Uri.Builder().scheme(PROTOCOL)
            .authority(HOST)
            .appendPath(API_PATH_VERSION)
            .appendPath(API_PATH_KAMPUP)
            .build().toString()

        val httpRequest = HttpRequest(
            url,
            "POST",
            body = body,
            connectTimeout = 1000,
            readTimeout = 1000,
        )

        // Whatever the request hands to the success lambda is dropped; only obj reaches the
        // caller.
        httpRequest.execute(onSuccess = {
            onSuccess(obj)
        }, onFailure = { ex ->
            onFailure(obj, ex)
        })
    }

    companion object {
        private const val TAG = "KampUpSender"

        private val HOST = PhaseConfig.LOG_HOST

        private const val PROTOCOL = "https"

        private const val API_PATH_VERSION = "v1"

        private const val API_PATH_KAMPUP = "kampup"
    }
}
