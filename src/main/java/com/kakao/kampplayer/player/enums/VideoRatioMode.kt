/*
 * Names video aspect ratio modes; toString returns display text such as "RATIO 16:9" instead of
 * the constant name.
 */
package com.kakao.kampplayer.player.enums

enum class VideoRatioMode(
    private val str: String,
) {
    DAR("DAR"),
    SAR("SAR"),
    RATIO_4_3("RATIO 4:3"),
    RATIO_16_9("RATIO 16:9"),
    RATIO_16_10("RATIO 16:10"),
    RATIO_1D85_1("RATIO 1.85:1"),
    ;

    override fun toString(): String = str
}
