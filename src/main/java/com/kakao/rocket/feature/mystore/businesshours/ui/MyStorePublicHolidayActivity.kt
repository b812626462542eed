/*
 * Edits the operating hours and up to three breaktimes of a store on public holidays, then returns
 * the saved open hour to the caller. getIntent packs the edit mode, open hour, selected hours and
 * breaktimes into extras, and the companion's toViewModel reads them back under the same keys to
 * build the view model through its factory. After onCreate, two coroutines run: one redraws the
 * hour cell, the breaktime rows and the save item on every state emission, and one turns
 * view-model events into dialogs or a finished result. Every picker, checkbox and close button
 * captures the state it was drawn with, validates a changed copy and hands it back through
 * viewModel.updateState. Because of this, every listener is rebound on each emission.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.kakao.rocket.R
import com.kakao.rocket.core.Build
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog
import com.kakao.rocket.core.designsystem.component.topshadow.setTopShadowNestedScrollChangeListener
import com.kakao.rocket.databinding.ActivityMyStoreBusinessHoursByPublicHolidayBinding
import com.kakao.rocket.databinding.MystoreBusinesshoursBreaktimeLayoutBinding
import com.kakao.rocket.extension.collapse
import com.kakao.rocket.extension.expand
import com.kakao.rocket.extension.getCompatDrawable
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.extension.visible
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreOpenHourEditMode
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStorePublicHolidayState
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.BreaktimesUiValidation
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.OperatingHoursUiValidation
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.ValidationResult
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.checkDuplication
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.checkIncluded
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.checkOverlapping
import com.kakao.rocket.feature.mystore.businesshours.ui.util.MyStoreDateTimeDefaults
import com.kakao.rocket.feature.mystore.businesshours.util.MyStoreDateTimeFormatter
import com.kakao.rocket.feature.mystore.core.model.Breaktime
import com.kakao.rocket.feature.mystore.core.model.OpenHour
import com.kakao.rocket.feature.mystore.core.model.OperatingHours
import com.kakao.rocket.feature.mystore.core.model.hasStartTimeInput
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.v3.ui.base.plusViewModels
import com.kakao.talk.calendar.widget.calendarselector.showDateTimePicker
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@AndroidEntryPoint
class MyStorePublicHolidayActivity : Hilt_MyStorePublicHolidayActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later use
     * sees the same view tree.
     */
    private val binding by lazy { ActivityMyStoreBusinessHoursByPublicHolidayBinding.inflate(layoutInflater) }

    /**
     * The factory receives the values decoded from this activity's own intent, so the view model
     * can only be built from extras written with getIntent's keys.
     */
    override val viewModel: MyStorePublicHolidayViewModel by plusViewModels { factory: MyStorePublicHolidayViewModel.Factory ->
        intent.toViewModel(factory)
    }

    /**
     * Stays null until onCreateOptionsMenu runs, so updateSaveButtonEnabled does nothing for state
     * emissions that arrive before the menu exists.
     */
    private var saveMenuItem: MenuItem? = null
    /**
     * Builds a new three-item list on each access. Index i is the row that shows
     * state.breaktimes[i], and the three rows match the limit of 3 checked in updateBreaktime.
     */
    private val breaktimeBindings
        get() = with(binding) {
            listOf(
                breaktime1,
                breaktime2,
                breaktime3
            )
        }

    companion object {
        /**
         * Reads extras under the same keys getIntent writes. When Build.isAtLeastT() holds it uses
         * the class-typed overloads; otherwise it uses the untyped getters with a safe cast, so an
         * extra of the wrong type becomes null.
         */
        private fun Intent.toViewModel(
            factory: MyStorePublicHolidayViewModel.Factory
        ): MyStorePublicHolidayViewModel {
            val mode = when {
                Build.isAtLeastT() -> getSerializableExtra("mode", MyStoreOpenHourEditMode::class.java)
                else -> getSerializableExtra("mode") as? MyStoreOpenHourEditMode
            }
            val openHour = when {
                Build.isAtLeastT() -> getParcelableExtra("openHour", OpenHour::class.java)
                else -> getParcelableExtra("openHour") as? OpenHour
            }
            val selectedOperatingHours = when {
                Build.isAtLeastT() -> getParcelableExtra(
                    "selectedOperatingHours",
                    OperatingHours::class.java
                )
                else -> getParcelableExtra("selectedOperatingHours") as? OperatingHours
            }
            // A missing breaktime list is allowed and turns into an empty ArrayList below, unlike
            // the three extras that are forced with !!.
            val selectedBreaktimes = when {
                Build.isAtLeastT() -> getParcelableArrayListExtra(
                    "selectedBreaktimes",
                    Breaktime::class.java
                )
                else -> getParcelableArrayListExtra<Breaktime>("selectedBreaktimes")
            }
            // The !! operators throw a NullPointerException if the mode, open hour or selected
            // hours extra is absent or of another type.
            return factory.create(
                editMode = mode!!,
                originalOpenHour = openHour!!,
                selectedOperatingHours = selectedOperatingHours!!,
                selectedBreaktimes = selectedBreaktimes ?: ArrayList()
            )
        }

        /**
         * Builds the only intent shape toViewModel can decode; any key renamed here must also be
         * renamed in toViewModel.
         */
        fun getIntent(
            context: Context,
            mode: MyStoreOpenHourEditMode,
            openHour: OpenHour,
            selectedOperatingHours: OperatingHours,
            selectedBreaktimes: List<Breaktime>,
        ): Intent {
            return Intent(context, MyStorePublicHolidayActivity::class.java).apply {
                putExtra("mode", mode)
                putExtra("openHour", openHour)
                putExtra(
                    "selectedOperatingHours",
                    selectedOperatingHours
                )
                // The list is copied into an ArrayList because putParcelableArrayListExtra only
                // accepts ArrayList, while callers may pass any List.
                putParcelableArrayListExtra(
                    "selectedBreaktimes",
                    ArrayList(selectedBreaktimes)
                )
            }
        }
    }

    /**
     * The content view is set before setupViews so the scroll view and shadow are attached, and
     * observing starts last so the first state is drawn into inflated views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Adds a single unnamed item labelled with the complete text; a tap only asks the view
        // model to save, and the outcome arrives later as an event.
        menu?.add(Menu.NONE, Menu.NONE, Menu.NONE, getString(R.string.text_complete))?.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            setOnMenuItemClickListener {
                viewModel.save()
                return@setOnMenuItemClickListener true
            }

            // 메뉴 보관
            saveMenuItem = this

            // Applies the current save rule at once, because state may already have been drawn
            // while saveMenuItem was still null.
            updateSaveButtonEnabled()
        }

        return super.onCreateOptionsMenu(menu)
    }

    private fun setupViews() {
        // Ties the top shadow view to the nested scroll position of the content.
        binding.mystorePublicHolidayScrollView.setTopShadowNestedScrollChangeListener(binding.topShadow)
    }

    private fun observeViewModel() {
        // Two child coroutines collect side by side, so a burst of state updates does not hold
        // back events, and events do not hold back redraws.
        repeatOnCreated {
            launch {
                // collectLatest drops the redraw for a state that a newer one has replaced, but
                // every emission that is drawn runs all three steps in this order.
                viewModel.state.collectLatest { state ->
                    updatePublicHolidayBusinessHour(state)
                    updateBreaktime(state)
                    // The save item is refreshed after every redraw, so its enabled flag follows
                    // each state change.
                    updateSaveButtonEnabled()
                }
            }
            launch {
                viewModel.event.collect { handleEvent(it) }
            }
        }
    }

    private fun updatePublicHolidayBusinessHour(state: MyStorePublicHolidayState) = with(binding) {
        // All-day mode is stored as the string flag "Y"; any other value, including null, is
        // treated as not all day.
        val isAllDay = state.operatingHours.isAllHoursOpen == "Y"
        // The box is set from state before the new listener is installed, and a listener that
        // captured this render's state then replaces the one from the previous render.
        cbAllDay.isChecked = isAllDay
        tvAllDay.setOnClickListener { cbAllDay.performClick() }
        // Checking sets the hours to 00:00–24:00 with flag "Y", marks isHoliday as "N" and keeps
        // the existing breaktimes or uses an empty list. Unchecking clears all four time fields,
        // sets the flag to "N" and sets isHoliday and breaktimes to null.
        cbAllDay.setOnCheckedChangeListener { _, isChecked ->
            val updateOperatingHours = state.operatingHours.copy(
                sHour = if (isChecked) "00" else null,
                sMinute = if (isChecked) "00" else null,
                eHour = if (isChecked) "24" else null,
                eMinute = if (isChecked) "00" else null,
                isAllHoursOpen = if (isChecked) "Y" else "N",
                isHoliday = if (isChecked) "N" else null,
                breaktimes = if (isChecked) state.operatingHours.breaktimes
                    ?: listOf() else null
            )
            viewModel.updateState(state.copy(operatingHours = updateOperatingHours))
        }

        // true exactly when the store is not open all day; it is used as the enabled flag for the
        // time cells, so all-day mode locks both pickers.
        val isDisabled = !isAllDay

        // 시작 시간
        with(layPublicHolidayPicker.layMonthDayPicker) {
            layStart1.root.isEnabled = isDisabled
            layStart1.textView.isEnabled = isDisabled
            // The normal arrow is shown while the cell accepts taps, and the disabled arrow while
            // all-day mode locks it.
            layStart1.ivDropdown.setImageDrawable(
                this@MyStorePublicHolidayActivity.getCompatDrawable(
                    if (isDisabled) R.drawable.icon_arrow_down_2 else R.drawable.icon_arrow_down_2_disabled
                )
            )
            // The placeholder shows while either part is null; otherwise the two-digit strings are
            // parsed, so "09" and "30" become 9 and 30 for the formatter.
            layStart1.textView.text = state.operatingHours.let {
                if (it.sHour == null || it.sMinute == null) {
                    getString(R.string.mystore_start_time)
                } else {
                    MyStoreDateTimeFormatter.formatTimeString(
                        it.sHour.toInt(),
                        it.sMinute.toInt()
                    )
                }
            }
        }

        // The end cell opens only once a start time exists and all-day mode is off, so an end time
        // cannot be picked before a start time.
        val isEndTimeEnabled = state.operatingHours.hasStartTimeInput && isDisabled

        // 종료 시간 cell
        with(layPublicHolidayPicker.layMonthDayPicker) {
            layEnd1.root.isEnabled = isEndTimeEnabled
            layEnd1.textView.isEnabled = isEndTimeEnabled
            layEnd1.ivDropdown.setImageDrawable(
                this@MyStorePublicHolidayActivity.getCompatDrawable(
                    if (isEndTimeEnabled) R.drawable.icon_arrow_down_2 else R.drawable.icon_arrow_down_2_disabled
                )
            )
            layEnd1.textView.text = state.operatingHours.let {
                if (it.eHour == null || it.eMinute == null) {
                    getString(R.string.mystore_end_time)
                } else {
                    MyStoreDateTimeFormatter.formatTimeString(
                        it.eHour.toInt(),
                        it.eMinute.toInt()
                    )
                }
            }
        }

        // The picked time is stored as two-digit strings, so 9:05 becomes "09" and "05". If the
        // duplication check passes, the new hours are kept even when the breaktime check fails,
        // and that failure only shows a dialog. If the duplication check fails, all four hour
        // fields are cleared.
        layPublicHolidayPicker.layMonthDayPicker.layStart1.root.setOnGentleClickListener {
            showDateTimePicker(
                MyStoreDateTimeDefaults.getBusinessHourStartZonedDateTime(
                    state.operatingHours.sHour,
                    state.operatingHours.sMinute
                )
            ) { zonedDateTime ->
                val updateOperatingHours = state.operatingHours.copy(
                    sHour = String.format("%02d", zonedDateTime.hour),
                    sMinute = String.format("%02d", zonedDateTime.minute)
                )

                // Checks the changed hours against the breaktimes currently in state, not against
                // the hours in state.
                val operatingHourValidation = OperatingHoursUiValidation(
                    operatingHours = updateOperatingHours,
                    breaktimes = state.breaktimes
                )
                val newState = when {
                    operatingHourValidation.validateOperatingHoursDuplication() is ValidationResult.Success -> {
                        when (operatingHourValidation.validateBreaktimesWithinOperatingHours()) {
                            is ValidationResult.Failure -> {
                                viewModel.postEvent(MyStorePublicHolidayViewModel.Event.BreaktimeNotIncludedInOperatingHours)
                            }
                            else -> {}
                        }
                        state.copy(operatingHours = updateOperatingHours)
                    }
                    else -> {
                        // After a duplicate-time failure, both start and end are cleared, not only
                        // the field just picked, so the user has to enter the range again.
                        viewModel.postEvent(MyStorePublicHolidayViewModel.Event.InvalidDuplicateTime)
                        state.copy(
                            operatingHours = updateOperatingHours.copy(
                                sHour = null,
                                eHour = null,
                                sMinute = null,
                                eMinute = null
                            )
                        )
                    }
                }

                viewModel.updateState(newState)
            }
        }

        // Mirrors the start picker on the end fields and opens at the default from
        // getBusinessHourEndZonedDateTime. The outcome is the same: a duplicate clears the whole
        // range, and a breaktime that falls outside the hours only raises a dialog.
        layPublicHolidayPicker.layMonthDayPicker.layEnd1.root.setOnGentleClickListener {
            showDateTimePicker(
                MyStoreDateTimeDefaults.getBusinessHourEndZonedDateTime(
                    state.operatingHours.eHour,
                    state.operatingHours.eMinute
                )
            ) { zonedDateTime ->
                val updateOperatingHours = state.operatingHours.copy(
                    eHour = String.format("%02d", zonedDateTime.hour),
                    eMinute = String.format("%02d", zonedDateTime.minute)
                )

                val operatingHourValidation = OperatingHoursUiValidation(
                    operatingHours = updateOperatingHours,
                    breaktimes = state.breaktimes,
                )

                val newState = when {
                    operatingHourValidation.validateOperatingHoursDuplication() is ValidationResult.Success -> {
                        when (operatingHourValidation.validateBreaktimesWithinOperatingHours()) {
                            is ValidationResult.Failure -> {
                                viewModel.postEvent(MyStorePublicHolidayViewModel.Event.BreaktimeNotIncludedInOperatingHours)
                            }
                            else -> {}
                        }
                        state.copy(operatingHours = updateOperatingHours)
                    }
                    else -> {
                        viewModel.postEvent(MyStorePublicHolidayViewModel.Event.InvalidDuplicateTime)
                        state.copy(
                            operatingHours = updateOperatingHours.copy(
                                sHour = null,
                                eHour = null,
                                sMinute = null,
                                eMinute = null
                            )
                        )
                    }
                }

                viewModel.updateState(newState)
            }
        }

        // Nothing can be removed while adding, so the close button is shown only in other edit
        // modes.
        layPublicHolidayPicker.btnClose.isVisible = state.editMode != MyStoreOpenHourEditMode.Add

        layPublicHolidayPicker.btnClose.setOnGentleClickListener {
            // On confirmation this reads viewModel.state.value instead of the captured state, so
            // edits made since this render are kept. The mode switches to Remove before save is
            // called.
            RocketDialog.with(this@MyStorePublicHolidayActivity).apply {
                setMessage(R.string.mystore_remove_public_holiday)
                setPositiveButton(R.string.confirm) { _, _ ->
                    val updateState = viewModel.state.value.copy(editMode = MyStoreOpenHourEditMode.Remove)
                    viewModel.updateState(updateState)
                    viewModel.save()
                }
                setNegativeButton(R.string.cancel)
            }.show()
        }
    }

    /**
     * Redraws the three fixed rows from state.breaktimes and rebinds the add button with this
     * render's list.
     */
    private fun updateBreaktime(state: MyStorePublicHolidayState) {
        val breaktimes = state.breaktimes
        for (i in 0 until 3) {
            // The first row has no top gap and the others get 8dp, converted with the system
            // display density. For example, at density 2.0 this is 16px, rounded to the nearest
            // pixel.
            val marginTop = if (i == 0) 0 else (8 * Resources.getSystem().displayMetrics.density).roundToInt()
            breaktimeBindings[i].root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = marginTop
            }
            // Rows past the list size are hidden; with two breaktimes, rows 0 and 1 are bound and
            // shown, and row 2 is gone.
            if (i < breaktimes.size) {
                setup(breaktimeBindings[i], state, i, breaktimes[i])
                breaktimeBindings[i].root.visible()
            } else {
                breaktimeBindings[i].root.gone()
            }
        }

        // The breaktime container is hidden while the list is empty; the add handler reveals it
        // before it expands a row.
        binding.llBreaktime.isVisible = breaktimes.isNotEmpty()
        // Gives the add button a 16dp top margin, then expands the first hidden row and appends a
        // blank Breaktime.create() to state only when the expand completes. If no row is hidden,
        // nothing is added.
        binding.btnAddBreaktime.setOnGentleClickListener(200) {
            binding.llBreaktime.isVisible = true
            binding.btnAddBreaktime.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = (16 * Resources.getSystem().displayMetrics.density).roundToInt()
            }

            val emptyBreakTimeBinding = breaktimeBindings.firstOrNull { it.root.isGone }
            emptyBreakTimeBinding?.let {
                it.root.expand {
                    val emptyBreakTimes = breaktimes.toMutableList().apply {
                        add(Breaktime.create())
                    }
                    viewModel.updateState(state.copy(breaktimes = emptyBreakTimes))
                }
            }
        }

        // Disabled once three breaktimes exist, which matches the three row bindings. The label is
        // filled with the current count and the maximum of 3.
        binding.btnAddBreaktime.isEnabled = breaktimes.size < 3
        binding.btnAddBreaktime.text = getString(
            R.string.mystore_add_breaktime_text,
            breaktimes.size,
            3
        )
    }

    /**
     * Binds one row to breaktimes[position]. Every handler below writes back through that index
     * into a copy of the list captured with this state.
     */
    private fun setup(
        binding: MystoreBusinesshoursBreaktimeLayoutBinding,
        state: MyStorePublicHolidayState,
        position: Int,
        breaktime: Breaktime,
    ) = with(binding) {

        // 시작 시간
        layMonthDayPicker.layStart1.textView.text = breaktime.run {
            if (sHour == null || sMinute == null) {
                getString(R.string.mystore_start_time)
            } else {
                MyStoreDateTimeFormatter.formatTimeString(
                    sHour.toInt(),
                    sMinute.toInt()
                )
            }
        }

        // 종료 시간 cell
        layMonthDayPicker.layEnd1.root.isEnabled = breaktime.hasStartTimeInput
        layMonthDayPicker.layEnd1.textView.isEnabled = breaktime.hasStartTimeInput
        layMonthDayPicker.layEnd1.ivDropdown.setImageDrawable(
            this@MyStorePublicHolidayActivity.getCompatDrawable(
                if (breaktime.hasStartTimeInput) R.drawable.icon_arrow_down_2 else R.drawable.icon_arrow_down_2_disabled
            )
        )
        layMonthDayPicker.layEnd1.textView.text = breaktime.run {
            if (eHour == null || eMinute == null) {
                getString(R.string.mystore_end_time)
            } else {
                MyStoreDateTimeFormatter.formatTimeString(
                    eHour.toInt(),
                    eMinute.toInt()
                )
            }
        }

        // The picked start is checked in this order: duplication, then containment in the
        // operating hours, then overlap with other breaktimes. Overlap is checked only if
        // containment passes, and containment and overlap failures only show a dialog while the
        // new value stays.
        layMonthDayPicker.layStart1.root.setOnGentleClickListener {
            showDateTimePicker(
                MyStoreDateTimeDefaults.getBreaktimeZonedDateTime(breaktime.sHour, breaktime.sMinute)
            ) { zonedDateTime ->
                val updateBreaktimes = state.breaktimes.toMutableList().apply {
                    val updateBreaktime = breaktime.copy(
                        sHour = String.format("%02d", zonedDateTime.hour),
                        sMinute = String.format("%02d", zonedDateTime.minute)
                    )

                    // The validator gets the list before this row is replaced, together with the
                    // changed breaktime, so it compares against the row's previous value.
                    val breaktimeValidation = BreaktimesUiValidation(
                        operatingHours = state.operatingHours,
                        breaktimes = this,
                        breaktime = updateBreaktime
                    )

                    // 중복 체크
                    when (breaktimeValidation.validateBreaktimeDuplication()) {
                        is ValidationResult.Success -> {
                            this[position] = updateBreaktime

                            // 운영 시간
                            when (breaktimeValidation.validateBreaktimesWithinOperatingHours()) {
                                is ValidationResult.Success -> {
                                    // 다른 미휴게시간( start ~ end )이랑 겹치는 경우
                                    when (breaktimeValidation.validateBreaktimesOverlapping()) {
                                        is ValidationResult.Failure -> viewModel.postEvent(
                                            MyStorePublicHolidayViewModel.Event.BreaktimeOverlapped
                                        )
                                        else -> Unit
                                    }
                                }

                                is ValidationResult.Failure -> {
                                    viewModel.postEvent(
                                        MyStorePublicHolidayViewModel.Event.BreaktimeNotIncludedInOperatingHours
                                    )
                                }
                            }
                        }

                        is ValidationResult.Failure -> {
                            viewModel.postEvent(MyStorePublicHolidayViewModel.Event.InvalidDuplicateTime)
                            // After a duplicate-time failure, the row is reset to a blank
                            // Breaktime.create() instead of keeping its old value, so its start
                            // and end are both cleared.
                            this[position] = Breaktime.create()
                        }
                    }
                }
                viewModel.updateState(state.copy(breaktimes = updateBreaktimes))
            }
        }
        // Runs the same three checks in the same order as the start picker, through the callback
        // helpers. A duplicate resets the row to a blank breaktime, and the other failures only
        // post a dialog event.
        layMonthDayPicker.layEnd1.root.setOnGentleClickListener {
            showDateTimePicker(
                MyStoreDateTimeDefaults.getBreaktimeZonedDateTime(breaktime.eHour, breaktime.eMinute)
            ) { zonedDateTime ->
                val updateBreaktimes = state.breaktimes.toMutableList().apply {
                    val updateBreaktime = breaktime.copy(
                        eHour = String.format("%02d", zonedDateTime.hour),
                        eMinute = String.format("%02d", zonedDateTime.minute)
                    )
                    updateBreaktime.checkDuplication(
                        onSuccess = {
                            this[position] = updateBreaktime
                            updateBreaktime.checkIncluded(
                                operatingHours = state.operatingHours,
                                onSuccess = {
                                    checkOverlapping(
                                        onSuccess = { },
                                        onFailure = {
                                            viewModel.postEvent(
                                                MyStorePublicHolidayViewModel.Event.BreaktimeOverlapped
                                            )
                                        }
                                    )
                                },
                                onFailure = {
                                    viewModel.postEvent(
                                        MyStorePublicHolidayViewModel.Event.BreaktimeNotIncludedInOperatingHours
                                    )
                                }
                            )
                        },
                        onFailure = {
                            viewModel.postEvent(MyStorePublicHolidayViewModel.Event.InvalidDuplicateTime)
                            this[position] = Breaktime.create()
                        }
                    )
                }
                viewModel.updateState(state.copy(breaktimes = updateBreaktimes))
            }
        }

        // Counts the visible rows before collapsing. With more than one row, this row's top margin
        // is scaled by interpolatedTime; for example, 8dp at density 3 and time 0.5 gives 12px.
        // When it is the only row, the add button's 16dp margin is scaled instead.
        btnClose.setOnGentleClickListener(200) {
            val count = breaktimeBindings.count { it.root.isVisible }
            root.collapse(
                onProgress = { interpolatedTime: Float ->
                    if (count > 1) {
                        root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            topMargin = (8 * Resources.getSystem().displayMetrics.density * interpolatedTime).roundToInt()
                        }
                    }
                    if (count == 1) {
                        this@MyStorePublicHolidayActivity.binding.btnAddBreaktime.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            topMargin = (16 * Resources.getSystem().displayMetrics.density * interpolatedTime).roundToInt()
                        }
                    }
                },
                onEnd = {
                    val removedBreaktimes = state.breaktimes.toMutableList()
                    runCatching {
                        removedBreaktimes.removeAt(position)
                    }

                    viewModel.updateState(
                        state.copy(
                            breaktimes = removedBreaktimes
                        )
                    )
                }
            )
        }
    }

    /**
     * A save success returns RESULT_OK with the saved open hour under the same "openHour" key the
     * intent used, then closes the screen. Each validation event shows a dialog with only a
     * confirm button.
     */
    fun handleEvent(event: MyStorePublicHolidayViewModel.Event) {
        when (event) {
            is MyStorePublicHolidayViewModel.Event.OnSavedSuccess -> {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("openHour", event.openHour)
                })
                finish()
            }
            is MyStorePublicHolidayViewModel.Event.InvalidUserInput -> {
                RocketDialog.with(this).run {
                    setMessage(R.string.mystore_price_info_essential_field_invalid_error)
                    setPositiveButton(R.string.confirm)
                    show()
                }
            }
            is MyStorePublicHolidayViewModel.Event.InvalidDuplicateTime -> {
                RocketDialog.with(this).run {
                    setMessage(R.string.mystore_business_hours_same_time_input)
                    setPositiveButton(R.string.confirm)
                    show()
                }
            }
            is MyStorePublicHolidayViewModel.Event.BreaktimeNotIncludedInOperatingHours -> {
                RocketDialog.with(this).run {
                    setMessage(R.string.mystore_breaktimes_should_be_included_in_operatinghours)
                    setPositiveButton(R.string.confirm)
                    show()
                }
            }
            is MyStorePublicHolidayViewModel.Event.BreaktimeOverlapped -> {
                RocketDialog.with(this).run {
                    setMessage(R.string.mystore_breaktimes_should_not_be_overlapped)
                    setPositiveButton(R.string.confirm)
                    show()
                }
            }
        }
    }

    private fun updateSaveButtonEnabled() {
        // The enabled flag comes only from the view model's rule, and nothing happens until the
        // menu item has been created.
        saveMenuItem?.isEnabled = viewModel.isSaveEnabled()
    }
}
