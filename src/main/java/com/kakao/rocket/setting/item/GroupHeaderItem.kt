/*
 * A section header row that holds only a title, which the holder writes into its title view on
 * bind.
 */
package com.kakao.rocket.setting.item

import com.kakao.rocket.databinding.ItemSettingHeaderBinding

open class GroupHeaderItem(
    val title: CharSequence,
) : BaseSettingItem() {

    class ViewHolder(binding: ItemSettingHeaderBinding) :
        BaseSettingItem.ViewHolder<GroupHeaderItem>(binding.root) {
        /**
         * Made by binding itemView again instead of keeping the constructor's binding.
         */
        val binding: ItemSettingHeaderBinding = ItemSettingHeaderBinding.bind(itemView)

        override fun bind(s: GroupHeaderItem) {
            binding.title.setText(s.title)
        }
    }
}
