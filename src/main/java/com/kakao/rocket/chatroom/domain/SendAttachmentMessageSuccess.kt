package com.kakao.rocket.chatroom.domain

import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chatroom.core.SendingChatLogFlow
import java.util.concurrent.atomic.AtomicLong

/** Emits the pending log and the sent log, then resets the send state and notifies the attachment queue. */
internal class SendAttachmentMessageSuccess(
    private val target: SendingChatLog,
    private val queue: SendChatLogUseCase.ObservableMultiQueue,
    private val sendState: AtomicLong,
    private val queueKey: Pair<Long, AttachmentType>
) : suspend (ChatLog) -> Unit {
    /**
     * The pending log is emitted before the sent log, so collectors receive them in that order.
     */
    override suspend operator fun invoke(log: ChatLog) {
        SendingChatLogFlow.emit(target)
        SendingChatLogFlow.emit(log)
        // The reset runs before the queue is notified. If either emit throws, neither step runs.
        queue.reset(sendState)
        queue.onAttachmentQueueChanged(queueKey)
    }
}
