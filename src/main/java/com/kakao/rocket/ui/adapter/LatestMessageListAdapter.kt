/*
 * Binds the latest-message rows: each row shows a date, an attach type label, the text or title,
 * and an optional thumbnail card with a VOD badge. Tapping a row hands the bound message to a
 * click callback. Rows are recycled, so every bind resets the visibility of each optional view
 * before deciding on it.
 */
package com.kakao.rocket.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.kakao.rocket.databinding.LatestMessageListItemBinding
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.message.Message
import com.kakao.rocket.message.MessageAttachType
import com.kakao.rocket.message.MessageStatus
import com.kakao.rocket.ui.activity.MessageActivity
import com.kakao.rocket.util.Strings

/**
 * By default a click opens MessageActivity for the message's profile and message id; messages with
 * a null profileId do nothing.
 */
class LatestMessageListAdapter(
        private val context: Activity,
        messageList: MutableList<Message>,
        private val onClick: (Message) -> Unit = {
            it.profileId?.let { profileId ->
                context.startActivity(MessageActivity.getIntent(context, profileId, it.messageId))
            }
        }
) : AbstractMessageListAdapter<LatestMessageListAdapter.ItemViewHolder>(messageList) {

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val message = getItem(position)

        if (message.isSentBySnackOrMoment()) {
            holder.V.txtDate.visibility = View.INVISIBLE
        } else {
            holder.V.txtDate.visibility = View.VISIBLE
            holder.V.txtDate.text = message.getFormatedModifiedTime()
        }

        // This check runs after the snack/moment check and sets the final visibility of the date
        // view: GONE for status CS99, VISIBLE otherwise.
        if (message.statusCode == MessageStatus.CS99) {
            holder.V.txtDate.visibility = View.GONE
        } else {
            holder.V.txtDate.visibility = View.VISIBLE
        }

        holder.V.txtMessageType.text = MessageAttachType.displayText(message.attachType)
        holder.V.txtMessageText.text = message.getTextMessageOrTitle()
        // Reset first so a recycled row does not keep a VOD badge; it is shown again only for a
        // row with a thumbnail whose message has a VOD thumbnail.
        holder.V.imgVod.visibility = View.GONE
        val thumbnailUrl = message.getThumbnailUrl()
        if (Strings.isNotBlankOrNull(thumbnailUrl)) {
            Glide.with(context).load(thumbnailUrl).into(holder.V.imgThumbnail)
            holder.V.cardView.visibility = View.VISIBLE

            if(message.hasVodThumbnail()){
                holder.V.imgVod.visibility = View.VISIBLE
            }
        } else {
            holder.V.cardView.visibility = View.GONE
        }

        // The listener is replaced on each bind so a recycled row reports the message now bound to
        // it.
        holder.itemView.onClick {
            onClick(message)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = LatestMessageListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    class ItemViewHolder(val V: LatestMessageListItemBinding) : RecyclerView.ViewHolder(V.root)
}
