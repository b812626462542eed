/*
 * Supplies a list of holiday week strings as the property the imported validation interface
 * requires.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui

import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.HolidayWeeksNotAllSelectedValidation

class HolidayWeeksValidator(
    override val holidayWeeks: List<String>
) : HolidayWeeksNotAllSelectedValidation
