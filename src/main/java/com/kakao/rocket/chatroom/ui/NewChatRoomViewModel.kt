/*
 * Drives a chat room screen by keeping the room, the loaded chat logs and the outgoing logs in
 * state and shared flows, which the screen reads through the collect* methods, and by turning user
 * actions into use case calls. updateChatRoom fills ChatRoomHolder, and any code that needs the
 * room suspends on that holder until the first update arrives. Chat logs reach chatLogsState from
 * the initial load, from search results and from the stomp listener. Unsent logs live in
 * sendingChatLogsState, each is sent on an IO coroutine, and send failures go through
 * handleSendingError. A full history sync runs as unique background work per room, and its state
 * is mapped to search start and end events.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.ui.adapter.ChatLogUpdateType
import com.kakao.rocket.chat.ChatLogClickEvent
import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatPartialProperty
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.chat.hasDeactivatedTalkUser
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chat.needExtraInfo
import com.kakao.rocket.chat.useAi
import com.kakao.rocket.chatroom.core.ChatLogList
import com.kakao.rocket.chatroom.core.SendingChatLogList
import com.kakao.rocket.chatroom.core.SendingChatLogFlow
import com.kakao.rocket.chatroom.domain.CancelNotificationUseCase
import com.kakao.rocket.chatroom.domain.Content
import com.kakao.rocket.chatroom.domain.CreateSendingChatLogUseCase
import com.kakao.rocket.chatroom.domain.GetAttachedLabelUseCase
import com.kakao.rocket.chatroom.domain.GetChatUseCase
import com.kakao.rocket.chatroom.domain.GetChatsConsultUseCase
import com.kakao.rocket.chatroom.domain.GetUserLastSeenLogIdUseCase
import com.kakao.rocket.chatroom.domain.GetWritingMessageUseCase
import com.kakao.rocket.chatroom.domain.LeaveChatRoomUseCase
import com.kakao.rocket.chatroom.domain.LoadChatLogsUseCase
import com.kakao.rocket.chatroom.domain.LoadSearchChatLogsUseCase
import com.kakao.rocket.chatroom.domain.LoadSendingChatLogsUseCase
import com.kakao.rocket.chatroom.domain.MarkAsReadUseCase
import com.kakao.rocket.chatroom.domain.PatchChatRoomUseCase
import com.kakao.rocket.chatroom.domain.SendChatLogUseCase
import com.kakao.rocket.chatroom.domain.SendChatRoomAddMessageUseCase
import com.kakao.rocket.chatroom.domain.SetChatAiFlagUseCase
import com.kakao.rocket.chatroom.domain.SetChatRoomBlockUseCase
import com.kakao.rocket.chatroom.domain.SetChatRoomUnblockUseCase
import com.kakao.rocket.chatroom.domain.SetWritingMessageUseCase
import com.kakao.rocket.chatroom.domain.UpdateChatLogUseCase
import com.kakao.rocket.chatroom.worker.ChatLogSynchronizationWorker
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.feature.management.domain.GetManagerListDataUseCase
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.ChatLogDataManager
import com.kakao.rocket.manager.ChatLogDataUpdatedEvent
import com.kakao.rocket.manager.ChatRoomDataManager
import com.kakao.rocket.model.LocalImageMedia
import com.kakao.rocket.model.LocalVideoMedia
import com.kakao.rocket.model.Manager
import com.kakao.rocket.stomp.StompController
import com.kakao.rocket.ui.activity.ChatLogUpdateEvent
import com.kakao.rocket.ui.picker.editor.VideoEncoder
import com.kakao.rocket.util.Repository
import com.kakao.rocket.v3.domain.model.ChatRoomLabel
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.Error
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.isSuccess
import com.kakao.rocket.v4.onSuccess
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException
import com.kakao.rocket.chatroom.ui.loadMoreChatLogs as loadChatLogsByDirection
import com.kakao.rocket.chatroom.ui.loadTargetChatLogs as loadChatLogsAroundTarget
import com.kakao.rocket.chatroom.ui.sendChatLog as sendSendingChatLog
import com.kakao.rocket.chatroom.ui.loadNextChatLogs as loadNextChatLogsFromLastSeen

/**
 * Screen state is split between state flows, which replay their latest value to new collectors,
 * and shared flows, whose events reach only collectors that are active when the event is emitted.
 */
