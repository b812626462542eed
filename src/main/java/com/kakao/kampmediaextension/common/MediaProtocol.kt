/*
 * Lists streaming protocols by text code and converts strings back to them, with UNKNOWN as the
 * default.
 */
package com.kakao.kampmediaextension.common

enum class MediaProtocol(val type: String) {
    NPP("npp"),
    MP4("mp4"),
    HLS("hls"),
    LL_HLS("ll_hls"),
    DASH("dash"),
    LL_DASH("ll_dash"),
    SS("ss"),
    RTMP("rtmp"),
    KAPS("kaps"),
    UNKNOWN("unknown");

    companion object {
        fun getType(value: String): MediaProtocol {
            return entries.find { it.type == value.lowercase() } ?: UNKNOWN

        }

        fun contains(value: String): Boolean {
            // Matching is exact and case-sensitive: "hls" gives true, while "HLS" and "unknown"
            // give false.
            return value == NPP.type || value == MP4.type || value == HLS.type || value == LL_HLS.type || value == DASH.type || value == LL_DASH.type || value == SS.type || value == KAPS.type || value == RTMP.type
        }
    }
}
