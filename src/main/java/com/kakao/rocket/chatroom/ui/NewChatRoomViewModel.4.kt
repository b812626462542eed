package com.kakao.rocket.chatroom.ui

import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chatroom.domain.CancelNotificationUseCase
import com.kakao.rocket.chatroom.domain.SetChatAiFlagUseCase
import com.kakao.rocket.chatroom.worker.ChatLogSynchronizationWorker
import com.kakao.rocket.stomp.StompController
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.Error
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.onSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class NewChatRoomViewModel(
    private val workManager: WorkManager,
    private val setChatAiFlagUseCase: SetChatAiFlagUseCase,
    private val cancelNotificationUseCase: CancelNotificationUseCase,
    private val stompController: StompController,
    val profileId: Long,
    val chatRoomId: Long,
) : BaseViewModel() {
    private lateinit var chatLogEventListener: ChatLogEventListener
    private val stateEvent = MutableSharedFlow<ChatRoomStateEvent>()
    private val uiEvent = MutableSharedFlow<ChatRoomUiEvent>()

    private var isSyncObservingStarted = false

    var lastSeenLogId: Long = 0
        private set

    var hasNext = false
    var hasPrev: Boolean = false

    // Only ever moves forward; smaller ids are ignored
    var lastChatLogId: Long = 0
        private set(value) {
            if (value > field) {
                field = value
            }
        }

    private var profileConsult: PfProfileConsult? = null
    private val toolbarMode = MutableStateFlow<ToolbarMode>(ToolbarMode.Normal)

    /**
     * Failures with HTTP 400 and code -50002 emit a Removed state event and skip the block; all
     * other failures go to the block. Success passes through untouched.
     */
    private suspend fun <T> Result<T>.onFailure(block: suspend (Error) -> Unit): Result<T> {
        if (this is Result.Fail) {
            if (error.httpErrorCode == 400 && error.code == -50002) {
                stateEvent.emit(ChatRoomStateEvent.Removed(error.message()))
            } else {
                block(error)
            }
        }
        return this
    }

    fun clearStompController() {
        stompController.removeChatLogEventListener(chatLogEventListener)
        stompController.removeProfileChatTopic(hashCode(), profileId, chatRoomId)
    }

    /**
     * Compare-and-set loop: if another writer changes the state between the read and the write, it
     * retries on the new value. If no log has the same id, the state is left unchanged.
     */
    private fun MutableStateFlow<ChatLogsUiState>.update(chatLog: ChatLog) {
        while (true) {
            val currentValue = value
            // The old entry is matched by id but removed by equality, and the new log is added
            // back with `+`.
            val old = currentValue.chatLogs.firstOrNull { it.id == chatLog.id } ?: break
            val update = ChatLogsUiState
                .Default(currentValue.chatLogs - old + chatLog, ChatLogUpdateType.All)

            if (compareAndSet(currentValue, update)) break
        }
    }

    /**
     * Unlike update, this always writes a new Default state with type All, even when the log is
     * absent.
     */
    private fun MutableStateFlow<ChatLogsUiState>.remove(chatLog: ChatLog) {
        while (true) {
            val currentValue = value
            val updateValue = ChatLogsUiState
                .Default(currentValue.chatLogs - chatLog, ChatLogUpdateType.All)
            if (compareAndSet(currentValue, updateValue)) break
        }
    }

    private fun ChatLogDirection.setHasMore(hasMore: Boolean) {
        when (this) {
            ChatLogDirection.Previous -> hasPrev = hasMore
            ChatLogDirection.Next -> hasNext = hasMore
        }
    }

    /**
     * The returned Job completes only after the child launched on IO finishes.
     */
    private fun SendingChatLog.send(): Job = launch {
        launch(Dispatchers.IO) {
            sendSendingChatLog(this@send)
        }
    }

    suspend fun checkSendable(): Boolean {
        // With no consult profile loaded, sending is always allowed.
        profileConsult?.let {
            if (!it.isConsultFlag) {
                uiEvent.emit(ChatRoomUiEvent.ConsultNotUsed)
                return false
            }
        }
        return true
    }

    private fun startChatLogSynchronization() {
        // The ids are copied at enqueue time, so later changes to lastChatLogId do not reach this
        // request.
        val inputData = Data.Builder()
            .putLong("profile_id", profileId)
            .putLong("chat_room_id", chatRoomId)
            .putLong("last_seen_log_id", lastSeenLogId)
            .putLong("last_chat_log_id", lastChatLogId)
            .build()

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val request = OneTimeWorkRequest.Builder(ChatLogSynchronizationWorker::class.java)
            .setInputData(inputData)
            .setConstraints(constraints)
            .addTag("ChatLogSyncWorker")
            .build()

        // One unique work name per room, so with REPLACE a new call cancels any pending sync for
        // the room and restarts with the current ids.
        workManager.enqueueUniqueWork(
            "chat_log_sync_$chatRoomId",
            ExistingWorkPolicy.REPLACE,
            request
        )
    }

    fun cancelChatLogSynchronization() {
        // Must use the same unique name as startChatLogSynchronization.
        workManager.cancelUniqueWork("chat_log_sync_$chatRoomId")
        isSyncObservingStarted = false
        launch {
            uiEvent.emit(ChatRoomUiEvent.SearchEnd(false))
        }
    }

    fun cancelNotification() {
        // The id is the hash of the decimal string, e.g. profile 42 uses "42".hashCode().
        cancelNotificationUseCase(profileId.toString().hashCode())
    }

    fun changeAiFlag(flag: Boolean) {
        launchWithLoading {
            setChatAiFlagUseCase(profileId, chatRoomId, flag)
                .onSuccess { changeAiFlagSuccess() }
                .onFailure { changeAiFlagFailure() }
        }
    }

    fun changeToolbarMode() {
        viewModelScope.launch {
            // Toggles between Normal and Search.
            toolbarMode.emit(
                if (toolbarMode.value == ToolbarMode.Normal) ToolbarMode.Search else ToolbarMode.Normal,
            )
        }
    }
}
