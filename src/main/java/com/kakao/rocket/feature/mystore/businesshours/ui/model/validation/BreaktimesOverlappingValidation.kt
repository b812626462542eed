/*
 * Checks that no two breaktimes in the list overlap, leaving the overlap rule itself to
 * TimeRangeValidator.isOverlapping. Each breaktime with all four time parts present becomes an
 * integer TimeRange, and each later breaktime is compared against it; the first overlapping pair
 * ends the check with a failure.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.model.validation

import com.kakao.rocket.feature.mystore.core.model.Breaktime
import com.kakao.rocket.feature.mystore.domain.vaildator.TimeRange
import com.kakao.rocket.feature.mystore.domain.vaildator.TimeRangeValidator

interface BreaktimesOverlappingValidation {
    val breaktimes: List<Breaktime>

    fun validateBreaktimesOverlapping(): ValidationResult {
        // Fewer than two breaktimes cannot overlap, so the parsing below is skipped.
        if (breaktimes.size < 2) return ValidationResult.Success

        val toRange: (Breaktime) -> TimeRange? = { breaktime ->
            val sHour = breaktime.sHour
            val sMinute = breaktime.sMinute
            val eHour = breaktime.eHour
            val eMinute = breaktime.eMinute

            if (sHour != null && sMinute != null && eHour != null && eMinute != null) {
                TimeRange(
                    sHour.toInt(),
                    sMinute.toInt(),
                    eHour.toInt(),
                    eMinute.toInt(),
                )
            } else {
                null
            }
        }

        // Ranges are parsed pairwise in order; incomplete breaktimes are skipped
        for (i in breaktimes.indices) {
            val range = toRange(breaktimes[i]) ?: continue
            // Starting j after i compares each unordered pair once, e.g. three breaktimes give
            // pairs (0,1), (0,2) and (1,2).
            for (j in i + 1 until breaktimes.size) {
                val other = toRange(breaktimes[j]) ?: continue
                if (TimeRangeValidator.isOverlapping(range, other)) {
                    return ValidationResult.Failure("휴게시간이 서로 겹침")
                }
            }
        }

        return ValidationResult.Success
    }
}
