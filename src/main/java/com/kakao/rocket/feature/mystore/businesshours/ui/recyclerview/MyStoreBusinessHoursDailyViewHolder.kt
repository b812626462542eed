/*
 * Shows the daily business-hours card in the business-hours list. Each bind empties the flContents
 * frame and inflates one of two views: a three-button chooser when the item is in its initial
 * state, or a contents view with the early-closing switch and one row per day of operating hours.
 * Taps in either view post a GoToDailyDetail event to the view model and send a tracker event. The
 * switch from the latest contents view is kept in swEarlyClosing, so bindEarlyClosing can later
 * update just the switch, but only after createContentsView has run at least once.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.recyclerview

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.component.Switch
import com.kakao.rocket.databinding.MystoreBusinessHoursDailyContentsLayoutBinding
import com.kakao.rocket.databinding.MystoreBusinessHoursDailyInitialLayoutBinding
import com.kakao.rocket.databinding.MystoreBusinessHoursDailyItemBinding
import com.kakao.rocket.feature.mystore.businesshours.ui.MyStoreBusinessHoursViewModel
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreBusinessHours
import com.kakao.rocket.feature.mystore.businesshours.ui.util.MyStoreBindingDelegates
import com.kakao.rocket.feature.mystore.core.model.OpenHourPeriod
import com.kakao.rocket.feature.mystore.core.model.OperatingHours
import com.kakao.rocket.feature.mystore.core.model.forEachIndexed
import com.kakao.rocket.tracker.BusinessHoursWeekdaySettingClickEvent
import com.kakao.rocket.tracker.BusinessHoursEarlyClosingClickEvent
import com.kakao.rocket.tracker.BusinessHoursWeekdayDetailClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.isGentleClick
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt

internal class MyStoreBusinessHoursDailyViewHolder(
        private val binding: MystoreBusinessHoursDailyItemBinding,
        private val viewModel: MyStoreBusinessHoursViewModel
) : MyStoreBaseBusinessHoursViewHolder<MyStoreBusinessHours.Daily>(binding, viewModel) {

    /**
     * Assigned only in createContentsView and never cleared, so it stays null until a contents
     * view is built and keeps pointing at the last one built.
     */
    private var swEarlyClosing: Switch? = null

    override fun bind(item: MyStoreBusinessHours.Daily) = with(binding) {
        // Each bind inflates a new child, so without clearing, a recycled holder would stack old
        // and new views in the frame.
        flContents.removeAllViews()
        if (item.isInitialState) {
            flContents.addView(createInitialView())
        } else {
            flContents.addView(createContentsView(item))
        }
    }

    private fun createContentsView(item: MyStoreBusinessHours.Daily): View {
        val contentsView = MystoreBusinessHoursDailyContentsLayoutBinding.inflate(
            LayoutInflater.from(context),
            binding.flContents,
            false
        )

        // 오늘 휴무
        swEarlyClosing = contentsView.swEarlyClosing

        // Must come after swEarlyClosing is set above, because bindEarlyClosing throws while the
        // field is null.
        bindEarlyClosing(item)
        // 영업일 영업-휴게시간
        item.openHour.openHourPeriods?.forEachIndexed { indexOfOpenHourPeriods, openHourPeriod ->
            if (openHourPeriod.isPeriodExist == "N") {
                // The index i restarts at 0 for each period, so dividers go between days of the
                // same period but not before the first day of the next period.
                openHourPeriod.dayOfWeeks?.forEachIndexed { i, oh ->
                    // 요일구분선
                    if (i > 0) {
                        contentsView.llDaysSchedule.addView(
                            MyStoreBindingDelegates.createHorizontalDividerView(context)
                        )
                    }
                    // 요일구분 + 영업-휴게시간 타이틀
                    oh?.let {
                        contentsView.llDaysSchedule.addView(
                            MyStoreBindingDelegates.createOperatingHoursView(
                                contentsView.root,
                                it,
                                context.getString(R.string.mystore_day_of_week, it.dayOfWeek)
                            ) {
                                // The event carries the period's position in openHourPeriods, and
                                // the selected lists are narrowed to this one day; null day,
                                // breaktime or holiday-week fields become empty lists.
                                viewModel.postEvent(
                                    MyStoreBusinessHoursViewModel.Event.GoToDailyDetail(
                                        index = indexOfOpenHourPeriods,
                                        openHour = openHour,
                                        openHourPeriod = openHourPeriod,
                                        selectedOperatingHours = oh,
                                        selectedDayOfWeeks = oh.dayOfWeek?.let { listOf(it) }
                                            ?: emptyList(),
                                        selectedBreaktimes = oh.breaktimes ?: emptyList(),
                                        selectedHolidayWeeks = oh.holidayWeeks ?: emptyList()
                                    )
                                )
                                Tracker.track(BusinessHoursWeekdayDetailClickEvent)
                            }
                        )
                    }
                }
            }
        }
        return contentsView.root
    }

    private fun createInitialView(): View {
        val initialView = MystoreBusinessHoursDailyInitialLayoutBinding.inflate(
            LayoutInflater.from(context),
            this.binding.flContents,
            false
        )
        // The three buttons differ only in WeekType; each sends index -1 (rows in the contents
        // view send a list position), a period freshly built by createDailyPeriod, default
        // operating hours and the week type's days.
        initialView.btnAllday.setOnClickListener {
            if (isGentleClick()) {
                val weekType = OpenHourPeriod.WeekType.EVERY_DAY_OF_WEEKS
                viewModel.postEvent(MyStoreBusinessHoursViewModel.Event.GoToDailyDetail(
                    index = -1,
                    openHour = openHour,
                    openHourPeriod = OpenHourPeriod.createDailyPeriod(weekType),
                    selectedOperatingHours = OperatingHours.create(),
                    selectedDayOfWeeks = weekType.toStringList(),
                    selectedBreaktimes = emptyList(),
                    selectedHolidayWeeks = emptyList()
                ))
                Tracker.track(BusinessHoursWeekdaySettingClickEvent)
            }
        }

        initialView.btnWeekdays.setOnClickListener {
            if (isGentleClick()) {
                val weekType = OpenHourPeriod.WeekType.ONLY_WEEKDAYS
                viewModel.postEvent(MyStoreBusinessHoursViewModel.Event.GoToDailyDetail(
                    index = -1,
                    openHour = openHour,
                    openHourPeriod = OpenHourPeriod.createDailyPeriod(weekType),
                    selectedOperatingHours = OperatingHours.create(),
                    selectedDayOfWeeks = weekType.toStringList(),
                    selectedBreaktimes = emptyList(),
                    selectedHolidayWeeks = emptyList()
                ))
                Tracker.track(BusinessHoursWeekdaySettingClickEvent)
            }
        }

        initialView.btnWeekend.setOnClickListener {
            if (isGentleClick()) {
                val weekType = OpenHourPeriod.WeekType.ONLY_WEEKEND
                viewModel.postEvent(MyStoreBusinessHoursViewModel.Event.GoToDailyDetail(
                    index = -1,
                    openHour = openHour,
                    openHourPeriod = OpenHourPeriod.createDailyPeriod(weekType),
                    selectedOperatingHours = OperatingHours.create(),
                    selectedDayOfWeeks = weekType.toStringList(),
                    selectedBreaktimes = emptyList(),
                    selectedHolidayWeeks = emptyList()
                ))
                Tracker.track(BusinessHoursWeekdaySettingClickEvent)
            }
        }

        // Runs once, just before the first draw, when the button text has been laid out and
        // ellipsis can be checked; if any button's label is cut off, the buttons are stacked
        // vertically, and otherwise they are placed side by side.
        initialView.root.doOnPreDraw {
            val buttons = arrayOf(initialView.btnAllday, initialView.btnWeekdays, initialView.btnWeekend)
            if (buttons.any { it.isEllipsized() }) {
                adjustForPortrait(initialView)
            } else {
                adjustForLandscape(initialView)
            }
        }

        return initialView.root
    }

    /**
     * Adds 3dp on each inner side, so neighbouring buttons sit 6dp apart and the outer edges are
     * flush; at density 2.0, 3 × 2.0 rounds to 6px per side. The top margins are reset to 0, which
     * undoes the 8dp from the portrait layout.
     */
    private fun adjustForLandscape(initialView: MystoreBusinessHoursDailyInitialLayoutBinding) {
        initialView.btnAllday.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            leftMargin = 0
            rightMargin = (3 * Resources.getSystem().displayMetrics.density).roundToInt()
        }
        initialView.btnWeekdays.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = 0
            leftMargin = (3 * Resources.getSystem().displayMetrics.density).roundToInt()
            rightMargin = (3 * Resources.getSystem().displayMetrics.density).roundToInt()
        }
        initialView.btnWeekend.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = 0
            leftMargin = (3 * Resources.getSystem().displayMetrics.density).roundToInt()
            rightMargin = 0
        }
        initialView.root.orientation = LinearLayout.HORIZONTAL
    }

    /**
     * Stacks the buttons with 8dp above the second and third, and clears the side margins that the
     * horizontal layout may have set.
     */
    private fun adjustForPortrait(initialView: MystoreBusinessHoursDailyInitialLayoutBinding) {
        initialView.btnAllday.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            leftMargin = 0
            rightMargin = 0
        }
        initialView.btnWeekdays.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = (8 * Resources.getSystem().displayMetrics.density).roundToInt()
            leftMargin = 0
            rightMargin = 0
        }
        initialView.btnWeekend.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = (8 * Resources.getSystem().displayMetrics.density).roundToInt()
            leftMargin = 0
            rightMargin = 0
        }
        initialView.root.orientation = LinearLayout.VERTICAL
    }

    /**
     * Can be called by itself to update only the switch; it throws IllegalStateException if no
     * contents view has been built for this holder yet.
     */
    fun bindEarlyClosing(item: MyStoreBusinessHours.Daily) {
        swEarlyClosing?.let { sw ->
            // setOnCheckedChangeListener 가 해제되지 않으므로, binding 이 여러번 일어날 수 있습니다.
            // 따라서, sw의 isChecked 와 viewModel 의 데이터를 비교하여, 다를 경우에만 isChecked 를 갱신합니다.

            val isChecked = item.openHour.closedToday == "Y"
            if (sw.isChecked != isChecked) {
                sw.isChecked = isChecked
            }

            // Replaces any earlier listener, so only one is attached at a time. Checking writes
            // "Y" and a 14-digit local timestamp with the pattern yyyyMMddHHmmss; unchecking
            // writes "N" and a null timestamp. The copy is made from the openHour property, not
            // from item.
            sw.setOnCheckedChangeListener { _, isChecked ->
                viewModel.updateDailyState(
                    openHour.copy(
                        closedTodayDateTime = if (isChecked) DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(LocalDateTime.now()) else null,
                        closedToday = if (isChecked) "Y" else "N"
                    )
                )
                Tracker.track(BusinessHoursEarlyClosingClickEvent(isChecked))
            }
        } ?: throw IllegalStateException()
    }

}
