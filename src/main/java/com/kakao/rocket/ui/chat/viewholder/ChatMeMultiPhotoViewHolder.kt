/*
 * Renders an outgoing message made of several photos as a grid, with a dark overlay and a circular
 * progress control while the photos are being sent or after sending failed. bind must run
 * prepareLayout before buildLayout, because the span sizes and the grid decoration both depend on
 * imageCount, which prepareLayout takes from the chat log. buildLayout then sets up the six-column
 * grid and a fresh MultiPhotoAdapter. updateLayout wires the progress view to cancel an ongoing
 * send or to request a resend, either through the click callback or, when none was given, through
 * EventBus.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.kakao.rocket.R
import com.kakao.rocket.bubble.multiphoto.MultiPhotoAdapter
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chat.attachment.SendingAttachment
import com.kakao.rocket.databinding.ChatMeMultiPhotoItemBinding
import com.kakao.rocket.di.AppModuleAccessor
import com.kakao.rocket.manager.SendingLogManager
import com.kakao.rocket.message.UploadMediaManager
import com.kakao.rocket.ui.chat.decoration.MultiPhotoDecoration
import com.kakao.rocket.ui.chat.viewholder.delegates.MeDefaultGroupBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.MeMultiPhotoChatLogLayoutBinder
import com.kakao.rocket.widget.CircleDownloadView
import org.greenrobot.eventbus.EventBus

class ChatMeMultiPhotoViewHolder(
    context: Context,
    private val binding: ChatMeMultiPhotoItemBinding,
    private val onChatLogClick: ((ChatLogClickEvent) -> Unit)?
) : ChatLogMeViewHolder(context, binding.root, onChatLogClick) {
    /**
     * Looked up from AppModuleAccessor on every access rather than stored in the holder.
     */
    private val sendingLogManager: SendingLogManager
        get() = AppModuleAccessor.sendingLogManager

    private val uploadMediaManager: UploadMediaManager
        get() = AppModuleAccessor.uploadMediaManager

    override val chatLogLayoutBinder = MeMultiPhotoChatLogLayoutBinder(binding.chatInfo.indicator, binding.chatInfo.infoView, binding.chatInfo.resendView, binding.chatInfo.time, binding.chatInfo.unreadCount, binding.circleProgressView)
    override val groupBinder = MeDefaultGroupBinder(binding.name, binding.chatInfo.time)

    /**
     * Holds this value only until the first bind; prepareLayout overwrites it on every bind.
     */
    private var imageCount = 2
    /**
     * Id of the chat log whose upload progress this holder currently shows; it stays -1 until a
     * sending log is bound.
     */
    private var sendingKey: Long = -1

    init {
        binding.name.visibility = View.GONE
        binding.chatInfo.resendView.setOnClickListener {
            if (onChatLogClick != null) {
                onChatLogClick.invoke(ChatLogClickEvent.ResendViewClickEvent(bindingAdapterPosition))
            } else {
                EventBus.getDefault().post(ChatLogViewHolder.ChatLogViewClickEvent(ChatLogViewHolder.ChatLogViewClickEvent.Type.resendViewClick, adapterPosition))
            }
        }
    }

    private fun buildLayout(chatLog: ChatLog) {
        val recyclerView = binding.contents
        val gridLayoutManager = GridLayoutManager(recyclerView.context, 6)
        // With six spans, a span size of 2 puts three photos in a row and 3 puts two, so every row
        // is full. With a remainder of 1, the last four photos form two rows of two. For 7 photos,
        // positions 0 to 2 have 7, 6 and 5 left, which is more than 4, so they get span 2;
        // positions 3 to 6 get 3. With a remainder of 2, only the last two take span 3, so 5
        // photos give a row of three, then a row of two. Multiples of three use rows of three
        // throughout.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (imageCount % 3) {
                    1 -> {
                        if (imageCount - position > 4) {
                            2
                        } else {
                            3
                        }
                    }

                    2 -> {
                        if (imageCount - position > 2) {
                            2
                        } else {
                            3
                        }
                    }

                    else -> {
                        2
                    }
                }
            }
        }

        recyclerView.layoutManager = gridLayoutManager

        // A recycled holder still has the decoration from its previous bind, and removing it keeps
        // decorations from piling up. On the first bind there is none, so the out-of-bounds
        // exception is ignored.
        try {
            recyclerView.removeItemDecorationAt(0)
        } catch (e: IndexOutOfBoundsException) {
        }
        recyclerView.addItemDecoration(MultiPhotoDecoration.getDecoration(imageCount))

        // The adapter captures the holder's position at build time. Its last lambda forwards an
        // expiry report for this chat log, with the index converted to Int, to
        // onAttachmentExpired.
        val adapter = MultiPhotoAdapter(bindingAdapterPosition, getOnLongClickListenerForChatLog(), onChatLogClick) {
            onAttachmentExpired(chatLog, it.toInt())
        }
        val chatLogAttachment = chatLog.needResendView
        adapter.setList(imageCount, chatLog, chatLogAttachment)
        recyclerView.adapter = adapter

        val roundContentView = binding.roundView
        setLongClickListenerForChatLog(roundContentView)
    }

    private fun prepareLayout(chatLog: ChatLog) {
        imageCount = chatLog.sendingPhotoCount
    }

    private fun updateLayout(chatLog: ChatLog) {
        if (chatLog.needResendView) {
            // Number of photos already sent, or 0 when the attachment is not a SendingAttachment;
            // it is also the progress shown at the moment of a tap.
            val current = (chatLog.attachmentObj as? SendingAttachment)?.sendingCount ?: 0
            binding.circleProgressView.setOnCircleClickListener(object : CircleDownloadView.OnCircleClickListener {
                override fun onActionButtonClick(status: CircleDownloadView.DownloadStatus?) {
                    binding.circleProgressView.updateMultiPhotoProgressUI(CircleDownloadView.DownloadStatus.DOWNLOADING, current.toLong(), imageCount.toLong(), current, imageCount)
                    // A send still in progress is cancelled through SendingLogManager; otherwise
                    // the tap asks for a resend.
                    if (chatLog.isSending) {
                        binding.circleProgressView.setCanceledByUser(true)
                        sendingLogManager.cancel(chatLog as SendingChatLog)
                    } else {
                        binding.circleProgressView.setCanceledByUser(false)
                        if (onChatLogClick != null) {
                            onChatLogClick.invoke(ChatLogClickEvent.ResendClickEvent(bindingAdapterPosition))
                        } else {
                            EventBus.getDefault().post(ChatLogViewHolder.ChatLogViewClickEvent(ChatLogViewHolder.ChatLogViewClickEvent.Type.resendClick, adapterPosition))
                        }
                    }
                }
            })

            binding.circleProgressView.updateMultiPhotoProgressUI(CircleDownloadView.DownloadStatus.BEFORE_DOWNLOAD, current.toLong(), imageCount.toLong(), current, imageCount)

            if (chatLog.isFail) {
                binding.roundView.setForegroundEx(ColorDrawable(ContextCompat.getColor(context, R.color.black_a40)))
            } else if (chatLog.isSending) {
                sendingKey = chatLog.id
                // The watcher compares the reported key with sendingKey, so once this holder is
                // rebound to a different log, progress from the old upload is not drawn.
                uploadMediaManager.putWatcherListener(sendingKey) { key, index ->
                    if (key == sendingKey) {
                        binding.circleProgressView.updateMultiPhotoProgressUI(CircleDownloadView.DownloadStatus.DOWNLOADING, index.toLong(), imageCount.toLong(), index, imageCount)
                    }
                }
                binding.roundView.setForegroundEx(ColorDrawable(ContextCompat.getColor(context, R.color.black_a40)))
            }
        } else {
            // Clears the dark overlay that a recycled holder may carry from a sending or failed
            // message.
            binding.roundView.setForegroundEx(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
        }
    }

    override fun bind(chatLog: ChatLog, isFriend: Boolean, userLastSeenLogId: Long) {
        setChatLogMeInfo(chatLog, userLastSeenLogId)
        prepareLayout(chatLog)
        buildLayout(chatLog)
        updateLayout(chatLog)
    }
}
