/*
 * Binds a one-switch setting row by showing the item's title and checked state. On each toggle it
 * writes the new state into the item, then reports it through sendCheckedChangeEvent.
 */
package com.kakao.rocket.ui.settings.common.vh

import com.kakao.rocket.databinding.SettingOneTextSwitchItemBinding
import com.kakao.rocket.ui.settings.BaseSettingVH
import com.kakao.rocket.ui.settings.common.items.OneTextSwitchItem

class OneTextSwitchVH<T : OneTextSwitchItem>(val binding: SettingOneTextSwitchItemBinding) :
    BaseSettingVH<OneTextSwitchItem>(binding.root) {

    override fun onBind(item: OneTextSwitchItem) {
        binding.title.setText(item.title)
        // Detached first, so setting a recycled holder's value does not fire the earlier item's listener.
        binding.switchBtn.setOnCheckedChangeListener(null)
        binding.switchBtn.isChecked = item.checked
        // The item is updated before the event is sent, so it already holds the new state.
        binding.switchBtn.setOnCheckedChangeListener { _, checked ->
            item.checked = checked
            sendCheckedChangeEvent(item, checked)
        }
    }
}
