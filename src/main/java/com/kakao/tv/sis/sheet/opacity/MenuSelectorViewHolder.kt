/*
 * Binds a Selector menu item to a bottom-selector row and reports clicks on it. onBind stores the
 * item, then sets the row's height, selected state, icon, check mark, title and description from
 * it. The click listener installed at construction later passes that stored item to onClickItem.
 */
package com.kakao.tv.sis.sheet.opacity

import android.content.Context
import android.view.View

import com.kakao.tv.sis.R
import com.kakao.tv.sis.databinding.KtvSisViewholderBottomSelectorItemBinding
import com.kakao.tv.sis.sheet.adapter.SheetViewHolder
import com.kakao.tv.sis.sheet.data.MenuItem
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.player.utils.getDimenToPixel
import com.kakao.tv.sis.utils.setVisible

internal class MenuSelectorViewHolder(
    private val binding: KtvSisViewholderBottomSelectorItemBinding,
    private val onClickItem: (MenuItem) -> Unit
) : SheetViewHolder(binding.root) {

    private val context: Context
        get() = itemView.context

    private var data: MenuItem? = null

    init {
        // Reads data at click time, so it reports the most recently bound item and does nothing
        // before the first bind.
        itemView.clickWithDebounceFirst {
            data?.let(onClickItem)
        }
    }

    override fun onBind(item: MenuItem) {
        if (item is MenuItem.Selector) {
            data = item

            // A null value gives a one-line row and any value gives the taller two-line row,
            // matching whether textDesc is shown below.
            itemView.layoutParams.height = context.getDimenToPixel(
                if (item.value == null) R.dimen.ktv_sheet_list_one_line_height else R.dimen.ktv_sheet_list_two_line_height
            )
            itemView.isSelected = item.checked
            binding.imageIcon.setVisible(item.iconDrawable != null)
            binding.imageIcon.setImageDrawable(item.iconDrawable)
            binding.imageCheck.visibility = if (item.visibleCheck) View.VISIBLE else View.GONE
            binding.imageCheck.setImageResource(if (item.checked) com.kakao.tv.player.R.drawable.player_control_check_sel else 0)
            binding.textTitle.setText(item.title)
            binding.textTitle.isSelected = item.checked
            binding.textDesc.setVisible(item.value != null)
            binding.textDesc.setText(item.value)
        }
    }
}
