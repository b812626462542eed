/*
 * Names seek precision modes, and toString returns each constant's own name, for example
 * "CLOSEST_SYNC".
 */
package com.kakao.kampplayer.player.enums

enum class SeekingMethod(
    val str: String,
) {
    EXACT("EXACT"),
    CLOSEST_SYNC("CLOSEST_SYNC"),
    PREVIOUS_SYNC("PREVIOUS_SYNC"),
    NEXT_SYNC("NEXT_SYNC"),
    ;

    override fun toString(): String = str
}
