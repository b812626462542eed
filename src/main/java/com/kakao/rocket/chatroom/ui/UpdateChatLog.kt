/*
 * Applies an attachment-related update event to a chat log found in state, saves it through
 * updateChatLogUseCase, and refreshes chatLogsState for every event except token updates.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chat.attachment.MultiPhotoAttachment
import com.kakao.rocket.ui.activity.AttachmentExpiredEvent
import com.kakao.rocket.ui.activity.AttachmentTokenUpdateEvent
import com.kakao.rocket.ui.activity.AttachmentUpdateEvent
import com.kakao.rocket.ui.activity.ChatLogUpdateEvent
import com.kakao.rocket.ui.activity.MultiPhotoAttachmentExpiredEvent

/**
 * ChatLog 업데이트
 */
internal suspend fun NewChatRoomViewModel.applyChatLogUpdate(
    event: ChatLogUpdateEvent
) {
    // Token updates look in sendingChatLogsState, the others in chatLogsState; an id not found
    // ends the call with no effect.
    val chatLog = when (event) {
        is AttachmentTokenUpdateEvent -> sendingChatLogsState.find(event.chatLogId)
        else -> chatLogsState.find(event.chatLogId)
    } ?: return

    when (event) {
        is AttachmentExpiredEvent -> {
            chatLog.vField.setAttachmentExpired(true)
            chatLog.attachmentObj?.isExpired = true
        }
        is MultiPhotoAttachmentExpiredEvent -> {
            // Only the expired position is marked; other photos keep their state.
            chatLog.vField.setMultiPhotoAttachmentExpired(event.position)
            (chatLog.attachmentObj as? MultiPhotoAttachment)?.isMultiPhotoExpired?.put(event.position, true)
        }
        is AttachmentUpdateEvent -> chatLog
        is AttachmentTokenUpdateEvent -> (chatLog as SendingChatLog).uploadToken = event.token
    }

    // Runs after the mutation so the saved log includes the change.
    updateChatLogUseCase(chatLog)

    // AttachmentTokenUpdateEvent는 chatLogsState를 갱신하지 않음
    if (event !is AttachmentTokenUpdateEvent) {
        chatLogsState.update(chatLog)
    }
}
