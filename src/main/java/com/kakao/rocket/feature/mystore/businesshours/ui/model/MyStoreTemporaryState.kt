/*
 * Holds the in-progress values for adding, editing or removing one open-hour period, and turns
 * them into a new OpenHour. The shared operatingHours and breaktimes are copied onto every day
 * named in dayOfWeeks, which yields a weekly period. editMode then decides what happens to
 * originalOpenHour: the period is appended, it is merged into the period at index, or the period
 * at index is dropped. checkValidation gates the result by running the five inherited validations,
 * and it skips them all on removal.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.model

import com.kakao.rocket.core.optic.update
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.BreaktimesInputValidation
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.BreaktimesOverlappingValidation
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.BreaktimesWithinOperatingHoursValidation
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.DayOfWeeksValidation
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.OperatingHoursInputValidation
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.ValidationResult
import com.kakao.rocket.feature.mystore.core.model.Breaktime
import com.kakao.rocket.feature.mystore.core.model.OpenHour
import com.kakao.rocket.feature.mystore.core.model.OpenHourPeriod
import com.kakao.rocket.feature.mystore.core.model.OperatingHours
import com.kakao.rocket.feature.mystore.core.model.WeeklyOperatingHours
import com.kakao.rocket.feature.mystore.core.model.normalizedEndHour
import com.kakao.rocket.feature.mystore.domain.optic.MyStoreLens

/**
 * index is the position in originalOpenHour.openHourPeriods that Edit and Remove act on; Add
 * ignores it.
 */
