/*
 * Describes a divider row by its padding and color, and its holder applies the padding to the root
 * and the color to the divider view on each bind.
 */
package com.kakao.rocket.setting.item

import com.kakao.rocket.R
import com.kakao.rocket.databinding.ItemSettingDividerBinding
import com.kakao.rocket.util.Metrics

class DividerItem(
    val paddingTop: Int = Metrics.toPx(18f),
    val paddingBottom: Int = Metrics.toPx(18f),
    val paddingLeft: Int = 0,
    val paddingRight: Int = 0,
    val dividerColor: Int = -1,
) : BaseSettingItem() {

    class ViewHolder(
        val binding: ItemSettingDividerBinding,
    ) : BaseSettingItem.ViewHolder<DividerItem>(binding.root) {
        override fun bind(s: DividerItem) = with(binding) {
            root.setPadding(s.paddingLeft, s.paddingTop, s.paddingRight, s.paddingBottom)
            // A positive dividerColor is used as a color resource id; the default -1, or zero,
            // falls back to the gray resource.
            div.setBackgroundResource(if (s.dividerColor > 0) s.dividerColor else R.color.dayonly_gray150a)
        }
    }
}
