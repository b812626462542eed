/*
 * Checks that the complete breaktimes lie inside the operating hours, leaving the containment rule
 * to TimeRangeValidator.areAllRangesContained. Operating hours and each breaktime are turned from
 * hour and minute strings into integer TimeRanges, and a range is built only when all four parts
 * are present.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.model.validation

import com.kakao.rocket.feature.mystore.core.model.Breaktime
import com.kakao.rocket.feature.mystore.core.model.OperatingHours
import com.kakao.rocket.feature.mystore.domain.vaildator.TimeRange
import com.kakao.rocket.feature.mystore.domain.vaildator.TimeRangeValidator

interface BreaktimesWithinOperatingHoursValidation {
    val breaktimes: List<Breaktime>
    val operatingHours: OperatingHours

    fun validateBreaktimesWithinOperatingHours(): ValidationResult {
        // If any of the four operating-hour parts is null there is no range to compare against, so
        // the check passes instead of failing.
        val operatingHoursRange = operatingHours.sHour?.let { sHour ->
            operatingHours.sMinute?.let { sMinute ->
                operatingHours.eHour?.let { eHour ->
                    operatingHours.eMinute?.let { eMinute ->
                        TimeRange(
                            sHour.toInt(),
                            sMinute.toInt(),
                            eHour.toInt(),
                            eMinute.toInt(),
                        )
                    }
                }
            }
        } ?: return ValidationResult.Success

        // mapNotNull drops breaktimes with any null part, so incomplete entries are ignored here
        // rather than reported.
        val breaktimeRanges = breaktimes.mapNotNull { breaktime ->
            breaktime.sHour?.let { sHour ->
                breaktime.sMinute?.let { sMinute ->
                    breaktime.eHour?.let { eHour ->
                        breaktime.eMinute?.let { eMinute ->
                            TimeRange(
                                sHour.toInt(),
                                sMinute.toInt(),
                                eHour.toInt(),
                                eMinute.toInt(),
                            )
                        }
                    }
                }
            }
        }

        // Whether an empty breaktime list passes is decided by areAllRangesContained; this branch
        // only maps its boolean to success or failure.
        return if (TimeRangeValidator.areAllRangesContained(operatingHoursRange, breaktimeRanges)) {
            ValidationResult.Success
        } else {
            ValidationResult.Failure("영업시간 범위를 벗어난 휴게시간이 존재")
        }
    }
}
