/*
 * Shows a list of MessageButtonInfoEntity rows, one MessageButtonInfoViewHolder per item, and lets
 * ListAdapter diff each new list. Matching rows are found by id, and a matched row is rebound only
 * when its equals result changes.
 */
package com.kakao.rocket.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.kakao.rocket.databinding.MessageButtonInfoItemLayoutBinding

class MessageButtonInfoAdapter : ListAdapter<MessageButtonInfoEntity, MessageButtonInfoViewHolder>(MessageButtonInfoDiffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageButtonInfoViewHolder {
        return MessageButtonInfoViewHolder(binding = MessageButtonInfoItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: MessageButtonInfoViewHolder, position: Int) {
        // Asserts the item is non-null and throws if it is null.
        holder.bind(getItem(position)!!)
    }

    private object MessageButtonInfoDiffUtil : DiffUtil.ItemCallback<MessageButtonInfoEntity>() {
        override fun areItemsTheSame(oldItem: MessageButtonInfoEntity, newItem: MessageButtonInfoEntity): Boolean {
            // Equal ids mean the same row, so an edited entry is updated in place rather than
            // removed and reinserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: MessageButtonInfoEntity, newItem: MessageButtonInfoEntity): Boolean {
            return oldItem == newItem
        }
    }
}
