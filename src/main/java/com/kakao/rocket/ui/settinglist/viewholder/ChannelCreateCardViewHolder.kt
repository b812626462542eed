/*
 * Binds a card that shows no item data; the whole item view forwards taps to the item's onClick
 * through setOnGentleClickListener.
 */
package com.kakao.rocket.ui.settinglist.viewholder

import com.kakao.rocket.databinding.SettingChannelCreateCardItemBinding
import com.kakao.rocket.ui.settinglist.BaseSettingListItem
import com.kakao.rocket.util.setOnGentleClickListener

class ChannelCreateCardViewHolder(
    binding: SettingChannelCreateCardItemBinding
) : BaseSettingListViewHolder<BaseSettingListItem.ChannelCreateCard>(binding) {

    override fun bind(item: BaseSettingListItem.ChannelCreateCard) {
        itemView.setOnGentleClickListener { item.onClick.invoke() }
    }
}
