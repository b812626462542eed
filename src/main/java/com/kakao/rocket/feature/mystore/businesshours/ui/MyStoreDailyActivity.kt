/*
 * Edits one day-group's business-hours entry: the weekdays it covers, whether it is a business day
 * or a holiday (and on which weeks of the month), its opening hours and up to three breaktimes.
 * The launching intent's extras are unpacked into the view model through its factory.
 * observeViewModel then collects the view model's state, and on each emission it re-renders every
 * section and reassigns every click listener, so each listener captures that emission's snapshot.
 * Listeners build a changed copy of the snapshot, run the matching UiValidation object, post an
 * Event for each rule broken and pass the copy to viewModel.updateState. Events come back through
 * handleEvent as confirm dialogs or, after a save, as the activity result.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.google.android.flexbox.FlexboxLayout
import com.kakao.rocket.R
import com.kakao.rocket.core.Build
import com.kakao.rocket.core.designsystem.component.Chip
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog
import com.kakao.rocket.core.designsystem.component.topshadow.setTopShadowNestedScrollChangeListener
import com.kakao.rocket.databinding.ActivityMyStoreBusinesshoursDailyBinding
import com.kakao.rocket.databinding.MystoreBusinesshoursBreaktimeLayoutBinding
import com.kakao.rocket.extension.collapse
import com.kakao.rocket.extension.expand
import com.kakao.rocket.extension.getCompatDrawable
import com.kakao.rocket.extension.gone
import com.kakao.rocket.v3.ui.base.plusViewModels
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.extension.visible
import com.kakao.rocket.feature.mystore.businesshours.ui.MyStoreDailyViewModel.Event
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreDailyState
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.BreaktimesUiValidation
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.HolidayWeeksUiValidation
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.OperatingHoursUiValidation
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.ValidationResult
import com.kakao.rocket.feature.mystore.businesshours.ui.util.MyStoreDateTimeDefaults
import com.kakao.rocket.feature.mystore.businesshours.util.MyStoreDateTimeFormatter
import com.kakao.rocket.feature.mystore.core.model.Breaktime
import com.kakao.rocket.feature.mystore.core.model.HolidayWeeksType
import com.kakao.rocket.feature.mystore.core.model.OpenHour
import com.kakao.rocket.feature.mystore.core.model.OpenHourPeriod
import com.kakao.rocket.feature.mystore.core.model.OperatingHours
import com.kakao.rocket.feature.mystore.core.model.hasStartTimeInput
import com.kakao.rocket.util.isGentleClick
import com.kakao.talk.calendar.widget.calendarselector.showDateTimePicker
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Hilt injects this activity through the generated base Hilt_MyStoreDailyActivity. The companion's
 * getIntent writes the extras that toViewModel reads back, so both must use the same keys.
 */
@AndroidEntryPoint
class MyStoreDailyActivity : Hilt_MyStoreDailyActivity() {

    /**
     * Inflated on first access. onCreate touches it first through setContentView, so every update
     * function later works on that same view tree.
     */
    private val binding: ActivityMyStoreBusinesshoursDailyBinding by lazy {
        ActivityMyStoreBusinesshoursDailyBinding.inflate(layoutInflater)
    }

    /**
     * plusViewModels hands over the factory, and toViewModel builds the instance from this
     * activity's intent. Starting the activity without the three required parcelable extras throws
     * when the view model is first accessed.
     */
    public override val viewModel: MyStoreDailyViewModel by plusViewModels { factory: MyStoreDailyViewModel.Factory ->
        intent.toViewModel(factory)
    }

    /**
     * Assigned in onCreateOptionsMenu. It stays null until the menu exists, so state emissions
     * that arrive earlier leave the save button untouched.
     */
    private var saveMenuItem: MenuItem? = null

    /**
     * Fixed slot order: slot i shows state.breaktimes[i]. Its size of three matches the loop bound
     * and the add-button limit in updateBreaktime.
     */
    private fun getBreaktimeBindings(): List<MystoreBusinesshoursBreaktimeLayoutBinding> {
        return listOf(binding.breaktime1, binding.breaktime2, binding.breaktime3)
    }

