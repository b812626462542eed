/*
 * Shows the public-holiday closed-day section. While the item is in its initial state it shows an
 * input button; otherwise it shows a labelled row summarising the closed national holidays. Each
 * bind clears flContents and adds one freshly built child. Both the button and the summary row
 * post GoToPublicHolidayOffdayDetail to the view model, and each logs a different Tracker event.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.recyclerview

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.component.SquareButton
import com.kakao.rocket.databinding.MystoreBusinessHoursLabelDescriptionLayoutBinding
import com.kakao.rocket.databinding.MystoreBusinessHoursLabelDescriptionRowLayoutBinding
import com.kakao.rocket.databinding.MystoreBusinessHoursPublicHolidayContentsLayoutBinding
import com.kakao.rocket.databinding.MystoreBusinessHoursPublicHolidayOffdayBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.feature.mystore.businesshours.ui.MyStoreBusinessHoursViewModel
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreBusinessHours
import com.kakao.rocket.feature.mystore.core.model.OffDay
import com.kakao.rocket.feature.mystore.core.model.OpenHour
import com.kakao.rocket.tracker.BusinessHoursPublicHolidayClosedInputClickEvent
import com.kakao.rocket.tracker.BusinessHoursPublicHolidayClosedDetailClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.setOnGentleClickListener

import kotlin.math.roundToInt

class MyStoreBusinessHoursPublicHolidayOffdayViewHolder(
    private val binding: MystoreBusinessHoursPublicHolidayOffdayBinding,
    private val viewModel: MyStoreBusinessHoursViewModel
) : MyStoreBaseBusinessHoursViewHolder<MyStoreBusinessHours.PublicHolidayOffday>(binding, viewModel) {

    override fun bind(item: MyStoreBusinessHours.PublicHolidayOffday) {
        // Cleared first because a recycled holder still holds the child from its last bind.
        binding.flContents.removeAllViews()
        val child = when {
            item.isInitialState -> createInitialView()
            else -> createContentsView(item)
        }
        binding.flContents.addView(child)
    }

    private fun createContentsView(item: MyStoreBusinessHours.PublicHolidayOffday): View {
        val contentsBinding = MystoreBusinessHoursPublicHolidayContentsLayoutBinding.inflate(
            LayoutInflater.from(context), binding.flContents, false
        )

        // When offDay is null nothing is added, which leaves the inflated layout with an empty
        // llHolidays.
        item.openHour.offDay?.let {
            contentsBinding.llHolidays.addView(
                createPublicHolidayWorkingTimeView(contentsBinding, it, openHour)
            )
        }

        return contentsBinding.root
    }

    private fun createInitialView(): View {
        // The button is built in code rather than inflated, so its width and margins must be set
        // through the layout params below.
        return SquareButton(context).apply {
            this.text = context.getString(R.string.business_hours_public_holiday_offday_input)
            setColor(SquareButton.SquareButtonColor.Line)
            setSize(SquareButton.SquareButtonSize.Large)

            setOnGentleClickListener {
                viewModel.postEvent(MyStoreBusinessHoursViewModel.Event.GoToPublicHolidayOffdayDetail(openHour = openHour))
                Tracker.track(BusinessHoursPublicHolidayClosedInputClickEvent)
            }

            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // 16dp on each side, converted with the system density; at density 3.0 that is 48
                // pixels.
                setMarginStart((Resources.getSystem().displayMetrics.density * 16f).roundToInt())
                setMarginEnd((16f * Resources.getSystem().displayMetrics.density).roundToInt())
            }
            this.layoutParams = layoutParams
        }
    }

    private fun createPublicHolidayWorkingTimeView(
        contentsBinding: MystoreBusinessHoursPublicHolidayContentsLayoutBinding,
        offday: OffDay,
        openHour: OpenHour
    ): View {
        // Inflated without attaching so that the caller decides where the root goes; here it ends
        // up in llHolidays.
        val labelDescriptionBinding = MystoreBusinessHoursLabelDescriptionLayoutBinding.inflate(
            LayoutInflater.from(context), contentsBinding.root, false
        )

        labelDescriptionBinding.tvLabel.text = context.getString(R.string.mystore_break_day)

        // A single row is used: the holiday summary goes in the type text, and the value text is
        // hidden below.
        val descriptionRowBinding = MystoreBusinessHoursLabelDescriptionRowLayoutBinding.inflate(
            LayoutInflater.from(context), labelDescriptionBinding.root, false
        )

        // A null holiday list counts as empty and shows the empty-state string. Up to three names
        // are joined with the default comma-and-space separator. Beyond three, only the first
        // three are shown, followed by a fixed suffix and the number left out, so five holidays
        // give three names then 2.
        val nationalHolidaysString = offday.nationalHolidays.orEmpty().let { nationalHolidays ->
            when {
                nationalHolidays.isEmpty() -> {
                    context.getString(R.string.mystore_business_hours_holiday_empty)
                }
                nationalHolidays.size > 3 -> {
                    val shownHolidays = nationalHolidays.take(3).joinToString()
                    "$shownHolidays \uc678 ${nationalHolidays.size - 3}"
                }
                else -> {
                    nationalHolidays.joinToString()
                }
            }
        }

        descriptionRowBinding.textDescriptionType.text = nationalHolidaysString

        Views.gone(descriptionRowBinding.textDescriptionValue)

        labelDescriptionBinding.llDescriptions.addView(descriptionRowBinding.root)

        // The whole label block is the tap target, not just its text.
        labelDescriptionBinding.root.setOnGentleClickListener {
            viewModel.postEvent(MyStoreBusinessHoursViewModel.Event.GoToPublicHolidayOffdayDetail(openHour))
            Tracker.track(BusinessHoursPublicHolidayClosedDetailClickEvent)
        }

        return labelDescriptionBinding.root
    }
}
