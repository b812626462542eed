/*
 * Binds one search result that wraps a Message to a list row, and forwards row clicks to an
 * optional listener. onBind reads the message and the result's search info, then fills the date,
 * type, status, text and thumbnail views.
 */
package com.kakao.rocket.message

import android.view.View
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.databinding.MessageListItemBinding
import com.kakao.rocket.search.SearchAdapter
import com.kakao.rocket.search.Searcher
import com.kakao.rocket.util.Strings

class MessageListVH(private val binding: MessageListItemBinding, listener: Listener?)
    : SearchAdapter.ViewHolder<Message>(binding.root) {

    interface Listener {
        fun onItemClick(position: Int)
    }

    init {
        binding.root.setOnClickListener {
            // bindingAdapterPosition is read when the click happens, so it matches the row's
            // current place in the adapter; a null listener makes clicks do nothing.
            listener?.onItemClick(bindingAdapterPosition)
        }
    }

    override fun onBind(item: Searcher.SearchResultItem<Message>) {
        val context = itemView.context
        val message = item.item
        val searchInfo = item.searchInfo

        binding.apply {
            // Visibility is set in both branches because a recycled row still shows the previous
            // item's state.
            if (MessageStatus.CS99 == message.statusCode) {
                txtDate.visibility = View.GONE
            } else {
                txtDate.visibility = View.VISIBLE
                txtDate.text = context.getString(R.string.message_date).format(message.getFormatedModifiedTime())
            }
            txtMessageType.text = MessageAttachType.displayText(message.attachType)

            txtMessageStatus.text = message.statusCode?.getName(context).orEmpty()

            txtMessageText.text = searchInfo.title
            // Hidden first, so that only a message with a VOD thumbnail shows it again below.
            imgVod.visibility = View.GONE

            val thumbnailUrl = message.getThumbnailUrl()
            if (Strings.isNotBlankOrNull(thumbnailUrl)) {
                Glide.with(context).load(thumbnailUrl).into(imgThumbnail)
                cardView.visibility = View.VISIBLE
                if (message.hasVodThumbnail()) {
                    imgVod.visibility = View.VISIBLE
                }
            } else {
                cardView.visibility = View.GONE
            }
        }

    }

}
