/*
 * Edits one temporary business-hours entry: a date range, selected weekdays, operating hours and
 * up to three break times. getIntent packs the input into extras, and toViewModel unpacks them
 * into the view model factory. The activity collects the view model's state and redraws every
 * section from it. Each user action copies that state and passes the result to
 * viewModel.updateState, which feeds the same redraw. Time pickers validate a choice before
 * writing it, and failures are posted as view model events that the event collector shows as
 * dialogs. Saving starts from the menu item or the remove dialog; on success the saved OpenHour is
 * returned as the activity result and the screen finishes.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.kakao.rocket.R
import com.kakao.rocket.core.Build
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog
import com.kakao.rocket.core.designsystem.component.topshadow.setTopShadowNestedScrollChangeListener
import com.kakao.rocket.databinding.ActivityMyStoreBusinessHoursTemporaryBinding
import com.kakao.rocket.databinding.MystoreBusinesshoursBreaktimeLayoutBinding
import com.kakao.rocket.extension.collapse
import com.kakao.rocket.extension.expand
import com.kakao.rocket.extension.getCompatDrawable
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.extension.visible
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreOpenHourEditMode
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreTemporaryState
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.BreaktimesUiValidation
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.OperatingHoursUiValidation
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.ValidationResult
import com.kakao.rocket.feature.mystore.businesshours.ui.util.MyStoreBindingDelegates
import com.kakao.rocket.feature.mystore.businesshours.ui.util.MyStoreDateTimeDefaults
import com.kakao.rocket.feature.mystore.businesshours.util.MyStoreDateTimeFormatter
import com.kakao.rocket.feature.mystore.core.model.Breaktime
import com.kakao.rocket.feature.mystore.core.model.OpenHour
import com.kakao.rocket.feature.mystore.core.model.OpenHourPeriod
import com.kakao.rocket.feature.mystore.core.model.OperatingHours
import com.kakao.rocket.feature.mystore.core.model.hasStartTimeInput
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.v3.ui.base.plusViewModels
import com.kakao.talk.calendar.widget.calendarselector.showDateTimePicker
import dagger.hilt.android.AndroidEntryPoint
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyStoreTemporaryActivity : Hilt_MyStoreTemporaryActivity() {

    /**
     * Inflated on first access, which is setContentView in onCreate; every render method and
     * breaktimeBindings reuse this one instance.
     */
    private val binding by lazy { ActivityMyStoreBusinessHoursTemporaryBinding.inflate(layoutInflater) }

    /**
     * The view model is built through its factory from this activity's intent extras, so the
     * intent must carry the extras written by getIntent before the view model is first touched.
     */
    override val viewModel: MyStoreTemporaryViewModel by plusViewModels(
        creationCallback = { factory: MyStoreTemporaryViewModel.Factory -> intent.toViewModel(factory) }
    )
    /**
     * Stays null until the options menu is created, so updateSaveButtonEnabled does nothing before
     * then; onCreateOptionsMenu calls it once itself so the first enabled state is not missed.
     */
    private var saveMenuItem: MenuItem? = null

    /**
     * Builds a fresh list on each access; the fixed order maps breaktime index i to row i, and its
     * three entries match the cap of three used in updateBreaktime.
     */
    private val breaktimeBindings: List<MystoreBusinesshoursBreaktimeLayoutBinding>
        get() = listOf(
            binding.breaktime1,
            binding.breaktime2,
            binding.breaktime3
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before setupViews and observeViewModel, since both go
        // through binding views that only exist on screen after this call.
        setContentView(binding.root)
        setupViews()
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // A single item with id 0 and order 0. Its click only asks the view model to save; the
        // outcome comes back through the event flow as OnSavedSuccess or one of the invalid-input
        // events.
        menu?.add(0, 0, 0, getString(R.string.text_complete))?.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setOnMenuItemClickListener {
                viewModel.save()
                true
            }
            saveMenuItem = this
            updateSaveButtonEnabled()
        }
        return super.onCreateOptionsMenu(menu)
    }

    private fun updateSaveButtonEnabled() {
        // Re-evaluated after every state render, so the button follows the view model's own rule
        // for whether the current input can be saved.
        saveMenuItem?.isEnabled = viewModel.isSaveEnabled()
    }

    /**
     * Only OnSavedSuccess ends the screen; every other event shows a one-button dialog and leaves
     * state untouched.
     */
    private fun handleEvent(event: MyStoreTemporaryViewModel.Event) {
        when (event) {
            is MyStoreTemporaryViewModel.Event.OnSavedSuccess -> {
                val result = Intent().apply {
                    // The result reuses the same "openHour" key that carries the input OpenHour in
                    // getIntent.
                    putExtra(EXTRA_MY_STORE_OPEN_HOUR, event.openHour)
                }
                setResult(RESULT_OK, result)
                finish()
            }
            is MyStoreTemporaryViewModel.Event.InvalidUserInput -> {
                RocketDialog.with(this).apply {
                    setMessage(R.string.mystore_price_info_essential_field_invalid_error)
                    setPositiveButton(R.string.confirm)
                }.show()
            }
            is MyStoreTemporaryViewModel.Event.InvalidDuplicateTime -> {
                RocketDialog.with(this).apply {
                    setMessage(R.string.mystore_business_hours_same_time_input)
                    setPositiveButton(R.string.confirm)
                }.show()
            }
            is MyStoreTemporaryViewModel.Event.BreaktimeNotIncludedInOperatingHours -> {
                RocketDialog.with(this).apply {
                    setMessage(R.string.mystore_breaktimes_should_be_included_in_operatinghours)
                    setPositiveButton(R.string.confirm)
                }.show()
            }
            is MyStoreTemporaryViewModel.Event.BreaktimeOverlapped -> {
                RocketDialog.with(this).apply {
                    setMessage(R.string.mystore_breaktimes_should_not_be_overlapped)
                    setPositiveButton(R.string.confirm)
                }.show()
            }
        }
    }

    private fun observeViewModel() {
        // Two coroutines run side by side so that events are handled while state renders keep
        // flowing.
        repeatOnCreated {
            launch {
                // Each emitted state redraws all four sections. Each section re-registers its
                // click listeners, and those listeners capture this state snapshot, so every edit
                // is computed from the most recently rendered state.
                viewModel.state.collectLatest { state ->
                    updateTemporaryBusinessDay(state)
                    updateDayOfWeeks(state)
                    updateBusinessHour(state)
                    updateBreaktime(state)
                    updateSaveButtonEnabled()
                }
            }
            launch {
                // collect, not collectLatest, so every event is handled in order, including events
                // posted from picker callbacks.
                viewModel.event.collect { event ->
                    handleEvent(event)
                }
            }
        }
    }

    private fun setupViews() = with(binding) {
        // The top shadow reacts to scrolling of the main scroll view.
        mystoreTemporaryScrollView.setTopShadowNestedScrollChangeListener(topShadow)
    }

    private fun updateTemporaryBusinessDay(state: MyStoreTemporaryState) = with(binding) {
        val openHourPeriod = state.openHourPeriod
        with(layTemporaryBusinessDayPicker) {
            val sMonth = openHourPeriod.sMonth
            val sDay = openHourPeriod.sDay
            val eMonth = openHourPeriod.eMonth
            val eDay = openHourPeriod.eDay
            with(layMonthDayPicker) {
                // Real dates are shown only when all four month and day parts are present; if any
                // one is null, both fields fall back to the placeholder texts.
                if (sMonth != null && sDay != null && eMonth != null && eDay != null) {
                    layStart1.textView.text = MyStoreDateTimeFormatter.formatDateString(sMonth.toInt(), sDay.toInt())
                    layEnd1.textView.text = MyStoreDateTimeFormatter.formatDateString(eMonth.toInt(), eDay.toInt())
                } else {
                    layStart1.textView.text = getString(R.string.mystore_temp_start_date)
                    layEnd1.textView.text = getString(R.string.mystore_temp_end_date)
                }
            }
            with(MyStoreBindingDelegates) {
                layMonthDayPicker.setEnabled(state.editMode == MyStoreOpenHourEditMode.Add)
            }
            // The remove button is hidden while adding a new entry, and it is disabled once the
            // mode is Remove so that a second removal cannot be started.
            btnClose.isVisible = state.editMode != MyStoreOpenHourEditMode.Add
            btnClose.isEnabled = state.editMode != MyStoreOpenHourEditMode.Remove

            btnClose.setOnGentleClickListener {
                RocketDialog.with(this@MyStoreTemporaryActivity).apply {
                    setTitle(R.string.mystore_remove_temporary_businesshours_title)
                    setMessage(R.string.mystore_remove_temporary_businesshours_desc)
                    setPositiveButton(R.string.confirm) { _, _ ->
                        viewModel.updateState(viewModel.state.value.copy(editMode = MyStoreOpenHourEditMode.Remove))
                        viewModel.save()
                    }
                    setNegativeButton(R.string.cancel)
                }.show()
            }
            root.isEnabled = false
            with(MyStoreBindingDelegates) {
                layMonthDayPicker.setEnabled(false)
            }
        }
    }

    private fun updateDayOfWeeks(state: MyStoreTemporaryState) {
        val openHourPeriod = state.openHourPeriod
        // These are Korean short weekday names (for example, MONDAY gives "월") of the days that
        // fall inside the period. A chip is enabled only when its day key equals one of these
        // names, so the keys must use the same form.
        val dayOfWeeksInRange = openHourPeriod.availableDayOfWeeksInRange().map { it.getDisplayName(TextStyle.SHORT, Locale.KOREAN) }
        val dayOfWeeks = openHourPeriod.dayOfWeeks

        // Pairs each chip with its entry in the period's dayOfWeeks. When dayOfWeeks is null,
        // every key is null, so no chip is checked or enabled unless the selected list or the
        // names contain null.
        val chipAndDays = listOf(
            binding.chipMonday to dayOfWeeks?.monday,
            binding.chipTuesday to dayOfWeeks?.tuesday,
            binding.chipWednesday to dayOfWeeks?.wednesday,
            binding.chipThursday to dayOfWeeks?.thursday,
            binding.chipFriday to dayOfWeeks?.friday,
            binding.chipSaturday to dayOfWeeks?.saturday,
            binding.chipSunday to dayOfWeeks?.sunday
        )

        chipAndDays.forEach { (chip, dayOfWeek) ->
            chip.isChecked = state.dayOfWeeks.contains(dayOfWeek?.dayOfWeek)
            chip.isEnabled = dayOfWeeksInRange.contains(dayOfWeek?.dayOfWeek) && state.editMode != MyStoreOpenHourEditMode.Remove
            chip.setOnClickListener {
                // Toggles this chip's key in a copy of the rendered selection. A null key can be
                // removed but never added.
                val selectedDayOfWeeks = state.dayOfWeeks.toMutableList()
                val dayOfWeekKey = dayOfWeek?.dayOfWeek
                if (selectedDayOfWeeks.contains(dayOfWeekKey)) {
                    selectedDayOfWeeks.remove(dayOfWeekKey)
                } else {
                    dayOfWeekKey?.let { selectedDayOfWeeks.add(it) }
                }
                // The dialog only informs the user; the empty selection is still written to state
                // on the next line.
                if (selectedDayOfWeeks.isEmpty()) {
                    RocketDialog.with(this).apply {
                        setMessage(R.string.mystore_day_of_weeks_should_be_selected_at_once)
                        setPositiveButton(R.string.confirm)
                    }.show()
                }

                viewModel.updateState(state.copy(dayOfWeeks = selectedDayOfWeeks))
            }
        }
    }

    private fun updateBusinessHour(state: MyStoreTemporaryState) = with(binding) {
        // "Y" and "N" strings encode the all-day flag.
        val isAllDay = state.operatingHours.isAllHoursOpen == "Y" // 하루 종일
        cbAllDay.isEnabled = state.editMode != MyStoreOpenHourEditMode.Remove
        cbAllDay.isChecked = isAllDay

        tvAllDay.isEnabled = state.editMode != MyStoreOpenHourEditMode.Remove
        // Tapping the label forwards to the checkbox, so both paths go through the same change
        // listener.
        tvAllDay.setOnClickListener { cbAllDay.performClick() }
        // Checking sets the fixed range "00":"00" to "24":"00". Unchecking clears all four fields
        // to null, so both times must be picked again and the end picker stays disabled until a
        // start time exists.
        cbAllDay.setOnCheckedChangeListener { _, checked ->
            viewModel.updateState(
                state.copy(
                    operatingHours = state.operatingHours.copy(
                        isAllHoursOpen = if (checked) "Y" else "N",
                        sHour = if (checked) "00" else null,
                        eHour = if (checked) "24" else null,
                        sMinute = if (checked) "00" else null,
                        eMinute = if (checked) "00" else null
                    )
                )
            )
        }

        // The start-time picker is usable only when the store is not open all day and the entry is
        // not being removed; the dropdown icon switches to its disabled drawable under the same
        // condition.
        layTemporaryBusinessHourPicker.layStart1.root.isEnabled = !isAllDay && state.editMode != MyStoreOpenHourEditMode.Remove
        layTemporaryBusinessHourPicker.layStart1.textView.isEnabled = !isAllDay && state.editMode != MyStoreOpenHourEditMode.Remove
        layTemporaryBusinessHourPicker.layStart1.ivDropdown.setImageDrawable(
            getCompatDrawable(if (!isAllDay && state.editMode != MyStoreOpenHourEditMode.Remove) R.drawable.icon_arrow_down_2 else R.drawable.icon_arrow_down_2_disabled)
        )
        with(layTemporaryBusinessHourPicker.layStart1) {
            textView.text = if (state.operatingHours.sHour != null && state.operatingHours.sMinute != null) {
                val hour = state.operatingHours.sHour.toInt()
                val minute = state.operatingHours.sMinute.toInt()
                MyStoreDateTimeFormatter.formatTimeString(hour, minute)
            } else {
                getString(R.string.mystore_start_time)
            }
        }

        layTemporaryBusinessHourPicker.layStart1.root.setOnGentleClickListener {
            // The picker opens at a default derived from the current start values, which may be
            // null.
            showDateTimePicker(
                MyStoreDateTimeDefaults.getBusinessHourStartZonedDateTime(state.operatingHours.sHour, state.operatingHours.sMinute)
            ) { selectedTime ->
                val startHour = "%02d".format(selectedTime.hour)
                val startMinute = "%02d".format(selectedTime.minute)

                val newOperatingHours = state.operatingHours.copy(
                    sHour = startHour, sMinute = startMinute
                )

                val validation = OperatingHoursUiValidation(newOperatingHours, state.breaktimes)
                // A duplicate-time failure clears both start and end, not just the value just
                // picked, and returns before the new hours are written, so a rejected pair never
                // reaches state.
                val validationResult = validation.validateOperatingHoursDuplication()
                if (validationResult is ValidationResult.Failure) {
                    viewModel.postEvent(MyStoreTemporaryViewModel.Event.InvalidDuplicateTime)
                    val initialTimes = newOperatingHours.copy(
                        sHour = null,
                        eHour = null,
                        sMinute = null,
                        eMinute = null
                    )
                    viewModel.updateState(state.copy(operatingHours = initialTimes))
                    return@showDateTimePicker
                }

                val validateBreaktimesWithinOperatingHours = validation.validateBreaktimesWithinOperatingHours()
                // A breaktime falling outside the new hours only triggers a warning; the new hours
                // are still stored and the breaktimes are left unchanged.
                if (validateBreaktimesWithinOperatingHours is ValidationResult.Failure) {
                    viewModel.postEvent(MyStoreTemporaryViewModel.Event.BreaktimeNotIncludedInOperatingHours)
                }

                viewModel.updateState(state.copy(operatingHours = newOperatingHours))
            }
        }

        // The end picker additionally needs a start time, which forces start to be chosen before
        // end.
        val isEnabledEnd = !isAllDay && state.editMode != MyStoreOpenHourEditMode.Remove && state.operatingHours.hasStartTimeInput
        layTemporaryBusinessHourPicker.layEnd1.root.isEnabled = isEnabledEnd
        layTemporaryBusinessHourPicker.layEnd1.textView.isEnabled = isEnabledEnd
        layTemporaryBusinessHourPicker.layEnd1.ivDropdown.setImageDrawable(
            getCompatDrawable(if (isEnabledEnd) R.drawable.icon_arrow_down_2 else R.drawable.icon_arrow_down_2_disabled)
        )
        with(layTemporaryBusinessHourPicker.layEnd1) {
            textView.text = if (state.operatingHours.eHour != null && state.operatingHours.eMinute != null) {
                val hour = state.operatingHours.eHour.toInt()
                val minute = state.operatingHours.eMinute.toInt()
                MyStoreDateTimeFormatter.formatTimeString(hour, minute)
            } else {
                getString(R.string.mystore_end_time)
            }
        }
        layTemporaryBusinessHourPicker.layEnd1.root.setOnGentleClickListener {
            // The end picker follows the same sequence as the start picker: a duplicate clears all
            // four fields and stops, while a breaktime outside the hours only warns before the
            // hours are stored.
            showDateTimePicker(
                MyStoreDateTimeDefaults.getBusinessHourEndZonedDateTime(state.operatingHours.eHour, state.operatingHours.eMinute)
            ) { selectedTime ->
                val endHour = "%02d".format(selectedTime.hour)
                val endMinute = "%02d".format(selectedTime.minute)
                val newOperatingHours = state.operatingHours.copy(
                    eHour = endHour, eMinute = endMinute
                )

                val validation = OperatingHoursUiValidation(newOperatingHours, state.breaktimes)
                val validationResult = validation.validateOperatingHoursDuplication()
                if (validationResult is ValidationResult.Failure) {
                    viewModel.postEvent(MyStoreTemporaryViewModel.Event.InvalidDuplicateTime)
                    val initialTimes = newOperatingHours.copy(
                        sHour = null,
                        eHour = null,
                        sMinute = null,
                        eMinute = null
                    )
                    viewModel.updateState(state.copy(operatingHours = initialTimes))
                    return@showDateTimePicker
                }

                val validateBreaktimesWithinOperatingHours = validation.validateBreaktimesWithinOperatingHours()
                if (validateBreaktimesWithinOperatingHours is ValidationResult.Failure) {
                    viewModel.postEvent(MyStoreTemporaryViewModel.Event.BreaktimeNotIncludedInOperatingHours)
                }

                viewModel.updateState(state.copy(operatingHours = newOperatingHours))
            }
        }
    }

    private fun updateBreaktime(state: MyStoreTemporaryState) = with(binding) {
        // Rows past the breaktime count are hidden, not removed, so the add button can later
        // expand the first hidden row.
        for (i in 0 until 3) { // 최대 3개까지 설정 가능하도록
            val rowBinding = breaktimeBindings[i]
            // Only the first row gets no top margin; the others get 8dp, using the system display
            // density. For example, at density 2.0 this is 16px.
            val axisSize = if (i == 0) 0 else (8 * Resources.getSystem().displayMetrics.density).roundToInt()
            rowBinding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = axisSize }
            if (i < state.breaktimes.size) {
                setup(rowBinding, state, i, state.breaktimes[i])
                rowBinding.root.visible()
            } else {
                rowBinding.root.gone()
            }
        }

        // The container is hidden entirely when there are no breaktimes.
        llBreaktime.visibility = if (state.breaktimes.isEmpty().not()) View.VISIBLE else View.GONE

        binding.btnAddBreaktime.apply {
            // The add button shows the container, sets a 16dp gap above itself, then expands the
            // first hidden row. Only when the expand animation completes is Breaktime.create()
            // appended to the captured list; the next render then binds that row. If no row is
            // hidden, nothing is added.
            setOnGentleClickListener(200) {
                llBreaktime.visibility = View.VISIBLE
                btnAddBreaktime.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = (16 * Resources.getSystem().displayMetrics.density).roundToInt()
                }
                val targetBinding = breaktimeBindings.firstOrNull { it.root.visibility == View.GONE }
                targetBinding?.root?.expand {
                    val newBreaktimes = state.breaktimes.toMutableList()
                    newBreaktimes.add(Breaktime.create())
                    viewModel.updateState(state.copy(breaktimes = newBreaktimes))
                }
            }
            // Adding is capped at three breaktimes and blocked in Remove mode. The label receives
            // the current count and the cap 3 as format arguments.
            isEnabled = state.breaktimes.size < 3 && state.editMode != MyStoreOpenHourEditMode.Remove
            text = getString(R.string.mystore_add_breaktime_text, state.breaktimes.size, 3)
        }
    }

    /**
     * Binds one breaktime row at index: it sets the start and end texts, enables the end field
     * only after a start exists, and installs pickers and a close button. Each of these writes a
     * modified copy of the captured state's breaktime list back to the view model.
     */
    private fun setup(rowBinding: MystoreBusinesshoursBreaktimeLayoutBinding, state: MyStoreTemporaryState, index: Int, breaktime: Breaktime) {
        with(rowBinding.layMonthDayPicker) {
            with(MyStoreBindingDelegates) {
                setEnabled(state.editMode != MyStoreOpenHourEditMode.Remove)
            }

            with(layStart1.textView) {
                text = if (breaktime.sHour != null && breaktime.sMinute != null) {
                    val hour = breaktime.sHour.toInt()
                    val minute = breaktime.sMinute.toInt()
                    MyStoreDateTimeFormatter.formatTimeString(hour, minute)
                } else {
                    getString(R.string.mystore_start_time)
                }
            }

            // As with operating hours, the end time can be picked only once this breaktime has a
            // start time.
            val isEnabledEnd = breaktime.hasStartTimeInput && state.editMode != MyStoreOpenHourEditMode.Remove
            layEnd1.root.isEnabled = isEnabledEnd
            layEnd1.textView.isEnabled = isEnabledEnd
            layEnd1.ivDropdown.setImageDrawable(
                getCompatDrawable(if (isEnabledEnd) R.drawable.icon_arrow_down_2 else R.drawable.icon_arrow_down_2_disabled)
            )

            with(layEnd1.textView) {
                text = if (breaktime.eHour != null && breaktime.eMinute != null) {
                    val hour = breaktime.eHour.toInt()
                    val minute = breaktime.eMinute.toInt()
                    MyStoreDateTimeFormatter.formatTimeString(hour, minute)
                } else {
                    getString(R.string.mystore_end_time)
                }
            }

            layStart1.root.setOnGentleClickListener {
                showDateTimePicker(
                    MyStoreDateTimeDefaults.getBreaktimeZonedDateTime(breaktime.sHour, breaktime.sMinute)
                ) { selectedTime ->
                    val newBreaktimes = state.breaktimes.toMutableList()

                    val startHour = "%02d".format(selectedTime.hour)
                    val startMinute = "%02d".format(selectedTime.minute)
                    val newBreaktime = breaktime.copy(
                        sHour = startHour,
                        sMinute = startMinute
                    )

                    val validation = BreaktimesUiValidation(state.operatingHours, newBreaktimes, newBreaktime)
                    // Check order matters: the duplication check runs before newBreaktimes[index]
                    // is replaced, and the within-hours and overlap checks run after the
                    // replacement. Only a duplicate resets the row to Breaktime.create(); falling
                    // outside the hours or overlapping another breaktime only posts a warning, and
                    // the picked value is kept.
                    when (val validateDuplication = validation.validateBreaktimeDuplication()) {
                        is ValidationResult.Success -> {
                            newBreaktimes[index] = newBreaktime
                            // The overlap check runs only when the breaktime lies within the
                            // operating hours, so at most one of these two warnings appears per
                            // pick.
                            when (val validateBreaktimesWithinOperatingHours = validation.validateBreaktimesWithinOperatingHours()) {
                                is ValidationResult.Success -> {
                                    val validateBreaktimesOverlapping = validation.validateBreaktimesOverlapping()
                                    if (validateBreaktimesOverlapping is ValidationResult.Failure) {
                                        viewModel.postEvent(MyStoreTemporaryViewModel.Event.BreaktimeOverlapped)
                                    }
                                }
                                is ValidationResult.Failure -> {
                                    viewModel.postEvent(MyStoreTemporaryViewModel.Event.BreaktimeNotIncludedInOperatingHours)
                                }
                            }
                        }
                        is ValidationResult.Failure -> {
                            viewModel.postEvent(MyStoreTemporaryViewModel.Event.InvalidDuplicateTime)
                            newBreaktimes[index] = Breaktime.create()
                        }
                    }

                    viewModel.updateState(state.copy(breaktimes = newBreaktimes))
                }
            }

            layEnd1.root.setOnGentleClickListener {
                // The end picker uses the same validation path as the start picker, and the chosen
                // end is written into the same index.
                showDateTimePicker(
                    MyStoreDateTimeDefaults.getBreaktimeZonedDateTime(breaktime.eHour, breaktime.eMinute)
                ) { selectedTime ->
                    val newBreaktimes = state.breaktimes.toMutableList()

                    val endHour = "%02d".format(selectedTime.hour)
                    val endMinute = "%02d".format(selectedTime.minute)
                    val newBreaktime = breaktime.copy(
                        eHour = endHour,
                        eMinute = endMinute
                    )
                    val validation = BreaktimesUiValidation(state.operatingHours, newBreaktimes, newBreaktime)
                    when (val validateDuplication = validation.validateBreaktimeDuplication()) {
                        is ValidationResult.Success -> {
                            newBreaktimes[index] = newBreaktime
                            when (val validateBreaktimesWithinOperatingHours = validation.validateBreaktimesWithinOperatingHours()) {
                                is ValidationResult.Success -> {
                                    val validateBreaktimesOverlapping = validation.validateBreaktimesOverlapping()
                                    if (validateBreaktimesOverlapping is ValidationResult.Failure) {
                                        viewModel.postEvent(MyStoreTemporaryViewModel.Event.BreaktimeOverlapped)
                                    }
                                }
                                is ValidationResult.Failure -> {
                                    viewModel.postEvent(MyStoreTemporaryViewModel.Event.BreaktimeNotIncludedInOperatingHours)
                                }
                            }
                        }
                        is ValidationResult.Failure -> {
                            viewModel.postEvent(MyStoreTemporaryViewModel.Event.InvalidDuplicateTime)
                            // On a duplicate, the row is replaced by Breaktime.create() rather
                            // than keeping the old end, which clears this breaktime's start as
                            // well.
                            newBreaktimes[index] = Breaktime.create()
                        }
                    }

                    viewModel.updateState(state.copy(breaktimes = newBreaktimes))
                }
            }
        }

        rowBinding.btnClose.setOnGentleClickListener(200) {
            // Counted before the collapse starts, so it still includes the row being closed.
            val visibleCount = breaktimeBindings.count { it.root.visibility == View.VISIBLE }
            // The animation shrinks the margin in step with the collapse. With other rows still
            // showing, this row's own 8dp top margin scales by interpolatedTime. When it is the
            // last row, the add button's 16dp margin scales instead. For example, at density 2.0
            // and interpolatedTime 0.5, 16dp gives 16px.
            rowBinding.root.collapse(onProgress = { interpolatedTime ->
                if (visibleCount > 1) {
                    rowBinding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = (8 * Resources.getSystem().displayMetrics.density * interpolatedTime).roundToInt()
                    }
                }
                if (visibleCount == 1) {
                    binding.btnAddBreaktime.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = (16 * Resources.getSystem().displayMetrics.density * interpolatedTime).roundToInt()
                    }
                }
            }) {
                // Removal happens only after the collapse ends, on the captured list. runCatching
                // absorbs an out-of-range index, and the unchanged list is then written back.
                val newBreaktimes = state.breaktimes.toMutableList()
                runCatching {
                    newBreaktimes.removeAt(index)
                }
                viewModel.updateState(state.copy(breaktimes = newBreaktimes))
            }
        }
        rowBinding.btnClose.isEnabled = state.editMode != MyStoreOpenHourEditMode.Remove
    }

    companion object {
        /**
         * Extra keys shared by getIntent and toViewModel; "openHour" is also the key of the result
         * intent.
         */
        private const val EXTRA_INDEX = "index"
        private const val EXTRA_MY_STORE_OPEN_HOUR = "openHour"
        private const val EXTRA_MY_STORE_OPEN_HOUR_PERIOD = "openHourPeriod"
        private const val EXTRA_SELECTED_OPERATING_HOURS = "selectedOperatingHours"
        private const val EXTRA_SELECTED_DAY_OF_WEEKS = "selectedDayOfWeeks"
        private const val EXTRA_SELECTED_BREAKTIMES = "selectedBreaktimes"

        /**
         * Builds the intent that toViewModel reads back. The lists are wrapped in ArrayList
         * because the string and parcelable list extras require ArrayList.
         */
        fun getIntent(
            context: Context,
            index: Int,
            openHour: OpenHour,
            openHourPeriod: OpenHourPeriod,
            selectedOperatingHours: OperatingHours,
            selectedDayOfWeeks: List<String>,
            selectedBreaktimes: List<Breaktime>
        ): Intent {
            return Intent(context, MyStoreTemporaryActivity::class.java).apply {
                putExtra(EXTRA_INDEX, index)
                putExtra(EXTRA_MY_STORE_OPEN_HOUR, openHour)
                putExtra(EXTRA_MY_STORE_OPEN_HOUR_PERIOD, openHourPeriod)
                putExtra(EXTRA_SELECTED_OPERATING_HOURS, selectedOperatingHours)
                putStringArrayListExtra(EXTRA_SELECTED_DAY_OF_WEEKS, ArrayList(selectedDayOfWeeks))
                putParcelableArrayListExtra(EXTRA_SELECTED_BREAKTIMES, ArrayList(selectedBreaktimes))
            }
        }

        private fun Intent.toViewModel(factory: MyStoreTemporaryViewModel.Factory): MyStoreTemporaryViewModel {
            // Falls back to -1 when no index was passed.
            val index = getIntExtra(EXTRA_INDEX, -1)
            // Each parcelable is read with the class-typed getParcelableExtra overload when
            // Build.isAtLeastT() is true, and with the deprecated untyped call plus a safe cast
            // otherwise. The !! makes OpenHour, OpenHourPeriod and OperatingHours required: a
            // missing or mistyped extra throws here.
            val openHour = if (Build.isAtLeastT()) {
                getParcelableExtra(EXTRA_MY_STORE_OPEN_HOUR, OpenHour::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableExtra<Parcelable>(EXTRA_MY_STORE_OPEN_HOUR) as? OpenHour
            }!!
            val openHourPeriod = if (Build.isAtLeastT()) {
                getParcelableExtra(EXTRA_MY_STORE_OPEN_HOUR_PERIOD, OpenHourPeriod::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableExtra<Parcelable>(EXTRA_MY_STORE_OPEN_HOUR_PERIOD) as? OpenHourPeriod
            }!!
            val selectedOperatingHours = if (Build.isAtLeastT()) {
                getParcelableExtra(EXTRA_SELECTED_OPERATING_HOURS, OperatingHours::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableExtra<Parcelable>(EXTRA_SELECTED_OPERATING_HOURS) as? OperatingHours
            }!!
            // The two lists are optional and fall back to empty lists.
            val selectedDayOfWeeks = getStringArrayListExtra(EXTRA_SELECTED_DAY_OF_WEEKS) ?: arrayListOf()
            val selectedBreaktimes = if (Build.isAtLeastT()) {
                getParcelableArrayListExtra(EXTRA_SELECTED_BREAKTIMES, Breaktime::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableArrayListExtra<Breaktime>(EXTRA_SELECTED_BREAKTIMES)
            } ?: arrayListOf()

            // Argument order must match the factory's create signature, because the values are
            // passed by position.
            return factory.create(index, openHour, openHourPeriod, selectedOperatingHours, selectedDayOfWeeks, selectedBreaktimes)
        }
    }
}
