package com.kakao.adfit.d

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/**
 * One ad ready to show: its content, where a tap leads, and the URLs that report its impression,
 * its viewable impression and its clicks.
 */
internal class NativeAd(
    val id: String,
    val adUnitId: String,
    val requestId: String?,
    val position: Int,
    val title: String?,
    val body: String?,
    val profileName: String?,
    val profileIcon: Image?,
    val plusFriendId: String?,
    val talkChannelId: String?,
    val reviewId: String?,
    val callToActions: List<Button>,
    val landingUrl: String?,
    val impressionUrls: List<String>,
    val viewableUrls: List<String>,
    val clickUrls: List<String>,
    val options: AdOptions,
    val testMode: Boolean,
) {
    class Image(val url: String?, val width: Int, val height: Int)

    class Button(val text: String?, val type: String?)

    companion object {
        fun create(
            context: Context,
            adUnitId: String,
            requestId: String?,
            position: Int,
            item: AdItem,
            options: AdOptions,
            requestOptions: AdRequestClient.RequestOptions,
        ): NativeAd {
            val json = item.json
            val tracking = json.optJSONObject("tracking")
            return NativeAd(
                id = item.id,
                adUnitId = adUnitId,
                requestId = requestId,
                position = position,
                title = json.optStringOrNull("title"),
                body = json.optStringOrNull("body"),
                profileName = json.optStringOrNull("profileName"),
                profileIcon = json.optJSONObject("profileIcon")?.let {
                    Image(it.optStringOrNull("url"), it.optInt("width"), it.optInt("height"))
                },
                plusFriendId = json.optStringOrNull("plusFriendId"),
                talkChannelId = json.optStringOrNull("talkChannelId"),
                reviewId = json.optStringOrNull("reviewId"),
                callToActions = json.optJSONArray("callToActions").objects().map {
                    Button(it.optStringOrNull("text"), it.optStringOrNull("type"))
                },
                landingUrl = json.optStringOrNull("landingUrl"),
                impressionUrls = tracking?.optJSONArray("impression").strings(),
                viewableUrls = tracking?.optJSONArray("viewable").strings(),
                clickUrls = tracking?.optJSONArray("click").strings(),
                options = options,
                testMode = requestOptions.testMode,
            )
        }

        private fun JSONObject.optStringOrNull(name: String): String? =
            if (isNull(name)) null else optString(name)

        private fun JSONArray?.objects(): List<JSONObject> =
            if (this == null) emptyList() else (0 until length()).mapNotNull { optJSONObject(it) }

        private fun JSONArray?.strings(): List<String> =
            if (this == null) emptyList() else (0 until length()).mapNotNull { optString(it).ifEmpty { null } }
    }
}
