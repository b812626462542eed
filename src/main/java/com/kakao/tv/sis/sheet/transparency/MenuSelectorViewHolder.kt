/*
 * Binds a Selector menu item to a compact row that shows only a check mark and a title, and sends
 * the last bound item to onClickItem on a debounced click.
 */
package com.kakao.tv.sis.sheet.transparency

import android.view.View

import com.kakao.tv.player.R
import com.kakao.tv.sis.databinding.KtvSisViewholderSelectorItemBinding
import com.kakao.tv.sis.sheet.adapter.SheetViewHolder
import com.kakao.tv.sis.sheet.data.MenuItem
import com.kakao.tv.player.utils.clickWithDebounceFirst

internal class MenuSelectorViewHolder(
    private val binding: KtvSisViewholderSelectorItemBinding,
    private val onClickItem: (MenuItem) -> Unit
) : SheetViewHolder(binding.root) {

    private var data: MenuItem.Selector? = null

    init {
        itemView.clickWithDebounceFirst {
            data?.let(onClickItem)
        }
    }

    override fun onBind(item: MenuItem) {
        if (item is MenuItem.Selector) {
            data = item

            itemView.isSelected = item.checked
            binding.imageCheck.visibility = if (item.visibleCheck) View.VISIBLE else View.GONE
            // Image resource 0 clears the check drawable, so an unchecked row shows no mark even
            // when visibleCheck keeps the view visible.
            binding.imageCheck.setImageResource(if (item.checked) R.drawable.player_control_check_sel else 0)
            binding.textTitle.setText(item.title)
            binding.textTitle.isSelected = item.checked
        }
    }
}
