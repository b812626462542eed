/*
 * Shows CheckboxItemEntity rows by inflating a binding-backed view holder for each row and passing
 * every bound item, with the shared onClick, to the holder's bind. CheckboxItemDiffUtil decides
 * how list updates map onto existing rows.
 */
package com.kakao.rocket.v3.ui.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.kakao.rocket.databinding.ViewHolderExistingGroupSelectItemBinding
import com.kakao.rocket.v3.ui.viewmodel.CheckboxItemEntity

class CheckboxItemListAdapter(
        private val onClick: (Int, Boolean) -> Unit
) : ScrollToTopAdapter<CheckboxItemEntity, CheckboxItemViewHolder>(CheckboxItemDiffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckboxItemViewHolder {
        return CheckboxItemViewHolder(ViewHolderExistingGroupSelectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: CheckboxItemViewHolder, position: Int) {
        holder.bind(getItem(position)!!, onClick)
    }

    object CheckboxItemDiffUtil : DiffUtil.ItemCallback<CheckboxItemEntity>() {
        /**
         * Rows with the same id count as the same item, so a change in its other fields is redrawn
         * in place; content equality uses CheckboxItemEntity's equals.
         */
        override fun areItemsTheSame(oldItem: CheckboxItemEntity, newItem: CheckboxItemEntity) = (oldItem.id == newItem.id)
        override fun areContentsTheSame(oldItem: CheckboxItemEntity, newItem: CheckboxItemEntity) = (oldItem == newItem)
    }
}
