package com.kakao.rocket.chatroom.ui

import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chatroom.core.ChatLogList
import com.kakao.rocket.chatroom.domain.LoadSendingChatLogsUseCase
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.isSuccess
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class NewChatRoomViewModel(
    private val profileId: Long,
    private val chatRoomId: Long,
    private val loadNextChatLogsUseCase: LoadNextChatLogsUseCase,
    private val loadPreviousChatLogsUseCase: LoadPreviousChatLogsUseCase,
    private val loadSendingChatLogsUseCase: LoadSendingChatLogsUseCase,
    private val workManager: WorkManager
) : BaseViewModel() {
    
    private var hasNext = false
    
    private var hasPrev = false
    
    private var isSyncObservingStarted = false
    
    val uiEvent: MutableSharedFlow<ChatRoomUiEvent> = MutableSharedFlow()
    
    private val chatLogsState = MutableStateFlow(ChatLogsUiState())
    val sendingChatLogsState = MutableStateFlow(ChatLogsUiState())
    
    private val chatRoomHolder = ChatRoomHolder(profileId, chatRoomId)
    
    
    private suspend fun loadChatLogs(): Result<Unit> {
        return coroutineScope {
            val logs = ChatLogList()
            // The previous and next loads run at the same time on the IO dispatcher.
            // coroutineScope does not return until both finish, and an exception in one cancels
            // the other.
            val prevDeferred: Deferred<Result<List<ChatLog>>> = async(Dispatchers.IO) {
                // db 에서 읽어올 Log의 크기가 0보다 크다면, 데이터를 로드합니다.
                if(chatRoomHolder.chatLogSyncCount > 0) {
                    loadPreviousChatLogs()
                } else {
                    Result.Success(emptyList())
                }
            }
            
            val nextDeferred: Deferred<Result<List<ChatLog>>> = async(Dispatchers.IO) {
                loadNextChatLogs()
            }
            // Both loads are awaited before either result is checked. A failed previous load
            // returns its error even when the next load succeeded, and nothing reaches
            // chatLogsState.
            val prevResult = prevDeferred.await().handleError()
            val nextResult = nextDeferred.await().handleError()
            
            // Previous logs are added before next logs, so the list runs from older to newer.
            // Swapping the blocks changes which log logs.first() picks.
            if (prevResult.isSuccess()) {
                val list = (prevResult as Result.Success).data
                logs.addAll(list)
                hasPrev = hasMore(list)
            } else {
                // A failed page reports nothing more in that direction, so no further paging
                // starts from a load that failed.
                hasPrev = false
                return@coroutineScope Result.Fail((prevResult as Result.Fail).error)
            }
         
            if (nextResult.isSuccess()) {
                val list = (nextResult as Result.Success).data
                logs.addAll(list)
                hasNext = hasMore(list)
            } else {
                hasNext = false
                return@coroutineScope Result.Fail((nextResult as Result.Fail).error)
            }
            
            if (logs.isNotEmpty()) {
                val data = logs.first()
                sendMarkIfNeed(data.id, isForceMark = false)
            } else {
                // 불러온 로그가 없으면 유실 로그를 추가합니다.
                val chatRoom = chatRoomHolder.getChatRoom()
                // When both loads come back empty, one lost-log entry is added. A successful load
                // therefore never leaves the state empty.
                logs.add(ChatLog.createLostChatLog(chatRoom.id))
            }
            
            chatLogsState.addAll(logs)
            
            Result.Success(Unit)
        }
    }
    
    private suspend fun loadNextChatLogs(): Result<List<ChatLog>> {
        return loadNextChatLogsUseCase(profileId, chatRoomHolder)
    }
    
    private suspend fun loadPreviousChatLogs(): Result<List<ChatLog>> {
        return loadPreviousChatLogsUseCase(profileId, chatRoomHolder)
    }
    
    
    private suspend fun loadSendingChatLogs(): Result<Unit> {
        val result = loadSendingChatLogsUseCase(profileId, chatRoomId).handleError()
        
        when(result) {
            is Result.Success -> {
                val collection = result.data
                sendingChatLogsState.addAll(collection)
                
                // Every loaded log goes into the state. Only logs whose status is sending are sent
                // again, and a null status is skipped.
                collection.forEach { chatLog ->
                    if(chatLog.status?.isSendingChatLog() == true) {
                        send(chatLog)
                    }
                }
                return Result.Success(Unit)
            }
    
            is Result.Fail -> {
                return Result.Fail(result.error)
            }
        }
    }
    
    private suspend fun observeSynchronizationProgress() {
        // The flag is set before collecting, so a second call returns at once instead of starting
        // another collector. collect does not return while the work is observed.
        if(isSyncObservingStarted) return
        else isSyncObservingStarted = true

        val flow = workManager
            .getWorkInfosForUniqueWorkFlow("chat_log_sync_$chatRoomId")
        flow
            .map { workInfos -> workInfos.firstOrNull() }
            .filterNotNull()
            .distinctUntilChangedBy { it.state }
            .collect {
                when(it.state) {
                    WorkInfo.State.SUCCEEDED -> {
                        uiEvent.emit(ChatRoomUiEvent.SearchEnd(true))
                    }
    
                    WorkInfo.State.FAILED -> {
                        uiEvent.emit(ChatRoomUiEvent.SearchEnd(false))
                    }
    
                    // Cancellation reports the same failed result as FAILED.
                    WorkInfo.State.CANCELLED -> {
                        uiEvent.emit(ChatRoomUiEvent.SearchEnd(false))
                    }
                    
                    else -> { }
                }
            }
    }
    
    companion object
}

data class ChatLogsUiState(
    val data: ChatLogList = ChatLogList()
) {
    
    val hasDataToDisplay: Boolean
        get() = data.isNotEmpty
}

sealed interface ChatRoomUiEvent {

	/**
	 * 목록의 위치를 변경합니다.
	 */
	data class Focus(val position: Int) : ChatRoomUiEvent

	/**
	 * 전달받은 [Int.position] 으로 메시지 목록의 contents 를 갱신합니다.
	 */
	data class Update(val position: Int) : ChatRoomUiEvent
	
	/**
	 * SearchEnd 처리를 진행합니다.
	 */
	data class SearchEnd(val result: Boolean) : ChatRoomUiEvent
	
	/**
	 * [DateInfo] 를 표시합니다.
	 */
	data class DateInfo(val logId: Long) : ChatRoomUiEvent
}

enum class ChatLogUpdateType {
    Send,
    Failed,
    Sending,
    Send_PrevLoad,
    Send_Load
}



sealed interface ChatRoomStateObserverEvent {
    
    data class Updated(val isSucceed: Boolean): ChatRoomStateObserverEvent
    
    data class PrevLoad(val list: List<ChatLog>): ChatRoomStateObserverEvent
    
    data class NextLoad(val list: List<ChatLog>): ChatRoomStateObserverEvent
}

data class SendingChatLogsUiState(
    val data: SendingChatLogList
) {
    
    val hasDataToDisplay: Boolean
        get() = data.isNotEmpty
}
