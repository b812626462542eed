/*
 * Turns chat log click events into screen actions for any chat room activity whose view model is
 * both a BaseViewModel and a ChatRoomScreenViewModel. Each event carries an adapter position or a
 * chat log id. emit looks up the log through the activity, then hands the work to the popup menu
 * delegator, the view model, the preview screen or the activity's link handling. The collector
 * keeps no state of its own between events.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.ui.preview.PreviewActivity
import com.kakao.rocket.ui.preview.model.PreviewItem
import com.kakao.rocket.v4.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector

class ChatLogClickCollector<VM>(
    private val activity: BaseChatRoomActivity<VM>,
) : FlowCollector<ChatLogClickEvent> where VM : BaseViewModel, VM : ChatRoomScreenViewModel {

    override suspend fun emit(value: ChatLogClickEvent) {
        when (value) {
            is ChatLogClickEvent.ResendViewClickEvent -> {
                activity.popupMenuDelegator.processResendViewClick(activity.getChatLog(value.position))
            }

            is ChatLogClickEvent.ResendClickEvent -> {
                val log = activity.getChatLog(value.position)
                // Only a log still in the sending state can be resent; any other type, or null,
                // makes the click do nothing, not even a scroll.
                if (log is SendingChatLog) {
                    activity.viewModel.sendChatLog(log)
                    activity.scrollToBottom()
                }
            }

            is ChatLogClickEvent.LongClickEvent -> {
                val log = activity.getChatLog(value.position)
                // The extra menu item is offered only for the user's own non-bot text message
                // while a consult exists with aiAgreement true; a null log or missing consult
                // gives false, and the null log is still passed on.
                val isMessageVisible = log != null
                        && log.chatMessageType == ChatMessageType.Text
                        && log.isMine(activity.viewModel.profileId)
                        && activity.viewModel.consult?.aiAgreement == true
                        && !log.isBot
                activity.popupMenuDelegator.processLongClick(log, isMessageVisible)
            }

            is ChatLogClickEvent.PhotoClickEvent,
            is ChatLogClickEvent.MultiPhotoClickEvent,
            is ChatLogClickEvent.VideoClickEvent,
            -> {
                // Photo and multi-photo clicks both open the photo preview; only a video click
                // selects VIDEO.
                val previewType = if (value is ChatLogClickEvent.PhotoClickEvent
                    || value is ChatLogClickEvent.MultiPhotoClickEvent
                ) {
                    PreviewItem.PreviewType.PHOTO
                } else {
                    PreviewItem.PreviewType.VIDEO
                }
                val multiPhotoPosition = (value as? ChatLogClickEvent.MultiPhotoClickEvent)?.multiPhotoPosition
                // Walks the sent and sending logs in reverse of the adapter's order and keeps the
                // ids of every log whose attachment previews as the same type, so the preview can
                // page through all of them.
                val currentMessageIds = activity.chatLogAdapter.run { chatLogList + sendingChatLogList }
                    .reversed()
                    .mapNotNull { chatLog ->
                        chatLog.takeIf {
                            (chatLog.attachmentObj as? PreviewItem)?.getTypeForPreview() == previewType
                        }
                    }
                    .map { it.id }
                // Stays 0 when the clicked id is not among the collected ids; with ids [9, 7, 4]
                // and chatLogId 7 it becomes 7.
                var selectedMessageId = 0L
                val messageIds = arrayListOf<Long>().apply {
                    currentMessageIds.forEach {
                        add(it)
                        if (value.chatLogId == it) {
                            selectedMessageId = last()
                        }
                    }
                }

                // With no previewable log of that type, nothing is launched.
                if (messageIds.isNotEmpty()) {
                    activity.startActivity(
                        PreviewActivity.getIntentForChat(
                            activity,
                            activity.viewModel.chatRoomId,
                            messageIds,
                            previewType,
                            selectedMessageId,
                            multiPhotoPosition
                        )
                    )
                }
            }

            is ChatLogClickEvent.ButtonClickEvent -> {
                // Both the app scheme and the mobile web link go to processLink; the plus button
                // does the same with its own link.
                activity.processLink(value.link.getAndroidCustomScheme(), value.link.getMobileWebLink())
            }

            is ChatLogClickEvent.PlusButtonClickEvent -> {
                activity.processLink(value.plusLink.getAndroidCustomScheme(), value.plusLink.getMobileWebLink())
            }
        }
    }
}

/** The consult each screen's view model keeps (ChatRoomViewModel behind its own getter). */
private val ChatRoomScreenViewModel.consult: PfProfileConsult?
    get() = when (this) {
        is ChatRoomViewModel -> getProfileConsult()
        is NewChatRoomViewModel -> profileConsult
        else -> null
    }
