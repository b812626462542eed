/*
 * Holds the "select all" row of the country list, starting with the given checked state and
 * toggling it on each tap of the row. The callback runs before the toggle.
 */
package com.kakao.rocket.ui.layout

import com.kakao.rocket.R
import com.kakao.rocket.databinding.ProfileCountrySetupItemBinding
import com.kakao.rocket.ui.adapter.BaseViewHolder

class AllSelectViewHolder(
    val view: ProfileCountrySetupItemBinding,
    private val isAllSelected: Boolean = false,
    val onClick: (Boolean) -> Unit = {}
) : BaseViewHolder<AllSelectCountry>(view.root) {

    init {
        view.llItem.setOnClickListener {
            // The callback gets the state from before the tap, so `true` means the row is about to
            // be unchecked.
            onClick(view.cbSelect.isChecked)
            setChecked(view.cbSelect.isChecked.not())
        }
        // Sets the starting state without calling `onClick`, which only runs on taps.
        view.cbSelect.isChecked = isAllSelected
    }

    override fun onBind(item: AllSelectCountry) {
        view.tvName.text = view.root.context.getString(R.string.country_setup_select_all)
    }

    val checked: Boolean
        get() = view.cbSelect.isChecked

    fun setChecked(isChecked: Boolean) {
        view.cbSelect.isChecked = isChecked
    }
}
