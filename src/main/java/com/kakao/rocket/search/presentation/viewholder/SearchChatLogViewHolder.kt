/*
 * Binds one chat log search hit: profile image, highlighted message, time, star, room and user
 * names, and a click handler that reports the chat, the log and the keyword.
 */
package com.kakao.rocket.search.presentation.viewholder

import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.databinding.SearchListItemChatLogBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.search.presentation.SearchItemClickEvent
import com.kakao.rocket.search.presentation.viewitem.SearchChatLogViewItem
import com.kakao.rocket.util.ChatLogItemTime
import com.kakao.rocket.util.setSearchKeyword

import org.apache.commons.lang3.StringUtils

class SearchChatLogViewHolder(
    binding: SearchListItemChatLogBinding,
    onSearchItemClick: (SearchItemClickEvent) -> Unit
) : SearchResultViewHolder<SearchListItemChatLogBinding, SearchChatLogViewItem>(binding, onSearchItemClick) {

    override fun bind(item: SearchChatLogViewItem) {
        with(binding) {
            val defaultProfileRes = R.drawable.img_default_profile

            // The default profile drawable is used when the chat room is null, the talk user is
            // null, or the profile URL is null or empty. Only a non-empty URL is loaded from the
            // network.
            with(item.chatLog.chatroom?.talkUser) {
                if (this != null) {
                    if (StringUtils.isNoneEmpty(profileImageUrl)) {
                        with(Glide.with(context).load(this.profileImageUrl).dontAnimate()) { into(profile) }
                    } else {
                        with(Glide.with(context).load(defaultProfileRes).dontAnimate()) { into(profile) }
                    }
                } else {
                    with(Glide.with(context).load(defaultProfileRes).dontAnimate()) { into(profile) }
                }
            }

            // Inside this block, this is the search keyword, and the click event below passes it
            // on.
            with(item.searchKeyword) {
                // The text is trimmed before the keyword is applied, so leading or trailing
                // whitespace never shows.
                message.setSearchKeyword(item.chatLog.searchableText.trim(), this)
                time.text = ChatLogItemTime.getChatListTimeString(item.chatLog.createdAt)
                // A missing chat room counts as not starred, so the star is hidden.
                Views.visibleOrGone(imgStarred, item.chatLog.chatroom?.isStarred ?: false)

                // If there is no chat room, no talk user or no nickname, the unknown user string
                // is used. A room without a name then shows this user name as its title.
                val userName = item.chatLog.chatroom?.talkUser?.nickname ?: context.getString(R.string.unknown_user_name)
                roomName.text = item.chatLog.chatroom?.name ?: userName
                // Qualified with binding because the local userName string shadows the view of the
                // same name inside with(binding).
                binding.userName.text = userName

                root.setOnClickListener {
                    onSearchItemClick(SearchItemClickEvent.ChatLogClickEvent(item.chatLog.chatId, item.chatLog.chatLogId, this))
                }
            }
        }
    }
}
