/*
 * Background worker that pulls a chat room's logs forward page by page through LoadChatLogsUseCase
 * on the IO dispatcher. It reads profile, room and log ids from its input data, then loops with a
 * cursor starting at 0, requesting up to 99 logs per call and pausing 50 ms between calls. The
 * loop ends when a page is empty, repeats the previous cursor, or fails. A stop request or a
 * thrown exception returns failure.
 */
package com.kakao.rocket.chatroom.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.kakao.rocket.chatroom.domain.LoadChatLogsUseCase
import com.kakao.rocket.chatroom.ui.ChatLogDirection
import com.kakao.rocket.log.Logger
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ChatLogSynchronizationWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val loadChatLogsUseCase: LoadChatLogsUseCase
) : CoroutineWorker(context, workerParams) {
    
    companion object {
        const val KEY_PROFILE_ID = "profile_id"
        const val KEY_CHAT_ROOM_ID = "chat_room_id" 
        const val KEY_LAST_SEEN_LOG_ID = "last_seen_log_id"
        const val KEY_LAST_CHAT_LOG_ID = "last_chat_log_id"
        const val TAG = "ChatLogSyncWorker"
        private const val LOAD_COUNT_FOR_SEARCH = 99
        private const val DELAY_BETWEEN_REQUESTS = 50L
        const val KEY_SUCCESS = "success"
        const val KEY_ERROR_MESSAGE = "error_message"
        const val WORK_NAME_PREFIX = "chat_log_sync_"
    }
    
    override suspend fun doWork(): ListenableWorker.Result = withContext(Dispatchers.IO) {
        return@withContext try {
            // Missing keys read as 0; the two ids checked below must be nonzero, while the
            // last-seen and last-chat ids pass through as 0.
            val profileId = inputData.getLong(KEY_PROFILE_ID, 0)
            val chatRoomId = inputData.getLong(KEY_CHAT_ROOM_ID, 0)
            val lastSeenLogId = inputData.getLong(KEY_LAST_SEEN_LOG_ID, 0)
            val lastChatLogId = inputData.getLong(KEY_LAST_CHAT_LOG_ID, 0)
            
            if (profileId == 0L || chatRoomId == 0L) {
                return@withContext ListenableWorker.Result.failure()
            }
            
            // A negative value ends the synchronization loop
            var sinceChatLogId = 0L
            
            while (sinceChatLogId >= 0) {
                // Stopping is noticed only between requests, not during one.
                if (isStopped) {
                    return@withContext ListenableWorker.Result.failure()
                }
                
                val result = loadChatLogsUseCase(
                    profileId = profileId,
                    chatRoomId = chatRoomId,
                    sinceChatLogId = sinceChatLogId,
                    direction = ChatLogDirection.Next,
                    loadCount = LOAD_COUNT_FOR_SEARCH,
                    lastSeenLogId = lastSeenLogId,
                    lastChatLogId = lastChatLogId
                )
                
                result
                    .onSuccess { chatLogs ->
                        sinceChatLogId = if (chatLogs.isEmpty()) {
                            -1
                        } else {
                            // The last log's id becomes the next cursor; e.g. from 0 a page ending
                            // at id 500 sets 500, and a later page ending at 500 again sets -1.
                            val maxId = chatLogs.last().id
                            if (sinceChatLogId != maxId) maxId else -1
                        }
                    }
                    .onFailure { error ->
                        Logger.e("ChatLogSyncWorker: Failed to load chat logs", error.throwable)
                        // A failed page is logged and ends the loop, which then falls through to
                        // success.
                        sinceChatLogId = -1
                    }
                
                delay(DELAY_BETWEEN_REQUESTS)
            }
            
            ListenableWorker.Result.success()
        } catch (e: Exception) {
            Logger.e("ChatLogSyncWorker: Unexpected error during synchronization", e)
            ListenableWorker.Result.failure()
        }
    }
}
