/*
 * Receives each chat log update paired with an optional error and routes it into the view model.
 * Errors go to handleSendingError, and SendingChatLog updates are removed from, updated in or
 * added to sendingChatLogsState. Any other log is added to chatLogsState.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.log.Logger
import com.kakao.rocket.v4.Error
import kotlinx.coroutines.flow.FlowCollector

class SendingChatLogCollector(private val viewModel: NewChatRoomViewModel) : FlowCollector<Pair<ChatLog, Error?>> {
    override suspend fun emit(value: Pair<ChatLog, Error?>) {
        val (log, error) = value
        Logger.dt("SendingChatLogFlow", "$log, $error")

        // Updates for other rooms are dropped.
        if (log.chatRoomId != viewModel.chatRoomId) return

        if (error != null) {
            // An error must come with a SendingChatLog, since the cast throws for any other log
            // type.
            viewModel.handleSendingError(error, log as SendingChatLog)
        } else {
            when (log) {
                is SendingChatLog -> {
                    when (log.status) {
                        ChatLog.Status.SENT -> {
                            // A sent log leaves the pending list.
                            viewModel.remove(viewModel.sendingChatLogsState, log)
                        }

                        else -> {
                            // A log already pending is re-added if its status counts as sending
                            // and is updated otherwise, including when its status is null.
                            if (viewModel.sendingChatLogsState.value.chatLogs.contains(log)) {
                                log.status?.let {
                                    when {
                                        it.isSendingChatLog -> viewModel.add(viewModel.sendingChatLogsState, log)
                                        else -> viewModel.update(viewModel.sendingChatLogsState, log)
                                    }
                                } ?: viewModel.update(viewModel.sendingChatLogsState, log)
                            } else {
                                viewModel.add(viewModel.sendingChatLogsState, log)
                            }
                        }
                    }
                }

                else -> {
                    viewModel.add(viewModel.chatLogsState, log)
                }
            }
        }
    }
}
