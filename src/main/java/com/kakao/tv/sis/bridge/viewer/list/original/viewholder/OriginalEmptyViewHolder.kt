/*
 * Supplies a list row that inflates the empty-list layout and keeps it static, because binding
 * never reads the item.
 */
package com.kakao.tv.sis.bridge.viewer.list.original.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.kakao.tv.sis.bridge.viewer.list.SisListItem
import com.kakao.tv.sis.databinding.KtvSisViewholderOriginalEmptyListBinding

internal class OriginalEmptyViewHolder private constructor(binding: KtvSisViewholderOriginalEmptyListBinding) : SisListViewHolder(binding.root) {
    companion object {
        /**
         * The private constructor makes this factory the only way to build the holder; passing
         * false leaves attaching the row to the hosting list.
         */
        fun create(parent: ViewGroup): SisListViewHolder {
            val binding = KtvSisViewholderOriginalEmptyListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return OriginalEmptyViewHolder(binding)
        }
    }

    /**
     * Ignores the item, so the row looks the same whatever it is bound to.
     */
    override fun bind(item: SisListItem) {
    }
}
