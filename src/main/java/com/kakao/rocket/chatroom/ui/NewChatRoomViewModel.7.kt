package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chatroom.core.SendingChatLogFlow
import com.kakao.rocket.chatroom.domain.GetChatsConsultUseCase
import com.kakao.rocket.chatroom.domain.GetUserLastSeenLogIdUseCase
import com.kakao.rocket.chatroom.domain.GetWritingMessageUseCase
import com.kakao.rocket.chatroom.domain.MarkAsReadUseCase
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.log.Logger
import com.kakao.rocket.stomp.StompController
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.onSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update

// This file shows part 7 of 9 of the NewChatRoomViewModel class. This part holds the chat room
// startup, loading of chat logs, writing message and profile consult reloads, and the removal of
// sending chat logs. Members used here whose declarations and initial values are in other parts:
//   private val uiEvent: MutableSharedFlow<ChatRoomUiEvent>
//   private val sendingChatLogsState: MutableStateFlow<ChatLogsUiState>
//   private val clickEvent: MutableSharedFlow<ChatLogClickEvent>
//   private val toolbarMode: MutableStateFlow<ToolbarMode>
//   private val chatLogEventListener
//   val stompState: MutableStateFlow<StompState>
//   private val writingMessageState: MutableStateFlow<String>
//   private fun List<*>.hasMore(): Boolean
//   private fun ChatLogDirection.hasMore(): Boolean
//   private suspend fun loadChatLogs(): Result<Unit>
//   private suspend fun loadSendingChatLogs(): Result<Unit>
//   private suspend fun observeSynchronizationProgress()
//   fun MutableStateFlow<ChatLogsUiState>.remove(chatLog: ChatLog)
//   private fun startChatLogSynchronization()
//   fun updateStompStatus()
class NewChatRoomViewModel(
    private val getChatsConsultUseCase: GetChatsConsultUseCase,
    private val stompController: StompController,
    private val markAsReadUseCase: MarkAsReadUseCase,
    private val getUserLastSeenLogIdUseCase: GetUserLastSeenLogIdUseCase,
    private val getWritingMessageUseCase: GetWritingMessageUseCase,
    val profileId: Long,
    val chatRoomId: Long,
) : BaseViewModel() {

    private var isSyncObservingStarted = false

    var profileConsult: PfProfileConsult? = null
        private set

    fun getToolbarMode(): ToolbarMode = toolbarMode.value

    fun getUserLastSeenLogId() = launch {
        val result = getUserLastSeenLogIdUseCase(profileId = profileId, chatRoomId = chatRoomId)
        result.onSuccess { userLastSeenLogId = it }
    }

    fun init() = launch {
        // The collector ignores every value. It only keeps the flow collected while this scope
        // lives.
        SendingChatLogFlow.collect { }
    }

    fun initStompController() {
        // This instance's hashCode is the subscription key passed with the topic.
        stompController.addProfileChatTopic(hashCode(), profileId, chatRoomId)
        stompController.addChatLogEventListener(chatLogEventListener)
        updateStompStatus()
    }

    fun loadAllChatLogs() = launch {
        uiEvent.emit(ChatRoomUiEvent.SearchStart)
        startChatLogSynchronization()
        observeSynchronizationProgress()
    }

    /**
     * Sending logs load only after chat logs succeed. The first failure is returned and the rest
     * is skipped.
     */
    fun loadInitialChatLogs() = launchWithLoading {
        val chatLogsResult = loadChatLogs()
        if (chatLogsResult is Result.Fail) {
            return@launchWithLoading chatLogsResult
        }
        val sendingChatLogsResult = loadSendingChatLogs()
        if (sendingChatLogsResult is Result.Fail) {
            return@launchWithLoading sendingChatLogsResult
        }
        Result.Success(Unit)
    }

    fun loadMoreChatLogs(direction: ChatLogDirection, isReceived: Boolean) {
        // Logs that arrived live always trigger a load; otherwise a direction with nothing more to
        // fetch is skipped.
        if (!isReceived && !direction.hasMore()) return
        launch(Dispatchers.IO) {
            loadChatLogsByDirection(direction)
        }
    }

    fun loadTargetChatLogs(targetChatLogId: Long?) = launchWithLoading {
        loadChatLogsByDirection(ChatLogDirection.DOWN, targetChatLogId = targetChatLogId).onFail { return@launchWithLoading it }
            .onSuccess {
                currentUiEvent = it.scrollTo(id = chatRoomId, logId = targetChatLogId)
                uiEvent.emit(currentUiEvent)
            }
            .onEmpty {
                loadInitialChatLogs()
            }
        Result.Success(Unit)
    }

    fun loadWritingMessage() = launch {
        writingMessageState.update {
            getWritingMessageUseCase(chatRoomId)
        }
    }

    fun onChatLogClicked(clickEvent: ChatLogClickEvent) {
        this.clickEvent.tryEmit(clickEvent)
    }

    override fun onCleared() {
        super.onCleared()
        // Lets synchronization observing start again if this flag is checked later.
        isSyncObservingStarted = false
    }

    fun processRemainedMark() {
        markAsReadUseCase(profileId, chatRoomId)
    }

    fun reloadProfileConsult() {
        launch {
            val result = getChatsConsultUseCase(profileId = profileId)
            result.onSuccess {
                // A consult id of 0 means no consult, so the session fields fall back to false and
                // 0. Nothing changes when profileConsult is still null.
                val consult = if (it?.consultId != 0L) it else null
                profileConsult?.chatSessionEnded = consult?.chatSessionEnded ?: false
                profileConsult?.chatSessionEndDate = consult?.chatSessionEndDate ?: 0L
            }
        }
    }

    /**
     * The database row is deleted before the log is removed from the state. If the delete throws,
     * the log stays on screen and the error is only logged, not rethrown.
     */
    fun removeSendingChatLog(sendingChatLog: SendingChatLog) = runCatching {
        PlusFriendDaoHelper.delete(sendingChatLog)
        sendingChatLogsState.remove(sendingChatLog)
    }.onFailure {
        Logger.e(it)
    }
}
