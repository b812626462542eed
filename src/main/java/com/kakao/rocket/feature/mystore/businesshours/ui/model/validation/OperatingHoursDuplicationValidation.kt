/*
 * Fails when valid operating hours start and end at the same time, comparing the hour and minute
 * strings as entered.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.model.validation

import com.kakao.rocket.feature.mystore.core.model.OperatingHours

internal interface OperatingHoursDuplicationValidation {
    val operatingHours: OperatingHours

    fun validateOperatingHoursDuplication(): ValidationResult {
        // An end hour of 24 is compared as 00
        val endHourTemp = if (operatingHours.eHour?.toIntOrNull() == 24) {
            "00"
        } else {
            operatingHours.eHour
        }
        // Example: start 00:00 with end 24:00 fails. Plain string equality means "9" and "09"
        // differ.
        val isOverlapping =
            operatingHours.hasValidInput && operatingHours.sHour == endHourTemp && operatingHours.sMinute == operatingHours.eMinute
        return if (isOverlapping) {
            ValidationResult.Failure("영업시간 겹침")
        } else {
            ValidationResult.Success
        }
    }
}
