/*
 * Maps each ChatLogViewHolder.ViewItemType to a view binding and the chat log view holder that
 * draws it, for use when the chat list needs a new row. newInstance inflates the layout with a
 * LayoutInflater taken from the given context, then passes the context, the binding and the
 * optional click callback to the holder, so every holder built here reports clicks through the
 * same callback. Most message kinds have separate local-user and other-user layouts and holders,
 * while feed, timeline and preview rows have one each. Any type without its own branch, null
 * included, becomes an other-user undefined row, so an unknown type never makes the method fail.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.databinding.ChatLostFeedItemBinding
import com.kakao.rocket.databinding.ChatMeFileItemBinding
import com.kakao.rocket.databinding.ChatMeLeverageItemBinding
import com.kakao.rocket.databinding.ChatMeLinkItemBinding
import com.kakao.rocket.databinding.ChatMeMultiPhotoItemBinding
import com.kakao.rocket.databinding.ChatMePhotoItemBinding
import com.kakao.rocket.databinding.ChatMePlusLeverageItemBinding
import com.kakao.rocket.databinding.ChatMeTextItemBinding
import com.kakao.rocket.databinding.ChatMeTextItemWithScrapBinding
import com.kakao.rocket.databinding.ChatMeUndefinedItemBinding
import com.kakao.rocket.databinding.ChatMeVideoItemBinding
import com.kakao.rocket.databinding.ChatOtherAudioItemBinding
import com.kakao.rocket.databinding.ChatOtherFileItemBinding
import com.kakao.rocket.databinding.ChatOtherLeverageItemBinding
import com.kakao.rocket.databinding.ChatOtherMultiPhotoItemBinding
import com.kakao.rocket.databinding.ChatOtherPhotoItemBinding
import com.kakao.rocket.databinding.ChatOtherTextItemBinding
import com.kakao.rocket.databinding.ChatOtherTextItemWithScrapBinding
import com.kakao.rocket.databinding.ChatOtherUndefinedItemBinding
import com.kakao.rocket.databinding.ChatOtherVideoItemBinding
import com.kakao.rocket.databinding.ChatRoomItemFeedBinding
import com.kakao.rocket.databinding.ChatRoomItemLastSeenFeedBinding
import com.kakao.rocket.databinding.ChatRoomItemRichFeedBinding
import com.kakao.rocket.databinding.ChatRoomItemTimelineBinding
import com.kakao.rocket.databinding.MessagePreviewLeverageItemBinding

object ChatLogViewHolderFactory {
    /**
     * Both type and onChatLogClick may be null; the callback goes unchanged to whichever holder is
     * built, and each call returns a new holder around a newly inflated view.
     */
    fun newInstance(context: Context, type: ChatLogViewHolder.ViewItemType?, parent: ViewGroup, onChatLogClick: ((ChatLogClickEvent) -> Unit)?): ChatLogViewHolder {
        // The inflater comes from the passed context rather than from parent, so the layouts are
        // inflated with that context's theme.
        val inflater = LayoutInflater.from(context)
        // Every branch returns straight away, so the when acts as a lookup table; a new
        // ViewItemType value needs its own branch here, or its rows fall through to the other-user
        // undefined layout in else.
        when (type) {
            // ChatFeed is drawn by the same local-user text layout and holder as
            // ChatLocalUserMessage.
            ChatLogViewHolder.ViewItemType.ChatFeed -> {
                // Passing parent with attachToRoot false gives the inflated root layout params
                // from parent but leaves adding the view to parent to the caller.
                val binding = ChatMeTextItemBinding.inflate(inflater, parent, false)
                return ChatMeTextViewHolder(context, binding, onChatLogClick)
            }
            ChatLogViewHolder.ViewItemType.ChatLostFeed -> {
                val binding = ChatLostFeedItemBinding.inflate(inflater, parent, false)
                return ChatLostFeedViewHolder(context, binding, onChatLogClick)
            }
            ChatLogViewHolder.ViewItemType.ChatLocalUserMessage -> {
                val binding = ChatMeTextItemBinding.inflate(inflater, parent, false)
                return ChatMeTextViewHolder(context, binding, onChatLogClick)
            }
            ChatLogViewHolder.ViewItemType.ChatOtherUserMessage -> {
                val binding = ChatOtherTextItemBinding.inflate(inflater, parent, false)
                return ChatOtherTextViewHolder(context, binding, onChatLogClick)
            }
            ChatLogViewHolder.ViewItemType.ChatLocalUserPhoto -> {
                val binding = ChatMePhotoItemBinding.inflate(inflater, parent, false)
                return ChatMePhotoViewHolder(context, binding, onChatLogClick)
            }
            ChatLogViewHolder.ViewItemType.ChatOtherUserPhoto -> {
                val binding = ChatOtherPhotoItemBinding.inflate(inflater, parent, false)
                return ChatOtherPhotoViewHolder(context, binding, onChatLogClick)
            }
            ChatLogViewHolder.ViewItemType.ChatLocalUserVideo -> {
                val binding = ChatMeVideoItemBinding.inflate(inflater, parent, false)
                return ChatMeVideoViewHolder(context, binding, onChatLogClick)
            }
            ChatLogViewHolder.ViewItemType.ChatOtherUserVideo -> {
                val binding = ChatOtherVideoItemBinding.inflate(inflater, parent, false)
                return ChatOtherVideoViewHolder(context, binding, onChatLogClick)
            }
            // Audio has only this other-user branch in the when; no local-user audio type is
            // listed.
            ChatLogViewHolder.ViewItemType.ChatOtherUserAudio -> {
                val binding = ChatOtherAudioItemBinding.inflate(inflater, parent, false)
                return ChatOtherAudioViewHolder(context, binding, onChatLogClick)
            }
            ChatLogViewHolder.ViewItemType.ChatLocalUserLink -> {
                val binding = ChatMeLinkItemBinding.inflate(inflater, parent, false)
                return ChatMeLinkViewHolder(context, binding, onChatLogClick)
            }
            ChatLogViewHolder.ViewItemType.ChatLocalUserFile -> {
                val binding = ChatMeFileItemBinding.inflate(inflater, parent, false)
                return ChatMeFileViewHolder(context, binding, onChatLogClick)
            }
            ChatLogViewHolder.ViewItemType.ChatOtherUserFile -> {
                val binding = ChatOtherFileItemBinding.inflate(inflater, parent, false)
                return ChatOtherFileViewHolder(context, binding, onChatLogClick)
            }
            ChatLogViewHolder.ViewItemType.ChatLocalUserMultiPhoto -> {
                val binding = ChatMeMultiPhotoItemBinding.inflate(inflater, parent, false)
                return ChatMeMultiPhotoViewHolder(context, binding, onChatLogClick)
            }
            ChatLogViewHolder.ViewItemType.ChatOtherUserMultiPhoto -> {
                val binding = ChatOtherMultiPhotoItemBinding.inflate(inflater, parent, false)
                return ChatOtherMultiPhotoViewHolder(context, binding, onChatLogClick)
            }
            // The local-user leverage row uses ChatLogLeverageViewHolder, while the other-user
            // leverage branch below uses ChatOtherLeverageViewHolder with its own layout.
            ChatLogViewHolder.ViewItemType.ChatLocalUserLeverage -> {
                val binding = ChatMeLeverageItemBinding.inflate(inflater, parent, false)
                return ChatLogLeverageViewHolder(context, binding, onChatLogClick)
            }
            ChatLogViewHolder.ViewItemType.ChatOtherUserLeverage -> {
                val binding = ChatOtherLeverageItemBinding.inflate(inflater, parent, false)
                return ChatOtherLeverageViewHolder(context, binding, onChatLogClick)
            }

            // Plus-leverage has only this local-user branch, built on the me-side plus-leverage
            // layout.
            ChatLogViewHolder.ViewItemType.ChatLocalUserPlusLeverage -> {
                val binding = ChatMePlusLeverageItemBinding.inflate(inflater, parent, false)
                return ChatLogPlusLeverageViewHolder(context, binding, onChatLogClick)
            }
            // Timeline rows are keyed by ChatLocalTimeLine but use the chat room timeline layout
            // rather than a me-side message layout.
            ChatLogViewHolder.ViewItemType.ChatLocalTimeLine -> {
                val binding = ChatRoomItemTimelineBinding.inflate(inflater, parent, false)
                return ChatLogTimeLineViewHolder(context, binding, onChatLogClick)
            }
            ChatLogViewHolder.ViewItemType.ChatLocalUserUndefined -> {
                val binding = ChatMeUndefinedItemBinding.inflate(inflater, parent, false)
                return ChatMeUndefinedViewHolder(context, binding, onChatLogClick)
            }
            ChatLogViewHolder.ViewItemType.ChatOtherUserUndefined -> {
                val binding = ChatOtherUndefinedItemBinding.inflate(inflater, parent, false)
                return ChatOtherUndefinedViewHolder(context, binding, onChatLogClick)
            }
            ChatLogViewHolder.ViewItemType.ChatLocalUserMessageWithScrap -> {
                val binding = ChatMeTextItemWithScrapBinding.inflate(inflater, parent, false)
                return ChatMeTextWithScrapViewHolder(context, binding, onChatLogClick)
            }
            ChatLogViewHolder.ViewItemType.ChatOtherUserMessageWithScrap -> {
                val binding = ChatOtherTextItemWithScrapBinding.inflate(inflater, parent, false)
                return ChatOtherTextWithScrapViewHolder(context, binding, onChatLogClick)
            }
            ChatLogViewHolder.ViewItemType.ChatLastSeenFeed -> {
                val binding = ChatRoomItemLastSeenFeedBinding.inflate(inflater, parent, false)
                return ChatLogLastSeenViewHolder(context, binding, onChatLogClick)
            }
            // Preview leverage rows use their own preview layout and holder, separate from both
            // chat leverage branches.
            ChatLogViewHolder.ViewItemType.MessagePreviewLeverage -> {
                val binding = MessagePreviewLeverageItemBinding.inflate(inflater, parent, false)
                return MessagePreviewLeverageViewHolder(context, binding, onChatLogClick)
            }
            ChatLogViewHolder.ViewItemType.ChatRichFeed -> {
                val binding = ChatRoomItemRichFeedBinding.inflate(inflater, parent, false)
                return ChatLogRichFeedViewHolder(context, binding, onChatLogClick)
            }
            // Deleted feeds use the generic chat room feed layout, which no other branch here
            // inflates.
            ChatLogViewHolder.ViewItemType.ChatDeletedFeed -> {
                val binding = ChatRoomItemFeedBinding.inflate(inflater, parent, false)
                return ChatLogDeletedFeedViewHolder(context, binding, onChatLogClick)
            }
            else -> {
                val binding = ChatOtherUndefinedItemBinding.inflate(inflater, parent, false)
                return ChatOtherUndefinedViewHolder(context, binding, onChatLogClick)
            }
        }
    }
}
