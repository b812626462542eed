/*
 * Shows a two-option settings row whose checked states mirror item.isSettingsEnabled and forwards
 * taps to viewModel.updateSettingsEnabled with true or false. Only the "on" tap also records a
 * tracking event.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.recyclerview

import com.kakao.rocket.databinding.MystoreBusinessHoursSettingsItemBinding
import com.kakao.rocket.feature.mystore.businesshours.ui.MyStoreBusinessHoursViewModel
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreBusinessHours
import com.kakao.rocket.tracker.BusinessHoursSettingClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.setOnGentleClickListener

internal class MyStoreBusinessHoursSettingsViewHolder(
    private val binding: MystoreBusinessHoursSettingsItemBinding,
    private val viewModel: MyStoreBusinessHoursViewModel
) : MyStoreBaseBusinessHoursViewHolder<MyStoreBusinessHours.Settings>(binding, viewModel) {

    override fun bind(item: MyStoreBusinessHours.Settings) {
        // The two views always take opposite checked states, so exactly one of them appears
        // checked for any item.
        binding.tvSettingsOn.isChecked = item.isSettingsEnabled
        binding.tvSettingsOff.isChecked = !item.isSettingsEnabled

        binding.tvSettingsOn.setOnGentleClickListener {
            viewModel.updateSettingsEnabled(true)
            Tracker.track(BusinessHoursSettingClickEvent)
        }

        binding.tvSettingsOff.setOnGentleClickListener {
            viewModel.updateSettingsEnabled(false)
        }
    }
}
