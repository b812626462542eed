package com.kakao.adfit.core

import com.kakao.adfit.ads.AdError
import com.kakao.adfit.d.AdRequestClient
import com.kakao.adfit.exposure.Logger
import com.kakao.adfit.nativead.AdBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

/**
 * Requests ads from the ad server and reads its answer with [parse]. An answer without ads fails
 * with NO_AD, one that can't be read with INVALID_AD; a failed connection or an error status gives
 * HTTP_FAILED, an inactive owner NOT_ACTIVE.
 */
internal abstract class BaseParser {

    abstract fun parse(src: JSONObject): LoadRequest?

    suspend fun fetch(name: String, builder: AdBuilder, count: Int): AdLoader.Response {
        if (!builder.isActive()) {
            return AdLoader.Response.Error(AdError.NOT_ACTIVE.errorCode, "Owner is not active.")
        }
        val url = builder.buildUrl(count)
        Logger.debug("$name request ads. [url = $url]")
        return withContext(Dispatchers.IO) {
            try {
                AdRequestClient.httpClient.newCall(Request.Builder().url(url).get().build()).execute().use {
                    if (!it.isSuccessful) {
                        AdLoader.Response.Error(AdError.HTTP_FAILED.errorCode, "HTTP ${it.code}")
                    } else {
                        val request = parse(JSONObject(it.body?.string().orEmpty()))
                        if (request == null || request.ads.isEmpty()) {
                            AdLoader.Response.Error(AdError.NO_AD.errorCode, "No ad.")
                        } else {
                            AdLoader.Response.Ads(request)
                        }
                    }
                }
            } catch (e: IOException) {
                AdLoader.Response.Error(AdError.HTTP_FAILED.errorCode, e.toString())
            } catch (e: JSONException) {
                AdLoader.Response.Error(AdError.INVALID_AD.errorCode, "Invalid response: ${e.message}")
            }
        }
    }
}
