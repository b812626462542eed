/*
 * Shows a text setting item by setting its text on the row's one text view; no click handling is
 * attached here.
 */
package com.kakao.rocket.ui.settinglist.viewholder

import com.kakao.rocket.databinding.SettingTextItemBinding
import com.kakao.rocket.ui.settinglist.BaseSettingListItem

class TextViewHolder(
    private val binding: SettingTextItemBinding
) : BaseSettingListViewHolder<BaseSettingListItem.Text>(binding) {

    override fun bind(item: BaseSettingListItem.Text) {
        binding.tvText.setText(item.text)
    }
}
