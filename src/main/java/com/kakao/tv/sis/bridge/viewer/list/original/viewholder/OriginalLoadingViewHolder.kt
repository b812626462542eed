/*
 * Supplies a list row that inflates the loading layout and leaves it unchanged, since binding
 * never reads the item it receives.
 */
package com.kakao.tv.sis.bridge.viewer.list.original.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.kakao.tv.sis.bridge.viewer.list.SisListItem
import com.kakao.tv.sis.databinding.KtvSisViewholderLoadingBinding

internal class OriginalLoadingViewHolder private constructor(binding: KtvSisViewholderLoadingBinding) : SisListViewHolder(binding.root) {
    companion object {
        /**
         * Only route to an instance, given the private constructor; the inflated view is not
         * attached to parent here.
         */
        fun create(parent: ViewGroup): SisListViewHolder {
            val binding = KtvSisViewholderLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return OriginalLoadingViewHolder(binding)
        }
    }

    /**
     * Takes no data from the item, so every bind shows the same loading view.
     */
    override fun bind(item: SisListItem) {
    }
}
