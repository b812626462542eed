package com.kakao.adfit.common

import com.kakao.adfit.ad.AdInfo
import com.kakao.adfit.ads.AdError
import com.kakao.adfit.d.AdRequestClient
import com.kakao.adfit.exposure.Logger
import com.kakao.adfit.nativead.AdRequester
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

/**
 * Reads one ad of the ad server's answer.
 */
internal abstract class BaseParser<T> {
    abstract fun parse(src: JSONObject): T

    companion object {
        /**
         * Requests an ad for the requester and reads the answer. An answer without ads fails with
         * NO_AD, one that can't be read with INVALID_AD; a failed connection or an error status
         * gives HTTP_FAILED, an inactive owner NOT_ACTIVE.
         */
        suspend fun <T> request(parser: BaseParser<T>, name: String, requester: AdRequester): AdResult<T> {
            if (!requester.isActive) {
                return AdFailure(AdError.NOT_ACTIVE, "Owner is not active.", null)
            }
            val url = requester.buildUrl()
            Logger.debug("$name request an ad. [url = $url]")
            return withContext(Dispatchers.IO) {
                try {
                    AdRequestClient.httpClient.newCall(Request.Builder().url(url).get().build()).execute().use {
                        if (!it.isSuccessful) {
                            AdFailure(AdError.HTTP_FAILED, "HTTP ${it.code}", null)
                        } else {
                            read(parser, it.body?.string().orEmpty())
                        }
                    }
                } catch (e: IOException) {
                    AdFailure(AdError.HTTP_FAILED, e.toString(), null)
                }
            }
        }

        /**
         * Reads an answer as sent by the server (also a stored one).
         */
        fun <T> read(parser: BaseParser<T>, body: String): AdResult<T> {
            return try {
                val json = JSONObject(body)
                val options = json.optJSONObject("options")
                val info = options?.let {
                    AdInfo(
                        if (it.has("dwellTime")) it.optLong("dwellTime") else null,
                        if (it.has("visibleRatio")) it.optDouble("visibleRatio").toFloat() else null,
                        if (it.has("lifetime")) it.optLong("lifetime") else null,
                        if (it.has("requestInterval")) it.optLong("requestInterval") else null,
                    )
                }
                val ads = json.optJSONArray("ads")
                if (ads == null || ads.length() == 0) {
                    AdFailure(AdError.NO_AD, "No ad.", info)
                } else {
                    AdSuccess(json.optString("id"), (0 until ads.length()).map { parser.parse(ads.getJSONObject(it)) }, info, body)
                }
            } catch (e: JSONException) {
                AdFailure(AdError.INVALID_AD, "Invalid response: ${e.message}", null)
            }
        }
    }
}

/**
 * The result of an ad request.
 */
internal sealed class AdResult<out T>

/**
 * The answer's id, its ads, its options and the answer as sent ([tracking]), which is what a stored
 * ad is read back from.
 */
internal class AdSuccess<T>(val id: String, val ads: List<T>, val info: AdInfo?, val tracking: String) : AdResult<T>()

internal class AdFailure(val error: AdError, val message: String, val info: AdInfo?) : AdResult<Nothing>()