data class MyStoreTemporaryState(
    override val originalOpenHour: OpenHour,
    override val editMode: MyStoreOpenHourEditMode,
    override val operatingHours: OperatingHours,
    override val breaktimes: List<Breaktime>,
    override val dayOfWeeks: List<String>,
    val index: Int,
    val openHourPeriod: OpenHourPeriod
) : MyStoreOpenHourEditState(originalOpenHour, editMode), DayOfWeeksValidation, OperatingHoursInputValidation,
    BreaktimesInputValidation, BreaktimesOverlappingValidation, BreaktimesWithinOperatingHoursValidation {

    override val editedOpenHour: OpenHour
        get() {
            // Builds the candidate period from openHourPeriod by rewriting all seven days of its
            // weekly hours through the lens; when the weekly hours are null, the lambda returns
            // null.
            val period = MyStoreLens.focusOpenHourPeriodToWeeklyOperatingHours().update(openHourPeriod) { hours: WeeklyOperatingHours? ->
                val newWeeklyOperatingHours = hours?.run {
                    copy(
                        monday = updatedOperatingHoursIfValid(monday),
                        tuesday = updatedOperatingHoursIfValid(tuesday),
                        wednesday = updatedOperatingHoursIfValid(wednesday),
                        thursday = updatedOperatingHoursIfValid(thursday),
                        friday = updatedOperatingHoursIfValid(friday),
                        saturday = updatedOperatingHoursIfValid(saturday),
                        sunday = updatedOperatingHoursIfValid(sunday)
                    )
                }
                newWeeklyOperatingHours
            }
            return when (editMode) {
                MyStoreOpenHourEditMode.Add -> {
                    // Copies the existing list, or starts an empty one when there is none, so
                    // originalOpenHour's list is not mutated; the new period always goes last.
                    val resultOpenHourPeriod = originalOpenHour.openHourPeriods?.toMutableList() ?: mutableListOf()
                    resultOpenHourPeriod.add(period)
                    originalOpenHour.copy(
                        openHourPeriods = resultOpenHourPeriod
                    )
                }
                MyStoreOpenHourEditMode.Edit -> {
                    // Only the period at index is touched. Within it, a day is replaced by the
                    // candidate's day when that day's status is Y, and otherwise the stored day is
                    // kept. For example, if only Monday is selected, Monday takes the new hours
                    // while the other six days keep their stored values instead of being cleared.
                    MyStoreLens.focusOpenHourToOpenHourPeriod(index).update(originalOpenHour) {
                        it?.run {
                            copy(
                                dayOfWeeks = it.dayOfWeeks?.run {
                                    copy(
                                        monday = updateIfEdited(
                                            monday,
                                            period.dayOfWeeks?.monday
                                        ),
                                        tuesday = updateIfEdited(
                                            tuesday,
                                            period.dayOfWeeks?.tuesday
                                        ),
                                        wednesday = updateIfEdited(
                                            wednesday,
                                            period.dayOfWeeks?.wednesday
                                        ),
                                        thursday = updateIfEdited(
                                            thursday,
                                            period.dayOfWeeks?.thursday
                                        ),
                                        friday = updateIfEdited(
                                            friday,
                                            period.dayOfWeeks?.friday
                                        ),
                                        saturday = updateIfEdited(
                                            saturday,
                                            period.dayOfWeeks?.saturday
                                        ),
                                        sunday = updateIfEdited(
                                            sunday,
                                            period.dayOfWeeks?.sunday
                                        )
                                    )
                                }
                            )
                        }
                    }
                }
                MyStoreOpenHourEditMode.Remove -> {
                    // Drops the period at index. An index outside the list leaves it unchanged,
                    // and a null list stays null.
                    originalOpenHour.copy(
                        openHourPeriods = originalOpenHour.openHourPeriods?.filterIndexed { index1, _ -> index1 != index }
                    )
                }
            }
        }

    // Takes the edited day only when it is marked as active ("Y").
    private fun updateIfEdited(original: OperatingHours?, editedOperatingHours: OperatingHours?): OperatingHours? {
        return if (editedOperatingHours?.status == "Y") editedOperatingHours else original
    }

    // Selected days receive the edited hours; every other day is cleared and marked inactive.
    private fun updatedOperatingHoursIfValid(target: OperatingHours?): OperatingHours? {
        // A null target stays null. Example: if dayOfWeeks lists only Saturday's and Sunday's
        // dayOfWeek values, those two days take the shared operatingHours and the other five fall
        // to the else branch.
        return if (target != null && dayOfWeeks.contains(target.dayOfWeek)) {
            with(operatingHours) {
                // On a non-business day the times, the all-hours flag and the breaktimes are
                // nulled, while status stays Y and isHoliday still records whether the day is a
                // holiday.
                copy(
                    dayOfWeek = target.dayOfWeek,
                    status = "Y",
                    sHour = if (isBusinessDay) sHour else null,
                    eHour = if (isBusinessDay) this.normalizedEndHour else null,
                    sMinute = if (isBusinessDay) sMinute else null,
                    eMinute = if (isBusinessDay) eMinute else null,
                    isAllHoursOpen = if (isBusinessDay) isAllHoursOpen
                        ?: "N" else null,
                    isHoliday = if (isHoliday()) "Y" else "N",
                    breaktimes = if (isBusinessDay) {
                        // Each selected day gets its own mapped breaktime list, with end hours
                        // passed through normalizedEndHour just as eHour is above.
                        this@MyStoreTemporaryState.breaktimes.map { breaktime -> breaktime.copy(eHour = breaktime.normalizedEndHour) }
                    } else {
                        null
                    }
                )
            }
        } else {
            // This is a positional copy: it keeps dayOfWeek, sets status to N and passes null for
            // the next nine parameters, so the argument order must follow the declaration order of
            // OperatingHours.
            target?.copy(
                target.dayOfWeek,
                "N",
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            )
        }
    }

    override fun checkValidation(): ValidationResult {
        // Removal has no inputs to check, so it always succeeds.
        if (editMode == MyStoreOpenHourEditMode.Remove) return ValidationResult.Success

        // All five checks run because the list is built before filtering. The first Failure in
        // this order is reported, so a day-selection error takes precedence over hour and
        // breaktime errors.
        val firstFailureOrNull = listOf(
            validateDayOfWeeks(),
            validateOperatingHoursInput(),
            validateBreaktimesWithinOperatingHours(),
            validateBreaktimesInput(),
            validateBreaktimesOverlapping()
        ).filterIsInstance<ValidationResult.Failure>().firstOrNull()
        return firstFailureOrNull ?: ValidationResult.Success
    }
}
