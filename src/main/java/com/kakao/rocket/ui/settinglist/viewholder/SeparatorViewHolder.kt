/*
 * A setting-list row holder for separator items whose bind does nothing, so the row shows only its
 * spacer layout.
 */
package com.kakao.rocket.ui.settinglist.viewholder

import com.kakao.rocket.databinding.SettingSpacerItemBinding
import com.kakao.rocket.ui.settinglist.BaseSettingListItem

class SeparatorViewHolder(
    private val binding: SettingSpacerItemBinding
) : BaseSettingListViewHolder<BaseSettingListItem.Separator>(binding) {

    override fun bind(item: BaseSettingListItem.Separator) = Unit
}
