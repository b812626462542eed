/*
 * Shows a chat room search hit by building a fresh chat room list row on every bind. It binds that
 * row through ChatRoomListAdapter's own view holder and embeds it in this holder's container. The
 * row's click, long click and unblock callbacks become search click events. After binding, the
 * room's user name is highlighted with the keyword and the manager call message is hidden.
 */
package com.kakao.rocket.search.presentation.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.kakao.rocket.databinding.ChatRoomListItemBinding
import com.kakao.rocket.databinding.SearchListItemChatRoomBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.search.presentation.SearchItemClickEvent
import com.kakao.rocket.search.presentation.viewitem.SearchChatRoomViewItem
import com.kakao.rocket.ui.adapter.ChatRoomListAdapter
import com.kakao.rocket.util.setSearchKeyword

class SearchChatRoomViewHolder(
    binding: SearchListItemChatRoomBinding,
    onSearchItemClick: (SearchItemClickEvent) -> Unit
) : SearchResultViewHolder<SearchListItemChatRoomBinding, SearchChatRoomViewItem>(binding, onSearchItemClick) {
    override fun bind(item: SearchChatRoomViewItem) {
        // Reuses the chat room list item view and embeds it into this holder's root
        val chatRoomListViewItem = ChatRoomListItemBinding.inflate(LayoutInflater.from(context))
        val viewHolder = ChatRoomListAdapter.ViewHolder(chatRoomListViewItem)
        viewHolder.onBind(chatRoomItem = item.chatRoom, clickListener = object : ChatRoomListAdapter.ViewHolder.ChatRoomClickListener {
            override fun onClick(v: View) = onSearchItemClick(SearchItemClickEvent.ChatRoomClickEvent(item.chatRoom.id))
            // Returning true consumes the long press, so no ordinary click follows it.
            override fun onLongClick(v: View): Boolean {
                onSearchItemClick(SearchItemClickEvent.ChatRoomLongClickEvent(item.chatRoom))
                return true
            }
            override fun onUnblockClick(v: View) = onSearchItemClick(SearchItemClickEvent.ChatRoomUnblockClickEvent(item.chatRoom.id))
        })

        // This must run after onBind, because it reads the user name text that onBind just set and
        // rewrites it with the keyword highlighted.
        viewHolder.binding.userName.setSearchKeyword(message = viewHolder.binding.userName.text.toString(), searchKeyword = item.searchKeyword, isMatchParent = false)
        Views.gone(viewHolder.binding.managerCallMsg)
        // Holders are recycled, so the row from an earlier bind is removed first; otherwise the
        // rows would stack in the container. The new row fills the width and wraps its height.
        binding.root.removeAllViews()
        binding.root.addView(viewHolder.itemView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
