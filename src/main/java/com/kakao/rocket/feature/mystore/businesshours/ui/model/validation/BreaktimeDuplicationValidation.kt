/*
 * Rejects a breaktime whose start and end are the same clock time, comparing the hour and minute
 * strings directly, with an end hour of 24 read as midnight.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.model.validation

import com.kakao.rocket.feature.mystore.core.model.Breaktime

interface BreaktimeDuplicationValidation {
    val breaktime: Breaktime

    fun validateBreaktimeDuplication(): ValidationResult {
        // An end hour of 24 is compared as midnight ("00")
        val effectiveEndHour = when (breaktime.eHour?.toIntOrNull()) {
            24 -> "00"
            else -> breaktime.eHour
        }

        // Example: start "00":"30" with end "24":"30" fails, as does "12":"00" to "12":"00".
        if (breaktime.hasValidInput &&
            breaktime.sHour == effectiveEndHour &&
            breaktime.sMinute == breaktime.eMinute
        ) {
            return ValidationResult.Failure("휴게시간의 시작, 종료 시간이 같음")
        }

        return ValidationResult.Success
    }
}
