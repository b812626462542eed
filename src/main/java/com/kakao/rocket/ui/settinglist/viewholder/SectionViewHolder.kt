/*
 * Binds a section header row; the only work on each bind is setting the title from the item.
 */
package com.kakao.rocket.ui.settinglist.viewholder

import com.kakao.rocket.databinding.SettingSectionItemBinding
import com.kakao.rocket.ui.settinglist.BaseSettingListItem

class SectionViewHolder(
    private val binding: SettingSectionItemBinding
) : BaseSettingListViewHolder<BaseSettingListItem.Section>(binding) {
    override fun bind(item: BaseSettingListItem.Section) {
        binding.tvTitle.setText(item.title)
    }
}