    /**
     * Maps each one-shot Event from the view model to UI. Five of the six shown branches open a
     * dialog with only a confirm button, and OnSavedSuccess returns the edited entry to the caller
     * and closes the screen.
     */
    internal fun handleEvent(event: Event) {
        when (event) {
            is Event.InvalidUserInput -> {
                RocketDialog.with(this@MyStoreDailyActivity).apply {
                    setMessage(R.string.mystore_price_info_essential_field_invalid_error)
                    setPositiveButton(R.string.confirm)
                }.show()
            }

            is Event.InvalidDuplicateTime -> {
                RocketDialog.with(this@MyStoreDailyActivity).apply {
                    setMessage(R.string.mystore_business_hours_same_time_input)
                    setPositiveButton(R.string.confirm)
                }.show()
            }

            is Event.OnSavedSuccess -> {
                // The result uses the same "openHour" key that toViewModel reads on the way in.
                val intent = Intent().apply {
                    putExtra("openHour", event.openHour)
                }
                // The result must be set before finish() so that the caller receives RESULT_OK
                // together with this intent.
                setResult(RESULT_OK, intent)
                finish()
            }

            is Event.BreaktimeNotIncludedInOperatingHours -> {
                RocketDialog.with(this@MyStoreDailyActivity).apply {
                    setMessage(R.string.mystore_breaktimes_should_be_included_in_operatinghours)
                    setPositiveButton(R.string.confirm)
                }.show()
            }

            is Event.InvalidWithHolidayPerEveryMonth -> {
                RocketDialog.with(this@MyStoreDailyActivity).apply {
                    setMessage(R.string.mystore_business_hours_invalid_holiday_per_every_month_desc)
                    setPositiveButton(R.string.confirm)
                }.show()
            }

            is Event.BreaktimeOverlapped -> {
                RocketDialog.with(this@MyStoreDailyActivity).apply {
                    setMessage(R.string.mystore_breaktimes_should_not_be_overlapped)
                    setPositiveButton(R.string.confirm)
                }.show()
            }
        }
    }

    private fun observeViewModel() {
        // collect suspends until its flow ends, so state and events each get their own launch.
        // Without that, one collector would never let the other start.
        repeatOnCreated {
            launch {
                // On every emission all six render steps run in this order. Each one re-reads the
                // whole snapshot rather than diffing against the previous render.
                viewModel.state.collect { state ->
                    updateDayOfWeeks(state)
                    updateBusinessDayAndHoliday(state)
                    updateHolidayCycle(state)
                    updateBusinessHour(state)
                    updateBreaktime(state)
                    // The enabled flag comes from viewModel.isSaveEnabled(), not from the
                    // collected state. It is re-queried on every emission.
                    updateSaveButtonEnabled()
                }
            }
            // Events are handled one at a time in arrival order, on the same lifecycle scope as
            // the state collector.
            launch { viewModel.event.collect { handleEvent(it) } }
        }
    }

