/*
 * Shows the add-row button; a click hides the soft keyboard, asks the view model to add a price
 * entry and records a tracking event.
 */
package com.kakao.rocket.feature.mystore.price.ui.recyclerview

import com.kakao.rocket.databinding.MystorePriceInfoAddButtonBinding
import com.kakao.rocket.feature.mystore.price.ui.MyStorePriceInfoViewModel
import com.kakao.rocket.feature.mystore.price.ui.model.MyStorePriceItem
import com.kakao.rocket.tracker.PriceInfoAddClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.SoftInputUtils

class MyStorePriceInfoAddButtonViewHolder(
    private val binding: MystorePriceInfoAddButtonBinding,
    viewModel: MyStorePriceInfoViewModel
) : MyStorePriceInfoBaseViewHolder<MyStorePriceItem.AddButton>(binding, viewModel) {

    init {
        // The listener is set once at creation because the holder is reused across binds; this row
        // has no per-item data, so bind is empty.
        binding.btnAddPriceInfo.setOnClickListener {
            SoftInputUtils.hideSoftInput(binding.btnAddPriceInfo)
            viewModel.addPriceInfo()
            Tracker.track(PriceInfoAddClickEvent)
        }
    }

    override fun bind(item: MyStorePriceItem.AddButton) {
    }
}
