package com.kakao.adfit.nativead

import com.kakao.adfit.ad.AdInfo
import com.kakao.adfit.d.AdOptions
import org.json.JSONObject

/**
 * Reads the ad server's answer (id, options, ads) into a [FeedAdResponse]; null when it has no ads.
 */
internal object AdDataFactory {
    fun create(src: JSONObject): FeedAdResponse? {
        val ads = src.optJSONArray("ads") ?: return null
        val list = ArrayList<NativeAd>()
        for (i in 0 until ads.length()) {
            list.add(NativeAdParser.parse(ads.getJSONObject(i)))
        }
        if (list.isEmpty()) return null
        val options = AdOptions.from(src.optJSONObject("options"))
        val id = src.optString("id").ifEmpty { ads.getJSONObject(0).optString("id") }
        return FeedAdResponse(id, list, AdInfo(options.dwellTimeMillis, options.visibleRatio))
    }
}
