/*
 * A row with a title, an optional description and a click callback; the holder runs the callback
 * on a tap anywhere in the row.
 */
package com.kakao.rocket.setting.item

import com.kakao.rocket.databinding.ItemSettingNormalBinding
import com.kakao.rocket.extension.Views

class NormalSettingItem(private val title: String, private val description: String? = null, private val onClick: () -> Unit) : BaseSettingItem() {

    class ViewHolder(
        val binding: ItemSettingNormalBinding,
    ) : BaseSettingItem.ViewHolder<NormalSettingItem>(binding.root) {
        override fun bind(s: NormalSettingItem) {
            binding.title.setText(s.title)

            with(binding.description) {
                // Holders are reused, so the gone branch is needed to keep an earlier item's
                // description from staying visible.
                s.description?.let {
                    setText(it)
                    Views.visible(this)
                } ?: run {
                    Views.gone(this)
                }
            }

            binding.root.setOnClickListener {
                s.onClick.invoke()
            }
        }
    }
}
