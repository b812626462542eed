package com.kakao.rocket.chatroom.domain

import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chatroom.core.SendingChatLogFlow
import com.kakao.rocket.v4.Error
import java.util.concurrent.atomic.AtomicLong

/** Emits the pending log with the error, then resets the send state and notifies the text queue. */
internal class SendTextMessageError(
        private val target: SendingChatLog,
        private val queue: SendChatLogUseCase.ObservableMultiQueue,
        private val sendState: AtomicLong,
        private val chatRoomId: Long
) : suspend (Error) -> Unit {
    /**
     * The error is emitted first. If that emit throws, the send state is not reset and the text
     * queue is not notified.
     */
    override suspend operator fun invoke(e: Error) {
        SendingChatLogFlow.emit(target, e)
        queue.reset(sendState)
        queue.onTextQueueChanged(chatRoomId)
    }
}
