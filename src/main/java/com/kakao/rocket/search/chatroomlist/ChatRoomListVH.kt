package com.kakao.rocket.search.chatroomlist

import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.chat.Chat
import com.kakao.rocket.databinding.ChatRoomListItemBinding
import com.kakao.rocket.search.SearchAdapter
import com.kakao.rocket.search.Searcher
import com.kakao.rocket.util.DateUtil
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus

class ChatRoomListVH(private val V: ChatRoomListItemBinding, listener: Listener) : SearchAdapter.ViewHolder<Chat>(V.root) {
    init {
        // adapterPosition can be RecyclerView.NO_POSITION while the item is being removed. It is
        // passed on unchanged.
        itemView.setOnClickListener { v: View? -> listener.onItemClick(adapterPosition) }
        itemView.setOnLongClickListener {
            listener.onItemLongClick(adapterPosition)
            // Returning true consumes the long press, so no click follows it.
            true
        }
        // Posts the room stored in the tag by onBind. The check skips taps made before any bind.
        V.btnUnblock.setOnClickListener { view ->
            if (view.tag != null && view.tag is Chat) {
                EventBus.getDefault().post(UnblockClickEvent(view.tag as Chat))
            }
        }
    }

    override fun onBind(item: Searcher.SearchResultItem<Chat>) {
        val context = itemView.context
        val data = item.item
        val searchInfo = item.searchInfo
        val talkUser = data.talkUser
        // A title equal to the room name is shown as is. Otherwise the match came from the
        // nickname or one word, so the name is matched again. If that also fails, the unknown
        // label is shown even when a nickname exists.
        if (searchInfo.title != null) {
            if (searchInfo.title.toString() == data.name) {
                V.userName.text = searchInfo.title
            } else {
                val nameSearchInfo = Searcher.SearchInfo.isMatch(data.name, item.searchInfo.searchWord)
                if (nameSearchInfo != null) {
                    V.userName.text = nameSearchInfo.title
                } else {
                    V.userName.text = context.getString(R.string.unknown_user_name)
                }
            }
        } else {
            // Without a highlighted title, the name falls back to the nickname, then to the
            // unknown label.
            V.userName.text = if (!TextUtils.isEmpty(data.name)) {
                data.name
            } else if (talkUser != null) {
                talkUser.nickname
            } else {
                context.getString(R.string.unknown_user_name)
            }
        }

        if (talkUser != null) {
            if (StringUtils.isNoneEmpty(talkUser.profileImageUrl)) {
                Glide.with(context).load(talkUser.profileImageUrl).dontAnimate().into(V.profile)
            } else {
                Glide.with(context).load(R.drawable.img_default_profile).dontAnimate().into(V.profile)
            }
        } else {
            Glide.with(context).load(R.drawable.img_default_profile).dontAnimate().into(V.profile)
        }

        V.lastMsg.text = data.lastMessage
        V.updateAt.text = DateUtil.getPrintableDateForChatRoom(data.updatedAt)
        V.unreadCount.text = data.unreadCount.toString()
        // The count text is always set but hidden at zero.
        V.unreadCount.visibility = if (data.unreadCount > 0) View.VISIBLE else View.GONE

        V.btnUnblock.visibility = if (data.isBlocked) View.VISIBLE else View.GONE
        V.imgBlocked.visibility = if (data.isBlocked) View.VISIBLE else View.GONE

        V.imgStarred.visibility = if (data.isStarred) View.VISIBLE else View.GONE
        // Set on every bind so a recycled button posts the room it currently shows.
        V.btnUnblock.tag = data
    }

    interface Listener {
        fun onItemClick(position: Int)
        fun onItemLongClick(position: Int)
    }

    inner class UnblockClickEvent(var chatRoom: Chat)
}
