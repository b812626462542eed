/*
 * Feeds MessageTemplateTagEntity items to a RecyclerView, creating one
 * MessageTemplateTagViewHolder per row and handing each row the shared onClick callback at bind
 * time. As a ListAdapter it diffs every submitted list with MessageTemplateTagDiffUtil to decide
 * which rows to move or rebind.
 */
package com.kakao.rocket.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.kakao.rocket.databinding.MessageTemplateTagItemBinding

class MessageTemplateTagAdapter(private val onClick: (MessageTemplateTagEntity) -> Unit) :
    ListAdapter<MessageTemplateTagEntity, MessageTemplateTagViewHolder>(MessageTemplateTagDiffUtil) {

    override fun onBindViewHolder(holder: MessageTemplateTagViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, onClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageTemplateTagViewHolder {
        return MessageTemplateTagViewHolder(
            MessageTemplateTagItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    object MessageTemplateTagDiffUtil : DiffUtil.ItemCallback<MessageTemplateTagEntity>() {

        override fun areContentsTheSame(
            oldItem: MessageTemplateTagEntity,
            newItem: MessageTemplateTagEntity
        ) = oldItem == newItem

        /**
         * Rows are matched by id, so a tag whose isChecked flips keeps its position; data class
         * equality in areContentsTheSame then reports the change and the row is rebound.
         */
        override fun areItemsTheSame(
            oldItem: MessageTemplateTagEntity,
            newItem: MessageTemplateTagEntity
        ) = oldItem.id == newItem.id
    }
}
