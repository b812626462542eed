/*
 * Holds the in-progress edit of one open-hour period and turns it into a full OpenHour for saving.
 * editedOpenHour rebuilds the period's weekly hours from the shared operatingHours, breaktimes,
 * dayOfWeeks and holidayWeeks fields. Then, depending on editMode, it appends that period to
 * originalOpenHour, merges it into the period at index, or drops the period at index.
 * checkValidation runs the mixed-in validation interfaces against the same fields and reports the
 * first failure. Every selected day is built from the single operatingHours template, so all
 * selected days end up with the same hours and breaktimes.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.model

import com.kakao.rocket.core.optic.update
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.BreaktimesInputValidation
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.BreaktimesOverlappingValidation
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.BreaktimesWithinOperatingHoursValidation
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.DayOfWeeksValidation
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.HolidayWeeksAtLeastOneSelectedValidation
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.OperatingHoursInputValidation
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.ValidationResult
import com.kakao.rocket.feature.mystore.core.model.Breaktime
import com.kakao.rocket.feature.mystore.core.model.OpenHour
import com.kakao.rocket.feature.mystore.core.model.OpenHourPeriod
import com.kakao.rocket.feature.mystore.core.model.OperatingHours
import com.kakao.rocket.feature.mystore.core.model.normalizedEndHour
import com.kakao.rocket.feature.mystore.domain.optic.MyStoreLens

/**
 * 일별 운영 상태
 *
 * `INDEX_FOR_ADD = -1` 이라면 새 데이터 추가, 그 외에는 기존 데이터 업데이트
 */
