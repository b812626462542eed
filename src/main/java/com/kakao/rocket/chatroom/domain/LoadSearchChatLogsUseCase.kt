/*
 * Loads the chat logs around a given log id by fetching logs before and after it at the same time
 * on the IO dispatcher, with a page size of thirty for each direction, and merging both into one
 * ChatLogList. If either fetch fails with a throwable, the scope is cancelled and the error is
 * logged and returned as Result.Fail.
 */
package com.kakao.rocket.chatroom.domain

import com.kakao.rocket.chatroom.core.ChatLogList
import com.kakao.rocket.chatroom.data.ChatLogRepository
import com.kakao.rocket.chatroom.ui.ChatLogDirection
import com.kakao.rocket.log.Logger
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class LoadSearchChatLogsUseCase @Inject constructor(private val chatLogRepository: ChatLogRepository) {
    private val loadCount = 30

    suspend operator fun invoke(
        profileId: Long,
        chatRoomId: Long,
        sinceChatLogId: Long
    ): Result<ChatLogList> {
        return try {
            val chatLogs = ChatLogList()
            // Loads the logs before and after sinceChatLogId in parallel.
            coroutineScope {
                val previous = async(Dispatchers.IO) {
                    chatLogRepository.loadChatLogs(
                        profileId,
                        chatRoomId,
                        sinceChatLogId,
                        ChatLogDirection.Previous,
                        loadCount,
                    ).onSuccess {
                        chatLogs.addAll(it)
                    }.onFailure {
                        // Throwing inside async fails the enclosing coroutineScope and cancels the
                        // other fetch. A failure with no throwable is skipped, so the result keeps
                        // whatever the other direction added.
                        it.throwable?.let { throwable -> throw throwable }
                    }
                }

                val next = async(Dispatchers.IO) {
                    chatLogRepository.loadChatLogs(
                        profileId,
                        chatRoomId,
                        sinceChatLogId,
                        ChatLogDirection.Next,
                        loadCount,
                    ).onSuccess {
                        chatLogs.addAll(it)
                    }.onFailure {
                        it.throwable?.let { throwable -> throw throwable }
                    }
                }

                // Both awaits finish before Result.Success is built, so chatLogs is complete by
                // then.
                previous.await()
                next.await()
            }
            Result.Success(chatLogs)
        } catch (e: Exception) {
            // Any exception, including one thrown from a fetch, is logged here and wrapped rather
            // than thrown to the caller.
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }
}
