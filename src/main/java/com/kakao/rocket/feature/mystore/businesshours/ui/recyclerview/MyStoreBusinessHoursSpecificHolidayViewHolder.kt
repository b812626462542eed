/*
 * Renders the specific-holiday row of the business hours list. On each bind it clears a container
 * and fills it with either an initial prompt or one label block per period holiday, whose text
 * comes from the entry's period type and its start and end year, month and day fields. Tapping an
 * entry posts GoToSpecificHolidayDetail with that entry's index, and both add buttons post the
 * same event with index -1 and a new PeriodHoliday. The info icon listener is set once at
 * construction, while the content views and their listeners are rebuilt on every bind.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.recyclerview

import android.view.LayoutInflater
import android.view.View
import com.kakao.rocket.R
import com.kakao.rocket.databinding.MystoreBusinessHoursLabelDescriptionLayoutBinding
import com.kakao.rocket.databinding.MystoreBusinessHoursLabelDescriptionRowLayoutBinding
import com.kakao.rocket.databinding.MystoreBusinessHoursSpecificHolidayContentsLayoutBinding
import com.kakao.rocket.databinding.MystoreBusinessHoursSpecificHolidayInitialLayoutBinding
import com.kakao.rocket.databinding.MystoreBusinessHoursSpecificHolidayItemBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.feature.mystore.businesshours.ui.MyStoreBusinessHoursViewModel
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreBusinessHours
import com.kakao.rocket.feature.mystore.businesshours.ui.util.MyStoreBusinessHoursStringify
import com.kakao.rocket.feature.mystore.businesshours.util.MyStoreDateTimeFormatter
import com.kakao.rocket.feature.mystore.core.model.PeriodHoliday
import com.kakao.rocket.feature.mystore.core.model.PeriodType
import com.kakao.rocket.feature.mystore.core.model.isSingleDay
import com.kakao.rocket.tracker.BusinessHoursDateClosedDetailClickEvent
import com.kakao.rocket.tracker.BusinessHoursDateClosedAddMoreClickEvent
import com.kakao.rocket.tracker.BusinessHoursDateClosedInputClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.setOnGentleClickListener

internal class MyStoreBusinessHoursSpecificHolidayViewHolder(
    private val binding: MystoreBusinessHoursSpecificHolidayItemBinding,
    private val viewModel: MyStoreBusinessHoursViewModel
) : MyStoreBaseBusinessHoursViewHolder<MyStoreBusinessHours.SpecificHoliday>(binding, viewModel) {
    companion object {
        /**
         * Caps the number of listed holidays: once the list holds this many entries, the add
         * button is disabled.
         */
        private const val MAX_COUNT = 10
    }

    /**
     * Registered once rather than in bind, since the bottom sheet it posts uses only string
     * resources and no item data.
     */
    init {
        binding.ivSpecificHoliday.setOnGentleClickListener {
            viewModel.postEvent(
                MyStoreBusinessHoursViewModel.Event.ShowSimpleTextBottomSheet(
                    title = context.getString(R.string.mystore_dated_holiday),
                    description1 = context.getString(R.string.mystore_specific_holiday_description),
                    description2 = context.getString(R.string.mystore_specific_holiday_description2)
                )
            )
        }
    }

    override fun bind(item: MyStoreBusinessHours.SpecificHoliday) {
        // Without clearing, a recycled holder would keep the views from its previous bind and
        // stack the new view under them.
        binding.flContents.removeAllViews()

        val view = when {
            item.isInitialState -> createInitialView()

            else -> createContentsView(item)
        }
        binding.flContents.addView(view)
    }

    /**
     * An exhaustive when with no else branch, so every PeriodType value must map to a label here
     * or the code will not compile.
     */
    private fun convertToString(periodType: PeriodType): String = when (periodType) {
        PeriodType.ONCE -> context.getString(R.string.mystore_once)
        PeriodType.EVERY_YEAR -> context.getString(R.string.mystore_every_year)
        PeriodType.EVERY_MONTH -> context.getString(R.string.mystore_every_month)
    }

    /**
     * If offDay or its periodHolidays is null, returns the freshly inflated contents with no
     * holiday rows added.
     */
    private fun createContentsView(item: MyStoreBusinessHours.SpecificHoliday): View {
        // Inflated with attachToRoot false so flContents only supplies layout params; bind adds
        // the view itself.
        val contentsBinding = MystoreBusinessHoursSpecificHolidayContentsLayoutBinding.inflate(
            LayoutInflater.from(context),
            binding.flContents,
            false
        )

        val periodHolidays = item.openHour.offDay?.periodHolidays ?: return contentsBinding.root

        // The index is captured per entry and later sent as the position of the holiday to open in
        // the detail event.
        periodHolidays.forEachIndexed { index, periodHoliday ->
            val labelBinding = MystoreBusinessHoursLabelDescriptionLayoutBinding.inflate(
                LayoutInflater.from(context),
                contentsBinding.root,
                false
            )

            // A null periodType leaves the label text null.
            labelBinding.tvLabel.text = periodHoliday.periodType?.let { convertToString(it) }

            val rowBinding = MystoreBusinessHoursLabelDescriptionRowLayoutBinding.inflate(
                LayoutInflater.from(context),
                contentsBinding.root,
                false
            )

            val isSingleDay = periodHoliday.isSingleDay
            // periodType is nullable, so the trailing else branch covers null and sets no
            // description.
            rowBinding.textDescriptionType.text = when (periodHoliday.periodType) {
                PeriodType.ONCE -> {
                    val sYear = periodHoliday.sYear
                    val sMonth = periodHoliday.sMonth
                    val sDay = periodHoliday.sDay

                    val eYear = periodHoliday.eYear
                    val eMonth = periodHoliday.eMonth
                    val eDay = periodHoliday.eDay

                    // If any of the six date fields is null, the description is null. For example,
                    // with 2024/5/1 to 2024/5/1 a single-day entry formats only the start date;
                    // otherwise the start and end dates are formatted together as a range.
                    when {
                        sYear == null || sMonth == null || sDay == null || eYear == null || eMonth == null || eDay == null -> null

                        isSingleDay -> MyStoreBusinessHoursStringify.formatYmd(
                            sYear,
                            sMonth,
                            sDay
                        )

                        else -> MyStoreBusinessHoursStringify.formatYmd(
                            sYear,
                            sMonth,
                            sDay,
                            eYear,
                            eMonth,
                            eDay,
                            true
                        )
                    }
                }

                // Yearly holidays format only month and day, so any year fields are ignored here.
                PeriodType.EVERY_YEAR -> {
                    when {
                        !isSingleDay -> {
                            val sMonth = periodHoliday.sMonth
                            val sDay = periodHoliday.sDay

                            val eMonth = periodHoliday.eMonth
                            val eDay = periodHoliday.eDay

                            // A range needs all four month and day values, which are joined with "
                            // ~ ". For example, 12/24 to 12/26 yields the formatted start, then "
                            // ~ ", then the formatted end.
                            when {
                                sMonth == null || sDay == null || eMonth == null || eDay == null -> null

                                else -> MyStoreDateTimeFormatter.formatDateString(
                                    sMonth.toInt(),
                                    sDay.toInt()
                                ) + " ~ " + MyStoreDateTimeFormatter.formatDateString(
                                    eMonth.toInt(),
                                    eDay.toInt()
                                )
                            }
                        }

                        else -> periodHoliday.sMonth?.let {
                            // A single yearly day needs both sMonth and sDay; if either is
                            // missing, the description is null.
                            periodHoliday.sDay?.let { sDay ->
                                MyStoreDateTimeFormatter.formatDateString(
                                    it.toInt(),
                                    sDay.toInt()
                                )
                            }
                        }
                    }
                }

                // Monthly holidays use only the day fields, each passed to the mystore_day_number
                // string; a range joins the two strings with "~" and no spaces.
                PeriodType.EVERY_MONTH -> {
                    if (isSingleDay) {
                        context.getString(R.string.mystore_day_number, periodHoliday.sDay?.toInt())
                    } else {
                        context.getString(
                            R.string.mystore_day_number,
                            periodHoliday.sDay?.toInt()
                        ) + "~" + context.getString(
                            R.string.mystore_day_number,
                            periodHoliday.eDay?.toInt()
                        )
                    }
                }

                else -> null
            }

            // Only the type text is shown in each row; the value text is hidden.
            Views.gone(rowBinding.textDescriptionValue)
            labelBinding.llDescriptions.addView(rowBinding.root)

            // Each listener captures its own iteration's index and periodHoliday, so a tap opens
            // that specific entry.
            labelBinding.root.setOnGentleClickListener {
                viewModel.postEvent(
                    MyStoreBusinessHoursViewModel.Event.GoToSpecificHolidayDetail(
                        index = index,
                        openHour,
                        periodHoliday
                    )
                )
                Tracker.track(BusinessHoursDateClosedDetailClickEvent)
            }

            contentsBinding.llSpecificHolidays.addView(labelBinding.root)
        }

        // For example, with 9 entries the button stays enabled; with 10 it is disabled, so no more
        // can be added from here.
        contentsBinding.btnSpecificHoliday.isEnabled = periodHolidays.size < MAX_COUNT
        // Index -1, which no list position uses, together with PeriodHoliday.create(),
        // distinguishes an add request from a tap on an existing row.
        contentsBinding.btnSpecificHoliday.setOnGentleClickListener {
            viewModel.postEvent(
                MyStoreBusinessHoursViewModel.Event.GoToSpecificHolidayDetail(
                    index = -1,
                    openHour,
                    PeriodHoliday.create()
                )
            )
            Tracker.track(BusinessHoursDateClosedAddMoreClickEvent)
        }

        return contentsBinding.root
    }

    /**
     * Shown when item.isInitialState is true, offering only an add button, with no holiday rows.
     */
    private fun createInitialView(): View {
        val initialBinding = MystoreBusinessHoursSpecificHolidayInitialLayoutBinding.inflate(
            LayoutInflater.from(context),
            binding.flContents,
            false
        )

        initialBinding.btnSpecificHoliday.setOnGentleClickListener {
            viewModel.postEvent(
                MyStoreBusinessHoursViewModel.Event.GoToSpecificHolidayDetail(
                    index = -1,
                    openHour,
                    PeriodHoliday.create()
                )
            )
            // Tracks a different event from the add-more button in the contents view, so
            // first-time input and later additions are counted separately.
            Tracker.track(BusinessHoursDateClosedInputClickEvent)
        }

        return initialBinding.root
    }
}
