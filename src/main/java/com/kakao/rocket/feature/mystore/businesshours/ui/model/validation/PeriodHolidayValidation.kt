/*
 * Succeeds only if the selected period holiday reports hasValidInput; otherwise returns a Failure
 * with a fixed reason string.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.model.validation

import com.kakao.rocket.feature.mystore.core.model.PeriodHoliday

internal interface PeriodHolidayValidation {
    val selectedPeriodHoliday: PeriodHoliday

    fun validatePeriodType(): ValidationResult {
        return if (selectedPeriodHoliday.hasValidInput) {
            ValidationResult.Success
        } else {
            ValidationResult.Failure("올바르지 않은 입력")
        }
    }
}
