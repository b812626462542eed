/*
 * Relays each chat log with an optional Error to all active collectors through one shared flow
 * with no replay; collect never returns, and values emitted while no collector is active are lost.
 */
package com.kakao.rocket.chatroom.core

import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.v4.Error
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

object SendingChatLogFlow {
    private val flow = MutableSharedFlow<Pair<ChatLog, Error?>>()

    suspend fun collect(collector: FlowCollector<Pair<ChatLog, Error?>>): Nothing {
        flow.collect(collector)
    }

    suspend fun emit(chatLog: ChatLog, error: Error? = null) {
        flow.emit(chatLog to error)
    }
}
