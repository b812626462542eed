/*
 * Success callback that emits whichever sending log it receives, with no error attached.
 */
package com.kakao.rocket.chatroom.domain

import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chatroom.core.SendingChatLogFlow

/**
 * It holds no state, so one instance can serve every log.
 */
internal class InvokeSendingLogSuccess : suspend (SendingChatLog) -> Unit {
    override suspend operator fun invoke(log: SendingChatLog) { SendingChatLogFlow.emit(log) }
}
