/*
 * App-wide shared flow that carries each attachment upload outcome, a sending chat log paired with
 * an optional error. It has no replay, so collectors only see emissions made after they subscribe,
 * and an emission with no active collector is lost.
 */
package com.kakao.rocket.chatroom.core

import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.v4.Error
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

object AttachmentUploadCompleteFlow {
    private val flow = MutableSharedFlow<Pair<SendingChatLog, Error?>>()

    suspend fun collect(collector: FlowCollector<Pair<SendingChatLog, Error?>>) {
        flow.collect(collector)
    }

    suspend fun emit(sendingChatLog: SendingChatLog, error: Error? = null) {
        flow.emit(sendingChatLog to error)
    }
}
