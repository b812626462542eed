/*
 * Edits one dated holiday entry of a store as a one-off date range, a yearly month/day range or a
 * monthly day range. The launch intent carries an index, an OpenHour and a PeriodHoliday, which
 * are read back to build the view model through its factory. Picker results arrive through
 * fragment result listeners; each one copies the chosen values into the selected holiday and its
 * per-type slot and pushes the new state to the view model. Every state emission redraws the
 * layout for the selected type and refreshes the save menu item, and a save-success event returns
 * the OpenHour with RESULT_OK and finishes.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.kakao.rocket.R
import com.kakao.rocket.core.Build
import com.kakao.rocket.core.designsystem.component.calendar.RangePickerSelectionMode
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog
import com.kakao.rocket.core.designsystem.component.topshadow.setTopShadowNestedScrollChangeListener
import com.kakao.rocket.coupon.presentation.ui.bottomsheet.RangePickerCalendarDialogFragment
import com.kakao.rocket.databinding.ActivityMyStoreBusinessHoursSpecificHolidayBinding
import com.kakao.rocket.extension.getCompatDrawable
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreOpenHourEditMode
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreSpecificHolidayState
import com.kakao.rocket.feature.mystore.businesshours.ui.util.MyStoreBindingDelegates
import com.kakao.rocket.feature.mystore.businesshours.util.MyStoreDateTimeFormatter
import com.kakao.rocket.feature.mystore.core.model.OpenHour
import com.kakao.rocket.feature.mystore.core.model.PeriodHoliday
import com.kakao.rocket.feature.mystore.core.model.PeriodType
import com.kakao.rocket.feature.mystore.core.model.isSingleDay
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.v3.ui.base.plusViewModels
import com.kakao.rocket.widget.RocketMonthDayPickerDialogFragment
import com.kakao.rocket.widget.RocketNumberPickerDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The state holds three separate drafts (once, everyYear, everyMonth) next to
 * selectedPeriodHoliday, so switching the type and switching back restores what was entered
 * before.
 */
@AndroidEntryPoint
class MyStoreSpecificHolidayActivity : Hilt_MyStoreSpecificHolidayActivity() {

