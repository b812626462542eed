/*
 * Lets the user choose which public holidays the store is closed on, shown as chips in a flexbox:
 * one "all" chip plus one chip for each holiday. The activity reads an OpenHour from the launching
 * intent and builds its view model from it. In onCreate it asks the view model for holiday info,
 * then collects state to redraw the chips and the save item's enabled flag. Chip toggles write a
 * new state back to the view model, and that state comes back through the same render. A
 * saved-success event returns the updated OpenHour under the same "openHour" key and closes the
 * screen.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.core.view.children
import com.google.android.flexbox.FlexboxLayout
import com.kakao.rocket.R
import com.kakao.rocket.core.Build
import com.kakao.rocket.core.designsystem.component.Chip
import com.kakao.rocket.databinding.ActivityMyStorePublicHolidayOffdayBinding
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStorePublicHolidayOffDayState
import com.kakao.rocket.feature.mystore.core.model.OpenHour
import com.kakao.rocket.v3.ui.base.plusViewModels
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 공휴일 휴무등록 수정페이지
 */
@AndroidEntryPoint
class MyStorePublicHolidayOffDayActivity : Hilt_MyStorePublicHolidayOffDayActivity() {

    private val binding by lazy { ActivityMyStorePublicHolidayOffdayBinding.inflate(layoutInflater) }
    /**
     * The factory gets the OpenHour from the launching intent, so the view model cannot be created
     * without that extra.
     */
    override val viewModel: MyStorePublicHolidayOffDayViewModel by plusViewModels(
        creationCallback = { factory: MyStorePublicHolidayOffDayViewModel.Factory ->
            intent.toViewModel(factory)
        },
    )

    /**
     * Set once the options menu exists; until then updateSaveButtonEnabled does nothing.
     */
    private var saveMenuItem: MenuItem? = null

    /**
     * Checking by visible text stops repeated renders from adding a second chip with the same
     * label.
     */
    private fun addChipIfNotExists(chip: Chip) {
        if (findChip(chip.text.toString()) == null) {
            binding.flHolidayChips.addView(chip)
        }
    }

    /**
     * Only Chip children whose current text equals chipText match; returns null when none does.
     */
    private fun findChip(chipText: String) =
        binding.flHolidayChips.children.firstOrNull { it is Chip && it.text.toString() == chipText }

    /**
     * Reusing the existing chip means later renders replace its checked state and listener instead
     * of stacking new views; a new chip is attached only by addChipIfNotExists.
     */
    private fun getOrCreateChip(chipText: String) =
        findChip(chipText) as? Chip ?: Chip(
            context = binding.root.context,
            defStyleRes = R.style.Rocket_Chip_Option_Large,
        )

