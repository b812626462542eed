/*
 * Shows MessageTemplateCard items through a ListAdapter, inflating one
 * MessageTemplateCardViewHolder per row and passing the same click callback to every bind.
 */
package com.kakao.rocket.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.kakao.rocket.databinding.MessageTemplateCardItemBinding

internal class MessageTemplateCardAdapter(
    private val onClick: (MessageTemplateCard) -> Unit,
) : ListAdapter<MessageTemplateCard, MessageTemplateCardViewHolder>(
    MessageTemplateCardDiffUtil
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageTemplateCardViewHolder {
        return MessageTemplateCardViewHolder(MessageTemplateCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: MessageTemplateCardViewHolder, position: Int) {
        val card = getItem(position)
        holder.bind(card, onClick)
    }

    /**
     * Cards with equal ids are the same row, so an updated card keeps its position. Data class
     * equality then decides whether the row is rebound, comparing every constructor field,
     * including imageFile and tagIds.
     */
    object MessageTemplateCardDiffUtil : DiffUtil.ItemCallback<MessageTemplateCard>() {
        override fun areItemsTheSame(oldItem: MessageTemplateCard, newItem: MessageTemplateCard): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: MessageTemplateCard, newItem: MessageTemplateCard): Boolean {
            return oldItem == newItem
        }
    }
}