data class MyStoreDailyState(
    override val originalOpenHour: OpenHour,
    override val editMode: MyStoreOpenHourEditMode,
    override val operatingHours: OperatingHours,
    override val breaktimes: List<Breaktime>,
    override val dayOfWeeks: List<String>,
    override val holidayWeeks: List<String>,
    val index: Int,
    val openHourPeriod: OpenHourPeriod,
) : MyStoreOpenHourEditState(originalOpenHour, editMode),
    DayOfWeeksValidation,
    OperatingHoursInputValidation,
    BreaktimesInputValidation,
    BreaktimesOverlappingValidation,
    BreaktimesWithinOperatingHoursValidation,
    HolidayWeeksAtLeastOneSelectedValidation {

    override val editedOpenHour: OpenHour
        get() {
            // This local shadows the openHourPeriod property. The period's weekly hours are
            // rewritten day by day: each selected day gets the template values, and each
            // unselected day is reset to status "N".
            val openHourPeriod = MyStoreLens.focusOpenHourPeriodToWeeklyOperatingHours()
                .update(openHourPeriod) {
                    it?.copy(
                        monday = it?.monday.updatedOperatingHoursIfValid(),
                        tuesday = it?.tuesday.updatedOperatingHoursIfValid(),
                        wednesday = it?.wednesday.updatedOperatingHoursIfValid(),
                        thursday = it?.thursday.updatedOperatingHoursIfValid(),
                        friday = it?.friday.updatedOperatingHoursIfValid(),
                        saturday = it?.saturday.updatedOperatingHoursIfValid(),
                        sunday = it?.sunday.updatedOperatingHoursIfValid()
                    )
                }

            // Add and Edit use the rebuilt period; Remove ignores it and works only from
            // originalOpenHour and index.
            return when (editMode) {
                MyStoreOpenHourEditMode.Add -> {
                    // A null period list becomes a one-element list. For example, two existing
                    // periods plus the new one gives three, with the new one last.
                    originalOpenHour.copy(
                        openHourPeriods = (originalOpenHour.openHourPeriods?.toMutableList() ?: mutableListOf())
                            .apply {
                                add(openHourPeriod)
                            }
                    )
                }

                MyStoreOpenHourEditMode.Edit -> {
                    // Only the period at index is touched. Its days are merged with the rebuilt
                    // ones one by one rather than replaced wholesale.
                    MyStoreLens.focusOpenHourToOpenHourPeriod(index).update(originalOpenHour) {
                        val weeklyOperatingHours = it?.dayOfWeeks
                        // If the focused period or its weekly hours is null, the period's
                        // dayOfWeeks ends up null.
                        val editedDayOfWeeks = if (it != null && weeklyOperatingHours != null) {
                            weeklyOperatingHours.copy(
                                monday = weeklyOperatingHours.monday.updateIfEdited(editedOperatingHours = openHourPeriod.dayOfWeeks?.monday),
                                tuesday = weeklyOperatingHours.tuesday.updateIfEdited(editedOperatingHours = openHourPeriod.dayOfWeeks?.tuesday),
                                wednesday = weeklyOperatingHours.wednesday.updateIfEdited(editedOperatingHours = openHourPeriod.dayOfWeeks?.wednesday),
                                thursday = weeklyOperatingHours.thursday.updateIfEdited(editedOperatingHours = openHourPeriod.dayOfWeeks?.thursday),
                                friday = weeklyOperatingHours.friday.updateIfEdited(editedOperatingHours = openHourPeriod.dayOfWeeks?.friday),
                                saturday = weeklyOperatingHours.saturday.updateIfEdited(editedOperatingHours = openHourPeriod.dayOfWeeks?.saturday),
                                sunday = weeklyOperatingHours.sunday.updateIfEdited(editedOperatingHours = openHourPeriod.dayOfWeeks?.sunday)
                            )
                        }
                        else {
                            null
                        }
                        it?.copy(dayOfWeeks = editedDayOfWeeks)
                    }
                }

                MyStoreOpenHourEditMode.Remove -> {
                    // For example, index 1 on [A, B, C] leaves [A, C]. A null list stays null, and
                    // an index outside the list removes nothing.
                    originalOpenHour.copy(
                        openHourPeriods = originalOpenHour.openHourPeriods?.filterIndexed { i, _ ->
                            i != index
                        }
                    )
                }
            }
        }

    override fun checkValidation(): ValidationResult {
        // Removing takes no user input, so no rule is checked.
        if (editMode == MyStoreOpenHourEditMode.Remove) {
            return ValidationResult.Success
        }

        // The order of adding is the order of priority, since only the first failure is returned.
        // For example, if both the day selection and the breaktime overlap check fail, the
        // day-selection failure is reported.
        val validationResults = mutableListOf<ValidationResult>().apply {
            add(validateDayOfWeeks())

            // Hours and breaktimes are checked only in the cases where
            // updatedOperatingHoursIfValid keeps times; a weekly-repeat holiday or any other case
            // skips these checks.
            if (operatingHours.isBusinessDay || operatingHours.isHolidayAndRepeatEveryMonth) {
                add(validateOperatingHoursInput())
                add(validateBreaktimesWithinOperatingHours())
                add(validateBreaktimesInput())
                add(validateBreaktimesOverlapping())
            }

            // Week selection matters only for the monthly-repeat holiday.
            if (operatingHours.isHolidayAndRepeatEveryMonth) {
                add(validateHolidayWeeksAtLeastOneSelected())
            }
        }

        val validationFailures = validationResults.filterIsInstance<ValidationResult.Failure>()

        return if (validationFailures.isEmpty()) {
            ValidationResult.Success
        }
        else {
            validationFailures.first()
        }
    }

    /**
     * [editedOperatingHours] 의 상태가 "Y" 인 경우 [editedOperatingHours] 를 반환,
     * 아니면 원래 값을 그대로 반환
     */
    private fun OperatingHours?.updateIfEdited(
        editedOperatingHours: OperatingHours?
    ): OperatingHours? {
        // An edited day with any other status, or a null one, leaves the original day as it was.
        // So in Edit mode, unselecting a day does not clear that day in the saved period.
        return if (editedOperatingHours?.status == "Y") {
            editedOperatingHours
        }
        else {
            this
        }
    }

    private fun OperatingHours?.updatedOperatingHoursIfValid(): OperatingHours? {
        // A day counts as selected when its dayOfWeek is in dayOfWeeks. A null day stays null.
        return if (this != null && dayOfWeeks.contains(this.dayOfWeek)) {
            // Time fields, isAllHoursOpen and breaktimes are kept only when this is true, and are
            // nulled otherwise.
            val isBusinessDayOrHolidayAndRepeatEveryMonth =
                operatingHours.isBusinessDay || operatingHours.isHolidayAndRepeatEveryMonth

            // The result is copied from the shared template, not from the receiver, so only
            // dayOfWeek comes from the day itself. isAllHoursOpen falls back to "N" when the
            // template has none.
            operatingHours.copy(
                dayOfWeek = this.dayOfWeek,
                status = "Y",
                sHour = operatingHours.sHour.takeIf { isBusinessDayOrHolidayAndRepeatEveryMonth },
                eHour = if (isBusinessDayOrHolidayAndRepeatEveryMonth) operatingHours.normalizedEndHour else null,
                sMinute = operatingHours.sMinute.takeIf { isBusinessDayOrHolidayAndRepeatEveryMonth },
                eMinute = operatingHours.eMinute.takeIf { isBusinessDayOrHolidayAndRepeatEveryMonth },
                isAllHoursOpen = if (isBusinessDayOrHolidayAndRepeatEveryMonth) operatingHours.isAllHoursOpen ?: "N" else null,
                isHoliday = if (operatingHours.isHoliday())
                    "Y"
                else
                    "N",
                holidayWeeksType = operatingHours.holidayWeeksType.takeIf {
                    // The holiday week type is kept only when the template is a holiday.
                    operatingHours.isHoliday()
                },
                holidayWeeks = when {
                    // A weekly-repeat holiday falls in every week, so all five weeks are listed
                    // regardless of holidayWeeks.
                    operatingHours.isHolidayAndRepeatEveryWeek() -> {
                        listOf("1", "2", "3", "4", "5")
                    }
                    // An empty week selection yields null rather than an empty list.
                    operatingHours.isHolidayAndRepeatEveryMonth && this@MyStoreDailyState.holidayWeeks.isNotEmpty() -> {
                        this@MyStoreDailyState.holidayWeeks
                    }
                    else -> {
                        null
                    }
                },
                breaktimes = this@MyStoreDailyState.breaktimes
                    .takeIf { isBusinessDayOrHolidayAndRepeatEveryMonth }
                    ?.map {
                        // Breaktime end hours are normalized the same way as the day's own eHour.
                        it.copy(eHour = it.normalizedEndHour)
                    }
            )
        }
        // 선택되지 않은 요일은 미운영(N) 상태로 초기화
        else if (this != null) {
            // dayOfWeek is kept so the reset day still identifies its weekday.
            this.copy(dayOfWeek = this.dayOfWeek, status = "N",
                sHour = null, eHour = null, sMinute = null, eMinute = null, isAllHoursOpen = null,
                isHoliday = null, holidayWeeksType = null, holidayWeeks = null, breaktimes = null)
        }
        else {
            null
        }
    }
}
