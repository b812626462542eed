/*
 * Fails only when the day list is empty; the entries themselves are not inspected.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.model.validation

interface DayOfWeeksValidation {
    val dayOfWeeks: List<String>

    fun validateDayOfWeeks(): ValidationResult = when {
        dayOfWeeks.isEmpty() -> ValidationResult.Failure("요일 미선택")
        else -> ValidationResult.Success
    }
}
