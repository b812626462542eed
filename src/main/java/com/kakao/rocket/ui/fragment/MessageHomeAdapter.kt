/*
 * Renders the message home screen as a list of rows, where each row entity holds a RowType, a data
 * list and an optional click callback. getItemViewType turns a row's type into its enum ordinal.
 * onCreateViewHolder maps that ordinal back through RowType.entries to inflate the matching
 * binding and holder. onBindViewHolder then casts the row's untyped data and callback to the types
 * that holder expects. Because the diff identifies a row by its type alone, two rows of the same
 * type count as the same item.
 */
package com.kakao.rocket.ui.fragment

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.databinding.MessageHomeRowItemDraftMessagesBinding
import com.kakao.rocket.databinding.MessageHomeRowItemTagHeaderBinding
import com.kakao.rocket.databinding.MessageHomeRowItemTagsBinding
import com.kakao.rocket.databinding.MessageHomeRowItemTemplatesBinding
import com.kakao.rocket.message.Message
import com.kakao.rocket.ui.fragment.MessageHomeRowItemEntity.RowType

class MessageHomeAdapter(private val activity: Activity) :
    ListAdapter<MessageHomeRowItemEntity<Any>, RecyclerView.ViewHolder>(MessageHomeRowItemDiffUtil) {
    override fun getItemViewType(position: Int): Int {
        // The ordinal is read back at RowType.entries[viewType], so both sides stay in step for
        // whatever order the enum declares.
        return getItem(position).type.ordinal
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rowItemEntity = getItem(position)
        rowItemEntity.data.let {
            when {
                holder is MessageHomeTagHeaderViewHolder -> {
                    // The callback's generic type is erased at runtime, so `as?` only yields null
                    // when the row was built without a callback.
                    holder.bind(rowItemEntity.onItemClick as? ((Unit) -> Unit))
                }
                holder is MessageHomeTagsViewHolder -> {
                    holder.bind(it as List<MessageTemplateTagEntity>, rowItemEntity.onItemClick as? ((MessageTemplateTagEntity) -> Unit))
                }
                holder is MessageHomeTemplatesViewHolder -> {
                    holder.bind(it as List<MessageTemplateCard>, rowItemEntity.onItemClick as? ((MessageTemplateCard) -> Unit))
                }
                holder is MessageHomeDraftMessagesViewHolder -> {
                    holder.bind(activity, it as List<Message>)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (RowType.entries[viewType]) {
            RowType.TagHeader -> MessageHomeTagHeaderViewHolder(MessageHomeRowItemTagHeaderBinding.inflate(layoutInflater, parent, false))
            RowType.Tags -> MessageHomeTagsViewHolder(MessageHomeRowItemTagsBinding.inflate(layoutInflater, parent, false))
            RowType.Templates -> MessageHomeTemplatesViewHolder(MessageHomeRowItemTemplatesBinding.inflate(layoutInflater, parent, false))
            RowType.Latest -> MessageHomeDraftMessagesViewHolder(MessageHomeRowItemDraftMessagesBinding.inflate(layoutInflater, parent, false))
        }
    }

    object MessageHomeRowItemDiffUtil : DiffUtil.ItemCallback<MessageHomeRowItemEntity<Any>>() {
        override fun areItemsTheSame(oldItem: MessageHomeRowItemEntity<Any>, newItem: MessageHomeRowItemEntity<Any>): Boolean {
            // Identity is the row type, so a new data list for the same type is treated as a
            // change to the existing row rather than a move or insert.
            return oldItem.type == newItem.type
        }

        override fun areContentsTheSame(oldItem: MessageHomeRowItemEntity<Any>, newItem: MessageHomeRowItemEntity<Any>): Boolean {
            // Templates rows never compare equal, so every submitted list rebinds them; other rows
            // rebind only when their lists differ element by element.
            return oldItem.data == newItem.data && newItem.type.isNotTemplates()
        }
    }
}
