/*
 * Binds one Content menu row, showing its icon, title and value and an arrow when a value exists,
 * and passes taps on the whole row to the click callback given by the adapter.
 */
package com.kakao.tv.sis.sheet.opacity

import android.view.View

import com.kakao.tv.sis.databinding.KtvSisViewholderBottomSheetItemBinding
import com.kakao.tv.sis.sheet.adapter.SheetViewHolder
import com.kakao.tv.sis.sheet.data.MenuItem
import com.kakao.tv.sis.utils.setVisible

internal class MenuContentViewHolder(
    private val binding: KtvSisViewholderBottomSheetItemBinding,
    private val onClickItem: (MenuItem) -> Unit
) : SheetViewHolder(binding.root) {

    private var data: MenuItem.Content? = null

    init {
        // Registered once per holder; the listener reads data at tap time, so it reports the most
        // recently bound item and ignores taps before the first bind.
        itemView.setOnClickListener {
            data?.let(onClickItem)
        }
    }

    override fun onBind(item: MenuItem) {
        (item as? MenuItem.Content)?.let {
            data = it
            binding.apply {
                if (it.iconDrawable != null) imageIcon.setImageDrawable(it.iconDrawable)
                else imageIcon.setVisible(false)
                textTitle.text = it.title
                textValue.text = it.value
                // The arrow shows only when a value exists: a null value hides it with GONE.
                imageRightArrow.visibility = if (it.value == null) View.GONE else View.VISIBLE
            }
        }
    }
}
