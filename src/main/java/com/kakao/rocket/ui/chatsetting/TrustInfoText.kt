package com.kakao.rocket.ui.chatsetting

import com.kakao.rocket.ui.model.ChatSettingState
import kotlin.math.ceil

/**
 * This 5-minute threshold is shared by responseTimeBucket, trustDescCase and trustSummaryCase;
 * changing it moves all three.
 */
internal const val FAST_RESPONSE_SEC = 300

/**
 * 응답시간/응답률이 모두 null 이 아니고 0 이상일 때만 true.
 */
internal fun ChatSettingState.TrustSummaryUi.hasValidData(): Boolean {
    val rawTime = responseTimeSeconds
    val rawRate = responseRate
    // Zero counts as valid data; only null or negative means no data.
    return rawTime != null && rawRate != null && rawTime >= 0 && rawRate >= 0
}

/** 응답률 → 표시용 10% 단위 버킷. ≤10 → 10, ≤20 → 20, ... ≥51 → 원본 반환 */
internal fun responseRateBucket(rate: Int): Int = when {
    // For example, 0 → 10 and 15 → 20. Negative rates also map to 10, and anything above 50 is
    // returned unchanged, e.g. 87 → 87.
    rate <= 10 -> 10
    rate <= 20 -> 20
    rate <= 30 -> 30
    rate <= 40 -> 40
    rate <= 50 -> 50
    else -> rate
}

/** 응답 시간(초) → 버킷. 5분 Fast 분리, 5분 초과부터 10분 단위 (50분 초과 시 1시간 구간 전환). */
internal fun responseTimeBucket(seconds: Int): ResponseTimeBucket = when {
    seconds <= FAST_RESPONSE_SEC -> ResponseTimeBucket.Fast
    seconds <= 600 -> ResponseTimeBucket.WithinMinutes(10)
    seconds <= 1200 -> ResponseTimeBucket.WithinMinutes(20)
    seconds <= 1800 -> ResponseTimeBucket.WithinMinutes(30)
    seconds <= 2400 -> ResponseTimeBucket.WithinMinutes(40)
    seconds <= 3000 -> ResponseTimeBucket.WithinMinutes(50)
    seconds <= 3600 -> ResponseTimeBucket.WithinHour
    else -> {
        // The division is floating-point, so partial hours round up. For example, 3601s → 2,
        // 82800s → 23 → WithinHours(23), and 82801s → 24 → WithinDay.
        val hours = ceil(seconds / 3600.0).toInt().coerceAtMost(24)
        if (hours >= 24) ResponseTimeBucket.WithinDay else ResponseTimeBucket.WithinHours(hours)
    }
}

/** 응답시간/응답률 임계 분기로 desc 케이스 판정. 임계: rate >= 80 / timeSec <= 3000 (50분). */
internal fun trustDescCase(summary: ChatSettingState.TrustSummaryUi): TrustDescCase = when {
    // Order matters: chat off, then AI, then data validity. An AI user with no data still gets AI.
    !summary.isConsultFlag -> TrustDescCase.CHAT_OFF
    summary.useAi -> TrustDescCase.AI
    !summary.hasValidData() -> TrustDescCase.NO_DATA
    else -> {
        // hasValidData has already ensured both values are non-null, so the 0 fallbacks never
        // apply here.
        val timeSec = summary.responseTimeSeconds ?: 0
        val hasGoodRate = (summary.responseRate ?: 0) >= 80
        // 3000s (50 min) is the same upper edge as WithinMinutes(50).
        val hasShortTime = timeSec <= 3000
        when {
            hasGoodRate && hasShortTime -> when {
                // The boundaries are inclusive; exactly 300s is FAST.
                timeSec <= FAST_RESPONSE_SEC -> TrustDescCase.FAST   // ≤ 5분
                timeSec <= 600 -> TrustDescCase.WITHIN_10M           // ≤ 10분
                timeSec <= 1200 -> TrustDescCase.WITHIN_20M          // ≤ 20분
                else -> TrustDescCase.UNDER_1H                       // 20분 ~ 50분
            }
            hasGoodRate -> TrustDescCase.SLOW_TIME   // timeSec > 3000 (50분 초과)
            hasShortTime -> TrustDescCase.LOW_RATE   // rate < 80
            else -> TrustDescCase.BOTH_POOR
        }
    }
}

/** 상담 여부, useAi, 응답 데이터 유효성, 응답 시간으로 요약 케이스 판정 */
internal fun trustSummaryCase(summary: ChatSettingState.TrustSummaryUi): TrustSummaryCase = when {
    !summary.isConsultFlag -> TrustSummaryCase.NONE_CHAT

    // This must come before the next line, which catches every remaining useAi case.
    summary.useAi && summary.hasValidData() -> TrustSummaryCase.USE_AI_WITH_DATA
    summary.useAi -> TrustSummaryCase.USE_AI_NO_DATA

    !summary.hasValidData() -> TrustSummaryCase.NO_DATA

    (summary.responseTimeSeconds ?: 0) <= FAST_RESPONSE_SEC -> TrustSummaryCase.FAST
    else -> TrustSummaryCase.NORMAL
}
