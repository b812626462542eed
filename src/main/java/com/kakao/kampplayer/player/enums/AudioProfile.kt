/*
 * Maps audio profile names to constants. Lookups lowercase the input, and names that match no
 * constant resolve to UNKNOWN instead of throwing.
 */
package com.kakao.kampplayer.player.enums

import androidx.annotation.Keep

enum class AudioProfile(
    val type: String,
) {
    AUDIO("audio"),
    HIGHAUDIO("highaudio"),
    UNKNOWN("unknown"),
    ;

    override fun toString(): String = type

    @Keep
    companion object {
        /**
         * Only AUDIO and HIGHAUDIO count, so "unknown" returns false even though getType matches
         * it.
         */
        fun contains(value: String): Boolean {
            val lowerType = value.lowercase()
            return lowerType == AUDIO.type || lowerType == HIGHAUDIO.type
        }

        @JvmStatic
        fun getType(value: String): AudioProfile =
            entries
                .firstOrNull { it.type == value.lowercase() }
                ?: UNKNOWN
    }
}
