/*
 * RecyclerView list adapter for template images. Lists submitted to it are diffed with
 * MessageTemplateImageDiffUtil, and each row inflates its own item binding. On bind, the row's
 * entity and the shared click callback are handed to the view holder.
 */
package com.kakao.rocket.v3.ui.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.kakao.rocket.databinding.MessageTemplateImageItemBinding

class MessageTemplateImageAdapter(private val onClick: (id: Long) -> Unit) :
    ListAdapter<MessageTemplateImageEntity, MessageTemplateImageViewHolder>(
        MessageTemplateImageDiffUtil
    ) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MessageTemplateImageViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val binding = MessageTemplateImageItemBinding.inflate(inflater, parent, false)
        return MessageTemplateImageViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: MessageTemplateImageViewHolder,
        position: Int
    ) {
        // Every row gets the same onClick lambda, which takes a Long id.
        holder.bind(getItem(position), onClick)
    }

    object MessageTemplateImageDiffUtil :
        DiffUtil.ItemCallback<MessageTemplateImageEntity>() {

        override fun areItemsTheSame(
            oldItem: MessageTemplateImageEntity,
            newItem: MessageTemplateImageEntity
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: MessageTemplateImageEntity,
            newItem: MessageTemplateImageEntity
        ): Boolean {
            // Data-class equality also compares name, image and isSelected, so flipping selection
            // on an item with the same id rebinds just that row.
            return oldItem == newItem
        }
    }

}
