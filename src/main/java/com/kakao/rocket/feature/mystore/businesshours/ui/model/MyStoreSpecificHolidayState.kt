/*
 * Holds the state for editing one period holiday in a store's opening hours, and turns that edit
 * into a new OpenHour. create splits the selected holiday into three drafts, one each for ONCE,
 * EVERY_YEAR and EVERY_MONTH. checkValidation gates the edit, and editedOpenHour applies the add
 * or remove to a copy of originalOpenHour through the off-day lens.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.model

import com.kakao.rocket.core.optic.update
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.PeriodHolidayValidation
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.ValidationResult
import com.kakao.rocket.feature.mystore.core.model.OpenHour
import com.kakao.rocket.feature.mystore.core.model.PeriodHoliday
import com.kakao.rocket.feature.mystore.core.model.PeriodType
import com.kakao.rocket.feature.mystore.domain.optic.MyStoreLens

data class MyStoreSpecificHolidayState(
    override val originalOpenHour: OpenHour,
    override val editMode: MyStoreOpenHourEditMode,
    override val selectedPeriodHoliday: PeriodHoliday,
    val index: Int,
    val once: PeriodHoliday,
    val everyYear: PeriodHoliday,
    val everyMonth: PeriodHoliday
) : MyStoreOpenHourEditState(originalOpenHour, editMode), PeriodHolidayValidation {
    companion object {
        /**
         * Each draft is the selected holiday when its type matches, and a fresh holiday of that
         * type otherwise; a null periodType counts as ONCE. For example, a selected EVERY_YEAR
         * holiday fills everyYear, while once and everyMonth start fresh.
         */
        fun create(
            index: Int,
            openHour: OpenHour,
            mode: MyStoreOpenHourEditMode,
            selected: PeriodHoliday
        ): MyStoreSpecificHolidayState =
            with(selected) {
                MyStoreSpecificHolidayState(
                    openHour,
                    mode,
                    selected,
                    index,
                    once = (periodType ?: PeriodType.ONCE).let {
                        if (it == PeriodType.ONCE) {
                            selected
                        } else PeriodHoliday.create(PeriodType.ONCE)
                    },
                    everyYear = (periodType ?: PeriodType.ONCE).let {
                        if (it == PeriodType.EVERY_YEAR) {
                            selected
                        } else PeriodHoliday.create(PeriodType.EVERY_YEAR)
                    },
                    everyMonth = (periodType ?: PeriodType.ONCE).let {
                        if (it == PeriodType.EVERY_MONTH) {
                            selected
                        } else PeriodHoliday.create(PeriodType.EVERY_MONTH)
                    }
                )
            }
    }

    override fun checkValidation(): ValidationResult {
        // Removal skips validation, so an invalid holiday can still be deleted.
        if (editMode == MyStoreOpenHourEditMode.Remove) {
            return ValidationResult.Success
        }

        // Only validatePeriodType runs; its failure is returned, otherwise Success.
        return listOf(validatePeriodType())
            .filterIsInstance<ValidationResult.Failure>()
            .takeIf { it.isNotEmpty() }
            ?.first()
            ?: ValidationResult.Success
    }

    override val editedOpenHour: OpenHour get() =
        MyStoreLens.focusOpenHourToOffday().update(originalOpenHour) {
            // With no off day in the original, the result keeps none and no edit is applied.
            if (it == null) return@update null

            val specificHolidays = it.periodHolidays
                ?.toMutableList()
                ?: mutableListOf()

            with(specificHolidays) {
                when (editMode) {
                    MyStoreOpenHourEditMode.Add -> add(selectedPeriodHoliday)
                    // Edit leaves the list as it is in originalOpenHour; index is used only by
                    // Remove.
                    MyStoreOpenHourEditMode.Edit -> Unit
                    // An out-of-range index is ignored
                    MyStoreOpenHourEditMode.Remove -> runCatching { removeAt(index) }
                }
            }

            // True only when nationalHolidays is a non-null empty list; a null list leaves the
            // status at Y.
            val isAllHolidayEmpty = specificHolidays.isEmpty() && it.nationalHolidays?.isEmpty() == true

            // When both lists are empty, status becomes N and both lists are nulled; otherwise
            // status is Y, duplicate period holidays are dropped keeping the first occurrence, and
            // a missing national list becomes empty.
            it.copy(
                status = if (isAllHolidayEmpty) {
                    "N"
                } else {
                    "Y"
                },
                periodHolidays = if (isAllHolidayEmpty) null else specificHolidays.distinct(),
                nationalHolidays = if (isAllHolidayEmpty) null else originalOpenHour
                    .offDay
                    ?.nationalHolidays
                    ?: emptyList()
            )
        }
}
