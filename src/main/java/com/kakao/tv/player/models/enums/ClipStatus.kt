/*
 * Maps clip status code strings to ClipStatus constants. convert compares each code
 * case-sensitively in declaration order and falls back to CLIP_STATUS_UNKNOWN for null or unknown
 * input, so it never throws.
 */
package com.kakao.tv.player.models.enums

enum class ClipStatus(val code: String) {
    ENCODING("ENCODING"),
    FAILED_ENCODING("FAILED_ENCODING"),
    AVAILABLE("AVAILABLE"),
    VIOLATION("VIOLATION"),
    DELETED("DELETED"),
    DELETED_TEMPORARY("DELETED_TEMPORARY"),
    CLIP_STATUS_UNKNOWN("CLIP_STATUS_UNKNOWN");

    companion object {
        fun convert(value: String?): ClipStatus {
            value?.let { status ->
                values().forEach { if (it.code == status) return it }
            }
            return CLIP_STATUS_UNKNOWN
        }
    }
}
