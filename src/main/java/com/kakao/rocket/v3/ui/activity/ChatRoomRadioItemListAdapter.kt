/*
 * Shows a list of radio-select rows. Each row is inflated, wrapped in ChatRoomRadioItemViewHolder
 * and bound with the adapter's context and tap callback. RadioItemDiffUtil is given to the
 * ScrollToTopAdapter base, so updates match rows by id and redraw a row only when its item has
 * changed.
 */
package com.kakao.rocket.v3.ui.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.kakao.rocket.databinding.ChatRoomRadioSelectItemBinding
import com.kakao.rocket.v3.ui.viewmodel.RadioItemEntity

class ChatRoomRadioItemListAdapter(
    private val context: Context,
    private val onClick: (targetId: Long, isActivated: Boolean) -> Unit

    ) : ScrollToTopAdapter<RadioItemEntity, ChatRoomRadioItemViewHolder>(RadioItemDiffUtil) {
    override fun onBindViewHolder(holder: ChatRoomRadioItemViewHolder, position: Int) {
        // With !!, a null item at this position throws instead of binding an empty row.
        getItem(position)!!.let { item ->
            holder.bind(item, context, onClick)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChatRoomRadioItemViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        return ChatRoomRadioSelectItemBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false
        ).let {
            ChatRoomRadioItemViewHolder(it)
        }
    }


    object RadioItemDiffUtil : DiffUtil.ItemCallback<RadioItemEntity>() {
        /**
         * Matching by id means an item with id 5 whose isChecked flips counts as the same row and
         * is rebound, not removed and reinserted.
         */
        override fun areItemsTheSame(
            oldItem: RadioItemEntity,
            newItem: RadioItemEntity
        ): Boolean =  oldItem.id == newItem.id

        /**
         * This relies on RadioItemEntity's equals to decide whether the row must be rebound.
         */
        override fun areContentsTheSame(
            oldItem: RadioItemEntity,
            newItem: RadioItemEntity
        ): Boolean = oldItem == newItem

    }
}
