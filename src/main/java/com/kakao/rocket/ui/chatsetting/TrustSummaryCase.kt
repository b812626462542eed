package com.kakao.rocket.ui.chatsetting

/**
 * 신뢰도 요약 케이스 분기.
 */
internal enum class TrustSummaryCase {
    NONE_CHAT,          // 상담 OFF
    USE_AI_WITH_DATA,   // useAi=true + 응답시간/응답률 유효
    USE_AI_NO_DATA,     // useAi=true + 응답값 없음/음수
    NO_DATA,            // 응답시간 or 응답률=null/음수
    FAST,               // 유효 데이터 + 응답시간 ≤ 300s
    /**
     * NORMAL has no upper bound; slow times are not split further here.
     */
    NORMAL,             // 유효 데이터 + 응답시간 > 300s (50분 초과 포함)
}
