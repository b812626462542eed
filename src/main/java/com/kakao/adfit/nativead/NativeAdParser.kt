package com.kakao.adfit.nativead

import com.kakao.adfit.ad.AdTracker
import com.kakao.adfit.time.VastInfo
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads one ad of the ad server's answer into a NativeAd: texts, images or video, the landing page
 * and the tracking URLs.
 */
internal object NativeAdParser {
    /**
     * One ad of the server's answer: its texts, images or video, landing page and tracking URLs.
     */
    fun parse(json: JSONObject): NativeAd {
        val tracking = json.optJSONObject("tracking")
        val video = json.optJSONObject("video")
        val media: NativeAd.Asset? = if (video != null) {
            NativeAd.VideoAsset(
                VastInfo(video.optStringOrNull("duration"), video.optStringOrNull("url"), video.optInt("width"), video.optInt("height")),
                image(video.optJSONObject("thumbnail"))
            )
        } else {
            image(json.optJSONObject("image"))
        }
        val adInfoIcon = image(json.optJSONObject("adInfoIcon"))
        val area = json.optJSONObject("adInfoArea")
        val feedback = json.optJSONObject("feedback")
        return NativeAd(
            adUnitId = json.optStringOrNull("title"),
            titleLink = null,
            description = json.optStringOrNull("body"),
            iconLink = null,
            extras = json.optJSONObject("bodyExt"),
            iconImage = image(json.optJSONObject("profileIcon")),
            bodyText = json.optStringOrNull("profileName"),
            descriptionLink = null,
            media = media,
            itemList = null,
            ctaText = json.optStringOrNull("callToAction"),
            items = null,
            videoContent = null,
            customImages = null,
            trackedAd = null,
            endImage = adInfoIcon,
            adInfoUrl = json.optStringOrNull("adInfoUrl") ?: "",
            closable = adInfoIcon != null,
            muted = json.optBoolean("brandPage"),
            // Insets hold the area as x, y, width and height, the order NativeAdInfo reads them in.
            insets = area?.let { NativeAd.Insets(it.optInt("left"), it.optInt("top"), it.optInt("width"), it.optInt("height")) },
            title = json.optStringOrNull("advertiser"),
            privacyText = json.optStringOrNull("feedbackUrl"),
            sponsor = json.optStringOrNull("keywords"),
            landingUrl = json.optString("landingUrl"),
            autoPlay = json.optBoolean("autoPlay"),
            dspId = json.optString("dspId"),
            creativeId = json.optString("creativeId"),
            adSource = json.optStringOrNull("displayUrl"),
            feedback = feedback?.let {
                NativeAd.FeedbackInfo(emptyList(), it.optString("optOutPage"), it.optString("reportPage"))
            },
            renderInfo = null,
            tracker = AdTracker(
                tracking?.optJSONArray("impression").strings(),
                tracking?.optJSONArray("viewable").strings(),
                tracking?.optJSONArray("click").strings(),
            ),
        )
    }

    private fun image(json: JSONObject?): NativeAd.Image? {
        val url = json?.optStringOrNull("url") ?: return null
        return NativeAd.Image(url, json.optInt("width"), json.optInt("height"), null)
    }

    private fun JSONObject.optStringOrNull(name: String): String? =
        if (isNull(name)) null else optString(name)

    private fun JSONArray?.strings(): List<String> =
        if (this == null) emptyList() else (0 until length()).mapNotNull { optString(it).ifEmpty { null } }
}
