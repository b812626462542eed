/*
 * Posts a string body to the log endpoint, or to a URI the caller gives, and reports the outcome
 * through the caller's callbacks. It is built like KampUpSender except for the last path segment,
 * and its companion constants are public. The generic obj passes through unchanged so callbacks
 * know which item was sent.
 */
package com.kakao.kampmediaextension.common.log

import android.net.Uri
import com.kakao.kampmediaextension.common.constant.PhaseConfig
import com.kakao.kampmediaextension.common.http.HttpRequest

class StatisticSender {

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
        // A non-null uri wins; otherwise the URL becomes the https scheme, LOG_HOST, then the
        // segments v1 and log.
        val url: String = uri?.toString() ?: Uri.Builder().scheme(PROTOCOL)
            .authority(HOST)
            .appendPath(API_PATH_VERSION)
            .appendPath(API_PATH_LOG)
            .build().toString()

        val httpRequest = HttpRequest(
            url,
            "POST",
            body = body,
            connectTimeout = 1000,
            readTimeout = 1000,
        )

        // The success lambda ignores its argument and forwards only obj.
        httpRequest.execute(onSuccess = {
            onSuccess(obj)
        }, onFailure = { ex ->
            onFailure(obj, ex)
        })
    }

    companion object {
        const val TAG = "StatisticSender"

        val HOST = PhaseConfig.LOG_HOST

        const val PROTOCOL = "https"

        const val API_PATH_VERSION = "v1"

        const val API_PATH_LOG = "log"
    }
}
