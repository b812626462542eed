/*
 * The result values that trustDescCase picks for a trust summary.
 */
package com.kakao.rocket.ui.chatsetting

/** 신뢰도 desc 케이스 구분 */
enum class TrustDescCase {
    CHAT_OFF,
    AI,
    NO_DATA,
    FAST,
    WITHIN_10M,
    WITHIN_20M,
    UNDER_1H,
    SLOW_TIME,
    LOW_RATE,
    BOTH_POOR,
}
