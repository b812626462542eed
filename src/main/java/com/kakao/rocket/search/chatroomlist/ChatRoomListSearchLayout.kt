/*
 * Shows chat room search results. It supplies the bound views that BaseSearchLayout works with:
 * the list, toolbar, search bar and error view. It builds an adapter whose rows forward clicks and
 * long clicks to a ChatRoomListSearchLayout.Listener. It also exposes the filter view and a
 * block-status comparison. Each click is turned into a result item by adapter position at the
 * moment it happens, then handed to the listener.
 */
package com.kakao.rocket.search.chatroomlist

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.chat.Chat
import com.kakao.rocket.databinding.ChatRoomListItemBinding
import com.kakao.rocket.databinding.ChatRoomSearchLayoutBinding
import com.kakao.rocket.model.ChatSearchQuery
import com.kakao.rocket.search.BaseSearchLayout
import com.kakao.rocket.search.SearchAdapter
import com.kakao.rocket.widget.ChatRoomFilterView
import com.kakao.rocket.widget.ClearableEditText

@LayoutId(R.layout.chat_room_search_layout)
class ChatRoomListSearchLayout(activity: Activity) : BaseSearchLayout<Chat, ChatRoomSearchLayoutBinding>(activity) {
    /**
     * Any listener set on this layout must implement this interface, because the row callbacks
     * cast to it.
     */
    interface Listener : BaseSearchLayout.Listener {
        fun onItemClick(item: Chat)
        fun onItemLongClick(item: Chat)
    }

    override fun createViewBinding(content: View): ChatRoomSearchLayoutBinding {
        return ChatRoomSearchLayoutBinding.bind(content)
    }

    override fun recyclerView(): RecyclerView {
        return v.recyclerView
    }

    override fun toolbar(): Toolbar {
        return v.toolbar
    }

    override fun searchBar(): ClearableEditText {
        return v.searchBar
    }

    override fun errorView(): TextView {
        return v.errorView
    }

    override fun createAdapter(): SearchAdapter<Chat> {
        return object : SearchAdapter<Chat>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<Chat> {
                // A new listener is made for each view holder. It looks up the item by position
                // when the click happens.
                val listener = object : ChatRoomListVH.Listener {
                    override fun onItemClick(position: Int) {
                        // With no listener set, the click is dropped.
                        if (this@ChatRoomListSearchLayout.listener == null) {
                            return
                        }
                        val m = getItem(position)
                        if (m != null) {
                            (this@ChatRoomListSearchLayout.listener as ChatRoomListSearchLayout.Listener).onItemClick(m.item)
                            // Reset after the listener runs, so the listener still sees the old
                            // unread count. This changes the Chat object held in the result list.
                            m.item.unreadCount = 0
                        }
                    }

                    override fun onItemLongClick(position: Int) {
                        if (this@ChatRoomListSearchLayout.listener == null) {
                            return
                        }
                        // A null item leaves the long click unhandled.
                        val m = getItem(position)
                        if (m != null) {
                            (this@ChatRoomListSearchLayout.listener as ChatRoomListSearchLayout.Listener).onItemLongClick(m.item)
                        }
                    }
                }
                return ChatRoomListVH(ChatRoomListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
            }
        }
    }

    /**
     * Both filter methods only delegate to layoutFilter in the binding.
     */
    fun initFilterView(chatSearchQuery: ChatSearchQuery) {
        v.layoutFilter.initFilterView(chatSearchQuery)
    }

    fun setFilterViewListener(listener: ChatRoomFilterView.FilterViewListener?) {
        v.layoutFilter.setFilterViewListener(listener)
    }

    /**
     * 아이템의 차단 상태를 체크하여 변경되었는지 반환한다.
     *
     * @param chat 신규 아이템
     * @return 아이템 변경 상태 (false:변경됨, true:변경되지 않음)
     */
    fun compareBlockStatus(chat: Chat): Boolean {
        // The lambda matches a stored item only when both id and isBlocked agree with chat.
        // Example: a stored item with the same id and isBlocked false does not match a chat with
        // isBlocked true.
        return searchAdapter.compareItem { item: Chat ->
            item.id == chat.id
                    && item.isBlocked == chat.isBlocked
        }
    }
}
