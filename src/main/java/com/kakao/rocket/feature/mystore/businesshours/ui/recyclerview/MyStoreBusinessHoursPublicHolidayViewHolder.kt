/*
 * Shows the public-holiday business-hours section. While the item is in its initial state it shows
 * an add button; otherwise it shows the stored holiday operating hours, built by
 * MyStoreBindingDelegates. Every bind replaces the single child of flContents. Taps post
 * GoToPublicHolidayDetail to the view model, in Add mode from the button or Edit mode from the
 * hours view, and each is followed by its own Tracker event.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.recyclerview

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.component.SquareButton
import com.kakao.rocket.databinding.MystoreBusinessHoursPublicHolidayBinding
import com.kakao.rocket.databinding.MystoreBusinessHoursPublicHolidayContentsLayoutBinding
import com.kakao.rocket.feature.mystore.businesshours.ui.MyStoreBusinessHoursViewModel
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreBusinessHours
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreOpenHourEditMode
import com.kakao.rocket.feature.mystore.businesshours.ui.util.MyStoreBindingDelegates
import com.kakao.rocket.feature.mystore.core.model.Breaktime
import com.kakao.rocket.feature.mystore.core.model.OperatingHours
import com.kakao.rocket.tracker.BusinessHoursPublicHolidayHoursInputClickEvent
import com.kakao.rocket.tracker.BusinessHoursPublicHolidayHoursDetailClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.setOnGentleClickListener

import kotlin.math.roundToInt

class MyStoreBusinessHoursPublicHolidayViewHolder(private val binding: MystoreBusinessHoursPublicHolidayBinding, private val viewModel: MyStoreBusinessHoursViewModel) :
        MyStoreBaseBusinessHoursViewHolder<MyStoreBusinessHours.PublicHoliday>(binding, viewModel) {

    override fun bind(item: MyStoreBusinessHours.PublicHoliday) {
        // Recycled holders keep their previous child, so it is removed before the new one is
        // added.
        binding.flContents.removeAllViews()
        val child = when {
            item.isInitialState -> createInitialView()
            else -> createContentsView(item)
        }
        binding.flContents.addView(child)
    }

    private fun createContentsView(item: MyStoreBusinessHours.PublicHoliday): View {
        // Not attached on inflate, because bind adds the root to flContents itself.
        val contentsBinding = MystoreBusinessHoursPublicHolidayContentsLayoutBinding.inflate(
                LayoutInflater.from(context), binding.flContents, false
        )

        // A null legalHolidayOpenHour leaves llHolidays empty, so only the bare contents layout
        // shows.
        item.openHour.legalHolidayOpenHour?.let { legalHolidayOpenHour ->
            contentsBinding.llHolidays.addView(
                    MyStoreBindingDelegates.createOperatingHoursView(contentsBinding.root, legalHolidayOpenHour, context.getString(R.string.mystore_business_hours)) {
                        viewModel.postEvent(
                                MyStoreBusinessHoursViewModel.Event.GoToPublicHolidayDetail(
                                        mode = MyStoreOpenHourEditMode.Edit,
                                        openHour = openHour,
                                        selectedOperatingHours = legalHolidayOpenHour.copy(),
                                        selectedBreaktimes = legalHolidayOpenHour.breaktimes ?: listOf()
                                )
                        )
                        Tracker.track(BusinessHoursPublicHolidayHoursDetailClickEvent)
                    }
            )
        }

        return contentsBinding.root
    }

    private fun createInitialView(): View {
        return SquareButton(context).apply {
            this.text = context.getString(R.string.business_hours_by_public_holiday_input)
            setColor(SquareButton.SquareButtonColor.Line)
            setSize(SquareButton.SquareButtonSize.Large)

            setOnGentleClickListener {
                // Add mode starts from a newly created OperatingHours with status set to "Y" and
                // isHoliday set to "N", plus no breaktimes, since the item is still in its initial
                // state.
                viewModel.postEvent(
                        MyStoreBusinessHoursViewModel.Event.GoToPublicHolidayDetail(
                                mode = MyStoreOpenHourEditMode.Add,
                                openHour = openHour,
                                selectedOperatingHours = OperatingHours.create().copy(
                                        status = "Y",
                                        isHoliday = "N"
                                ),
                                selectedBreaktimes = listOf<Breaktime>()
                        )
                )
                Tracker.track(BusinessHoursPublicHolidayHoursInputClickEvent)
            }

            // Matching width with wrapped height, plus 16dp start and end margins from the system
            // density, for example 32 pixels at density 2.0.
            val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMarginStart((Resources.getSystem().displayMetrics.density * 16f).roundToInt())
                setMarginEnd((16f * Resources.getSystem().displayMetrics.density).roundToInt())
            }
            this.layoutParams = layoutParams
        }
    }
}
