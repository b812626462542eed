/*
 * Shows a store's business hours as a list and lets the user edit and save them. The intent's
 * profile id builds the view model; each Success state refills the adapter and sets whether Save
 * is enabled. View model events open detail screens, bottom sheets or dialogs. Every detail screen
 * is started through one result launcher, so an edited OpenHour always comes back through
 * updateByOpenHour. A new temporary period is handled in two steps: the event is parked in the
 * view model while a calendar picker is open, then read back and consumed when the picker answers.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.kakao.rocket.R
import com.kakao.rocket.channelmanagement.core.BusinessEvent
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.Build
import com.kakao.rocket.core.designsystem.component.calendar.RangePickerSelectionMode
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog
import com.kakao.rocket.core.designsystem.component.topshadow.addTopShadowScrollListener
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.coupon.presentation.ui.bottomsheet.RangePickerCalendarDialogFragment
import com.kakao.rocket.databinding.ActivityMyStoreBusinesshoursBinding
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.feature.mystore.businesshours.ui.dialog.MyStoreSimpleTextBottomSheet
import com.kakao.rocket.feature.mystore.businesshours.ui.model.filterByVisibility
import com.kakao.rocket.feature.mystore.businesshours.ui.recyclerview.MyStoreBusinessHoursAdapter
import com.kakao.rocket.feature.mystore.businesshours.ui.recyclerview.MyStoreBusinessHoursItemDecoration
import com.kakao.rocket.feature.mystore.core.model.OpenHour
import com.kakao.rocket.feature.mystore.ui.BackNavigationTracking
import com.kakao.rocket.tracker.BusinessHoursBackClickEvent
import com.kakao.rocket.tracker.BusinessHoursSaveClickEvent
import com.kakao.rocket.tracker.BusinessHoursPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.fragment.InputBottomSheetInfo
import com.kakao.rocket.ui.fragment.MyStoreInputBottomSheet
import com.kakao.rocket.util.toast
import com.kakao.rocket.v3.ui.base.plusViewModels
import dagger.hilt.android.AndroidEntryPoint
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyStoreBusinessHoursActivity : Hilt_MyStoreBusinessHoursActivity() {

    /**
     * Inflated lazily on first use, which is setContentView in onCreate. setupViews and the
     * invalid-state dialog then use this same instance.
     */
    private val binding by lazy {
        ActivityMyStoreBusinesshoursBinding.inflate(layoutInflater)
    }
    /**
     * Stays null until onCreateOptionsMenu runs, so updateSaveButtonEnabled does nothing before
     * then. A Success state collected earlier is not applied again when the item is created. The
     * item keeps the default enabled state until the next Success is collected.
     */
    private var saveMenuItem: MenuItem? = null

    /**
     * The view model is built by its factory with the profile id that toViewModel reads from the
     * intent.
     */
    override val viewModel: MyStoreBusinessHoursViewModel by plusViewModels(
        creationCallback = { factory: MyStoreBusinessHoursViewModel.Factory -> toViewModel(intent, factory) },
    )

    /**
     * Created lazily, so the view model is first touched when setupViews attaches this adapter.
     */
    private val adapter by lazy { MyStoreBusinessHoursAdapter(viewModel) }

    /**
     * The lambda sends the back-click event. The object is registered in onCreate and is also
     * called from the toolbar home button in onOptionsItemSelected.
     */
    private val backNavigationTracking = BackNavigationTracking {
        Tracker.track(BusinessHoursBackClickEvent)
    }

    /**
     * 다른 화면에서 결과를 받아오는 함수
     * 영업시간 전용 화면을 여는 경우 해당 함수를 통해 결과를 받아서 viewModel로 넘긴다
     **/
    private val openHourUpdateLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        // This is null when the screen was cancelled, when no data intent came back, or when the
        // "openHour" extra is missing. In any of these cases the current state is left unchanged.
        val resultOpenHour = it.data?.run {
            if (it.resultCode == Activity.RESULT_OK) IntentCompat.getParcelableExtra(
                this,
                "openHour",
                OpenHour::class.java
            )
            else null
        }
        resultOpenHour?.let { openHour -> viewModel.updateByOpenHour(openHour) }
    }

    /**
     * Walks day by day from startDate up to and including endDate and keeps the distinct weekdays.
     * For example, Friday to the following Monday gives FRIDAY, SATURDAY, SUNDAY and MONDAY, and
     * any span of seven days or more gives all seven. If endDate is before startDate, takeWhile
     * stops at once and the set is empty.
     */
    private fun getDaysOfWeekInRange(startDate: LocalDate, endDate: LocalDate): Set<DayOfWeek> {
        return generateSequence(startDate) { it.plusDays(1) }
            .takeWhile { !it.isAfter(endDate) }
            .map { it.dayOfWeek }
            .toSet()
    }

    /**
     * Maps each view model event to a UI action. Every detail-screen branch goes through
     * openHourUpdateLauncher, so results from all of them land in the same update path.
     */
    private fun handleEvent(event: MyStoreBusinessHoursViewModel.Event) {
        when (event) {
            is MyStoreBusinessHoursViewModel.Event.GoToDailyDetail -> {
                openHourUpdateLauncher.launch(
                    MyStoreDailyActivity.getIntent(
                        context = this,
                        index = event.index,
                        openHour = event.openHour,
                        openHourPeriod = event.openHourPeriod,
                        selectedOperatingHours = event.selectedOperatingHours,
                        selectedDayOfWeeks = event.selectedDayOfWeeks,
                        selectedBreaktimes = event.selectedBreaktimes,
                        selectedHolidayWeeks = event.selectedHolidayWeeks,
                    ),
                )
            }

            is MyStoreBusinessHoursViewModel.Event.GoToPublicHolidayDetail -> {
                openHourUpdateLauncher.launch(
                    MyStorePublicHolidayActivity.getIntent(
                        context = this,
                        mode = event.mode,
                        openHour = event.openHour,
                        selectedOperatingHours = event.selectedOperatingHours,
                        selectedBreaktimes = event.selectedBreaktimes,
                    ),
                )
            }

            is MyStoreBusinessHoursViewModel.Event.GoToPublicHolidayOffdayDetail -> {
                openHourUpdateLauncher.launch(
                    MyStorePublicHolidayOffDayActivity.getIntent(
                        context = this,
                        openHour = event.openHour,
                    ),
                )
            }

            is MyStoreBusinessHoursViewModel.Event.GoToTemporaryDetail -> {
                // a new temporary period is picked from the calendar first
                if (event.index == -1) {
                    // An index of -1 means no existing temporary entry, so a date range must be
                    // chosen before the detail screen can open.
                    val startText =
                        getString(R.string.mystore_temp_business_hour_setting)
                    RangePickerCalendarDialogFragment.newInstance(
                        title = startText,
                        selectionMode = RangePickerSelectionMode.Range,
                    ).show(supportFragmentManager)
                    // The event is stored because the calendar answers later, through the
                    // "range-picker" fragment result. That listener reads deferredTemporaryEvent
                    // back and completes the launch.
                    viewModel.setTemporaryEvent(event)
                } else {
                    openHourUpdateLauncher.launch(
                        MyStoreTemporaryActivity.getIntent(
                            context = this,
                            index = event.index,
                            openHour = event.openHour,
                            openHourPeriod = event.openHourPeriod,
                            selectedOperatingHours = event.selectedOperatingHours,
                            selectedDayOfWeeks = event.selectedDayOfWeeks,
                            selectedBreaktimes = event.selectedBreaktimes,
                        ),
                    )
                }
            }

            is MyStoreBusinessHoursViewModel.Event.GoToSpecificHolidayDetail -> {
                openHourUpdateLauncher.launch(
                    MyStoreSpecificHolidayActivity.getIntent(
                        context = this,
                        index = event.index,
                        openHour = event.openHour,
                        periodHoliday = event.periodHoliday,
                    ),
                )
            }

            is MyStoreBusinessHoursViewModel.Event.ShowExtraInfoBottomSheet -> {
                // Text entry is capped at 50 characters. setupFragmentResultListener listens under
                // the "MyStoreInputBottomSheet" key for a "value" string and passes it to
                // updateExtraInfoState.
                MyStoreInputBottomSheet.newInstance(
                    InputBottomSheetInfo(
                        title = getString(R.string.business_hours_extra_info_simple),
                        labelText = "",
                        editText = event.extraInfoText,
                        placeholderText = getString(R.string.business_hours_extra_info_description),
                        maxLength = 50,
                    ),
                ).show(supportFragmentManager)
            }

            is MyStoreBusinessHoursViewModel.Event.ShowSimpleTextBottomSheet -> {
                MyStoreSimpleTextBottomSheet.newInstance(
                    title = event.title,
                    description1 = event.description1,
                    description2 = event.description2,
                ).show(supportFragmentManager)
            }

            is MyStoreBusinessHoursViewModel.Event.InvalidOpenHourState -> {
                // Confirming the dialog scrolls the list to event.dailyPosition, the position the
                // event carries for the invalid entry.
                RocketDialog.with(this).apply {
                    setMessage(R.string.mystore_price_info_essential_field_invalid_error)
                    setPositiveButton(R.string.confirm) { _, _ ->
                        binding.recyclerView.smoothScrollToPosition(event.dailyPosition)
                    }
                }.show()
            }

            // After a successful save, the Update event is posted to the event bus, a toast is
            // shown and the screen closes.
            MyStoreBusinessHoursViewModel.Event.OnSavedSuccess -> {
                EventBusManager.post(BusinessEvent.Update)
                toast(R.string.mystore_business_hours_edited)
                finish()
            }
        }
    }

    /**
     * Runs two collectors side by side while the activity is at least created. Only Success states
     * change the UI; every other state is ignored.
     */
    private fun observeViewModel() {
        repeatOnCreated {
            launch {
                viewModel.state.collectLatest { state ->
                    when (state) {
                        is MyStoreBusinessHoursUiState.Success -> {
                            // Sections are filtered by visibility before being submitted, so
                            // hidden sections never reach the adapter.
                            adapter.submitList(state.sections.filterByVisibility())
                            updateSaveButtonEnabled(state.openHour)
                        }

                        else -> {}
                    }
                }
            }

            // Uses collect rather than collectLatest, so handling one event is never cancelled by
            // the next one.
            launch { viewModel.event.collect { handleEvent(it) } }
        }
    }

    /**
     * Both listeners are tied to this activity's lifecycle. They are registered in onCreate,
     * before any bottom sheet or picker can deliver a result.
     */
    private fun setupFragmentResultListener() {
        supportFragmentManager.setFragmentResultListener(
            "MyStoreInputBottomSheet",
            this,
        ) { _, bundle ->
            bundle.getString("value")?.let { extraInfo ->
                viewModel.updateExtraInfoState(extraInfo)
            }
        }

        // Handles the calendar picker started for a new temporary period. The same bundle keys are
        // read on both API paths; only the deserialization call differs by platform version.
        supportFragmentManager.setFragmentResultListener(
            "range-picker",
            this,
        ) { _, bundle ->
            val startDate = if (Build.isAtLeastT()) bundle.getSerializable(
                "startDate",
                LocalDate::class.java,
            ) else bundle.getSerializable("startDate") as? LocalDate

            // If no start date came back, nothing happens. The deferred event is also left in
            // place in that case.
            startDate?.let {
                val endDate = if (Build.isAtLeastT()) bundle.getSerializable(
                    "endDate",
                    LocalDate::class.java,
                ) else bundle.getSerializable("endDate") as? LocalDate

                // A single-day selection may carry no end date, so the period then starts and ends
                // on the same day.
                val end = endDate ?: startDate

                // Without a parked event there is no index or open hour to continue with, so the
                // result is dropped.
                viewModel.deferredTemporaryEvent?.let { deferred ->
                    val newPeriod = deferred.openHourPeriod.copy(
                        sYear = startDate.year.toString(),
                        sMonth = startDate.monthValue.toString(),
                        sDay = startDate.dayOfMonth.toString(),
                        eYear = end.year.toString(),
                        eMonth = end.monthValue.toString(),
                        eDay = end.dayOfMonth.toString(),
                    )

                    // Only the new period is checked here. A failed check shows the
                    // duplicated-period dialog instead of opening the detail screen.
                    val isValid = viewModel.checkTemporaryOpenHourValidation(newPeriod)

                    if (isValid) {
                        val index = deferred.index
                        val openHour = deferred.openHour
                        val selectedOperatingHours = deferred.selectedOperatingHours
                        // The weekdays come from the chosen range rather than from the event, as
                        // short Korean display names in the set's iteration order.
                        val selectedDayOfWeeks = getDaysOfWeekInRange(startDate, end)
                            .map {
                                it.getDisplayName(
                                    TextStyle.SHORT,
                                    Locale.KOREAN,
                                )
                            }
                        val selectedBreakTimes = deferred.selectedBreaktimes

                        openHourUpdateLauncher.launch(
                            MyStoreTemporaryActivity.getIntent(
                                context = this,
                                index = index,
                                openHour = openHour,
                                openHourPeriod = newPeriod,
                                selectedOperatingHours = selectedOperatingHours,
                                selectedDayOfWeeks = selectedDayOfWeeks,
                                selectedBreaktimes = selectedBreakTimes,
                            ),
                        )
                    } else {
                        RocketDialog.with(this).apply {
                            setMessage(R.string.mystore_businesshours_temporary_openhourperiod_duplicated)
                            setPositiveButton(R.string.confirm)
                        }.show()
                    }

                    // The event is consumed on both the valid and invalid paths, so a later
                    // calendar result cannot reuse a stale event.
                    viewModel.consumeTemporaryEvent()
                }
            }
        }
    }

    /**
     * The list uses a vertical linear layout with the screen's own item decoration. The top shadow
     * view reacts to the list's scrolling.
     */
    private fun setupViews() {
        with(binding) {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(this@MyStoreBusinessHoursActivity)
            recyclerView.addItemDecoration(MyStoreBusinessHoursItemDecoration())
            recyclerView.addTopShadowScrollListener(topShadow)
        }
    }

    private fun updateSaveButtonEnabled(openHour: OpenHour) {
        // The view model decides whether this OpenHour may be saved; the activity only mirrors
        // that on the menu item.
        saveMenuItem?.isEnabled = viewModel.isSaveEnabled(openHour)
    }

    /**
     * setContentView must come before setupViews, which touches the binding's views. The result
     * listeners and collectors are set up last, so the adapter is attached before any state is
     * submitted.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page event is tracked with the view model's profile id, so it is sent after the view
        // model is available.
        trackPageOnStartToResume { Tracker.trackWithProfileId(BusinessHoursPage, viewModel.profileId) }
        backNavigationTracking.register(this)
        setContentView(binding.root)
        setupViews()
        setupFragmentResultListener()
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Adds a single Save item with group, id and order all set to 0. Returning true from the
        // click listener marks the click as handled.
        menu?.add(0, 0, 0, getString(R.string.save))?.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            setOnMenuItemClickListener {
                viewModel.save()
                Tracker.track(BusinessHoursSaveClickEvent)
                true
            }
            // Kept so later Success states can toggle the item through updateSaveButtonEnabled.
            saveMenuItem = this
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home button reports the back click. super still runs afterwards and
            // handles the navigation.
            android.R.id.home ->
                backNavigationTracking.onHeaderBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * A missing profile id extra becomes -1, which is passed to the factory unchanged.
     */
    private fun toViewModel(intent: Intent, factory: MyStoreBusinessHoursViewModel.Factory) = with(intent) {
        factory.create(getLongExtra(StringKeySet.profile_id, -1))
    }

    companion object {
        /**
         * Writes the profile id under the same key that toViewModel reads.
         */
        fun getIntent(context: Context, profileId: Long) = Intent(context, MyStoreBusinessHoursActivity::class.java).apply {
            putExtra(StringKeySet.profile_id, profileId)
        }
    }
}