    private fun setupViews() {
        // Ties the scroll position of the main scroll view to the top shadow view.
        binding.main.setTopShadowNestedScrollChangeListener(binding.topShadow)

        // Inside container, only APPEARING is animated. Views hidden with gone() vanish without
        // the built-in fade, and siblings move without the layout-change animation.
        binding.container.layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.APPEARING)
            disableTransitionType(LayoutTransition.DISAPPEARING)
            disableTransitionType(LayoutTransition.CHANGING)
        }
    }

    private fun setup(
        binding: MystoreBusinesshoursBreaktimeLayoutBinding,
        state: MyStoreDailyState,
        breaktimeIndex: Int,
        breaktime: Breaktime,
    ) {
        binding.apply {
            layMonthDayPicker.apply {
                layStart1.apply {
                    // Both hour and minute are needed to show a time. The two-digit strings are
                    // parsed with toInt, so "09" and "30" reach the formatter as 9 and 30.
                    if (breaktime.sHour != null && breaktime.sMinute != null) {
                        textView.text = MyStoreDateTimeFormatter.formatTimeString(
                            breaktime.sHour!!.toInt(),
                            breaktime.sMinute!!.toInt(),
                        )
                    } else {
                        textView.text = getString(R.string.mystore_start_time)
                    }
                }

                layEnd1.apply {
                    // Until this is true, the end control is disabled and shows the grey arrow. A
                    // disabled root delivers no clicks, so the end picker cannot open.
                    val hasStartTimeInput = breaktime.hasStartTimeInput

                    root.isEnabled = hasStartTimeInput
                    textView.isEnabled = hasStartTimeInput
                    ivDropdown.setImageDrawable(
                        getCompatDrawable(
                            if (hasStartTimeInput) {
                                R.drawable.icon_arrow_down_2
                            } else {
                                R.drawable.icon_arrow_down_2_disabled
                            },
                        ),
                    )
                    if (breaktime.eHour != null && breaktime.eMinute != null) {
                        textView.text = MyStoreDateTimeFormatter.formatTimeString(
                            breaktime.eHour!!.toInt(),
                            breaktime.eMinute!!.toInt(),
                        )
                    } else {
                        textView.text = getString(R.string.mystore_end_time)
                    }
                }
            }
            // Start-time picker for this row. The handler uses the state and breaktime captured in
            // this render, not values read at tap time.
            layMonthDayPicker.layStart1.apply {
                root.setOnClickListener {
                    if (!isGentleClick()) return@setOnClickListener
                    // The picker opens at the row's current start. When sHour or sMinute is null,
                    // it opens at whatever MyStoreDateTimeDefaults returns for them.
                    this@MyStoreDailyActivity.showDateTimePicker(
                        curTime = MyStoreDateTimeDefaults.getBreaktimeZonedDateTime(
                            hour = breaktime.sHour,
                            minute = breaktime.sMinute,
                        ),
                    ) {
                        // A mutable copy of the captured list. The snapshot in state is never
                        // modified.
                        val breaktimes = state.breaktimes.toMutableList()
                        // Times are stored as zero-padded two-digit strings, e.g. a pick of 9:05
                        // becomes sHour "09" and sMinute "05".
                        val updatedBreakTime = breaktime.copy(
                            sHour = String.format("%02d", it.hour),
                            sMinute = String.format("%02d", it.minute),
                        )
                        // The validator gets the list before this slot is replaced, with the
                        // edited breaktime passed separately.
                        val uiValidation = BreaktimesUiValidation(
                            operatingHours = state.operatingHours,
                            breaktimes = breaktimes,
                            breaktime = updatedBreakTime,
                        )
                        // The checks run in sequence. First duplication; only on Success is the
                        // slot replaced. Then containment in operating hours, and only if that
                        // passes, overlap with the other breaktimes. Each failure posts its own
                        // Event.
                        val isBreakTimeDuplicated = uiValidation.validateBreaktimeDuplication()
                        if (isBreakTimeDuplicated is ValidationResult.Success) {
                            // From here the edited time stays in the list, even if the containment
                            // or overlap check below fails. Those two failures only warn.
                            breaktimes[breaktimeIndex] = updatedBreakTime

                            val breaktimeWithinOperatingHours = uiValidation.validateBreaktimesWithinOperatingHours()
                            if (breaktimeWithinOperatingHours is ValidationResult.Success) {
                                val breaktimesOverlapping = uiValidation.validateBreaktimesOverlapping()
                                if (breaktimesOverlapping is ValidationResult.Failure) {
                                    viewModel.postEvent(Event.BreaktimeOverlapped)
                                }
                            } else if (breaktimeWithinOperatingHours is ValidationResult.Failure) {
                                viewModel.postEvent(Event.BreaktimeNotIncludedInOperatingHours)
                            }
                        } else if (isBreakTimeDuplicated is ValidationResult.Failure) {
                            // A duplicate drops the picked time and replaces this slot with a new
                            // Breaktime.create() value.
                            viewModel.postEvent(Event.InvalidDuplicateTime)
                            breaktimes[breaktimeIndex] = Breaktime.create()
                        }
                        // The list is written back on every path, including both warning paths and
                        // the duplicate reset.
                        viewModel.updateState(
                            state.copy(
                                breaktimes = breaktimes,
                            ),
                        )
                    }
                }
            }

            // Same flow as the start picker, but it edits eHour and eMinute. The row's end control
            // is disabled until a start exists, so this normally runs after a start was chosen.
            layMonthDayPicker.layEnd1.apply {
                root.setOnClickListener {
                    if (!isGentleClick()) return@setOnClickListener
                    this@MyStoreDailyActivity.showDateTimePicker(
                        curTime = MyStoreDateTimeDefaults.getBreaktimeZonedDateTime(
                            hour = breaktime.eHour,
                            minute = breaktime.eMinute,
                        ),
                    ) {
                        // Fresh copy again; the start handler's copy is separate and never shared
                        // with this one.
                        val breaktimes = state.breaktimes.toMutableList()
                        val updatedBreakTime = breaktime.copy(
                            eHour = String.format("%02d", it.hour),
                            eMinute = String.format("%02d", it.minute),
                        )
                        val uiValidation = BreaktimesUiValidation(
                            operatingHours = state.operatingHours,
                            breaktimes = breaktimes,
                            breaktime = updatedBreakTime,
                        )
                        val isBreakTimeDuplicated = uiValidation.validateBreaktimeDuplication()
                        if (isBreakTimeDuplicated is ValidationResult.Success) {
                            // As with the start picker, the edited end is kept even when the
                            // containment or overlap check below posts a warning.
                            breaktimes[breaktimeIndex] = updatedBreakTime
                            val breaktimeWithinOperatingHours = uiValidation.validateBreaktimesWithinOperatingHours()
                            if (breaktimeWithinOperatingHours is ValidationResult.Success) {
                                val breaktimesOverlapping = uiValidation.validateBreaktimesOverlapping()
                                if (breaktimesOverlapping is ValidationResult.Failure) {
                                    viewModel.postEvent(Event.BreaktimeOverlapped)
                                }
                            } else if (breaktimeWithinOperatingHours is ValidationResult.Failure) {
                                viewModel.postEvent(Event.BreaktimeNotIncludedInOperatingHours)
                            }
                        } else if (isBreakTimeDuplicated is ValidationResult.Failure) {
                            viewModel.postEvent(Event.InvalidDuplicateTime)
                            // The whole slot is reset, not just the end, so the previously chosen
                            // start is cleared too.
                            breaktimes[breaktimeIndex] = Breaktime.create()
                        }
                        viewModel.updateState(
                            state.copy(
                                breaktimes = breaktimes,
                            ),
                        )
                    }
                }
            }

            // Removes this row. The collapse animation runs first, and the list is changed only in
            // onEnd.
            btnClose.setOnClickListener {
                if (!isGentleClick()) return@setOnClickListener
                // Counts the visible rows before the collapse, including the one being closed. For
                // example, this is 2 when two rows are showing.
                val onStart = getBreaktimeBindings().count { binding -> binding.root.visibility == View.VISIBLE }
                root.collapse(
                    onProgress = { progress ->
                        if (onStart > 1) {
                            // With other rows left, this row's own top margin follows the collapse
                            // progress. At density 2.0 and progress 0.5 that gives 8 × 2.0 × 0.5 =
                            // 8px.
                            binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                topMargin = (8 * Resources.getSystem().displayMetrics.density * progress).roundToInt()
                            }
                        }
                        // 추가버튼만 있을 때 마진 추가
                        if (onStart == 1) {
                            // The add button's margin follows the same progress with a 16dp base,
                            // e.g. 16 × 3.0 × 1.0 = 48px at density 3.0.
                            this@MyStoreDailyActivity.binding.btnAddBreaktime.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                topMargin = (16 * Resources.getSystem().displayMetrics.density * progress).roundToInt()
                            }
                        }
                    },
                    onEnd = {
                        val breaktimes = state.breaktimes.toMutableList()
                        runCatching {
                            // If breaktimeIndex is no longer inside the captured list, runCatching
                            // absorbs the exception, and the unchanged list is written back.
                            breaktimes.removeAt(breaktimeIndex)
                        }
                        viewModel.updateState(
                            state.copy(
                                breaktimes = breaktimes,
                            ),
                        )
                    },
                )
            }
        }
    }

    /**
     * Called on every state render and once when the menu is created. Nothing happens while
     * saveMenuItem is null.
     */
    internal fun updateSaveButtonEnabled() {
        saveMenuItem?.isEnabled = viewModel.isSaveEnabled()
    }

    internal fun updateBusinessDayAndHoliday(state: MyStoreDailyState) {
        binding.apply {
            // isHoliday is a "Y"/"N" string. Any value other than "Y", including null, renders as
            // a business day.
            val isHoliday = state.operatingHours.isHoliday == "Y"

            ctBusinessDay.setChecked(!isHoliday)
            ctHoliday.setChecked(isHoliday)

            // Going back to a business day changes only the flag. holidayWeeksType and
            // holidayWeeks stay as they were in the snapshot.
            ctBusinessDay.setOnClickListener {
                if (!isGentleClick()) return@setOnClickListener
                viewModel.updateState(
                    state.copy(
                        operatingHours = state.operatingHours.copy(
                            isHoliday = "N",
                        ),
                    ),
                )
            }

            ctHoliday.setOnClickListener {
                if (!isGentleClick()) return@setOnClickListener
                // Switching to a holiday keeps an existing holidayWeeksType and sets a null one to
                // AllWeek. Either way updateHolidayCycle has a type to render.
                viewModel.updateState(
                    state.copy(
                        operatingHours = state.operatingHours.copy(
                            isHoliday = "Y",
                            holidayWeeksType = state.operatingHours.holidayWeeksType ?: HolidayWeeksType.AllWeek,
                        ),
                    ),
                )
            }
        }
    }

    /**
     * Shown only for holidays. The week chips are removed and rebuilt on every render, so their
     * checked state always comes from state.holidayWeeks and never from the previous chips.
     */
    internal fun updateHolidayCycle(state: MyStoreDailyState) {
        binding.apply {
            if (state.operatingHours.isHoliday == "Y") {
                layClosedCycle.visible()

                flHolidayCycleChips.removeAllViews()
                val holidayWeeksType = state.operatingHours.holidayWeeksType
                // Only AllWeek counts as every week. Any other holidayWeeksType is rendered as the
                // monthly option with week chips.
                if (holidayWeeksType == HolidayWeeksType.AllWeek) {
                    ctEveryWeek.setChecked(true)
                    ctEveryMonth.setChecked(false)
                    flHolidayCycleChips.gone()
                } else {
                    ctEveryWeek.setChecked(false)
                    ctEveryMonth.setChecked(true)
                    flHolidayCycleChips.visible()

                    // Week keys are the strings "1" to "5". Turning the list into a set makes each
                    // chip's membership test direct.
                    val checkedWeeks = state.holidayWeeks.toSet()
                    for ((week, text) in listOf(
                        "1" to getString(R.string.mystore_first_week),
                        "2" to getString(R.string.mystore_second_week),
                        "3" to getString(R.string.mystore_third_week),
                        "4" to getString(R.string.mystore_fourth_week),
                        "5" to getString(R.string.mystore_fifth_week),
                    )) {
                        val chip = Chip(
                            binding.root.context,
                            defStyleRes = R.style.Rocket_Chip_Option_Large,
                        ).apply {
                            setText(text)
                            setChecked(week in checkedWeeks)

                            layoutParams = FlexboxLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                            ).apply {
                                // 6dp right and 8dp bottom, converted to pixels with the system
                                // display density; at density 2.0 that is 12px and 16px.
                                rightMargin = (6 * Resources.getSystem().displayMetrics.density).roundToInt()
                                bottomMargin = (8 * Resources.getSystem().displayMetrics.density).roundToInt()
                            }

                            // Toggles this week in a copy of the captured list. For example, with
                            // ["1","3"], tapping "3" gives ["1"] and tapping "2" gives
                            // ["1","3","2"].
                            setOnClickListener {
                                val updatedWeeks = state.holidayWeeks.toMutableList()
                                if (week in updatedWeeks) {
                                    updatedWeeks.remove(week)
                                } else {
                                    updatedWeeks.add(week)
                                }
                                // The anonymous validator supplies only holidayWeeks, so the check
                                // sees the list as it would be after this tap.
                                val validator = object : HolidayWeeksUiValidation {
                                    override val holidayWeeks: List<String> = updatedWeeks
                                }
                                val isHolidayWeeksNotAllSelected = validator.validateHolidayWeeksNotAllSelected()

                                // On Failure the chip is unchecked by hand,
                                // InvalidWithHolidayPerEveryMonth is posted, and the state is left
                                // as it was.
                                if (isHolidayWeeksNotAllSelected is ValidationResult.Failure) {
                                    setChecked(false)
                                    viewModel.postEvent(Event.InvalidWithHolidayPerEveryMonth)
                                    return@setOnClickListener
                                }

                                viewModel.updateState(
                                    state.copy(
                                        holidayWeeks = updatedWeeks,
                                    ),
                                )
                            }
                        }
                        flHolidayCycleChips.addView(chip)
                    }
                }

                // Switching to every week changes only the type. The stored holidayWeeks list is
                // kept for when the monthly option is picked again.
                ctEveryWeek.setOnClickListener {
                    if (!isGentleClick()) return@setOnClickListener
                    viewModel.updateState(
                        state.copy(
                            operatingHours = state.operatingHours.copy(
                                holidayWeeksType = HolidayWeeksType.AllWeek,
                            ),
                        ),
                    )
                }

                ctEveryMonth.setOnClickListener {
                    if (!isGentleClick()) return@setOnClickListener
                    // Switching to monthly keeps the stored weeks unless all five are listed. In
                    // that case the list is emptied, so no chip starts checked.
                    viewModel.updateState(
                        state.copy(
                            operatingHours = state.operatingHours.copy(
                                holidayWeeksType = HolidayWeeksType.SpecificWeek,
                            ),

                            holidayWeeks = if (state.holidayWeeks.size == 5) {
                                listOf()
                            } else {
                                state.holidayWeeks
                            },
                        ),
                    )
                }
            } else {
                // For a business day the whole cycle block is hidden. The stored holiday fields
                // are left unchanged.
                layClosedCycle.gone()
            }
        }
    }

    /**
     * Each weekday chip is paired with that day's entry in openHourPeriod.dayOfWeeks. If the
     * period has no dayOfWeeks, every entry is null.
     */
    internal fun updateDayOfWeeks(state: MyStoreDailyState) {
        binding.apply {
            val dayOfWeeks = state.openHourPeriod.dayOfWeeks

            val list = listOf(
                binding.chipMonday to dayOfWeeks?.monday,
                binding.chipTuesday to dayOfWeeks?.tuesday,
                binding.chipWednesday to dayOfWeeks?.wednesday,
                binding.chipThursday to dayOfWeeks?.thursday,
                binding.chipFriday to dayOfWeeks?.friday,
                binding.chipSaturday to dayOfWeeks?.saturday,
                binding.chipSunday to dayOfWeeks?.sunday,
            )

            // A chip is checked when the selected list contains its entry's dayOfWeek value. For a
            // null entry, the test becomes contains(null).
            list.forEach { (chip, dayOfWeek) ->
                chip.setChecked(state.dayOfWeeks.contains(dayOfWeek?.dayOfWeek))
                chip.setOnClickListener {
                    // Removes the day if it is present, otherwise adds it. Nothing is added when
                    // the entry is null.
                    val updatedDayOfWeeks = state.dayOfWeeks.toMutableList()
                        .apply { if (contains(dayOfWeek?.dayOfWeek)) remove(dayOfWeek?.dayOfWeek) else dayOfWeek?.dayOfWeek?.let { add(it) } }
                    // The dialog is shown on an empty result, and the update below runs in either
                    // case.
                    if (updatedDayOfWeeks.isEmpty()) {
                        RocketDialog.with(this@MyStoreDailyActivity).apply {
                            setMessage(R.string.mystore_day_of_weeks_should_be_selected_at_once)
                            setPositiveButton(R.string.confirm)
                        }.show()
                    }
                    viewModel.updateState(state.copy(dayOfWeeks = updatedDayOfWeeks))
                }
            }
        }
    }

    /**
     * Hidden entirely when isHolidayAndRepeatEveryWeek() holds. Otherwise it shows the all-day
     * checkbox, the notice and the start and end pickers.
     */
    internal fun updateBusinessHour(state: MyStoreDailyState) {
        if (state.operatingHours.isHolidayAndRepeatEveryWeek()) {
            binding.layBusinessHour.gone()
            return
        }

        binding.layBusinessHour.visible()

        binding.apply {
            val isAllHoursOpen = state.operatingHours.isAllHoursOpen == "Y"
            cbAllDay.setChecked(isAllHoursOpen)

            // The label forwards its tap to the checkbox, so toggling goes through the change
            // listener below.
            tvAllDay.setOnClickListener {
                cbAllDay.performClick()
            }

            // Checking stores the range 00:00 to 24:00 as strings. Unchecking sets all four time
            // fields to null, so both pickers fall back to their placeholder labels.
            cbAllDay.setOnCheckedChangeListener { _, isChecked ->
                viewModel.updateState(
                    state.copy(
                        operatingHours = state.operatingHours.copy(
                            isAllHoursOpen = if (isChecked) "Y" else "N",
                            sHour = if (isChecked) "00" else null,
                            eHour = if (isChecked) "24" else null,
                            sMinute = if (isChecked) "00" else null,
                            eMinute = if (isChecked) "00" else null,
                        ),
                    ),
                )
            }

            // The notice appears only for a holiday limited to specific weeks of the month.
            tvBusinessHourNotice.setVisibility(if (state.operatingHours.isHoliday == "Y" && state.operatingHours.holidayWeeksType == HolidayWeeksType.SpecificWeek) View.VISIBLE else View.GONE)

            layBusinessHoursPicker.apply {
                layStart1.apply {
                    // While the day is all-day, the start picker is disabled and shows the grey
                    // arrow.
                    root.isEnabled = !isAllHoursOpen
                    textView.isEnabled = !isAllHoursOpen
                    ivDropdown.setImageDrawable(
                        getCompatDrawable(
                            if (isAllHoursOpen) {
                                R.drawable.icon_arrow_down_2_disabled
                            } else {
                                R.drawable.icon_arrow_down_2
                            },
                        ),
                    )
                    textView.text =
                        if (state.operatingHours.sHour != null && state.operatingHours.sMinute != null) {
                            MyStoreDateTimeFormatter.formatTimeString(
                                state.operatingHours.sHour!!.toInt(),
                                state.operatingHours.sMinute!!.toInt(),
                            )
                        } else {
                            getString(R.string.mystore_start_time)
                        }

                    root.setOnClickListener {
                        if (!isGentleClick()) return@setOnClickListener
                        // The picker opens at the current start, or at the default from
                        // MyStoreDateTimeDefaults when none is set.
                        this@MyStoreDailyActivity.showDateTimePicker(
                            curTime = MyStoreDateTimeDefaults.getBusinessHourStartZonedDateTime(
                                startHour = state.operatingHours.sHour,
                                startMinute = state.operatingHours.sMinute,
                            ),
                        ) {
                            // Only the start changes; the existing end is carried over.
                            val updatedOperatingHours = state.operatingHours.copy(
                                sHour = String.format("%02d", it.hour),
                                sMinute = String.format("%02d", it.minute),
                            )

                            // Checks the new hours against the breaktimes already in the snapshot.
                            val operatingHoursUiValidation = OperatingHoursUiValidation(
                                operatingHours = updatedOperatingHours,
                                breaktimes = state.breaktimes,
                            )

                            val isOperatingHoursDuplicated = operatingHoursUiValidation.validateOperatingHoursDuplication()

                            // A duplicate clears all four time fields, not just the start. It then
                            // posts InvalidDuplicateTime and returns before the breaktime check.
                            if (isOperatingHoursDuplicated is ValidationResult.Failure) {
                                this@MyStoreDailyActivity.viewModel.postEvent(Event.InvalidDuplicateTime)
                                viewModel.updateState(
                                    state.copy(
                                        operatingHours = updatedOperatingHours.copy(
                                            sHour = null,
                                            eHour = null,
                                            sMinute = null,
                                            eMinute = null,
                                        ),
                                    ),
                                )
                                return@showDateTimePicker
                            }

                            // A breaktime that falls outside the new hours only triggers a
                            // warning. The new hours are stored anyway and the breaktimes stay as
                            // they are.
                            val breaktimesWithinOperatingHours = operatingHoursUiValidation.validateBreaktimesWithinOperatingHours()
                            if (breaktimesWithinOperatingHours is ValidationResult.Failure) {
                                viewModel.postEvent(Event.BreaktimeNotIncludedInOperatingHours)
                            }

                            viewModel.updateState(
                                state.copy(
                                    operatingHours = updatedOperatingHours,
                                ),
                            )
                        }
                    }
                }

                layEnd1.apply {
                    // The end picker needs a start time and all-day turned off. For example,
                    // all-day keeps it disabled even though sHour is "00".
                    val isBusinessHourEndEnabled = state.operatingHours.hasStartTimeInput && !isAllHoursOpen

                    root.isEnabled = isBusinessHourEndEnabled
                    textView.isEnabled = isBusinessHourEndEnabled

                    ivDropdown.setImageDrawable(
                        getCompatDrawable(
                            if (isBusinessHourEndEnabled) {
                                R.drawable.icon_arrow_down_2
                            } else {
                                R.drawable.icon_arrow_down_2_disabled
                            },
                        ),
                    )
                    textView.text =
                        if (state.operatingHours.eHour != null && state.operatingHours.eMinute != null) {
                            MyStoreDateTimeFormatter.formatTimeString(
                                state.operatingHours.eHour!!.toInt(),
                                state.operatingHours.eMinute!!.toInt(),
                            )
                        } else {
                            getString(R.string.mystore_end_time)
                        }

                    root.setOnClickListener {
                        if (!isGentleClick()) return@setOnClickListener
                        // The picker opens at the current end, or at the end default when eHour or
                        // eMinute is null.
                        this@MyStoreDailyActivity.showDateTimePicker(
                            curTime = MyStoreDateTimeDefaults.getBusinessHourEndZonedDateTime(
                                endHour = state.operatingHours.eHour,
                                endMinute = state.operatingHours.eMinute,
                            ),
                        ) {
                            // Only the end changes; the start from the snapshot is kept.
                            val updatedOperatingHours = state.operatingHours.copy(
                                eHour = String.format("%02d", it.hour),
                                eMinute = String.format("%02d", it.minute),
                            )
                            val operatingHoursUiValidation = OperatingHoursUiValidation(
                                operatingHours = updatedOperatingHours,
                                breaktimes = state.breaktimes,
                            )

                            val isOperatingHoursDuplicated = operatingHoursUiValidation.validateOperatingHoursDuplication()

                            // As with the start picker, a duplicate clears the start and end
                            // together and skips the breaktime check.
                            if (isOperatingHoursDuplicated is ValidationResult.Failure) {
                                this@MyStoreDailyActivity.viewModel.postEvent(Event.InvalidDuplicateTime)
                                viewModel.updateState(
                                    state.copy(
                                        operatingHours = updatedOperatingHours.copy(
                                            sHour = null,
                                            eHour = null,
                                            sMinute = null,
                                            eMinute = null,
                                        ),
                                    ),
                                )
                                return@showDateTimePicker
                            }

                            // Here too a breaktime outside the hours is only a warning, and the
                            // edited end is kept.
                            val breaktimesWithinOperatingHours = operatingHoursUiValidation.validateBreaktimesWithinOperatingHours()
                            if (breaktimesWithinOperatingHours is ValidationResult.Failure) {
                                viewModel.postEvent(Event.BreaktimeNotIncludedInOperatingHours)
                            }

                            viewModel.updateState(
                                state.copy(
                                    operatingHours = updatedOperatingHours,
                                ),
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Hidden for a holiday that repeats every week. Otherwise the first state.breaktimes.size
     * slots are bound through setup and shown, and the remaining slots of the three are hidden.
     */
    internal fun updateBreaktime(state: MyStoreDailyState) {
        if (state.operatingHours.isHolidayAndRepeatEveryWeek()) {
            binding.layBreaktime.gone()
            return
        }

        binding.layBreaktime.visible()

        binding.apply {
            for (idx in 0 until 3) {
                val breaktimeBinding = getBreaktimeBindings()[idx]
                // The first row has no top margin; later rows get 8dp, e.g. 21px at density 2.625.
                val topMargin = if (idx == 0) 0 else (8 * Resources.getSystem().displayMetrics.density).roundToInt()

                breaktimeBinding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    this.topMargin = topMargin
                }

                // Slot idx is bound only when the list has an entry at that index, so a list of
                // two shows slots 0 and 1.
                if (idx < state.breaktimes.size) {
                    setup(
                        binding = breaktimeBinding,
                        state = state,
                        breaktimeIndex = idx,
                        breaktime = state.breaktimes[idx],
                    )
                    breaktimeBinding.root.visible()
                } else {
                    breaktimeBinding.root.gone()
                }
            }

            // The row container is hidden when the list is empty, which leaves only the add
            // button.
            llBreaktime.visibility = if (state.breaktimes.isNotEmpty()) View.VISIBLE else View.GONE

            // Expands the first hidden slot with placeholder labels and cleared listeners. onEnd
            // then appends a Breaktime.create(), and the following render binds the row through
            // setup.
            btnAddBreaktime.setOnClickListener {
                if (!isGentleClick()) return@setOnClickListener
                // llBreaktime is GONE while the list is empty, so it is shown before the new row
                // expands inside it.
                binding.llBreaktime.visibility = View.VISIBLE
                binding.btnAddBreaktime.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = (16 * Resources.getSystem().displayMetrics.density).roundToInt()
                }

                // Picks a slot by visibility. With two rows showing this is slot 2, the same index
                // the appended breaktime gets.
                val availableBreaktime = getBreaktimeBindings().firstOrNull { binding ->
                    binding.root.visibility == View.GONE
                }

                availableBreaktime?.let { breaktimeBinding ->
                    breaktimeBinding.layMonthDayPicker.apply {
                        // Until the next render runs setup, taps on this row's pickers do nothing,
                        // and its end control stays disabled.
                        layStart1.textView.setText(getString(R.string.mystore_start_time))
                        layStart1.root.setOnClickListener(null)
                        layEnd1.textView.setText(getString(R.string.mystore_end_time))
                        layEnd1.root.isEnabled = false
                        layEnd1.root.setOnClickListener(null)
                        layEnd1.textView.isEnabled = false
                        layEnd1.ivDropdown.setImageDrawable(
                            getCompatDrawable(R.drawable.icon_arrow_down_2_disabled),
                        )
                    }

                    // The close button also does nothing until setup rebinds it after the state
                    // update.
                    breaktimeBinding.btnClose.setOnClickListener(null)

                    breaktimeBinding.root.expand(
                        onEnd = {
                            val updatedBreaktimes = state.breaktimes.toMutableList()
                            updatedBreaktimes.add(Breaktime.create())
                            viewModel.updateState(
                                state.copy(
                                    breaktimes = updatedBreaktimes,
                                ),
                            )
                        },
                    )
                }
            }
            // Disabled at three breaktimes, matching the three slots. The label gets the current
            // count and the limit of 3, e.g. 2 and 3 for two rows.
            btnAddBreaktime.isEnabled = state.breaktimes.size < 3
            btnAddBreaktime.text = getString(
                R.string.mystore_add_breaktime_text,
                state.breaktimes.size,
                3,
            )
        }
    }

    /**
     * The content view is set before setupViews and observeViewModel so that the first render
     * finds the views attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Adds a single text item. A tap calls viewModel.save(), and the screen closes only when
        // OnSavedSuccess arrives through handleEvent.
        menu?.add(Menu.NONE, Menu.NONE, Menu.NONE, getString(R.string.text_complete))?.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            setOnMenuItemClickListener {
                viewModel.save()
                true
            }
            // Kept so that later state renders can toggle the item; its first enabled state is
            // synced right away.
            saveMenuItem = this
            updateSaveButtonEnabled()
        }
        return super.onCreateOptionsMenu(menu)
    }

    companion object {
        /**
         * Reads back the extras written by getIntent. openHour, openHourPeriod and
         * selectedOperatingHours must be present: null there reaches !! and throws
         * NullPointerException. The lists default to empty and index defaults to -1.
         */
        private fun Intent.toViewModel(factory: MyStoreDailyViewModel.Factory): MyStoreDailyViewModel {
            val index = getIntExtra("index", -1)
            val openHour = (
                if (Build.isAtLeastT()) {
                    getParcelableExtra("openHour", OpenHour::class.java)
                } else {
                    getParcelableExtra<Parcelable>("openHour") as? OpenHour
                }
                )!!
            val openHourPeriod = (
                if (Build.isAtLeastT()) {
                    getParcelableExtra("openHourPeriod", OpenHourPeriod::class.java)
                } else {
                    getParcelableExtra<Parcelable>("openHourPeriod") as? OpenHourPeriod
                }
                )!!
            val selectedOperatingHours = (
                if (Build.isAtLeastT()) {
                    getParcelableExtra("selectedOperatingHours", OperatingHours::class.java)
                } else {
                    getParcelableExtra<Parcelable>("selectedOperatingHours") as? OperatingHours
                }
                )!!
            val selectedDayOfWeeks = getStringArrayListExtra("selectedDayOfWeeks") ?: arrayListOf()
            val selectedBreaktimes = (
                if (Build.isAtLeastT()) {
                    // The breaktime list falls back to an empty list, never null, so the view
                    // model always gets a list.
                    getParcelableArrayListExtra("selectedBreaktimes", Breaktime::class.java)
                } else {
                    getParcelableArrayListExtra<Breaktime>("selectedBreaktimes")
                }
                ) ?: arrayListOf()
            val selectedHolidayWeeks = getStringArrayListExtra("selectedHolidayWeeks") ?: arrayListOf()
            return factory.create(
                index = index,
                originalOpenHour = openHour,
                openHourPeriod = openHourPeriod,
                operatingHours = selectedOperatingHours,
                dayOfWeeks = selectedDayOfWeeks,
                breaktimes = selectedBreaktimes,
                holidayWeeks = selectedHolidayWeeks,
            )
        }

        /**
         * Builds the launch intent under the keys toViewModel reads. Each list is copied into a
         * new ArrayList because the array-list extras require that type.
         */
        fun getIntent(
            context: Context,
            index: Int,
            openHour: OpenHour,
            openHourPeriod: OpenHourPeriod,
            selectedOperatingHours: OperatingHours,
            selectedDayOfWeeks: List<String>,
            selectedBreaktimes: List<Breaktime>,
            selectedHolidayWeeks: List<String>,
        ): Intent = Intent(context, MyStoreDailyActivity::class.java)
            .putExtra("index", index)
            .putExtra("openHour", openHour)
            .putExtra("openHourPeriod", openHourPeriod)
            .putExtra("selectedOperatingHours", selectedOperatingHours)
            .putStringArrayListExtra("selectedDayOfWeeks", ArrayList(selectedDayOfWeeks))
            .putParcelableArrayListExtra("selectedBreaktimes", ArrayList(selectedBreaktimes))
            .putStringArrayListExtra("selectedHolidayWeeks", ArrayList(selectedHolidayWeeks))
    }
}
