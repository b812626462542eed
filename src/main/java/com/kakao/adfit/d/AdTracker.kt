package com.kakao.adfit.d

import com.kakao.adfit.n.AdLogger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Reports an ad event by requesting each of its tracking URLs; the answers are not read.
 */
internal object AdTracker {
    fun send(event: String, urls: List<String>) {
        for (url in urls) {
            val request = try {
                Request.Builder().url(url).get().build()
            } catch (e: IllegalArgumentException) {
                AdLogger.warn("Invalid $event tracking url: $url")
                continue
            }
            AdRequestClient.httpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    AdLogger.warn("Failed to send $event tracking: $e")
                }

                override fun onResponse(call: Call, response: Response) {
                    response.close()
                    AdLogger.debug("Sent $event tracking. [status = ${response.code}]")
                }
            })
        }
    }
}
