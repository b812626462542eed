/*
 * Binds one country row showing its name and dialing code plus a checkbox mirroring
 * Country.selected. Tapping the row flips that flag on the shared Country object and posts a click
 * event for the activity.
 */
package com.kakao.rocket.ui.layout

import com.kakao.rocket.databinding.ProfileCountrySetupItemBinding
import com.kakao.rocket.model.Country
import com.kakao.rocket.ui.activity.ProfileCountrySetupActivity
import com.kakao.rocket.ui.adapter.BaseViewHolder

import org.greenrobot.eventbus.EventBus

class SelectableViewHolder(val view: ProfileCountrySetupItemBinding) : BaseViewHolder<Country>(view.root) {
    override fun onBind(item: Country) {
        // A displayName "France" with code 33 shows as "France (+33)".
        view.tvName.text = "${item.displayName} (+${item.code})"
        view.cbSelect.isChecked = item.selected
        // The listener is set again on every bind, so a recycled row always toggles the item it
        // currently shows.
        view.llItem.setOnClickListener {
            val checkbox = view.cbSelect
            // The new value is read from the checkbox, not the item, so the flag always ends up
            // matching what the box shows.
            item.selected = !checkbox.isChecked
            checkbox.isChecked = item.selected

            val event = ProfileCountrySetupActivity.CountryCheckClicked()
            EventBus.getDefault().post(event)
        }
    }
}
