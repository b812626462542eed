/*
 * Binds a Content menu item to a setting row that shows an optional icon, a title and a value, and
 * forwards row clicks with the last bound item to onClickItem.
 */
package com.kakao.tv.sis.sheet.transparency

import com.kakao.tv.sis.databinding.KtvSisViewholderSettingItemBinding
import com.kakao.tv.sis.sheet.adapter.SheetViewHolder
import com.kakao.tv.sis.sheet.data.MenuItem
import com.kakao.tv.sis.utils.setVisible
import com.kakao.tv.tool.util.L

internal class MenuContentViewHolder(
    private val binding: KtvSisViewholderSettingItemBinding,
    private val onClickItem: (item: MenuItem) -> Unit
) : SheetViewHolder(binding.root) {

    private var data: MenuItem.Content? = null

    init {
        try {
            itemView.setOnClickListener {
                data?.let(onClickItem)
            }
        } catch (e: Exception) {
            L.e(e)
        }
    }

    override fun onBind(item: MenuItem) {
        if (item is MenuItem.Content) {
            data = item

            // A null icon hides the image view, so a recycled row does not keep the previous
            // item's icon.
            item.iconDrawable?.let {
                binding.imageIcon.setVisible(true)
                binding.imageIcon.setImageDrawable(it)
            } ?: binding.imageIcon.setVisible(false)
            binding.textTitle.setText(item.title)
            binding.textValue.setText(item.value)
        }
    }
}
