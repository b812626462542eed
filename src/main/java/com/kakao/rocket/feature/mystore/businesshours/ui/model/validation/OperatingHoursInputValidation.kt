/*
 * Fails with a fixed reason when hasValidInput reports the operating hours incomplete; otherwise
 * returns Success.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.model.validation

import com.kakao.rocket.feature.mystore.core.model.OperatingHours

internal interface OperatingHoursInputValidation {
    val operatingHours: OperatingHours

    fun validateOperatingHoursInput(): ValidationResult {
        return if (!operatingHours.hasValidInput) {
            ValidationResult.Failure("영업시간 미입력")
        } else {
            ValidationResult.Success
        }
    }
}
