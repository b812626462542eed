/*
 * Maps video quality names or frame sizes to quality tiers, each holding a pixel count and a
 * height label. Name lookups fall back to UNKNOWN, except convert, which falls back to MAIN.
 */
package com.kakao.kampplayer.player.enums

import android.text.TextUtils
import androidx.annotation.Keep
import kotlin.math.abs

enum class VideoProfile(
    val type: String,
    val standardResolution: Int = 0,
    val label: String,
) {
    /**
     * standardResolution is width times height, for example 640 * 360 = 230400 for BASE.
     */
    LOW("low", 462 * 240, "240"),
    BASE("base", 640 * 360, "360"),
    MAIN("main", 854 * 480, "480"),
    HIGH("high", 1280 * 720, "720"),
    HIGH4("high4", 1920 * 1080, "1080"),
    SUPER("super", 2560 * 1440, "1440"),
    ULTRA("ultra", 3840 * 2160, "2160"),
    AUTO("auto", Int.MAX_VALUE, "0"),
    UNKNOWN("unknown", 0, "0"),
    ;

    override fun toString(): String = type

    @Keep
    companion object {
        @JvmStatic
        fun getType(type: String): VideoProfile {
            return entries.firstOrNull { it.type == type.lowercase() } ?: UNKNOWN
        }

        // Falls back to the profile closest to the given size when the name suffix is not a constant
        @JvmStatic
        fun getType(
            type: String?,
            width: Int,
            height: Int,
        ): VideoProfile =
            runCatching {
                // Takes the text after the last underscore, so "hls_HIGH" gives "HIGH". valueOf is
                // case-sensitive and throws when nothing matches, including a null type, which
                // sends the lookup to the nearest-size fallback.
                valueOf(type?.split('_')?.lastOrNull() ?: "")
            }.getOrElse {
                entries.minByOrNull {
                    // Square sizes compare labels to the height, so 480x480 picks MAIN; other
                    // sizes compare pixel counts.
                    if (width == height && TextUtils.isDigitsOnly(it.label)) {
                        abs(Integer.parseInt(it.label) - height)
                    } else {
                        abs(it.standardResolution - (width * height))
                    }
                } ?: UNKNOWN
            }

        fun contains(value: String): Boolean {
            val lowerType = value.lowercase()
            return lowerType == LOW.type || lowerType == BASE.type ||
                lowerType == MAIN.type || lowerType == HIGH.type ||
                lowerType == HIGH4.type || lowerType == SUPER.type ||
                lowerType == ULTRA.type || lowerType == AUTO.type
        }

        @JvmStatic
        fun convert(value: String?): VideoProfile {
            // Compares uppercased forms, and a null value matches no type, so it yields MAIN.
            return entries.firstOrNull { it.type.uppercase() == value?.uppercase() } ?: MAIN
        }
    }
}
