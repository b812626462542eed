/*
 * Shows chat room labels through a ListAdapter whose diff callback treats rows with equal id as
 * the same item and redraws them when equals reports a change. Every bound row receives the edit
 * and delete callbacks, which take a Long.
 */
package com.kakao.rocket.v3.ui.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.kakao.rocket.databinding.ChatRoomLabelListItemBinding
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomLabelEntity

// 채팅방 레이블 설정 - DiffUtil 기능 담당 adapter
class ChatRoomLabelListAdapter(
    private val onEditClick: (Long) -> Unit,
    private val onDeleteClick: (Long) -> Unit,
) : ListAdapter<ChatRoomLabelEntity, ChatRoomLabelListViewHolder>(ClassLabelListDiffUtil) {

    object ClassLabelListDiffUtil: DiffUtil.ItemCallback<ChatRoomLabelEntity>() {
        override fun areItemsTheSame(oldItem: ChatRoomLabelEntity, newItem: ChatRoomLabelEntity): Boolean {
            // Matching by id lets a renamed label update in place instead of being removed and
            // re-inserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ChatRoomLabelEntity, newItem: ChatRoomLabelEntity): Boolean {
            // Relies on ChatRoomLabelEntity's equals, so any field it compares triggers a rebind
            // of that row.
            return oldItem == newItem
        }
    }
    override fun onBindViewHolder(holder: ChatRoomLabelListViewHolder, position: Int) {
        // The same two callbacks are passed to every row on each bind.
        holder.bind(getItem(position)!!, onEditClick, onDeleteClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatRoomLabelListViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = ChatRoomLabelListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChatRoomLabelListViewHolder(binding)
    }
}
