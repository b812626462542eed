/*
 * Displays a section heading row: the factory inflates the title layout, and bind copies the
 * item's title into the text view only when the item is a SectionTitle.
 */
package com.kakao.tv.sis.bridge.viewer.list.original.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.kakao.tv.sis.bridge.viewer.list.SisListItem
import com.kakao.tv.sis.databinding.KtvSisViewholderSectionTitleBinding

internal class SisSectionTitleViewHolder private constructor(private val binding: KtvSisViewholderSectionTitleBinding) :
    SisListViewHolder(binding.root) {
    companion object {
        /**
         * Returns the concrete type rather than the base, so callers keep access to this holder's
         * own type.
         */
        fun create(parent: ViewGroup): SisSectionTitleViewHolder {
            val binding =
                KtvSisViewholderSectionTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SisSectionTitleViewHolder(binding)
        }
    }

    override fun bind(item: SisListItem) {
        // Other item types return early, leaving whatever title was shown before.
        if (item !is SisListItem.SectionTitle) {
            return
        }
        binding.textTitle.setText(item.title)
    }
}