class NewChatRoomViewModel @Inject internal constructor(
    private val savedStateHandle: SavedStateHandle,

    private val cancelNotificationUseCase: CancelNotificationUseCase,
    internal val getChatUseCase: GetChatUseCase,
    internal val getChatsConsultUseCase: GetChatsConsultUseCase,
    internal val getAttachedLabelUseCase: GetAttachedLabelUseCase,
    internal val getManagerListUseCase: GetManagerListDataUseCase,
    internal val loadChatLogsUseCase: LoadChatLogsUseCase,
    private val loadSendingChatLogsUseCase: LoadSendingChatLogsUseCase,
    private val createSendingChatLogUseCase: CreateSendingChatLogUseCase,
    private val patchChatRoomUseCase: PatchChatRoomUseCase,
    internal val sendChatLogUseCase: SendChatLogUseCase,
    private val stompController: StompController,
    private val markAsReadUseCase: MarkAsReadUseCase,
    private val getUserLastSeenLogIdUseCase: GetUserLastSeenLogIdUseCase,

    private val getWritingMessageUseCase: GetWritingMessageUseCase,
    private val setWritingMessageUseCase: SetWritingMessageUseCase,

    private val leaveChatRoomUseCase: LeaveChatRoomUseCase,
    private val setChatRoomBlockUseCase: SetChatRoomBlockUseCase,
    private val setChatRoomUnblockUseCase: SetChatRoomUnblockUseCase,
    private val sendChatRoomAddMessageUseCase: SendChatRoomAddMessageUseCase,
    private val setChatAiFlagUseCase: SetChatAiFlagUseCase,
    private val loadSearchChatLogsUseCase: LoadSearchChatLogsUseCase,
    internal val updateChatLogUseCase: UpdateChatLogUseCase,

    private val clipboardManager: ClipboardManager,
    private val workManager: WorkManager,
) : BaseViewModel(), ChatRoomScreenViewModel {

    companion object {
        /**
         * Page size for log loads; hasMore treats a page of exactly this many logs as a sign that
         * more may follow.
         */
        private const val LOAD_COUNT = 20
        private const val LOAD_COUNT_FOR_SEARCH = 99

        private const val IMAGE_MAX_SIZE = 20971520 // 20 * 1024 * 1024

        /**
         * Limit in bytes checked by sendImages: 20 × 1024 × 1024 = 20,971,520.
         */
        private const val MAX_IMAGE_SIZE = (20 * 1024 * 1024).toLong()
    }

    // Read once at construction, so a missing key makes requireNotNull throw before the screen can
    // use the ViewModel; reading the value as Number accepts both Int and Long extras.
    override val profileId = requireNotNull(savedStateHandle.get<Number>(StringKeySet.profile_id)).toLong()
    override val chatRoomId = requireNotNull(savedStateHandle.get<Number>(StringKeySet.chatRoomId)).toLong()

    // The first updateChatRoom call fills this holder; until then every getChatRoom caller
    // suspends.
    internal val chatRoomHolder = ChatRoomHolder()

    // Stays null until consult data is set; checkSendable lets sending through while it is null,
    // and reloadProfileConsult only updates an existing value.
    var profileConsult: PfProfileConsult? = null
    internal var labelList: List<ChatRoomLabel> = emptyList()

    internal val stateEvent = MutableSharedFlow<ChatRoomStateEvent>()
    internal val uiEvent = MutableSharedFlow<ChatRoomUiEvent>()

    // Holds the displayed chat logs with the newest at the head: getLatestChatLogId reads the
    // first entry and getEarliestChatLogId reads the last.
    internal val chatLogsState = MutableStateFlow<ChatLogsUiState>(ChatLogsUiState.Idle)
    internal val sendingChatLogsState = MutableStateFlow<ChatLogsUiState>(ChatLogsUiState.Idle)
    // Set from page sizes in loadChatLogs and through setHasMore; loadMoreChatLogs skips a request
    // in a direction whose flag is false unless the call was triggered by a received log.
    internal var hasNext = false
    internal var hasPrev = false
    // Only grows: updateUserLastSeenLogId ignores any id lower than the current one.
    private val userLastSeenState = MutableStateFlow<Long>(0)

    // With one buffer slot and DROP_OLDEST, tryEmit never fails, so a burst of clicks keeps only
    // the newest one pending for a slow collector.
    private val clickEvent = MutableSharedFlow<ChatLogClickEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    private val toolbarMode = MutableStateFlow<ToolbarMode>(ToolbarMode.Normal)

    // Both ids come from the latest room in updateChatRoom and are passed to the sync worker as
    // input; containLatestChatLogs compares the newest loaded log against lastChatLogId.
    internal var lastChatLogId: Long = 0L
    internal var lastSeenLogId: Long = 0L

    private val chatLogEventListener = object : StompController.ChatLogEventListener {
        // The stomp callback is not a coroutine, so the append runs in a launched job, and each
        // received log is appended with update type Next.
        override fun onChatLogReceived(chatLog: ChatLog) {
            launch {
                chatLogsState.add(chatLog)
            }
        }
    }

    internal val stompState = MutableStateFlow<StompState>(StompState.Disconnected)
    // Same one-slot, drop-oldest buffering as clickEvent, so updateStompStatus can emit without
    // suspending.
    private val stompEvents = MutableSharedFlow<StompEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    internal var assignedManager: Manager? = null

    private val writingMessageState = MutableStateFlow<String>("")

    // Keeps observeSynchronizationProgress from starting a second collector;
    // cancelChatLogSynchronization and onCleared reset it.
    private var isSyncObservingStarted = false

    // A full page means more logs may follow.
    internal fun List<*>.hasMore(): Boolean = size >= LOAD_COUNT

    // Reports the flag kept for each direction, as set by the last load.
    private fun ChatLogDirection.hasMore(): Boolean = when (this) {
        ChatLogDirection.Previous -> hasPrev
        ChatLogDirection.Next -> hasNext
    }

    // Read, build and compareAndSet run in a loop so that an append made by another thread between
    // the read and the write is not lost; each call leaves the state as Default with update type
    // Next, even if it was Search before.
    internal fun MutableStateFlow<ChatLogsUiState>.add(chatLog: ChatLog) {
        while (true) {
            val currentState = value
            if (compareAndSet(
                    currentState,
                    ChatLogsUiState.Default(
                        currentState.chatLogs.plus(chatLog),
                        ChatLogUpdateType.Next
                    )
                )
            ) {
                return
            }
        }
    }

    // With update type All the given logs replace the whole list; any other type appends them to
    // the current list, so for example Next with 3 logs onto 10 yields 13.
    internal fun MutableStateFlow<ChatLogsUiState>.addAll(
        chatLogs: Collection<ChatLog>,
        updateType: ChatLogUpdateType = ChatLogUpdateType.All,
    ) {
        while (true) {
            val currentState = value
            val logs = when (updateType) {
                ChatLogUpdateType.All -> ChatLogList(chatLogs)
                else -> currentState.chatLogs.plus(chatLogs)
            }
            if (compareAndSet(currentState, ChatLogsUiState.Default(logs, updateType))) {
                return
            }
        }
    }

    // Replaces the state with a Search state whatever was there, so the logs held before the
    // search are dropped.
    internal fun MutableStateFlow<ChatLogsUiState>.addAllForSearch(
        chatLogs: ChatLogList,
        targetChatLogId: Long,
    ) {
        while (true) {
            val currentState = value
            if (compareAndSet(
                    currentState,
                    ChatLogsUiState.Search(chatLogs, targetChatLogId)
                )
            ) {
                return
            }
        }
    }


    // Uses only the flags in the saved state, so the input box can be set before the room is
    // loaded; a user who has left and is not a friend takes precedence over a deactivated user,
    // and nothing is emitted when neither case holds.
    private suspend fun checkInitialInputBoxStatus() {
        val isUserLeft = savedStateHandle.get<Boolean>("EXTRA_IS_USER_LEFT") ?: false
        val isFriend = savedStateHandle.get<Boolean>("EXTRA_IS_FRIEND") ?: false
        val hasDeactivatedUser = savedStateHandle.get<Boolean>("EXTRA_HAS_DEACTIVATED_TALK_USER") ?: false

        when {
            isUserLeft && !isFriend -> {
                uiEvent.emit(ChatRoomUiEvent.UserLeftStatusChanged(isUserLeft = true))
            }
            hasDeactivatedUser -> {
                uiEvent.emit(ChatRoomUiEvent.DeactivatedUserStatusChanged(isDeactivated = true))
            }
        }
    }

    // Unlike the initial check, both events are emitted with their real values, so a state set
    // earlier can also be cleared.
    internal fun checkInputBoxStatus(chatRoom: ChatRoom): Job = launch {
        val isUserLeft = chatRoom.isUserLeft
        val isFriend = chatRoom.isFriend
        val hasDeactivatedUser = chatRoom.hasDeactivatedTalkUser

        uiEvent.emit(ChatRoomUiEvent.UserLeftStatusChanged(isUserLeft = isUserLeft && !isFriend))
        uiEvent.emit(ChatRoomUiEvent.DeactivatedUserStatusChanged(isDeactivated = hasDeactivatedUser))
    }

    internal suspend fun emitChatAiFlag(availableAi: Boolean, aiFlag: Boolean?) {
        uiEvent.emit(ChatRoomUiEvent.ChatAiFlag(availableAi, aiFlag))
    }

    // Suspends until the room is available, since every room field is read from chatRoomHolder;
    // without an assigned manager the name shown is a string resource.
    internal suspend fun MutableSharedFlow<ChatRoomUiEvent>.emitExtraViewUpdate() {
        val assignedManagerName =
            assignedManager?.name ?: getString(R.string.chat_room_no_assignee)
        val entity = ChatRoomExtraViewEntity(
            assignedManagerName = assignedManagerName,
            labelList = labelList,
            isDone = chatRoomHolder.getChatRoom().isDone,
            isBlocked = chatRoomHolder.getChatRoom().isBlocked,
            isStarred = chatRoomHolder.getChatRoom().isStarred,
            isFriend = chatRoomHolder.getChatRoom().isFriend
        )
        emit(ChatRoomUiEvent.ExtraViewUpdate(entity))
    }

    internal fun MutableStateFlow<ChatLogsUiState>.find(chatLogId: Long): ChatLog? {
        return value.chatLogs.find { it.id == chatLogId }
    }

    // The last entry is the oldest log; an empty list gives 0.
    internal fun getEarliestChatLogId(): Long {
        return chatLogsState.value.chatLogs.lastOrNull()?.id ?: 0
    }

    internal fun getLatestChatLogId(): Long {
        return chatLogsState.value.chatLogs.firstOrNull()?.id ?: 0
    }

    // Decides per error code whether the pending log is kept as failed or deleted, and which event
    // the screen gets. A cancellation or code -50002 returns before the error is emitted, and so
    // do codes -50004 and -50012, which instead emit a user-left or deactivated event. For codes
    // -50000 and -50001 the log is deleted from the database and from the list but not marked
    // failed, and the error is still emitted at the end.
    internal suspend fun handleSendingError(
        error: Error,
        sendingChatLog: SendingChatLog
    ) {
        when (val throwable = error.throwable) {
            is CancellationException -> return handleSendFail(sendingChatLog)
            is ApiException -> {
                when (throwable.code) {
                    -50002 -> return handleRemovedByOtherManager(sendingChatLog, error)
                    -50004 -> {
                        handleSendFail(sendingChatLog)
                        uiEvent.emit(ChatRoomUiEvent.UserLeftFound(error.message()))
                        return
                    }
                    -50012 -> {
                        handleSendFail(sendingChatLog)
                        uiEvent.emit(ChatRoomUiEvent.DeactivateUserFound(error.message()))
                        return
                    }
                    in listOf(-50000, -50001) -> {
                        PlusFriendDaoHelper.delete(sendingChatLog)
                        sendingChatLogsState.remove(sendingChatLog)
                    }
                    else -> {
                        handleSendFail(sendingChatLog)
                    }
                }
            }
            is HttpException -> {
                when {
                    // For an HTTP error the error codes count only with status 400; for example
                    // status 500 with code -50004 falls through to the plain failure branch.
                    error.httpErrorCode == 400 && error.code == -50002 -> return handleRemovedByOtherManager(sendingChatLog, error)
                    error.httpErrorCode == 400 && error.code == -50004 -> {
                        handleSendFail(sendingChatLog)
                        uiEvent.emit(ChatRoomUiEvent.UserLeftFound(error.message()))
                        return
                    }
                    error.httpErrorCode == 400 && error.code == -50012 -> {
                        handleSendFail(sendingChatLog)
                        uiEvent.emit(ChatRoomUiEvent.DeactivateUserFound(error.message()))
                        return
                    }
                    else -> {
                        handleSendFail(sendingChatLog)
                    }
                }
            }
            else -> handleSendFail(sendingChatLog)
        }

        // Reached only on paths that did not return early, so the screen's general error handling
        // sees the failure.
        this.error.emit(error)
    }

    // A database delete failure is only logged, so the log still leaves the list and Removed is
    // still emitted.
    private suspend fun handleRemovedByOtherManager(log: SendingChatLog, error: Error) {
        runCatching { PlusFriendDaoHelper.delete(log) }.onFailure { Logger.e(it) }
        sendingChatLogsState.remove(log)
        stateEvent.emit(ChatRoomStateEvent.Removed(error.message()))
    }

    // Marks the log as failed, puts it in the sending list and writes the new status to the
    // database.
    private fun handleSendFail(sendingChatLog: SendingChatLog) {
        sendingChatLog.status = ChatLog.Status.FAIL
        sendingChatLogsState.add(sendingChatLog)
        PlusFriendDaoHelper.update(sendingChatLog)
    }

    // Starts the previous-page and next-page loads concurrently on the IO dispatcher, then waits
    // for both before checking either result. Previous logs go into the list before next logs. A
    // failure in either page resets that direction's hasMore flag and returns the error without
    // touching chatLogsState. When both pages are empty, a lost-log entry for the room is added so
    // the list is not left empty. Otherwise the head log is marked as read without forcing.
    private suspend fun loadChatLogs(): Result<Unit> {
        return coroutineScope {
            val logs = ChatLogList()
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
            val prevResult = prevDeferred.await().handleError()
            val nextResult = nextDeferred.await().handleError()
            
            if (prevResult.isSuccess) {
                val list = (prevResult as Result.Success).data
                logs.addAll(list)
                // A previous page of 20 logs sets hasPrev to true, and one of 19 sets it to false.
                hasPrev = list.hasMore()
            } else {
                hasPrev = false
                return@coroutineScope Result.Fail((prevResult as Result.Fail).error)
            }
         
            if (nextResult.isSuccess) {
                val list = (nextResult as Result.Success).data
                logs.addAll(list)
                hasNext = list.hasMore()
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
                logs.add(ChatLog.createLostChatLog(chatRoom.id))
            }
            
            // Uses update type All, so the loaded logs replace whatever the state held.
            chatLogsState.addAll(logs)
            
            Result.Success(Unit)
        }
    }
    
    // Both pages are anchored at lastSeenLogId, 20 logs each.
    private suspend fun loadNextChatLogs(): Result<List<ChatLog>> {
        return loadNextChatLogsFromLastSeen()
    }
    
    private suspend fun loadPreviousChatLogs(): Result<List<ChatLog>> {
        return loadChatLogsPreviousDeferred()
    }
    
    
    // Puts every stored pending log into the sending list, then sends again those whose status
    // still counts as sending, so logs left mid-send by an earlier session are resumed.
    private suspend fun loadSendingChatLogs(): Result<Unit> {
        val result = loadSendingChatLogsUseCase(profileId, chatRoomId).handleError()
        
        when(result) {
            is Result.Success -> {
                val collection = result.data
                sendingChatLogsState.addAll(collection)
                
                collection.forEach { chatLog ->
                    if(chatLog.status?.isSendingChatLog == true) {
                        chatLog.send()
                    }
                }
                return Result.Success(Unit)
            }
    
            is Result.Fail -> {
                return Result.Fail(result.error)
            }
        }
    }
    
    // Collects work state for the room's unique sync job and only returns when the flow ends, so
    // the caller's coroutine stays busy while it watches. distinctUntilChangedBy means each state
    // change is handled once. Success ends the search with true, failure or cancellation end it
    // with false, and queued or running states are ignored.
    private suspend fun observeSynchronizationProgress() {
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
    
                    WorkInfo.State.CANCELLED -> {
                        uiEvent.emit(ChatRoomUiEvent.SearchEnd(false))
                    }
                    
                    else -> { }
                }
            }
    }

    // Inside this class this member shadows the plain failure handling for every use case result:
    // status 400 with code -50002 emits Removed in place of running the block, and any other
    // failure runs the block. The result is returned unchanged so calls can be chained.
    internal suspend fun <T> Result<T>.onFailure(block: suspend (Error) -> Unit): Result<T> {
        if (this is Result.Fail) {
            if (error.httpErrorCode == 400 && error.code == -50002) {
                stateEvent.emit(ChatRoomStateEvent.Removed(error.message()))
            } else {
                block(error)
            }
        }
        return this
    }

    // Undoes initStompController with the same hashCode key and the same listener.
    override fun clearStompController() {
        stompController.removeChatLogEventListener(chatLogEventListener)
        stompController.removeProfileChatTopic(hashCode(), profileId, chatRoomId)
    }

    // Does nothing when no log with the same id is present; otherwise it swaps the old entry for
    // the new one and marks the update as All.
    internal fun MutableStateFlow<ChatLogsUiState>.update(chatLog: ChatLog) {
        while (true) {
            val currentValue = value
            val old = currentValue.chatLogs.firstOrNull { it.id == chatLog.id } ?: break
            val update = ChatLogsUiState
                .Default(currentValue.chatLogs - old + chatLog, ChatLogUpdateType.All)

            if (compareAndSet(currentValue, update)) break
        }
    }

    // Takes out the entry equal to the given log and marks the update as All; state is rebuilt
    // even when nothing matched.
    private fun MutableStateFlow<ChatLogsUiState>.remove(chatLog: ChatLog) {
        while (true) {
            val currentValue = value
            val updateValue = ChatLogsUiState
                .Default(currentValue.chatLogs - chatLog, ChatLogUpdateType.All)
            if (compareAndSet(currentValue, updateValue)) break
        }
    }

    // Call forms of the state helpers above, for SendingChatLogCollector.
    @JvmName("addTo")
    internal fun add(state: MutableStateFlow<ChatLogsUiState>, chatLog: ChatLog) = state.add(chatLog)

    @JvmName("updateIn")
    internal fun update(state: MutableStateFlow<ChatLogsUiState>, chatLog: ChatLog) = state.update(chatLog)

    internal fun remove(state: MutableStateFlow<ChatLogsUiState>, chatLog: ChatLog) = state.remove(chatLog)

    // Lets the direction-based loaders store the outcome of a page in the matching flag.
    internal fun ChatLogDirection.setHasMore(hasMore: Boolean) {
        when (this) {
            ChatLogDirection.Previous -> hasPrev = hasMore
            ChatLogDirection.Next -> hasNext = hasMore
        }
    }

    // The send runs in a child job on the IO dispatcher, so the returned outer job completes only
    // after the send has finished.
    private fun SendingChatLog.send(): Job = launch {
        launch(Dispatchers.IO) {
            sendSendingChatLog(this@send)
        }
    }

    // Blocks sending only when consult data exists and its consult flag is off, emitting
    // ConsultNotUsed; with no consult data the message goes out.
    suspend fun checkSendable(): Boolean {
        profileConsult?.let {
            if (!it.isConsultFlag) {
                uiEvent.emit(ChatRoomUiEvent.ConsultNotUsed)
                return false
            }
        }
        return true
    }

    // Uses one unique work name per room with REPLACE, so a new request cancels a sync already
    // running for the same room; the worker runs only with a connected network and gets both
    // profile and room ids plus both log ids as input.
    private fun startChatLogSynchronization() {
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

        workManager.enqueueUniqueWork(
            "chat_log_sync_$chatRoomId",
            ExistingWorkPolicy.REPLACE,
            request
        )
    }

    // Resetting the guard lets the next loadAllChatLogs start observing again, and the screen gets
    // SearchEnd(false) right away instead of waiting for the cancelled state.
    fun cancelChatLogSynchronization() {
        workManager.cancelUniqueWork("chat_log_sync_$chatRoomId")
        isSyncObservingStarted = false
        launch {
            uiEvent.emit(ChatRoomUiEvent.SearchEnd(false))
        }
    }

    override fun cancelNotification() {
        // The notification id is the hashCode of the profile id written as a decimal string.
        cancelNotificationUseCase(profileId.toString().hashCode())
    }

    // Failures go through this class's onFailure, so status 400 with code -50002 emits Removed
    // instead of the AI flag error.
    fun changeAiFlag(flag: Boolean) {
        launchWithLoading {
            setChatAiFlagUseCase(profileId, chatRoomId, flag)
                .onSuccess { emitAiFlagToast(it) }
                .onFailure { emitAiFlagError(it) }
        }
    }

    // Switches between Normal and Search on each call.
    override fun changeToolbarMode() {
        viewModelScope.launch {
            toolbarMode.emit(
                if (toolbarMode.value == ToolbarMode.Normal) ToolbarMode.Search else ToolbarMode.Normal,
            )
        }
    }

    suspend fun collectChatLogs(collector: FlowCollector<ChatLogsUiState>) {
        chatLogsState.collect(collector)
    }

    suspend fun collectSendingChatLogs(collector: FlowCollector<ChatLogsUiState>) {
        sendingChatLogsState.collect(collector)
    }

    suspend fun collectUserLastSeenLogId(collector: FlowCollector<Long>) {
        userLastSeenState.collect(collector)
    }

    suspend fun collectStateEvent(collector: FlowCollector<ChatRoomStateEvent>) {
        stateEvent.collect(collector)
    }

    suspend fun collectUiEvent(collector: FlowCollector<ChatRoomUiEvent>) {
        uiEvent.collect(collector)
    }

    override suspend fun collectChatLogClickEvent(collector: FlowCollector<ChatLogClickEvent>) {
        clickEvent.collect(collector)
    }

    suspend fun collectToolbarMode(collector: FlowCollector<ToolbarMode>) {
        toolbarMode.collect(collector)
    }

    suspend fun collectStompEvents(collector: FlowCollector<StompEvent>) {
        stompEvents.collect(collector)
    }

    suspend fun collectWritingMessage(collector: FlowCollector<String>) {
        writingMessageState.collect(collector)
    }

    // An empty list counts as not current; for example a head id of 105 with lastChatLogId 100
    // returns true, and a head id of 95 returns false.
    override fun containLatestChatLogs(): Boolean {
        val chatLogs = chatLogsState.value.chatLogs
        if (chatLogs.isEmpty()) {
            return false
        }
        return chatLogs.first().id >= lastChatLogId
    }

    override fun copyToClipboard(message: String?) {
        val clip = ClipData.newPlainText("label", message)
        clipboardManager.setPrimaryClip(clip)
    }

    /* 채널의 현재 대기열 상태 데이터 */





    override suspend fun getChatRoom(): ChatRoom {
        // Suspends until updateChatRoom has delivered the first room.
        return chatRoomHolder.getChatRoom()
    }

    // Only the launch and the two cache removals run inside runCatching; the database delete and
    // the data manager removal run later in the launched job, so their failures are not part of
    // the returned result.
    override fun deleteChatRoom(): kotlin.Result<Unit> {
        return kotlin.runCatching {
            launch {
                val chatRoom = chatRoomHolder.getChatRoom()
                PlusFriendDaoHelper.delete(chatRoom)
                ChatRoomDataManager.remove(chatRoom)
            }

            Repository.removeCategoryInCache(chatRoomId.toString())
            Repository.removeCategoryInContents(chatRoomId.toString())
        }.also {
            it.exceptionOrNull()?.let { Logger.e(it) }
        }
    }

    /**
     * search
     */
    fun findSearchChatLog(targetChatLogId: Long) {
        // Search results replace the displayed list as a Search state around the target log.
        launchWithLoading {
            loadSearchChatLogsUseCase(profileId, chatRoomId, targetChatLogId)
                .onSuccess {
                    addSearchChatLogs(it, targetChatLogId)
                }
                .onFailure {
                    emitSearchError(it)
                }
        }
    }


    override suspend fun getAiMode(): Boolean {
        // AI mode is off when the consult does not use AI; otherwise it follows the room's flag,
        // and a null flag counts as off.
        if (!profileConsult.useAi()) return false
        return chatRoomHolder.getChatRoom().aiFlag == true
    }

    /**
     * 채팅방 진입시 필요한 데이터
     * 1. 채팅 로그
     * 2. 1:1문의 status
     */
    override fun getChatByEnterChatRoom() = launch {
        // The saved-state check runs first so the input box reflects the launch flags before any
        // network call finishes.
        checkInitialInputBoxStatus()

        val chatDeferred = async { loadChatRoom() }
        val consultDeferred = async { loadConsult() }

        // Init is emitted only when both loads succeed, and the consult result is awaited only
        // after the room load has succeeded.
        if (chatDeferred.await().isSuccess) {
            if (consultDeferred.await().isSuccess) {
                stateEvent.emit(ChatRoomStateEvent.Init)
            }
        }
    }


    /**
     * 채팅방 진입 후 필요한 데이터
     * 1. 라벨 로드
     * 2. 매니저 로드 & 업데이트
     */
    override fun getExtraInfo() = launch {
        // Labels and managers load concurrently, and the extra view update waits for both, so it
        // shows the data from both loads.
        val labelList = async { loadLabelList() }
        val managerList = async { loadManagerList() }

        labelList.await()
        managerList.await()

        uiEvent.emitExtraViewUpdate()
    }

    override fun getToolbarMode(): ToolbarMode = toolbarMode.value

    override fun getStompState() = stompState

    override fun getUserLastSeenLogId() = launch {
        val result = getUserLastSeenLogIdUseCase(profileId = profileId, chatRoomId = chatRoomId)
        // Passes through updateUserLastSeenLogId, so an id older than the one held is dropped.
        result.onSuccess { updateUserLastSeenLogId(it.userLastSeenLogId) }
    }

    override fun init() = launch {
        SendingChatLogFlow.collect { }
    }

    override fun initStompController() {
        // The key is this instance's hashCode, which clearStompController must pass back to remove
        // the same subscription.
        stompController.addProfileChatTopic(hashCode(), profileId, chatRoomId)
        stompController.addChatLogEventListener(chatLogEventListener)
        // Publishes the current connection state straight away instead of waiting for a change.
        updateStompStatus()
    }

    // SearchStart comes before the work is enqueued, and the launched job then stays suspended in
    // observeSynchronizationProgress until the work state flow ends.
    override fun loadAllChatLogs() = launch {
        uiEvent.emit(ChatRoomUiEvent.SearchStart)
        startChatLogSynchronization()
        observeSynchronizationProgress()
    }

    // Sending logs load only after the chat logs succeed; the first failure is returned as the
    // job's result.
    override fun loadInitialChatLogs() = launchWithLoading {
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

    override fun loadMoreChatLogs(direction: ChatLogDirection, isReceived: Boolean) {
        // A received log always triggers a load; otherwise the call is skipped when the last page
        // in that direction was not full.
        if (!isReceived && !direction.hasMore()) return
        launch(Dispatchers.IO) {
            loadChatLogsByDirection(direction)
        }
    }

    // Loads the logs around the target; without a target the initial logs load instead.
    override fun loadTargetChatLogs(targetChatLogId: Long?) = launchWithLoading {
        // loadInitialChatLogs starts its own job, so Success is returned here without waiting for
        // that load.
        if (targetChatLogId == null) {
            loadInitialChatLogs()
            return@launchWithLoading Result.Success(Unit)
        }
        loadChatLogsAroundTarget(targetChatLogId)
    }

    override fun loadWritingMessage() = launch {
        // A missing saved draft becomes an empty string.
        writingMessageState.update {
            getWritingMessageUseCase(chatRoomId) ?: ""
        }
    }

    override fun onChatLogClicked(clickEvent: ChatLogClickEvent) {
        this.clickEvent.tryEmit(clickEvent)
    }

    override fun onCleared() {
        super.onCleared()
        isSyncObservingStarted = false
    }

    override fun processRemainedMark() {
        markAsReadUseCase(profileId, chatRoomId)
    }

    override fun reloadProfileConsult() {
        launch {
            val result = getChatsConsultUseCase(profileId = profileId)
            result.onSuccess {
                // A consult with id 0 is treated as no consult, which resets the ended flag to
                // false and the end date to 0; only an existing profileConsult is changed.
                val consult = if (it?.consultId != 0L) it else null
                profileConsult?.chatSessionEnded = consult?.chatSessionEnded ?: false
                profileConsult?.chatSessionEndDate = consult?.chatSessionEndDate ?: 0L
            }
        }
    }

    // The database delete comes first, so if it throws, the log stays in the list and the failure
    // is logged.
    override fun removeSendingChatLog(sendingChatLog: SendingChatLog) = runCatching {
        PlusFriendDaoHelper.delete(sendingChatLog)
        sendingChatLogsState.remove(sendingChatLog)
    }.onFailure {
        Logger.e(it)
    }

    ////
    // Block

    fun requestBlock() {
        launchWithLoading {
            setChatRoomBlockUseCase(profileId, chatRoomId)
                    .onSuccess {
                    }
                    .onFailure {
                    }
        }
    }



    ////
    // Unblock

    fun requestUnblock() {
        launchWithLoading {
            setChatRoomUnblockUseCase(profileId, chatRoomId)
                    .onSuccess {
                    }
                    .onFailure {
                    }
        }
    }



    ////
    // Send file

    override fun sendFile(uri: Uri) {
        // Files skip checkSendable and are sent as soon as the log is created.
        val chatLog = createSendingChatLogUseCase(profileId, chatRoomId, Content.File(uri))
        chatLog.send()
    }



    ////
    // Leave

    fun requestLeave() = launchWithLoading {
        leaveChatRoomUseCase(profileId, chatRoomId)
                .onSuccess {
                }
                .onFailure {
                }
    }



    ////
    // Patch

    fun requestChatPartialProperty(partialProperty: ChatPartialProperty) = launchWithLoading {
        patchChatRoomUseCase(profileId, chatRoomId, partialProperty)
                .onSuccess {
                }
                .onFailure {
                }
    }



    ////
    // Stomp

    override fun restartChatServiceAndSubscribe() {
        stompController.restartChatService(profileId)
    }

    // Returns the outer job, so a caller can wait until the send has finished.
    override fun sendChatLog(sendingChatLog: SendingChatLog) = sendingChatLog.send()




    ////
    // Add timeline message
    override fun sendAddMessage(referer: AddFriendMessageReferer) {
        launchWithLoading {
            sendChatRoomAddMessageUseCase(profileId, chatRoomId, referer.value)
                    .onSuccess {
                    }
                    .onFailure {
                    }
        }
    }

    override fun sendImages(imageList: List<LocalImageMedia>, postOption: Boolean) {
        // Only images that need no editing and report a positive length are checked against the size limit
        if (imageList.any {
                !it.needApply() && it.length > 0 &&
                    (it.length > MAX_IMAGE_SIZE || (it.file?.length() ?: 0L) > MAX_IMAGE_SIZE)
            }
        ) {
            alertMessageId.tryEmit(R.string.chat_image_err_over_size)
            return
        }

        // One image, or posting turned off, gives one log per image; for example three images with
        // posting on become a single multi-photo log, and with posting off three separate logs.
        if (imageList.size <= 1 || !postOption) {
            imageList.forEach {
                val sendingChatLog = createSendingChatLogUseCase.invoke(
                    profileId = profileId,
                    chatRoomId = chatRoomId,
                    content = com.kakao.rocket.chatroom.domain.Content.Photo(it)
                )

                sendingChatLog.send()
            }
        } else {
            val sendingChatLog = createSendingChatLogUseCase.invoke(
                profileId = profileId,
                chatRoomId = chatRoomId,
                content = com.kakao.rocket.chatroom.domain.Content.MultiPhoto(imageList.toMutableList())
            )

            sendingChatLog.send()
        }
    }

    override fun sendMarkIfNeed(id: Long, isForceMark: Boolean) {
        markAsReadUseCase.invoke(profileId, chatRoomId, id, isForceMark)
    }

    fun sendMessage(message: String) = launch {
        if (!checkSendable()) return@launch

        val sendingChatLog = createSendingChatLogUseCase.invoke(
            profileId = profileId,
            chatRoomId = chatRoomId,
            content = com.kakao.rocket.chatroom.domain.Content.Text(message)
        )

        sendingChatLog.send()
    }

    override fun sendVideos(videoList: List<LocalVideoMedia>, editInfoList: List<VideoEncoder.VideoEditInfo>?) {
        videoList.forEach {
            // Each video takes the edit info whose id matches its videoId; without a match it is
            // sent with no edit info.
            val editInfo: VideoEncoder.VideoEditInfo? = editInfoList?.firstOrNull { info -> info.id == it.videoId }

            val sendingChatLog = createSendingChatLogUseCase.invoke(
                profileId = profileId,
                chatRoomId = chatRoomId,
                content = com.kakao.rocket.chatroom.domain.Content.Video(it, editInfo)
            )

            sendingChatLog.send()
        }
    }

    // Passes the id straight to the mark-as-read use case.
    override fun setLastMarkedId(id: Long) {
        markAsReadUseCase.setLastMarkedId(id)
    }

    override fun setUnKnownChatLogData(chatLog: ChatLog): kotlin.Result<Unit> {
        // The log is removed and added back after its type changes, so the data manager holds the
        // changed entry; any failure is logged and returned.
        return runCatching {
            ChatLogDataManager.remove(chatLog)

            // Marks the log as a type the app does not know
            chatLog.type = 0xDEADC0DE.toInt()
            ChatLogDataManager.add(chatLog, ChatLogDataUpdatedEvent.Type.none)
        }.onFailure {
            Logger.e(it)
        }
    }

    override fun setWritingMessage(message: String) {
        // The draft is stored first and then published, so collectors see only drafts that have
        // already been saved.
        setWritingMessageUseCase.invoke(chatRoomId, message)

        writingMessageState.value = message
    }

    fun updateChatAiFlag(availableAi: Boolean) = launch {
        emitChatAiFlag(availableAi, chatRoomHolder.getChatRoom().aiFlag)
    }

    override fun updateChatLog(event: ChatLogUpdateEvent) = launch {
        applyChatLogUpdate(event)
    }

    // Updates the holder first, which releases anyone waiting for the room, then copies the log
    // ids, persists the room and refreshes the extra view only when the holder reports that needed
    // data changed. The base view and AI flag events are emitted last, in a launched job.
    override fun updateChatRoom(newChatRoom: ChatRoom) {
        val needInvalidateMenu = chatRoomHolder.update(newChatRoom)

        lastSeenLogId = newChatRoom.lastSeenLogId
        lastChatLogId = newChatRoom.lastLogId
        updateUserLastSeenLogId(newChatRoom.userLastSeenLogId)

        PlusFriendDaoHelper.insert(newChatRoom)

        if (needInvalidateMenu) getExtraInfo()

        launch {
            uiEvent.emit(ChatRoomUiEvent.BaseViewUpdate(
                ChatRoomBaseViewEntity(
                    roomName = newChatRoom.name,
                    memo = newChatRoom.memo,
                    isStarred = newChatRoom.isStarred,
                    isBlocked = newChatRoom.isBlocked,
                    isDone = newChatRoom.isDone,
                    talkUser = newChatRoom.talkUser
                )
            ))

            emitChatAiFlag(profileConsult.useAi(), chatRoomHolder.getChatRoom().aiFlag)
        }
    }

    override fun updateStompStatus() {
        // Reads the controller's connection flag once and pushes it both as the current state and
        // as a change event.
        val state = if (stompController.isConnected) StompState.Connected else StompState.Disconnected
        stompState.value = state
        stompEvents.tryEmit(StompEvent.ConnectionChanged(state))
    }

    fun updateUserLastSeenLogId(id: Long) {
        // Equal ids are still written; for example with 50 held, 40 is ignored while 50 or 60 is
        // saved to the database and published.
        if (userLastSeenState.value <= id) {
            PlusFriendDaoHelper.setUserLastSeenInfo(chatRoomId, id)
            userLastSeenState.value = id
        }
    }

    // Lets readers wait for the first room: before the first update getChatRoom suspends on the
    // deferred, and after it the field is returned directly.
    class ChatRoomHolder {
        private var hasBeenUpdated = false
        private lateinit var _chatRoom: ChatRoom
        private val chatRoomInitialized: CompletableDeferred<ChatRoom> = CompletableDeferred()

        private suspend fun waitForInitialization(): ChatRoom {
            if (hasBeenUpdated) return _chatRoom
            return chatRoomInitialized.await()
        }

        suspend fun getChatRoom() = waitForInitialization()

        // Logs the room holds up to its last one: 0 before the first update and for an empty room,
        // and then no previous page is read.
        val chatLogSyncCount: Long
            get() = if (hasBeenUpdated) _chatRoom.lastLogId else 0L

        /**
         * Returns true only when a previous room exists and needExtraInfo reports a change; the
         * first update returns false and completes the deferred, which resumes every waiting
         * reader.
         */
        fun update(newChatRoom: ChatRoom): Boolean {
            val oldChatRoom = if (hasBeenUpdated) _chatRoom else null
            val needInvalidateMenu = oldChatRoom?.needExtraInfo(newChatRoom) ?: false

            val hasBeenUpdatedOld = hasBeenUpdated
            _chatRoom = newChatRoom
            hasBeenUpdated = true

            if (!hasBeenUpdatedOld && !chatRoomInitialized.isCompleted) {
                chatRoomInitialized.complete(newChatRoom)
            }
            return needInvalidateMenu
        }
    }
}



/**
 * Event types that carry an update outcome or the logs of a previous or next load.
 */
sealed interface ChatRoomStateObserverEvent {
    
    data class Updated(val isSucceed: Boolean): ChatRoomStateObserverEvent
    
    data class PrevLoad(val list: List<ChatLog>): ChatRoomStateObserverEvent
    
    data class NextLoad(val list: List<ChatLog>): ChatRoomStateObserverEvent
}

/**
 * Wraps a sending list; hasDataToDisplay is true once the list holds at least one entry.
 */
data class SendingChatLogsUiState(
    val data: SendingChatLogList
) {
    
    val hasDataToDisplay: Boolean
        get() = data.isNotEmpty()
}
