/*
 * Applies a chat log update event to the log with the event's id, searching sending logs for token
 * updates and chat logs otherwise. The matching branch changes the log's attachment state or
 * token, then the log goes to updateChatLogUseCase, and only non-token events write it back to
 * chatLogsState.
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
 * [ChatLogUpdateEvent] 대한 후속 업데이트를 수행합니다.
 */
internal suspend fun ChatRoomViewModel.updateChatLog(event: ChatLogUpdateEvent) {
    // Token events search sendingChatLogsState because the target is later cast to SendingChatLog.
    val target = if (event is AttachmentTokenUpdateEvent) {
        find(sendingChatLogsState, event.chatLogId)
    } else {
        find(chatLogsState, event.chatLogId)
    }
    // No match ends the call with nothing updated.
    val targetChatLog = target ?: return

    when (event) {
        is AttachmentExpiredEvent -> {
            targetChatLog.vField.setAttachmentExpired(true)
            targetChatLog.attachmentObj?.isExpired = true
        }

        is MultiPhotoAttachmentExpiredEvent -> {
            // Only the given position is marked expired, in both vField and the attachment's map.
            targetChatLog.vField.setMultiPhotoAttachmentExpired(event.position)
            (targetChatLog.attachmentObj as? MultiPhotoAttachment)?.isMultiPhotoExpired?.put(event.position, true)
        }

        is AttachmentUpdateEvent -> {
            /*noop*/
        }

        is AttachmentTokenUpdateEvent -> {
            (targetChatLog as SendingChatLog).uploadToken = event.token
        }
    }

    updateChatLogUseCase(targetChatLog)

    if (event is AttachmentTokenUpdateEvent) {
        // do nothing
    } else {
        update(chatLogsState, targetChatLog)
    }
}
