/*
 * Renders a message search hit by building a row from the message list adapter's layout and
 * placing it inside this holder's root. Each bind inflates a fresh row and fills in the date,
 * attachment type, status, keyword-highlighted text and an optional thumbnail loaded through
 * Glide. The row then replaces whatever the root held before. Clicks are reported as a
 * MessageClickEvent with the message id and whether its attach type is unsupported.
 */
package com.kakao.rocket.search.presentation.viewholder

import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.databinding.MessageListItemBinding
import com.kakao.rocket.databinding.SearchListItemMessageBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.visible
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.message.MessageAttachType
import com.kakao.rocket.message.MessageStatus
import com.kakao.rocket.message.isUnSupportedType
import com.kakao.rocket.search.presentation.SearchItemClickEvent
import com.kakao.rocket.search.presentation.viewitem.SearchMessageViewItem
import com.kakao.rocket.ui.adapter.MessageListAdapter
import com.kakao.rocket.util.isNotBlankOrNull
import com.kakao.rocket.util.setSearchKeyword

class SearchMessageViewHolder(binding: SearchListItemMessageBinding, onSearchItemClick: (SearchItemClickEvent) -> Unit) :
    SearchResultViewHolder<SearchListItemMessageBinding, SearchMessageViewItem>(binding, onSearchItemClick) {
    override fun bind(item: SearchMessageViewItem) {
        // A new row is inflated on every bind instead of being reused, which is why any old child
        // is removed below.
        val messageViewDataBinding = MessageListItemBinding.inflate(LayoutInflater.from(context))
        val messageListViewHolder = MessageListAdapter.ItemViewHolder(messageViewDataBinding)

        item.message.apply {
            messageListViewHolder.V.root.setBackgroundColor(messageListViewHolder.V.root.context.getColor(R.color.white))

            if (isSentBySnackOrMoment()) {
                messageListViewHolder.V.txtDate.visibility = View.INVISIBLE
            } else {
                messageListViewHolder.V.txtDate.visibility = View.VISIBLE
                messageListViewHolder.V.txtDate.text = String.format(context.getString(R.string.message_date),
                    getFormatedModifiedTime())
            }

            if (this.statusCode == MessageStatus.CS99) {
                messageListViewHolder.V.txtDate.visibility = View.GONE
            } else {
                messageListViewHolder.V.txtDate.visibility = View.VISIBLE
            }

            // An empty display text for the attach type hides the separator dot; the type label is
            // assigned either way.
            MessageAttachType.displayText(attachType).also {
                messageListViewHolder.V.txtMessageDot.visibleOrGone(it.isNotBlank())
                messageListViewHolder.V.txtMessageType.text = it
            }

            // Status is shown only for a non-null, supported attach type.
            if (this.attachType == null || attachType?.isUnSupportedType() == true) {
                messageListViewHolder.V.txtMessageStatus.gone()
            } else {
                messageListViewHolder.V.txtMessageStatus.visible()
                messageListViewHolder.V.txtMessageStatus.setText(MessageStatus.getText(statusCode!!.name))
            }

            messageListViewHolder.V.txtMessageText.setSearchKeyword(getTextMessageOrTitle(), item.searchKeyword)
            messageListViewHolder.V.imgVod.visibility = View.GONE

            // A non-blank URL shows the thumbnail card; imgVod was set to GONE just above, so it
            // appears only when hasVodThumbnail is true. Otherwise the whole card is hidden.
            getThumbnailUrl().also {
                if (it.isNotBlankOrNull()) {
                    Glide.with(context).load(it).into(messageListViewHolder.V.imgThumbnail)
                    messageListViewHolder.V.cardView.visibility = View.VISIBLE
                    if (hasVodThumbnail()) {
                        messageListViewHolder.V.imgVod.visibility = View.VISIBLE
                    }
                } else {
                    messageListViewHolder.V.cardView.visibility = View.GONE
                }
            }
        }

        messageListViewHolder.itemView.onClick {
            // This uses the top-level isUnSupportedType that takes the attach type, not the
            // extension form used in the status check above.
            onSearchItemClick.invoke(SearchItemClickEvent.MessageClickEvent(item.message.messageId,
                isUnSupportedType(item.message.attachType)))
        }
        // Clearing old children keeps exactly one row in the root when a recycled holder is bound
        // again; without this, rows would stack up.
        if (binding.root.childCount > 0) {
            binding.root.removeAllViews()
        }
        binding.root.addView(messageListViewHolder.itemView)
    }
}
