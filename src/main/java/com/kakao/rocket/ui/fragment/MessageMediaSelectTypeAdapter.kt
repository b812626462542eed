/*
 * Shows the media type choices in a RecyclerView, and each row receives the same select and remove
 * callbacks when it is bound. As a ListAdapter, it diffs each submitted list off the main thread
 * using MessageMediaTypeDiffUtil.
 */
package com.kakao.rocket.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.kakao.rocket.databinding.MessageSenderMediaTypeItemLayoutBinding

class MessageMediaSelectTypeAdapter(private val onSelect: (MessageMediaSelectType) -> Unit, private val onRemove: () -> Unit) : ListAdapter<MessageMediaSelectTypeItem, MessageMediaTypeViewHolder>(MessageMediaTypeDiffUtil) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageMediaTypeViewHolder {
        val binding = MessageSenderMediaTypeItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MessageMediaTypeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MessageMediaTypeViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, onSelect, onRemove)
    }

    /**
     * Rows match by selectType alone, so each type should appear once per list. Contents use
     * data-class equality, which includes the onClick lambda, so a new lambda instance counts as a
     * change.
     */
    private object MessageMediaTypeDiffUtil : DiffUtil.ItemCallback<MessageMediaSelectTypeItem>() {
        override fun areItemsTheSame(oldItem: MessageMediaSelectTypeItem, newItem: MessageMediaSelectTypeItem): Boolean {
            return oldItem.selectType == newItem.selectType
        }
        override fun areContentsTheSame(oldItem: MessageMediaSelectTypeItem, newItem: MessageMediaSelectTypeItem): Boolean {
            return oldItem == newItem
        }
    }
}
