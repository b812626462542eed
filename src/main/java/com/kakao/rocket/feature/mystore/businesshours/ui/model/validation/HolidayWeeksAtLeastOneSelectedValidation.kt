/*
 * Requires at least one holiday week: an empty list fails, and the entries and any duplicates are
 * not checked.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.model.validation

interface HolidayWeeksAtLeastOneSelectedValidation {
    val holidayWeeks: List<String>

    fun validateHolidayWeeksAtLeastOneSelected(): ValidationResult = when {
        holidayWeeks.isEmpty() -> ValidationResult.Failure("선택된 주차가 없음")
        else -> ValidationResult.Success
    }
}
