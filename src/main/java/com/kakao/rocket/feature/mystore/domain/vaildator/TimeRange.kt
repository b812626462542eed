/*
 * Keeps a daily window as minutes since midnight and splits it into half-open minute ranges, two
 * when it wraps past midnight, so windows can be compared with plain range checks.
 */
package com.kakao.rocket.feature.mystore.domain.vaildator

class TimeRange private constructor(private val startInMinutes: Int, private val endInMinutes: Int) {
    companion object {
        operator fun invoke(sHour: Int, sMin: Int, eHour: Int, eMin: Int): TimeRange {
            return TimeRange(
                startInMinutes = sHour * 60 + sMin,
                endInMinutes = eHour * 60 + eMin,
            )
        }
    }

    fun toNormalizedRanges(): List<IntRange> {
        return when {
            // CASE 1: 하루를 넘기는 시간대 (Overnight)
            // 예: 22:00(1320) ~ 02:00(120) -> [1320..1439] + [0..119]
            startInMinutes > endInMinutes -> {
                // If the end is 00:00, the second piece is 0..<0, which is empty.
                listOf(
                    startInMinutes..<24 * 60,   // 22:00 ~ 23:59
                    0..<endInMinutes            // 00:00 ~ 02:00
                )
            }
            // CASE 2: 같은 날짜 내의 시간대
            // 예: 09:00(540) ~ 18:00(1080)
            else -> {
                // Equal start and end also land here, giving an empty range such as 540..<540.
                listOf(
                    startInMinutes..<endInMinutes
                )
            }
        }
    }
}
