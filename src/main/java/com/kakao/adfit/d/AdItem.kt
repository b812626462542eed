package com.kakao.adfit.d

import org.json.JSONObject

/**
 * One ad of the server's answer, as sent; NativeAd.create reads its fields.
 */
internal class AdItem(val json: JSONObject) {
    val id: String = json.optString("id")
}
