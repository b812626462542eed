/*
 * Holds the public-holiday off-day choice and derives the edited OpenHour by rewriting only the
 * off-day of originalOpenHour through a lens; validation here cannot fail.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.model

import com.kakao.rocket.core.optic.update
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.ValidationResult
import com.kakao.rocket.feature.mystore.core.model.Holiday
import com.kakao.rocket.feature.mystore.core.model.OpenHour
import com.kakao.rocket.feature.mystore.domain.optic.MyStoreLens

data class MyStorePublicHolidayOffDayState(
    override val originalOpenHour: OpenHour,
    override val editMode: MyStoreOpenHourEditMode,
    val nationalHolidays: List<String>,
    val holidays: List<Holiday>
) : MyStoreOpenHourEditState(originalOpenHour, editMode) {

    override fun checkValidation(): ValidationResult.Success {
        return ValidationResult.Success
    }

    override val editedOpenHour: OpenHour get() {
        // Counts as empty only when no national holidays are chosen and the original off-day also
        // has no period holidays.
        val isEmpty =
            nationalHolidays.isEmpty() && originalOpenHour.offDay?.periodHolidays.isNullOrEmpty()

        // A null off-day stays null; otherwise empty gives N with both lists null, else Y with the
        // national holidays and period holidays defaulting to an empty list.
        return MyStoreLens.focusOpenHourToOffday().update(originalOpenHour) { offDay ->
            offDay?.copy(
                if (isEmpty) "N" else "Y",
                if (isEmpty) null else nationalHolidays,
                if (isEmpty) null else offDay.periodHolidays ?: emptyList()
            )
        }
    }
}
