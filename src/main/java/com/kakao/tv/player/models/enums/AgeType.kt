/*
 * Maps age-rating code strings to AgeType; convert returns the exact, case-sensitive code match,
 * or AGE_TYPE_UNKNOWN for null or unlisted input.
 */
package com.kakao.tv.player.models.enums

enum class AgeType(val code: String) {
    ALL("ALL"),
    AGE_12("AGE_12"),
    AGE_15("AGE_15"),
    AGE_18("AGE_18"),
    AGE_19("AGE_19"),
    AGE_TYPE_UNKNOWN("AGE_TYPE_UNKNOWN");

    companion object {
        @JvmStatic
        fun convert(value: String?): AgeType {
            value?.let { type ->
                values().forEach { if (it.code == type) return it }
            }
            return AGE_TYPE_UNKNOWN
        }
    }
}
