/*
 * Binds Message rows in a RecyclerView on top of AbstractMessageListAdapter, which holds the list
 * and supplies getItem. Each bind sets the date, type, status, text and thumbnail views of a
 * recycled row. It then attaches a click that runs the onClick callback with that row's message.
 * The default callback either opens the message screen or shows a dialog for an unsupported type.
 */
package com.kakao.rocket.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.databinding.MessageListItemBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.visible
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.message.Message
import com.kakao.rocket.message.MessageAttachType
import com.kakao.rocket.message.MessageStatus
import com.kakao.rocket.message.isUnSupportedType
import com.kakao.rocket.performance.PerformanceContentTransitionTracer
import com.kakao.rocket.performance.PerformanceInteractionTracer
import com.kakao.rocket.performance.PerformanceScreenTransitionTracer
import com.kakao.rocket.tracker.MessageTabMessageClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.MessageActivity
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.Strings

class MessageListAdapter constructor(private val context: Activity,
                                     messageList: MutableList<Message>,
                                     private val referrer: String? = null,
                                     private val onClick: (message: Message) -> Unit = { message ->
                                         if (isUnSupportedType(message.attachType)) {
                                             RocketDialogUtils.showDialog(context, R.string.message_unsupported_type)
                                         } else if (message.profileId != null) {
                                             // The tracers start before the activity launches, so
                                             // their spans include opening the detail screen. A
                                             // supported message without a profileId opens
                                             // nothing.
                                             PerformanceInteractionTracer.reportLastGesture("interaction_response_message_detail")
                                             PerformanceScreenTransitionTracer.start("screen_shell_transition_message_detail")
                                             PerformanceContentTransitionTracer.start("screen_content_transition_message_detail")
                                             context.startActivity(MessageActivity.getIntent(
                                                     context, message.profileId!!, message.messageId))
                                         }

                                         if (referrer != "templates") {
                                             // Tracked on every click unless the referrer is
                                             // "templates", including clicks on unsupported types
                                             // that only show a dialog.
                                             Tracker.track(MessageTabMessageClickEvent)
                                         }
                                     })
    : AbstractMessageListAdapter<MessageListAdapter.ItemViewHolder>(messageList) {

    class ItemViewHolder(val V: MessageListItemBinding) : RecyclerView.ViewHolder(V.root)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val message = getItem(position)

        if (message.isSentBySnackOrMoment()) {
            // Snack or moment messages keep the date's space but hide it; other messages show the
            // modified time in the message_date format.
            holder.V.txtDate.visibility = View.INVISIBLE
        } else {
            holder.V.txtDate.visibility = View.VISIBLE
            holder.V.txtDate.text = String.format(context.getString(R.string.message_date), message.getFormatedModifiedTime())
        }

        /**
         * This runs after the check above, so its result is the visibility shown: GONE for CS99,
         * INVISIBLE for another snack or moment message, VISIBLE otherwise.
         */
        if (message.statusCode == MessageStatus.CS99) {
            holder.V.txtDate.visibility = View.GONE
        } else if (!message.isSentBySnackOrMoment()) {
            holder.V.txtDate.visibility = View.VISIBLE
        }

        /**
         * The dot separator shows only when the attach type has non-blank display text.
         */
        val type = MessageAttachType.displayText(message.attachType)
        holder.V.txtMessageDot.visibleOrGone(type.isNotBlank())
        holder.V.txtMessageType.text = type

        /**
         * Status text is hidden for a missing or unsupported attach type; otherwise statusCode is
         * required, and a null value throws.
         */
        if (message.attachType == null || message.attachType?.isUnSupportedType() == true) {
            holder.V.txtMessageStatus.gone()
        } else {
            holder.V.txtMessageStatus.visible()
            holder.V.txtMessageStatus.setText(MessageStatus.getText(message.statusCode!!.name))
        }

        holder.V.txtMessageText.text = message.getTextMessageOrTitle()

        /**
         * Reset first because rows are recycled; the VOD mark reappears only for a message with a
         * thumbnail that also has a VOD thumbnail.
         */
        holder.V.imgVod.visibility = View.GONE
        val thumbnailUrl = message.getThumbnailUrl()
        if (Strings.isNotBlankOrNull(thumbnailUrl)) {
            Glide.with(context).load(thumbnailUrl).into(holder.V.imgThumbnail)
            holder.V.cardView.visibility = View.VISIBLE

            if (message.hasVodThumbnail()) {
                holder.V.imgVod.visibility = View.VISIBLE
            }
        } else {
            holder.V.cardView.visibility = View.GONE
        }

        /**
         * Set on every bind so the listener holds this row's current message, not the one a
         * recycled row held before.
         */
        holder.itemView.onClick { onClick(message) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val binding = MessageListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }
}
