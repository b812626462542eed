/*
 * Fails once five or more holiday weeks are listed; only the list size is counted, so duplicates
 * count too.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.model.validation

interface HolidayWeeksNotAllSelectedValidation {
    val holidayWeeks: List<String>

    fun validateHolidayWeeksNotAllSelected(): ValidationResult = when {
        holidayWeeks.size >= 5 -> ValidationResult.Failure("모든 주차가 선택됨")
        else -> ValidationResult.Success
    }
}
