/*
 * Error callback that emits the captured sending log paired with the error it receives.
 */
package com.kakao.rocket.chatroom.domain

import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chatroom.core.SendingChatLogFlow
import com.kakao.rocket.v4.Error

/**
 * The log is fixed at construction, and each call supplies only the error.
 */
internal class InvokeSendingLogError(private val sendingChatLog: SendingChatLog) : suspend (Error) -> Unit {
    override suspend operator fun invoke(e: Error) { SendingChatLogFlow.emit(sendingChatLog, e) }
}
