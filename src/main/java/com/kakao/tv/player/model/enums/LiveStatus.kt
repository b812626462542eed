/*
 * Lists live broadcast states with their codes; convert maps a raw string by exact, case-sensitive
 * match on code, falling back to LIVE_STATUS_UNKNOWN for null, empty or unmatched input.
 */
package com.kakao.tv.player.model.enums

enum class LiveStatus(val code: String) {
    ONAIR("ONAIR"), // 진행중
    FINISHED("FINISHED"), // 방송 종료
    VIOLATION("VIOLATION"), // 배포 정지
    LIVE_STATUS_UNKNOWN("LIVE_STATUS_UNKNOWN"); // 알 수 없음

    companion object {
        fun convert(value: String?): LiveStatus {
            if (value.isNullOrEmpty()) return LIVE_STATUS_UNKNOWN

            for (status in values()) {
                if (status.code == value) {
                    return status
                }
            }

            return LIVE_STATUS_UNKNOWN
        }
    }
}
