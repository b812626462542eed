/*
 * Turns a Content into a SendingChatLog by dispatching to that content's own createSendingChatLog
 * with the given profile and room ids.
 */
package com.kakao.rocket.chatroom.domain

import com.kakao.rocket.chat.SendingChatLog

import javax.inject.Inject

class CreateSendingChatLogUseCase @Inject constructor() {
    operator fun invoke(
        profileId: Long,
        chatRoomId: Long,
        content: Content
    ): SendingChatLog {
        return content.createSendingChatLog(profileId, chatRoomId)
    }
}
