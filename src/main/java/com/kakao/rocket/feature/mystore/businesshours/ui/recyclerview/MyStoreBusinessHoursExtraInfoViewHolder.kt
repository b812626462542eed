/*
 * Shows the extra-info section of the business-hours list. It switches between an input prompt
 * when nothing has been entered and a view of the entered text with edit and remove controls. Each
 * bind rebuilds the child of flContents from scratch. Every tap goes to the view model, either as
 * a ShowExtraInfoBottomSheet event or as a state update, and is followed by a Tracker event.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.recyclerview

import android.view.LayoutInflater
import android.view.View

import com.kakao.rocket.databinding.MystoreBusinessHoursExtraInfoContentsLayoutBinding
import com.kakao.rocket.databinding.MystoreBusinessHoursExtraInfoInitialLayoutBinding
import com.kakao.rocket.databinding.MystoreBusinessHoursExtraInfoItemBinding
import com.kakao.rocket.feature.mystore.businesshours.ui.MyStoreBusinessHoursViewModel
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreBusinessHours
import com.kakao.rocket.tracker.BusinessHoursExtraInfoInputClickEvent
import com.kakao.rocket.tracker.BusinessHoursExtraInfoDeleteClickEvent
import com.kakao.rocket.tracker.BusinessHoursExtraInfoEditClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.setOnGentleClickListener

class MyStoreBusinessHoursExtraInfoViewHolder(private val binding: MystoreBusinessHoursExtraInfoItemBinding, private val viewModel: MyStoreBusinessHoursViewModel) :
        MyStoreBaseBusinessHoursViewHolder<MyStoreBusinessHours.ExtraInfo>(binding, viewModel) {

    override fun bind(item: MyStoreBusinessHours.ExtraInfo) {
        // Recycled holders keep their previous child, so it is cleared first; otherwise children
        // from earlier binds would pile up in flContents.
        binding.flContents.removeAllViews()
        val child = when {
            item.isInitialState -> createInitialView()
            else -> createContentsView(item)
        }
        binding.flContents.addView(child)
    }

    private fun createContentsView(item: MyStoreBusinessHours.ExtraInfo): View {
        // Inflated with attachToRoot false because bind adds the returned root itself; attaching
        // here as well would give the view a parent twice.
        val contentsBinding = MystoreBusinessHoursExtraInfoContentsLayoutBinding.inflate(
                LayoutInflater.from(context), binding.flContents, false
        )

        contentsBinding.tvExtraInfo.text = item.openHour.openHourEtc

        contentsBinding.btnRemove.setOnGentleClickListener {
            // Removing hands the view model an empty string instead of posting an event, so no
            // bottom sheet opens.
            viewModel.updateExtraInfoState("")
            Tracker.track(BusinessHoursExtraInfoDeleteClickEvent)
        }

        // Tapping the text and tapping the modify button open the same sheet, prefilled with
        // openHour's openHourEtc or an empty string when that is null; only the tracked event
        // differs.
        contentsBinding.tvExtraInfo.setOnGentleClickListener {
            viewModel.postEvent(MyStoreBusinessHoursViewModel.Event.ShowExtraInfoBottomSheet(openHour.openHourEtc ?: ""))
            Tracker.track(BusinessHoursExtraInfoInputClickEvent)
        }

        contentsBinding.btnModify.setOnGentleClickListener {
            viewModel.postEvent(MyStoreBusinessHoursViewModel.Event.ShowExtraInfoBottomSheet(openHour.openHourEtc ?: ""))
            Tracker.track(BusinessHoursExtraInfoEditClickEvent)
        }

        return contentsBinding.root
    }

    private fun createInitialView(): View {
        val contentsBinding = MystoreBusinessHoursExtraInfoInitialLayoutBinding.inflate(LayoutInflater.from(context), binding.flContents, false)

        contentsBinding.tvExtraInfo.setOnGentleClickListener {
            // No text exists yet in the initial state, so the sheet opens empty.
            viewModel.postEvent(MyStoreBusinessHoursViewModel.Event.ShowExtraInfoBottomSheet(""))
            Tracker.track(BusinessHoursExtraInfoInputClickEvent)
        }

        return contentsBinding.root
    }
}
