/*
 * Maps status code strings to LiveStatus; convert returns the exact, case-sensitive match, or
 * LIVE_STATUS_UNKNOWN for null or any unlisted value.
 */
package com.kakao.tv.player.models.enums

enum class LiveStatus(val code: String) {
    ONAIR("ONAIR"),
    FINISHED("FINISHED"),
    VIOLATION("VIOLATION"),
    LIVE_STATUS_UNKNOWN("LIVE_STATUS_UNKNOWN");

    companion object {
        fun convert(value: String?): LiveStatus {
            value?.let { status ->
                values().forEach { if (it.code == status) return it }
            }
            return LIVE_STATUS_UNKNOWN
        }
    }
}
