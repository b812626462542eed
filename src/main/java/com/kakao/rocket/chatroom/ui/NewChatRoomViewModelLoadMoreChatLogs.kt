/*
 * Pages chat logs in either direction, starting from the edge of what is already loaded. On
 * success it records whether more remain, adds the page to chatLogsState and updates
 * lastChatLogId. On failure it emits the error instead.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.ui.adapter.ChatLogUpdateType
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.log.Logger
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.onSuccess

suspend fun NewChatRoomViewModel.loadMoreChatLogs(
        direction: ChatLogDirection
    ): Result<List<ChatLog>> {
        // Previous starts from the earliest loaded id and Next from the latest, so each page
        // continues outward from the loaded range.
        val sinceChatLogId =
            when (direction) {
                ChatLogDirection.Previous -> getEarliestChatLogId()
                ChatLogDirection.Next -> getLatestChatLogId()
            }

        return loadChatLogsUseCase(
                profileId = profileId,
                chatRoomId = chatRoomId,
                sinceChatLogId = sinceChatLogId,
                direction = direction,
                loadCount = 20,
                lastSeenLogId = lastSeenLogId,
                lastChatLogId = lastChatLogId,
            )
            .onSuccess { chatLogs ->
                direction.setHasMore(chatLogs.hasMore())

                // An empty page still updates the has-more flag but leaves lastChatLogId and
                // chatLogsState unchanged.
                if (chatLogs.isNotEmpty()) {
                    // The page's first log becomes lastChatLogId, which the next call passes back
                    // to the use case.
                    lastChatLogId = chatLogs.first().id
                    val type =
                        when (direction) {
                            ChatLogDirection.Previous -> ChatLogUpdateType.Prev
                            ChatLogDirection.Next -> ChatLogUpdateType.Next
                        }
                    // The update type mirrors the direction, so Previous pages are added as Prev
                    // and Next pages as Next.
                    chatLogsState.addAll(chatLogs, type)
                    Logger.d("ChatLogs: ${chatLogsState.value}")
                }
            }
            .onFailure { error.emit(it) }
    }
