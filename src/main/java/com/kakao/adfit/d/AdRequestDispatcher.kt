package com.kakao.adfit.d

import android.os.Handler
import android.os.Looper
import com.kakao.adfit.a.AdRequest
import com.kakao.adfit.ads.AdError
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

/**
 * The server's answer: its request id, the ads and the options that apply to all of them.
 */
internal class AdResponse(
    val requestId: String?,
    val items: List<AdItem>,
    val options: AdOptions,
)

/**
 * Options of an answer. dwellTimeMillis and visibleRatio set when an ad counts as viewed.
 */
internal class AdOptions(val dwellTimeMillis: Long?, val visibleRatio: Float?) {
    companion object {
        fun from(json: JSONObject?): AdOptions {
            if (json == null) return AdOptions(null, null)
            val dwell = if (json.has("dwellTime")) json.optLong("dwellTime") else null
            val ratio = if (json.has("visibleRatio")) json.optDouble("visibleRatio").toFloat() else null
            return AdOptions(dwell, ratio)
        }
    }
}

/**
 * Sends a client's request to the ad server and reports the result on the main thread.
 */
internal class AdRequestDispatcher {
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * onRequest gets the request as soon as it is sent. Exactly one of onSuccess and onFailure
     * follows, unless the request is cancelled first. An answer without ads fails with NO_AD, one
     * that can't be read with INVALID_AD; a failed connection or an error status gives HTTP_FAILED.
     */
    fun dispatch(
        requestClient: AdRequestClient,
        numberOfAds: Int,
        onRequest: (AdRequest<AdItem>) -> Unit,
        onSuccess: (AdResponse) -> Unit,
        onFailure: (errorCode: Int, errorMessage: String, errorOption: AdOptions?) -> Unit,
    ) {
        if (!requestClient.isActive) {
            mainHandler.post { onFailure(AdError.NOT_ACTIVE.errorCode, "Owner is not active.", null) }
            return
        }
        val url = requestClient.buildUrl(numberOfAds)
        val call = AdRequestClient.httpClient.newCall(Request.Builder().url(url).get().build())
        val request = AdRequest<AdItem>(url, call)
        onRequest(request)

        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                deliver(request) { onFailure(AdError.HTTP_FAILED.errorCode, e.toString(), null) }
            }

            override fun onResponse(call: Call, response: Response) {
                val result = response.use {
                    if (!it.isSuccessful) {
                        Failure(AdError.HTTP_FAILED, "HTTP ${it.code}", null)
                    } else {
                        try {
                            parse(it.body?.string().orEmpty())
                        } catch (e: IOException) {
                            Failure(AdError.HTTP_FAILED, e.toString(), null)
                        }
                    }
                }
                deliver(request) {
                    when (result) {
                        is AdResponse -> onSuccess(result)
                        is Failure -> onFailure(result.error.errorCode, result.message, result.options)
                    }
                }
            }
        })
    }

    private class Failure(val error: AdError, val message: String, val options: AdOptions?)

    private fun deliver(request: AdRequest<AdItem>, block: () -> Unit) {
        mainHandler.post {
            if (!request.isCanceled) {
                block()
            }
        }
    }

    private fun parse(body: String): Any {
        return try {
            val json = JSONObject(body)
            val options = AdOptions.from(json.optJSONObject("options"))
            val ads = json.optJSONArray("ads")
            val items = ArrayList<AdItem>()
            if (ads != null) {
                for (i in 0 until ads.length()) {
                    items.add(AdItem(ads.getJSONObject(i)))
                }
            }
            if (items.isEmpty()) {
                Failure(AdError.NO_AD, "No ad.", options)
            } else {
                AdResponse(json.optString("id").ifEmpty { null }, items, options)
            }
        } catch (e: JSONException) {
            Failure(AdError.INVALID_AD, "Invalid response: ${e.message}", null)
        }
    }
}
