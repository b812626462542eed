/*
 * Renders the temporary business-hours card by filling one container with either an empty-state
 * prompt or a list of existing temporary periods. Each bind clears that container and inflates one
 * of two layouts from scratch, so no child views carry over between items. Clicks change no data
 * here: they post GoToTemporaryDetail events to the shared view model and send a tracker event.
 * Adding uses index -1 with a newly created period, while editing passes the period's own index
 * and the tapped day's hours.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.recyclerview

import android.view.LayoutInflater
import android.view.View
import com.kakao.rocket.R
import com.kakao.rocket.databinding.MystoreBusinessHoursTemporaryContentsLayoutBinding
import com.kakao.rocket.databinding.MystoreBusinessHoursTemporaryInitialLayoutBinding
import com.kakao.rocket.databinding.MystoreBusinessHoursTemporaryItemBinding
import com.kakao.rocket.feature.mystore.businesshours.ui.MyStoreBusinessHoursViewModel
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreBusinessHours
import com.kakao.rocket.feature.mystore.businesshours.ui.util.MyStoreBindingDelegates
import com.kakao.rocket.feature.mystore.businesshours.ui.util.MyStoreBusinessHoursStringify
import com.kakao.rocket.feature.mystore.core.model.OpenHourPeriod
import com.kakao.rocket.feature.mystore.core.model.OperatingHours
import com.kakao.rocket.feature.mystore.core.model.forEachIndexed
import com.kakao.rocket.feature.mystore.core.model.isSingleDay
import com.kakao.rocket.tracker.BusinessHoursTemporaryHoursInputClickEvent
import com.kakao.rocket.tracker.BusinessHoursTemporaryHoursDetailClickEvent
import com.kakao.rocket.tracker.BusinessHoursTemporaryHoursAddMoreClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.setOnGentleClickListener
import java.time.format.TextStyle
import java.util.Locale

class MyStoreBusinessHoursTemporaryViewHolder(
    private val binding: MystoreBusinessHoursTemporaryItemBinding,
    private val viewModel: MyStoreBusinessHoursViewModel,
) : MyStoreBaseBusinessHoursViewHolder<MyStoreBusinessHours.Temporary>(binding, viewModel) {

    /**
     * Registered once per holder rather than in bind, so rebinding never attaches a second
     * listener. The icon posts a bottom sheet built from three string resources.
     */
    init {
        binding.ivTemporary.setOnGentleClickListener {
            viewModel.postEvent(
                MyStoreBusinessHoursViewModel.Event.ShowSimpleTextBottomSheet(
                    title = context.getString(R.string.mystore_temp_business_hour),
                    description1 = context.getString(R.string.mystore_temp_business_hour_description),
                    description2 = context.getString(R.string.mystore_temp_business_hour_description2)
                )
            )
        }
    }

    override fun bind(item: MyStoreBusinessHours.Temporary) {
        // A recycled holder still holds the previous item's content; without clearing it, the new
        // content would be stacked under the old.
        binding.flContents.removeAllViews()
        val contentsView = if (item.isInitialState) createInitialView() else createContentsView(item)
        binding.flContents.addView(contentsView)
    }

    private fun createContentsView(item: MyStoreBusinessHours.Temporary): View {
        val contentBinding = MystoreBusinessHoursTemporaryContentsLayoutBinding.inflate(
            LayoutInflater.from(context), binding.flContents, false
        )
        // The skip happens inside the lambda, so idx is whatever the walk assigns to this period,
        // whether or not other periods were skipped. That idx is later sent as the edit index.
        item.openHour.openHourPeriods?.forEachIndexed { idx, period ->
            if (period.isPeriodExist != "Y") return@forEachIndexed
            // Title stays null when any date part is missing; the label is still added
            val title = if (period.isSingleDay()) {
                // A single-day period is formatted from its start date alone.
                val sYear = period.sYear
                val sMonth = period.sMonth
                val sDay = period.sDay
                if (sYear != null && sMonth != null && sDay != null) {
                    MyStoreBusinessHoursStringify.formatYmd(sYear, sMonth, sDay)
                } else {
                    null
                }
            } else {
                // A ranged period needs all six start and end parts before formatYmd is called
                // with both dates.
                val sYear = period.sYear
                val sMonth = period.sMonth
                val sDay = period.sDay
                val eYear = period.eYear
                val eMonth = period.eMonth
                val eDay = period.eDay
                if (sYear != null && sMonth != null && sDay != null && eYear != null && eMonth != null && eDay != null) {
                    MyStoreBusinessHoursStringify.formatYmd(sYear, sMonth, sDay, eYear, eMonth, eDay)
                } else {
                    null
                }
            }
            contentBinding.llHolidays.addView(MyStoreBindingDelegates.createSquareLabelView(contentBinding.root, title))
            // Converts the range's DayOfWeek values to Korean short names. The membership check
            // below compares them as text against operatingHours.dayOfWeek, so both sides must use
            // that same form.
            val availableDayOfWeeks = period.availableDayOfWeeksInRange().map {
                it.getDisplayName(TextStyle.SHORT, Locale.KOREAN)
            }
            // Dividers go only between rows: the flag is false for the first matching day and true
            // afterwards. For example, three matching days give three rows and two dividers.
            var hasHorizontalDivider = false
            // The inner index is ignored. The click handler uses the outer idx captured for the
            // enclosing period.
            period.dayOfWeeks?.forEachIndexed { _, operatingHours ->
                if (operatingHours != null && operatingHours.dayOfWeek in availableDayOfWeeks) {
                    if (hasHorizontalDivider) contentBinding.llHolidays.addView(MyStoreBindingDelegates.createHorizontalDividerView(context))
                    val dayOfWeek = context.getString(R.string.mystore_day_of_week, operatingHours.dayOfWeek)
                    contentBinding.llHolidays.addView(MyStoreBindingDelegates.createOperatingHoursView(contentBinding.root, operatingHours, dayOfWeek) {
                        // Selection is just the tapped row's day. It is an empty list when that
                        // day is null.
                        val dayOfWeeks = operatingHours.dayOfWeek?.let { listOf(it) }.orEmpty()
                        viewModel.postEvent(
                            MyStoreBusinessHoursViewModel.Event.GoToTemporaryDetail(
                                index = idx, openHour = item.openHour, openHourPeriod = period,
                                selectedOperatingHours = operatingHours, selectedDayOfWeeks = dayOfWeeks,
                                selectedBreaktimes = operatingHours.breaktimes.orEmpty()
                            )
                        )
                        Tracker.track(BusinessHoursTemporaryHoursDetailClickEvent)
                    })
                    hasHorizontalDivider = true
                }
            }
        }
        // Counts only periods marked "Y", the same ones drawn above. A null list counts as 0.
        val existPeriodCount = item.openHour.openHourPeriods?.count { it.isPeriodExist == "Y" } ?: 0
        // The add button is enabled only below the cap. For example, 4 existing periods leave it
        // enabled, and 5 disable it.
        contentBinding.btnAddMore.isEnabled = (existPeriodCount < MAX_COUNT)
        contentBinding.btnAddMore.setOnGentleClickListener {
            // Index -1 with a fresh period, blank hours and empty selections opens the detail
            // screen to add a period rather than edit one.
            viewModel.postEvent(
                MyStoreBusinessHoursViewModel.Event.GoToTemporaryDetail(
                    index = -1, openHour = openHour,
                    openHourPeriod = OpenHourPeriod.createTemporaryPeriod(),
                    selectedOperatingHours = OperatingHours.create(),
                    selectedDayOfWeeks = emptyList(), selectedBreaktimes = emptyList()
                )
            )
            Tracker.track(BusinessHoursTemporaryHoursAddMoreClickEvent)
        }

        return contentBinding.root
    }

    private fun createInitialView(): View {
        val inflater = LayoutInflater.from(context)
        val initialView = MystoreBusinessHoursTemporaryInitialLayoutBinding.inflate(inflater, binding.flContents, false)
        // Sends the same add event as the add-more button but logs a different tracker event.
        initialView.btnTemporary.setOnGentleClickListener {
            viewModel.postEvent(
                MyStoreBusinessHoursViewModel.Event.GoToTemporaryDetail(
                    index = -1, openHour = openHour,
                    openHourPeriod = OpenHourPeriod.createTemporaryPeriod(),
                    selectedOperatingHours = OperatingHours.create(),
                    selectedDayOfWeeks = emptyList(), selectedBreaktimes = emptyList()
                )
            )
            Tracker.track(BusinessHoursTemporaryHoursInputClickEvent)
        }
        return initialView.root
    }

    companion object {
        /**
         * The most existing periods for which the add-more button stays usable.
         */
        private const val MAX_COUNT = 5
    }
}
