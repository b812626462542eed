package com.kakao.adfit.nativead

import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads a focus ad from the server's JSON; a missing required field throws JSONException.
 */
internal object FocusAdJsonParser {
    fun parse(src: JSONObject): FocusAd2 {
        val trigger = src.getJSONObject("trigger")
        val tracking = src.optJSONObject("tracking")
        return FocusAd2(
            dspId = src.optString("dspId"),
            adid = src.getString("adid"),
            trigger = FocusAd2.Trigger(trigger.optString("id"), trigger.getString("name"), trigger.getString("image")),
            content = src.getString("content"),
            impressions = tracking?.optJSONArray("impression").strings(),
            clicks = tracking?.optJSONArray("click").strings(),
        )
    }

    private fun JSONArray?.strings(): List<String> =
        if (this == null) emptyList() else (0 until length()).map { getString(it) }
}
