/*
 * Holds the public-holiday operating hours and breaktimes being edited and turns them into an
 * OpenHour whose legalHolidayOpenHour follows the edit mode. The four validation interfaces it
 * implements supply the checks, and editedOpenHour is rebuilt from originalOpenHour on every read.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.model

import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.BreaktimesInputValidation
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.BreaktimesOverlappingValidation
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.BreaktimesWithinOperatingHoursValidation
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.OperatingHoursInputValidation
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.ValidationResult
import com.kakao.rocket.feature.mystore.core.model.Breaktime
import com.kakao.rocket.feature.mystore.core.model.OpenHour
import com.kakao.rocket.feature.mystore.core.model.OperatingHours
import com.kakao.rocket.feature.mystore.core.model.normalizedEndHour

data class MyStorePublicHolidayState(
    override val originalOpenHour: OpenHour,
    override val editMode: MyStoreOpenHourEditMode,
    override val operatingHours: OperatingHours,
    override val breaktimes: List<Breaktime>,
) : MyStoreOpenHourEditState(originalOpenHour, editMode),
    OperatingHoursInputValidation,
    BreaktimesInputValidation,
    BreaktimesOverlappingValidation,
    BreaktimesWithinOperatingHoursValidation {

    /**
     * Removing needs no checks; otherwise every validation runs, and the first failure in list
     * order is returned, so an operating-hours input error is reported ahead of any breaktime
     * error.
     */
    override fun checkValidation(): ValidationResult {
        return when (editMode) {
            MyStoreOpenHourEditMode.Remove -> ValidationResult.Success
            else -> {
                listOf(
                    validateOperatingHoursInput(),
                    validateBreaktimesWithinOperatingHours(),
                    validateBreaktimesInput(),
                    validateBreaktimesOverlapping()
                ).filterIsInstance<ValidationResult.Failure>().let {
                    if (it.isEmpty()) {
                        ValidationResult.Success
                    } else {
                        it.first()
                    }
                }
            }
        }
    }

    override val editedOpenHour: OpenHour get() {
        return when (editMode) {
            // Remove clears the public-holiday hours by putting a freshly created OperatingHours
            // in place of the old value, keeping all other OpenHour fields.
            MyStoreOpenHourEditMode.Remove -> originalOpenHour.copy(
                legalHolidayOpenHour = OperatingHours.create()
            )

            MyStoreOpenHourEditMode.Add, MyStoreOpenHourEditMode.Edit -> {
                // End hours of each breaktime and of the operating hours are normalized before
                // storing, and this state's breaktimes list replaces whatever breaktimes
                // operatingHours carried.
                val updatedBreaktimes = breaktimes.map {
                    it.copy(eHour = it.normalizedEndHour)
                }
                originalOpenHour.copy(
                    legalHolidayOpenHour = operatingHours.copy(
                        eHour = operatingHours.normalizedEndHour,
                        breaktimes = updatedBreaktimes
                    )
                )
            }
        }
    }
}
