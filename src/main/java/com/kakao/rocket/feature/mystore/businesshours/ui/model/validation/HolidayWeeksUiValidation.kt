package com.kakao.rocket.feature.mystore.businesshours.ui.model.validation

/**
 * Both holiday-week checks over the same selected weeks: at least one week, and not every week.
 */
interface HolidayWeeksUiValidation :
    HolidayWeeksAtLeastOneSelectedValidation,
    HolidayWeeksNotAllSelectedValidation {
    override val holidayWeeks: List<String>
}
