/*
 * Enumerates stream and delivery formats, each carrying a type string identical to its name.
 */
package com.kakao.tv.player.model.enums

enum class ContentType(val type: String) {
    MP4("MP4"),
    HLS("HLS"),
    DASH("DASH"),
    NPP("NPP"),
    KAPS("KAPS")
}