    /**
     * Runs on every state emission, so it must give the same chips when called again with the same
     * state.
     */
    private fun updatePublicHolidayOffday(state: MyStorePublicHolidayOffDayState) {
        with(state) {
            val flexboxParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                // Converts dp to pixels with the system density: at density 3.0, 6 becomes 18 px
                // and 7.6 becomes 22.8, rounded to 23.
                rightMargin = (6 * Resources.getSystem().displayMetrics.density).roundToInt()
                bottomMargin = (7.6f * Resources.getSystem().displayMetrics.density).roundToInt()
            }

            getOrCreateChip(getString(R.string.mystore_public_holiday_all)).apply {
                // The listener is cleared before isChecked is set so this programmatic change
                // doesn't call updateState and loop back into a render.
                setOnCheckedChangeListener(null)
                // Only the sizes are compared: 3 holidays with 3 selected names checks "all". An
                // empty holiday list leaves it unchecked even though both sizes are 0.
                val isAllSelected = nationalHolidays.size == holidays.size && holidays.isNotEmpty()
                layoutParams = flexboxParams
                isChecked = isAllSelected
                setText(getString(R.string.mystore_public_holiday_all))
                // Reads the view model's latest state, not the captured one, because this lambda
                // outlives the render that made it. Checking selects every non-null holidayName;
                // unchecking clears the selection.
                setOnCheckedChangeListener { _, isChecked ->
                    viewModel.state.value.let { latestState ->
                        viewModel.updateState(
                            newState = latestState.copy(nationalHolidays = if (isChecked) latestState.holidays.mapNotNull { it.holidayName } else emptyList()),
                        )
                    }
                }
            }.also {
                addChipIfNotExists(it)
            }

            holidays.forEach { holiday ->
                val holidayName = holiday.holidayName ?: return@forEach
                // Holidays missing either name get no chip.
                val displayName = holiday.displayName ?: return@forEach
                // Chips are found by displayName, while the selection stores holidayName.
                getOrCreateChip(displayName).apply {
                    setOnCheckedChangeListener(null)
                    layoutParams = flexboxParams
                    isChecked = nationalHolidays.contains(holidayName)
                    setText(displayName)
                    setOnCheckedChangeListener { _, isChecked ->
                        viewModel.state.value.let { latestState ->
                            viewModel.updateState(
                                newState = latestState.copy(
                                    nationalHolidays = if (isChecked) {
                                        // distinct removes a repeat such as [A] + A = [A, A],
                                        // leaving [A].
                                        latestState.nationalHolidays + holidayName
                                    } else {
                                        latestState.nationalHolidays - holidayName
                                    }.distinct(),
                                ),
                            )
                        }
                    }
                }.also {
                    addChipIfNotExists(it)
                }
            }
        }
    }

    private fun handleEvent(event: MyStorePublicHolidayOffDayViewModel.Event) {
        when (event) {
            is MyStorePublicHolidayOffDayViewModel.Event.OnSavedSuccess -> {
                val intent = Intent().apply {
                    // Same key that getIntent uses for the input, so the caller reads the result
                    // the way it passed the argument.
                    putExtra("openHour", event.openHour)
                }
                // The caller gets RESULT_OK only on this path.
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    private fun observeViewModel() {
        repeatOnCreated {
            launch {
                viewModel.state.collectLatest {
                    updatePublicHolidayOffday(it)
                    // Runs after the chips are redrawn, so the enabled flag follows each new
                    // state.
                    updateSaveButtonEnabled()
                }
            }
            launch {
                viewModel.event.collect {
                    handleEvent(it)
                }
            }
        }
    }

    private fun requestHolidayInfo() {
        viewModel.requestHolidayInfo()
    }

    private fun updateSaveButtonEnabled() {
        saveMenuItem?.isEnabled = viewModel.isSaveEnabled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The holiday request is issued before the collectors start.
        requestHolidayInfo()
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The item uses Menu.NONE ids; its click only starts the save, and closing the screen
        // waits for the OnSavedSuccess event.
        menu?.add(Menu.NONE, Menu.NONE, Menu.NONE, getString(R.string.text_complete))?.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            setOnMenuItemClickListener {
                viewModel.save()
                true
            }
            saveMenuItem = this
        }
        return super.onCreateOptionsMenu(menu)
    }

    companion object {
        private fun Intent.toViewModel(factory: MyStorePublicHolidayOffDayViewModel.Factory): MyStorePublicHolidayOffDayViewModel {
            // Uses the typed getParcelableExtra on API 33 and above and the deprecated call with a
            // cast below it. The !! throws if the extra is absent or isn't an OpenHour.
            val openHour = (
                if (Build.isAtLeastT()) {
                    getParcelableExtra("openHour", OpenHour::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    getParcelableExtra<Parcelable>("openHour") as? OpenHour
                }
                )!!
            return factory.create(openHour = openHour)
        }

        /**
         * Builds the intent with the "openHour" extra that toViewModel requires.
         */
        fun getIntent(context: Context, openHour: OpenHour) =
            Intent(context, MyStorePublicHolidayOffDayActivity::class.java).apply {
                putExtra("openHour", openHour)
            }
    }
}
