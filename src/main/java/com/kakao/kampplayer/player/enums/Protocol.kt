/*
 * Maps streaming protocol names to constants by comparing the lowercased input with each type
 * string. contains is built on getType, so the two share one matching rule.
 */
package com.kakao.kampplayer.player.enums

import androidx.annotation.Keep

enum class Protocol(
    val type: String,
) {
    MP4("mp4"),
    HLS("hls"),
    LL_HLS("ll_hls"),
    DASH("dash"),
    LL_DASH("ll_dash"),
    SS("ss"),
    RTMP("rtmp"),
    KAPS("kaps"),
    KAPS_DASH("kaps_dash"),
    KAPS_HLS("kaps_hls"),
    KAPS_LL_DASH("kaps_ll_dash"),
    KAPS_LL_HLS("kaps_ll_hls"),
    UNKNOWN("unknown"),
    ;

    override fun toString(): String = type

    @Keep
    companion object {
        fun contains(value: String): Boolean {
            val protocolType = getType(value)
            // UNKNOWN is excluded, so "unknown" and "UNKNOWN" return false even though getType
            // matches them.
            return entries.contains(protocolType) && protocolType != UNKNOWN
        }

        @JvmStatic
        fun getType(value: String): Protocol {
            return entries.firstOrNull { it.type == value.lowercase() } ?: UNKNOWN
        }
    }
}
