/*
 * Checks daily windows by first splitting each TimeRange into its normalized minute ranges, so
 * windows that cross midnight are compared piece by piece. Containment needs each target piece to
 * sit inside one base piece, while overlap needs any pair of pieces to share a minute.
 */
package com.kakao.rocket.feature.mystore.domain.vaildator

object TimeRangeValidator {
    private fun overlaps(
        range1: IntRange,
        range2: IntRange,
    ): Boolean =
        range1.first <= range2.last &&
            range2.first <= range1.last

    fun areAllRangesContained(
        baseRange: TimeRange,
        targetRanges: List<TimeRange>,
    ): Boolean {
        if (targetRanges.isEmpty()) return true
        val containerDisplayRanges = baseRange.toNormalizedRanges()
        val targetDisplayRanges = targetRanges.flatMap { it.toNormalizedRanges() }

        if (targetDisplayRanges.isEmpty()) return true

        return targetDisplayRanges.all { targetDisplayRange ->
            if (containerDisplayRanges.isEmpty()) return false
            // Each piece must fit inside a single base piece: 23:00~01:00 splits into 1380..1439
            // and 0..59, and these fit inside the two pieces of 22:00~02:00, 1320..1439 and
            // 0..119.
            containerDisplayRanges.any { targetDisplayRange.first >= it.first && targetDisplayRange.last <= it.last }
        }
    }

    fun isOverlapping(
        range1: TimeRange,
        range2: TimeRange,
    ): Boolean {
        val normalizedRanges = range1.toNormalizedRanges()
        val targetDisplayRanges = range2.toNormalizedRanges()
        return normalizedRanges.any { range1 ->
            targetDisplayRanges.any { range2 ->
                overlaps(range1, range2)
            }
        }
    }
}
