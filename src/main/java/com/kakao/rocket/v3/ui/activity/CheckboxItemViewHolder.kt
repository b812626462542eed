/*
 * Binds one checkbox row of a RecyclerView list to an item and reports check changes along with
 * the item's id.
 */
package com.kakao.rocket.v3.ui.activity

import androidx.recyclerview.widget.RecyclerView

import com.kakao.rocket.databinding.ViewHolderExistingGroupSelectItemBinding
import com.kakao.rocket.v3.ui.viewmodel.CheckboxItemEntity

class CheckboxItemViewHolder(private val binding: ViewHolderExistingGroupSelectItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CheckboxItemEntity, onClick: (groupId: Int, isChecked: Boolean) -> Unit) {
        // Clears the old listener first, so that setting isChecked on a recycled row does not fire
        // the previous item's callback.
        binding.cbGroupName.setOnCheckedChangeListener(null)
        binding.cbGroupName.text = item.name
        binding.cbGroupName.isChecked = item.isChecked
        binding.cbGroupName.setOnCheckedChangeListener { _, isChecked ->
            onClick(item.id, isChecked)
        }
    }
}