    companion object {
        /**
         * The extra keys written here must match the ones read in toViewModel; a missing openHour
         * or periodHoliday extra makes that read throw.
         */
        fun getIntent(
            context: Context,
            index: Int,
            openHour: OpenHour,
            periodHoliday: PeriodHoliday,
        ): Intent {
            return Intent(context, MyStoreSpecificHolidayActivity::class.java).apply {
                putExtra("index", index)
                putExtra("openHour", openHour)
                putExtra("periodHoliday", periodHoliday)
            }
        }

        /**
         * On platform levels where Build.isAtLeastT() holds, the typed getParcelableExtra overload
         * is used; otherwise the deprecated untyped call is cast with as?, so a wrong type becomes
         * null. Either null then fails the !! with a NullPointerException. An absent index yields
         * -1.
         */
        private fun Intent.toViewModel(
            factory: MyStoreSpecificHolidayViewModel.Factory,
        ): MyStoreSpecificHolidayViewModel {
            return factory.create(
                getIntExtra("index", -1),
                if (Build.isAtLeastT()) {
                    getParcelableExtra("openHour", OpenHour::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    (getParcelableExtra<Parcelable>("openHour") as? OpenHour)
                }!!,
                if (Build.isAtLeastT()) {
                    getParcelableExtra("periodHoliday", PeriodHoliday::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    (getParcelableExtra<Parcelable>("periodHoliday") as? PeriodHoliday)
                }!!,
            )
        }
    }

    /**
     * Lazy, so inflation runs on first access in onCreate, when layoutInflater is usable.
     */
    private val binding by lazy {
        ActivityMyStoreBusinessHoursSpecificHolidayBinding.inflate(layoutInflater)
    }

    /**
     * The factory receives the values unpacked from this activity's launch intent.
     */
    override val viewModel: MyStoreSpecificHolidayViewModel by plusViewModels { factory: MyStoreSpecificHolidayViewModel.Factory ->
        intent.toViewModel(factory)
    }

    /**
     * Result listeners are registered before observation starts, so the pickers opened from any
     * render already have a receiver.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupFragmentResultListener()
        setupViews()
        observeViewModel()
    }

    private fun setupFragmentResultListener() {
        handleOnceResult()
        handleEveryYearResult()
        handleEveryMonthResult()
    }

    private fun observeViewModel() {
        repeatOnCreated {

            launch {
                // collectLatest drops an unfinished render when a newer state arrives. A holiday
                // whose periodType is null is drawn as ONCE, and the save item is re-evaluated
                // after each render so it follows the state.
                viewModel.state.collectLatest { state ->
                    when (state.selectedPeriodHoliday.periodType ?: PeriodType.ONCE) {
                        PeriodType.ONCE -> updateOnce(state)
                        PeriodType.EVERY_YEAR -> updateEveryYear(state)
                        PeriodType.EVERY_MONTH -> updateEveryMonth(state)
                    }
                    updateSaveButtonEnabled()
                }
            }

            launch {
                // Events use collect rather than collectLatest, so every event is handled.
                viewModel.event.collect { event -> handleEvent(event) }
            }
        }
    }

    /**
     * The listener is tied to this activity's lifecycle. A result without a start date is ignored.
     */
    private fun handleOnceResult() {
        supportFragmentManager.setFragmentResultListener("range-picker", this) { _, bundle ->
            val startDate = (if (Build.isAtLeastT()) {
                bundle.getSerializable("startDate", LocalDate::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("startDate") as? LocalDate
            }) ?: return@setFragmentResultListener
            // A single-day selection has no end date
            val endDate = (if (Build.isAtLeastT()) {
                bundle.getSerializable("endDate", LocalDate::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("endDate") as? LocalDate
            }) ?: startDate
            // Date parts are stored as unpadded strings, e.g. month 3 and day 5 become "3" and
            // "5". Both the selected holiday and the once draft get the same copy.
            val state = viewModel.state.value
            val once = state.selectedPeriodHoliday.copy(
                periodType = PeriodType.ONCE,
                sYear = startDate.year.toString(),
                sMonth = startDate.monthValue.toString(),
                sDay = startDate.dayOfMonth.toString(),
                eYear = endDate.year.toString(),
                eMonth = endDate.monthValue.toString(),
                eDay = endDate.dayOfMonth.toString(),
            )
            viewModel.updateState(
                state.copy(
                    selectedPeriodHoliday = once,
                    once = once,
                )
            )
        }
    }

    /**
     * -1 marks a missing month or day, and the result is dropped. A missing id also drops the
     * result.
     */
    private fun handleEveryYearResult() {
        supportFragmentManager.setFragmentResultListener("RocketMonthDayPickerDialogFragment", this) { _, bundle ->
            val month = bundle.getInt("SelectedMonth", -1)
            val day = bundle.getInt("SelectedDay", -1)
            if (month == -1 || day == -1) return@setFragmentResultListener
            val id = bundle.getString("id") ?: return@setFragmentResultListener
            // Any id other than "start" updates the end of the range
            val isStart = id == "start"
            val state = viewModel.state.value
            // Years are cleared because a yearly holiday has none. A start pick of month 12, day
            // 24 with no end yet gives sMonth "12", sDay "24" and also eMonth "12", eDay "24", so
            // the range begins as a single day. If an end already exists, only the start changes;
            // an end pick keeps the current start.
            val everyYear = state.selectedPeriodHoliday.copy(
                periodType = PeriodType.EVERY_YEAR,
                sYear = null,
                sMonth = if (isStart) month.toString() else state.selectedPeriodHoliday.sMonth,
                sDay = if (isStart) day.toString() else state.selectedPeriodHoliday.sDay,
                eYear = null,
                eMonth = if (isStart) state.selectedPeriodHoliday.eMonth ?: month.toString() else month.toString(),
                eDay = if (isStart) state.selectedPeriodHoliday.eDay ?: day.toString() else day.toString(),
            )
            viewModel.updateState(
                state.copy(
                    selectedPeriodHoliday = everyYear,
                    everyYear = everyYear,
                )
            )
        }
    }

    /**
     * Same flow as the yearly handler, but only a day of the month is read.
     */
    private fun handleEveryMonthResult() {
        supportFragmentManager.setFragmentResultListener("RocketNumberPickerDialogFragment", this) { _, bundle ->
            val day = bundle.getInt("SelectedNumber", -1)
            if (day == -1) return@setFragmentResultListener
            val id = bundle.getString("id") ?: return@setFragmentResultListener
            // Any id other than "start" updates the end of the range
            val isStart = id == "start"
            val state = viewModel.state.value
            // Year and month are cleared. A start pick of 10 with no end sets eDay to "10" as
            // well; an existing end is kept, and an end pick leaves sDay untouched.
            val everyMonth = state.selectedPeriodHoliday.copy(
                periodType = PeriodType.EVERY_MONTH,
                sYear = null,
                sMonth = null,
                sDay = if (isStart) day.toString() else state.selectedPeriodHoliday.sDay,
                eYear = null,
                eMonth = null,
                eDay = if (isStart) state.selectedPeriodHoliday.eDay ?: day.toString() else day.toString(),
            )
            viewModel.updateState(
                state.copy(
                    selectedPeriodHoliday = everyMonth,
                    everyMonth = everyMonth,
                )
            )
        }
    }

    /**
     * Links the scrolling root to the top shadow view so the shadow reacts to nested scrolling.
     */
    private fun setupViews() {
        binding.root.setTopShadowNestedScrollChangeListener(binding.topShadow)

        // Swaps the selected holiday for the draft kept for the tapped type. Tapping the type
        // already selected pushes no state, which avoids a redundant render. A null current type
        // counts as different from every type.
        fun selectPeriodType(periodType: PeriodType) {
            val state = viewModel.state.value
            if (state.selectedPeriodHoliday.periodType != periodType) {
                val newState = when (periodType) {
                    PeriodType.ONCE -> state.copy(selectedPeriodHoliday = state.once)
                    PeriodType.EVERY_YEAR -> state.copy(selectedPeriodHoliday = state.everyYear)
                    PeriodType.EVERY_MONTH -> state.copy(selectedPeriodHoliday = state.everyMonth)
                }
                viewModel.updateState(newState)
            }
        }

        binding.ctOnce.setOnGentleClickListener { selectPeriodType(PeriodType.ONCE) }
        binding.ctEveryYear.setOnGentleClickListener { selectPeriodType(PeriodType.EVERY_YEAR) }
        binding.ctEveryMonth.setOnGentleClickListener { selectPeriodType(PeriodType.EVERY_MONTH) }
    }

    /**
     * Type toggles are enabled only in Add mode. The close (remove) button is hidden in Add mode,
     * shown otherwise, and disabled once the mode is Remove.
     */
    private fun updateCommonLayout(state: MyStoreSpecificHolidayState) {
        binding.ctOnce.isChecked = state.selectedPeriodHoliday.periodType == PeriodType.ONCE
        binding.ctEveryYear.isChecked = state.selectedPeriodHoliday.periodType == PeriodType.EVERY_YEAR
        binding.ctEveryMonth.isChecked = state.selectedPeriodHoliday.periodType == PeriodType.EVERY_MONTH
        binding.ctOnce.isEnabled = state.editMode == MyStoreOpenHourEditMode.Add
        binding.ctEveryYear.isEnabled = state.editMode == MyStoreOpenHourEditMode.Add
        binding.ctEveryMonth.isEnabled = state.editMode == MyStoreOpenHourEditMode.Add
        binding.layDatePicker.btnClose.visibility = if (state.editMode == MyStoreOpenHourEditMode.Add) View.GONE else View.VISIBLE
        binding.layDatePicker.btnClose.isEnabled = state.editMode != MyStoreOpenHourEditMode.Remove
        with(MyStoreBindingDelegates) { binding.layDatePicker.layMonthDayPicker.setEnabled(state.editMode == MyStoreOpenHourEditMode.Add) }
        // The listener is rebound on every render and captures that render's state. On confirm,
        // the state is copied with editMode set to Remove and pushed before save() is called.
        binding.layDatePicker.btnClose.setOnGentleClickListener {
            RocketDialog.with(this@MyStoreSpecificHolidayActivity).apply {
                setMessage(R.string.mystore_remove_specific_holiday)
                setPositiveButton(R.string.confirm) { _, _ ->
                    viewModel.updateState(state.copy(editMode = MyStoreOpenHourEditMode.Remove))
                    viewModel.save()
                }
                setNegativeButton(R.string.cancel)
                show()
            }
        }
    }

    /**
     * Reads state.once, which every once update keeps equal to the selected holiday.
     */
    private fun updateOnce(state: MyStoreSpecificHolidayState) {
        updateCommonLayout(state)
        val once = state.once

        binding.layDatePicker.layMonthDayPicker.run {
            val sYear = once.sYear
            val sMonth = once.sMonth
            val sDay = once.sDay
            val eYear = once.eYear
            val eMonth = once.eMonth
            val eDay = once.eDay
            // Both labels fall back to placeholder texts unless all six parts are present; the
            // formatted dates are used only when the whole range is known.
            if (sYear == null || sMonth == null || sDay == null || eYear == null || eMonth == null || eDay == null) {
                layStart1.textView.text = this@MyStoreSpecificHolidayActivity.getString(R.string.mystore_temp_start_date)
                layEnd1.textView.text = this@MyStoreSpecificHolidayActivity.getString(R.string.mystore_temp_end_date)
            } else {
                layStart1.textView.text = MyStoreDateTimeFormatter.formatDateString(
                    sYear.toInt(),
                    sMonth.toInt(),
                    sDay.toInt(),
                )
                layEnd1.textView.text = MyStoreDateTimeFormatter.formatDateString(
                    eYear.toInt(),
                    eMonth.toInt(),
                    eDay.toInt(),
                )
            }

            // Each bound is built independently, so a start without an end still preselects the
            // start in the calendar.
            val startDate = if (sYear != null && sMonth != null && sDay != null) {
                LocalDate.of(sYear.toInt(), sMonth.toInt(), sDay.toInt())
            } else null
            val endDate = if (eYear != null && eMonth != null && eDay != null) {
                LocalDate.of(eYear.toInt(), eMonth.toInt(), eDay.toInt())
            } else null

            // The start row and the end row open the same range calendar. The end date is
            // preselected only when once.isSingleDay is false, so a single-day holiday opens with
            // just its start chosen.
            listOf(
                layStart1.root,
                layEnd1.root,
            ).forEach { layout ->
                layout.setOnGentleClickListener {
                    RangePickerCalendarDialogFragment.newInstance(
                        getString(R.string.mystore_dated_holiday_setting),
                        RangePickerSelectionMode.Range,
                        startDate,
                        if (once.isSingleDay) null else endDate,
                    ).show(this@MyStoreSpecificHolidayActivity.supportFragmentManager)
                }
            }
        }
    }

    /**
     * Mirrors updateOnce with month/day values only; years are ignored for yearly holidays.
     */
    private fun updateEveryYear(state: MyStoreSpecificHolidayState) {
        updateCommonLayout(state)
        val everyYear = state.everyYear

        binding.layDatePicker.layMonthDayPicker.run {
            val sMonth = everyYear.sMonth
            val sDay = everyYear.sDay
            val eMonth = everyYear.eMonth
            val eDay = everyYear.eDay
            if (sMonth == null || sDay == null || eMonth == null || eDay == null) {
                layStart1.textView.text = this@MyStoreSpecificHolidayActivity.getString(R.string.mystore_temp_start_date)
                layEnd1.textView.text = this@MyStoreSpecificHolidayActivity.getString(R.string.mystore_temp_end_date)
            } else {
                layStart1.textView.text = MyStoreDateTimeFormatter.formatDateString(
                    sMonth.toInt(),
                    sDay.toInt(),
                )
                layEnd1.textView.text = MyStoreDateTimeFormatter.formatDateString(
                    eMonth.toInt(),
                    eDay.toInt(),
                )
            }

            // The end row becomes usable only after a start month and day exist and the screen is
            // in Add mode. For example, with sMonth "5" but sDay null it stays disabled and shows
            // the disabled arrow icon.
            val isEnabled = everyYear.sMonth != null && everyYear.sDay != null && state.editMode == MyStoreOpenHourEditMode.Add
            layEnd1.root.isEnabled = isEnabled
            layEnd1.textView.isEnabled = isEnabled
            layEnd1.ivDropdown.setImageDrawable(getCompatDrawable(R.drawable.icon_arrow_down_2.takeIf { isEnabled } ?: R.drawable.icon_arrow_down_2_disabled))

            // The "start" id is what the yearly result handler checks to decide which end of the
            // range to update. The picker opens at the stored value, or at January 1 when none is
            // set.
            layStart1.root.setOnGentleClickListener {
                RocketMonthDayPickerDialogFragment.newInstance(
                    "start",
                    getString(R.string.mystore_temp_start_date_setting),
                    everyYear.sMonth?.toInt() ?: 1,
                    everyYear.sDay?.toInt() ?: 1,
                ).show(this@MyStoreSpecificHolidayActivity.supportFragmentManager, "RocketMonthDayPickerDialogFragment")
            }
            // Any id other than "start" updates the end; the picker starts at the stored end or at
            // 1/1.
            layEnd1.root.setOnGentleClickListener {
                RocketMonthDayPickerDialogFragment.newInstance(
                    "end",
                    getString(R.string.mystore_temp_end_date_setting),
                    everyYear.eMonth?.toInt() ?: 1,
                    everyYear.eDay?.toInt() ?: 1,
                ).show(this@MyStoreSpecificHolidayActivity.supportFragmentManager, "RocketMonthDayPickerDialogFragment")
            }
        }
    }

    /**
     * Monthly holidays only have a start day and an end day.
     */
    private fun updateEveryMonth(state: MyStoreSpecificHolidayState) {
        updateCommonLayout(state)
        val everyMonth = state.everyMonth

        binding.layDatePicker.layMonthDayPicker.run {
            val sDay = everyMonth.sDay
            val eDay = everyMonth.eDay
            if (sDay == null || eDay == null) {
                layStart1.textView.text = this@MyStoreSpecificHolidayActivity.getString(R.string.mystore_temp_start_date)
                layEnd1.textView.text = this@MyStoreSpecificHolidayActivity.getString(R.string.mystore_temp_end_date)
            } else {
                // Shows each day through the mystore_day_number format string with the parsed day
                // number.
                layStart1.textView.text = this@MyStoreSpecificHolidayActivity.getString(R.string.mystore_day_number, sDay.toInt())
                layEnd1.textView.text = this@MyStoreSpecificHolidayActivity.getString(R.string.mystore_day_number, eDay.toInt())
            }

            layStart1.root.setOnGentleClickListener {
                // The picker offers days 1 to 31 and starts at the stored start day, or 1 when
                // unset.
                RocketNumberPickerDialogFragment.newInstance(
                    "start",
                    getString(R.string.mystore_temp_start_date_setting),
                    1,
                    31,
                    everyMonth.sDay?.toInt() ?: 1,
                ).show(this@MyStoreSpecificHolidayActivity.supportFragmentManager, "RocketNumberPickerDialogFragment")
            }

            // As with the yearly layout, the end row is enabled only after a start day exists and
            // only in Add mode.
            val isEnabled = everyMonth.sDay != null && state.editMode == MyStoreOpenHourEditMode.Add
            layEnd1.root.isEnabled = isEnabled
            layEnd1.textView.isEnabled = isEnabled
            layEnd1.ivDropdown.setImageDrawable(getCompatDrawable(R.drawable.icon_arrow_down_2.takeIf { isEnabled } ?: R.drawable.icon_arrow_down_2_disabled))
            layEnd1.root.setOnGentleClickListener {
                RocketNumberPickerDialogFragment.newInstance(
                    "end",
                    getString(R.string.mystore_temp_end_date_setting),
                    1,
                    31,
                    everyMonth.eDay?.toInt() ?: 1,
                ).show(this@MyStoreSpecificHolidayActivity.supportFragmentManager, "RocketNumberPickerDialogFragment")
            }
        }
    }

    /**
     * On a successful save, the saved OpenHour is returned under the same "openHour" key used for
     * the launch intent, then the activity closes.
     */
    private fun handleEvent(event: MyStoreSpecificHolidayViewModel.Event) {
        when (event) {
            is MyStoreSpecificHolidayViewModel.Event.OnSavedSuccess -> {
                setResult(RESULT_OK, Intent().apply {
                    putExtra("openHour", event.openHour)
                })
                finish()
            }
        }
    }

    /**
     * Stays null until the options menu is built, so updateSaveButtonEnabled does nothing before
     * then.
     */
    private var saveMenuItem: MenuItem? = null

    /**
     * The item starts disabled and is recomputed right away, because state may already have been
     * rendered before the menu existed. Tapping it calls save() and reports the click as consumed.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.add(Menu.NONE, Menu.NONE, Menu.NONE, getString(R.string.text_complete))?.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            setOnMenuItemClickListener {
                viewModel.save()
                true
            }
            isEnabled = false
            saveMenuItem = this
        }
        updateSaveButtonEnabled()
        return super.onCreateOptionsMenu(menu)
    }

    private fun updateSaveButtonEnabled() {
        // The view model's isSaveEnabled() decides whether the item is enabled.
        saveMenuItem?.isEnabled = viewModel.isSaveEnabled()
    }
}
