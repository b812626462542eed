package com.kakao.rocket.ui.chatsetting

/**
 * 응답 시간 분류.
 *
 * 5분 이하는 [Fast], 1시간 이내(≤ 3600s)는 10분 단위, 1시간 초과는 시간 단위(올림)로 분류.
 *
 * | 시간 | 분류 |
 * |------|------|
 * | ≤ 5분 (300s) | [Fast] |
 * | ≤ 10분 (600s) | [WithinMinutes] 10 |
 * | ≤ 20분 (1200s) | [WithinMinutes] 20 |
 * | ≤ 30분 (1800s) | [WithinMinutes] 30 |
 * | ≤ 40분 (2400s) | [WithinMinutes] 40 |
 * | ≤ 50분 (3000s) | [WithinMinutes] 50 |
 * | ≤ 1시간 (3600s) | [WithinHour] |
 * | ≤ 23시간 | [WithinHours] N |
 * | > 23시간 | [WithinDay] |
 */
sealed interface ResponseTimeBucket {
    /** ≤ 5분 (300s) */
    data object Fast : ResponseTimeBucket

    /** ≤ 10/20/30/40/50분 — 10분 단위 */
    data class WithinMinutes(val minutes: Int) : ResponseTimeBucket

    /** (50분, 1시간] */
    data object WithinHour : ResponseTimeBucket

    /** (1시간, 23시간] — 시간 단위 올림 */
    data class WithinHours(val hours: Int) : ResponseTimeBucket

    /**
     * More than 23 hours (seconds > 82800). responseTimeBucket sends any rounded-up hour count of
     * 24 or more here.
     */
    data object WithinDay : ResponseTimeBucket
}
