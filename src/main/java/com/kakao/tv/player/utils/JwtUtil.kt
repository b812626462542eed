package com.kakao.tv.player.utils

import android.util.Base64
import org.json.JSONObject

/**
 * Reads the expiry ("exp", seconds since the epoch) of a JWT such as the edge request token.
 */
object JwtUtil {

    /**
     * True when the token's exp is in the past, or when the token cannot be read (it is then refreshed
     * like an expired one). A token without exp never expires.
     */
    @JvmStatic
    fun isExpired(token: String?, nowMs: Long = System.currentTimeMillis()): Boolean {
        val payload = token?.split(".")?.getOrNull(1) ?: return true
        return try {
            val json = JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
            if (!json.has("exp")) false else json.getLong("exp") * 1000L <= nowMs
        } catch (e: Exception) {
            true
        }
    }
}
