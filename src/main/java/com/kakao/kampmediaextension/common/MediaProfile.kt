/*
 * Names the stream quality profiles with their text codes and a rank, and maps text back to
 * entries.
 */
package com.kakao.kampmediaextension.common

enum class MediaProfile(val type: String, val order: Int) {
    AUDIO("audio", 0), HIGHAUDIO("highaudio", 1), BASE("base", 2), LOW("low", 3), MAIN("main", 4), HIGH("high", 5), HIGH4(
        "high4", 6
    ),
    SUPER("super", 7), ULTRA("ultra", 8), AUTO("auto", 9), UNKNOWN("unknown", -1);

    companion object {
        fun getType(value: String): MediaProfile {
            // The input is lowercased first, so "HIGH" returns HIGH, and a string with no match
            // yields UNKNOWN.
            return entries.find { it.type == value.lowercase() }?: UNKNOWN

        }

        fun contains(value: String): Boolean {
            // Matching is exact and case-sensitive, and "unknown" returns false.
            return value == AUDIO.type || value == HIGHAUDIO.type || value == BASE.type || value == LOW.type || value == MAIN.type || value == HIGH.type || value == HIGH4.type || value == SUPER.type || value == ULTRA.type || value == AUTO.type
        }
    }
}
