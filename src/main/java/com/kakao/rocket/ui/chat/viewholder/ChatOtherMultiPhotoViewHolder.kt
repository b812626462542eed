/*
 * Shows a multi-photo chat bubble from another user as a grid of thumbnails inside a RecyclerView.
 * bind fills in the sender info, then runs prepareLayout, buildLayout and updateLayout in that
 * order, because the grid's span lookup and item decoration read the imageCount field that
 * prepareLayout sets. MultiPhotoAdapter draws the cells, and a dimmed foreground marks a log that
 * is still sending.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.kakao.rocket.R
import com.kakao.rocket.bubble.multiphoto.MultiPhotoAdapter
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.databinding.ChatOtherMultiPhotoItemBinding
import com.kakao.rocket.ui.chat.decoration.MultiPhotoDecoration
import com.kakao.rocket.ui.chat.viewholder.delegates.EmptyChatLogLayoutBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.OtherDefaultGroupBinder

class ChatOtherMultiPhotoViewHolder(
        context: Context,
        private val binding: ChatOtherMultiPhotoItemBinding,
        private val onChatLogClick: ((ChatLogClickEvent) -> Unit)?
) : ChatLogOtherViewHolder(context, binding.root, onChatLogClick) {

    /**
     * Photo count for the current bind. The span lookup reads this field at layout time rather
     * than capturing it, so it must be set before the grid is laid out.
     */
    private var imageCount = 2

    override val groupBinder: OtherDefaultGroupBinder = OtherDefaultGroupBinder(binding.profile, binding.name, binding.friendStatus, binding.time,
            nameContainer = binding.nameContainer) { loadProfileImage(it.author, binding.profile) }

    override val chatLogLayoutBinder: EmptyChatLogLayoutBinder = EmptyChatLogLayoutBinder

    private fun buildLayout(chatLog: ChatLog) {
        // The grid has 6 spans, so a cell of span 2 fills a third of a row and a cell of span 3
        // fills half. Rows of three come first, and the last cells become pairs so that no row is
        // left partly empty.
        binding.contents.layoutManager = GridLayoutManager(binding.contents.context, 6).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (imageCount % 3) {
                        // With a remainder of 1, the last four cells take span 3. For example, 7
                        // images give one row of three (positions 0–2), then two rows of two. With
                        // 4 images, no position has more than 4 left, so the result is a 2x2 grid.
                        1 -> if (imageCount - position > 4) 2 else 3
                        // With a remainder of 2, the last two cells take span 3. For example, 5
                        // images give a row of three, then one pair.
                        2 -> if (imageCount - position > 2) 2 else 3
                        else -> 2
                    }
                }
            }
        }
        try {
            // Removes the decoration left from an earlier bind of this recycled holder, so that
            // decorations for old counts do not pile up. On the first bind there is none, and the
            // exception below is expected.
            binding.contents.removeItemDecorationAt(0)
        } catch (e: IndexOutOfBoundsException) {
            // no decoration attached yet
        }

        binding.contents.addItemDecoration(MultiPhotoDecoration.getDecoration(imageCount))
        // A new adapter is built on every bind. Expired attachments reported by a cell are passed
        // to onAttachmentExpired along with this chat log.
        binding.contents.adapter = MultiPhotoAdapter(bindingAdapterPosition, onLongClickListenerForChatLog, onChatLogClick) {
            onAttachmentExpired(chatLog, it)
        }.apply {
            setList(imageCount, chatLog, chatLog.isSending)
        }

        setLongClickListenerForChatLog(binding.roundView)
    }

    private fun prepareLayout(chatLog: ChatLog) {
        imageCount = chatLog.sendingPhotoCount
    }

    private fun updateLayout(chatLog: ChatLog) {
        // Puts a 40% black overlay on the bubble while the log is sending, and clears it to
        // transparent otherwise.
        if (chatLog.isSending) {
            binding.roundView.setForegroundEx(ColorDrawable(ContextCompat.getColor(context, R.color.black_a40)))
        } else {
            binding.roundView.setForegroundEx(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
        }
    }

    override fun bind(chatLog: ChatLog, isFriend: Boolean, userLastSeenLogId: Long) {
        setChatLogOtherInfo(chatLog, isFriend)

        prepareLayout(chatLog)
        buildLayout(chatLog)
        updateLayout(chatLog)
    }
}
