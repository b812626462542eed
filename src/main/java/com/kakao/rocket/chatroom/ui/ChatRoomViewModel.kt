/*
 * Runs a chat room screen: it loads the room and its chat logs through injected use cases, keeps
 * them in state flows that the screen collects, sends text, images, videos and files, merges logs
 * pushed over STOMP, and performs room actions such as block, leave, AI flag and property patches.
 * A fetched room goes through updateChatRoom into ChatRoomHolder, which also releases every caller
 * suspended in getChatRoom, so anything needing the room waits until the first room arrives.
 * Loaded logs are merged into chatLogsState, and logs still being sent live separately in
 * sendingChatLogsState; both are changed only through compare-and-set loops. initStompController
 * must be paired with clearStompController on the same instance.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.ui.adapter.ChatLogUpdateType
import com.kakao.rocket.chat.ChatLogClickEvent
import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri
import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatPartialProperty
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chat.hasDeactivatedTalkUser
import com.kakao.rocket.chat.needExtraInfo
import com.kakao.rocket.chat.useAi
import com.kakao.rocket.chatroom.core.ChatLogList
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
import com.kakao.rocket.chatroom.ui.updateChatLog as applyChatLogUpdate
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
import com.kakao.rocket.v4.isSuccess
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Hilt builds this ViewModel. It reads the profile and room ids from SavedStateHandle and gets
 * every use case through the constructor; failures from use cases are emitted to error, and
 * coroutines are started with launch or launchWithLoading.
 */
@HiltViewModel
class ChatRoomViewModel @Inject internal constructor(
    private val savedStateHandle: SavedStateHandle,

    private val cancelNotificationUseCase: CancelNotificationUseCase,

    // ChatRoom
    val getChatUseCase: GetChatUseCase,
    val getChatsConsultUseCase: GetChatsConsultUseCase,
    val getAttachedLabelUseCase: GetAttachedLabelUseCase,
    val getManagerListUseCase: GetManagerListDataUseCase,

    // ChatLog
    val loadChatLogsUseCase: LoadChatLogsUseCase,
    private val loadSendingChatLogsUseCase: LoadSendingChatLogsUseCase,
    private val createSendingChatLogUseCase: CreateSendingChatLogUseCase,
    private val patchChatRoomUseCase: PatchChatRoomUseCase,
    val sendChatLogUseCase: SendChatLogUseCase,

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
    val updateChatLogUseCase: UpdateChatLogUseCase,
    private val clipboardManager: ClipboardManager
) : BaseViewModel(), ChatRoomScreenViewModel {
    // The id is read as a Number and then converted with toLong, so both Int and Long arguments
    // work. A missing key throws IllegalArgumentException while the ViewModel is built, so the
    // screen must pass both ids.
    override val profileId: Long = savedStateHandle.get<Number>(StringKeySet.profile_id)?.toLong()
        ?: throw IllegalArgumentException("Required value was null.")
    override val chatRoomId: Long = savedStateHandle.get<Number>(StringKeySet.chatRoomId)?.toLong()
        ?: throw IllegalArgumentException("Required value was null.")
    // Holds the current room. getChatRoom suspends until the first updateChatRoom call, so it is
    // safe to call before the room has loaded.
    val chatRoomHolder = ChatRoomHolder()
    // Set after each page: a page of at least LOAD_COUNT (20) logs means more may exist. For
    // example, 20 logs sets it to true and 19 sets it to false. loadMoreChatLogs checks these
    // flags before fetching.
    var hasPrev = false
    var hasNext = false

    // Only moves forward
    var lastChatLogId = 0L
        set(value) {
            // Example: with 500 stored, setting 480 is ignored and setting 520 keeps 520, so an
            // older room passed to updateChatRoom cannot move it back.
            if (value > field) {
                field = value
            }
        }
    // Unlike lastChatLogId, this is overwritten on every updateChatRoom with no ordering check.
    var lastSeenLogId = 0L
    var assignedManager: Manager? = null
    var labelList: List<ChatRoomLabel> = emptyList()
    internal var profileConsult: PfProfileConsult? = null
    // Neither shared flow has replay or buffer, so an event emitted while nothing collects is
    // dropped, and emit waits until the current collectors take it.
    val stateEvent = MutableSharedFlow<ChatRoomStateEvent>()
    val uiEvent = MutableSharedFlow<ChatRoomUiEvent>()
    // Both lists start as Idle; the add helpers below turn any state into Default, and
    // addAllForSearch turns it into Search.
    val chatLogsState = MutableStateFlow<ChatLogsUiState>(ChatLogsUiState.Idle)
    val sendingChatLogsState = MutableStateFlow<ChatLogsUiState>(ChatLogsUiState.Idle)
    private val userLastSeenState = MutableStateFlow(0L)
    // A buffer of one that drops the oldest item lets tryEmit in onChatLogClicked always succeed
    // without suspending; a slow collector sees only the newest click.
    private val clickEvent = MutableSharedFlow<ChatLogClickEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    // Normal or Search; changeToolbarMode flips it and collectToolbarMode exposes it.
    private val toolbarMode = MutableStateFlow<ToolbarMode>(ToolbarMode.Normal)

    // Each log pushed by the STOMP controller goes through update, which only replaces a log whose
    // id is already in chatLogsState; a log with a new id is not added here.
    private val chatLogEventListener = object : StompController.ChatLogEventListener {
        override fun onChatLogReceived(chatLog: ChatLog) {
            launch { update(chatLogsState, chatLog) }
        }
    }

    // Updated only by updateStompStatus, which takes a snapshot of stompController.isConnected().
    internal val stompState = MutableStateFlow<StompState>(StompState.Disconnected)
    // Mirrors the draft text; setWritingMessage and loadWritingMessage write it, and
    // collectWritingMessage reads it.
    private val writingMessageState = MutableStateFlow("")

    // The end-of-data test used by every paged load: a page shorter than LOAD_COUNT means that
    // direction is exhausted.
    internal fun List<*>.hasMore() = size >= LOAD_COUNT

    // Reads the flag for one direction; loadMoreChatLogs skips fetching when it is false, unless a
    // message was received.
    internal fun hasMore(direction: ChatLogDirection): Boolean {
        return when (direction) {
            ChatLogDirection.Previous -> hasPrev
            ChatLogDirection.Next -> hasNext
        }
    }

    // Writes the flag for the direction it is called on, so each page updates only its own side.
    internal fun ChatLogDirection.setHasMore(hasMore: Boolean) {
        when (this) {
            ChatLogDirection.Previous -> hasPrev = hasMore
            ChatLogDirection.Next -> hasNext = hasMore
        }
    }

    // A loaded page as loadMoreChatLogs takes it: the direction's flag, then the logs.
    internal fun loadMoreSuccess(direction: ChatLogDirection): suspend (List<ChatLog>) -> Unit = { chatLogList ->
        direction.setHasMore(chatLogList.hasMore())
        chatLogsState.addAll(chatLogList)
    }

    // Returns a callback that forwards a failed page to error.
    internal fun loadMoreFailure(): suspend (Error) -> Unit = { error.emit(it) }

    // Goes through updateChatRoom, so the holder, ids, local store and UI events are all updated.
    internal fun chatRoomLoaded(data: ChatRoom) {
        updateChatRoom(data)
    }

    internal suspend fun chatRoomFailed(throwable: Error) {
        error.emit(throwable)
    }

    // Never suspends; see the buffer rule on clickEvent.
    override fun onChatLogClicked(clickEvent: ChatLogClickEvent) {
        this.clickEvent.tryEmit(clickEvent)
    }

    // Collects SendingChatLogFlow for as long as the returned Job lives and appends each new
    // sending log, ignoring the pair's second value. add appends without checking for an existing
    // equal log.
    override fun init(): Job {
        return launch {
            SendingChatLogFlow.collect { (sendingChatLog, _) ->
                sendingChatLogsState.add(sendingChatLog)
            }
        }
    }

    // Fetches the page before and the page after lastChatLogId in parallel on the IO dispatcher
    // into one ChatLogList, then publishes it with a single addAll. A failed direction adds
    // nothing and leaves its flag unchanged.
    private suspend fun loadChatLogs() {
        coroutineScope {
            val list = ChatLogList()
            val previous = async(Dispatchers.IO) {
                loadChatLogsUseCase(profileId, chatRoomId, lastChatLogId, ChatLogDirection.Previous, LOAD_COUNT)
                    .onSuccess { chatLogList ->
                        ChatLogDirection.Previous.setHasMore(chatLogList.hasMore())
                        list.addAll(chatLogList)
                    }
            }
            val next = async(Dispatchers.IO) {
                loadChatLogsUseCase(profileId, chatRoomId, lastChatLogId, ChatLogDirection.Next, LOAD_COUNT)
                    .onSuccess { chatLogList ->
                        ChatLogDirection.Next.setHasMore(chatLogList.hasMore())
                        list.addAll(chatLogList)
                    }
            }
            // Both pages must be in the list before it is checked for emptiness and marked as
            // read.
            previous.await()
            next.await()
            if (list.isNotEmpty()) {
                // Marks the list's first log as read without forcing it.
                sendMarkIfNeed(list.first().id, false)
            } else {
                // When both directions return nothing, a placeholder built from the room id is
                // shown instead; getChatRoom waits here if the room is not loaded yet.
                list.add(ChatLog.createLostChatLog(chatRoomHolder.getChatRoom().id))
            }
            chatLogsState.addAll(list)
        }
    }

    // Pages forward from id 0 in pages of LOAD_COUNT_FOR_SEARCH (99), one page at a time,
    // appending each page as it arrives. For example, a full page of 99 continues from its largest
    // id, a page of 40 stops the loop, and a failure stops it after emitting the error.
    override fun loadAllChatLogs(): Job {
        return launch {
            uiEvent.emit(ChatRoomUiEvent.SearchStart)
            var sinceChatLogId = 0L
            // This local function shadows the private loadChatLogs. It reads sinceChatLogId when
            // called, so each loop pass uses the value set by the previous page.
            fun loadChatLogs() = async(Dispatchers.IO) {
                loadChatLogsUseCase(
                    profileId, chatRoomId, sinceChatLogId, ChatLogDirection.Next, LOAD_COUNT_FOR_SEARCH
                )
            }
            // A negative id ends the paging
            while (sinceChatLogId >= 0) {
                loadChatLogs().await()
                    .onSuccess { chatLogList ->
                        chatLogsState.addAll(chatLogList)
                        // A page shorter than the requested size is the last one; otherwise the
                        // largest id in the page becomes the next starting point.
                        sinceChatLogId = if (chatLogList.size < LOAD_COUNT_FOR_SEARCH) {
                            -1L
                        } else {
                            chatLogList.maxOf { it.id }
                        }
                    }
                    .onFailure {
                        sinceChatLogId = -1L
                        error.emit(it)
                    }
            }
        }
    }

    // Replaces the whole list with a Search state centred on the target id instead of merging into
    // the loaded logs.
    fun findSearchChatLog(targetChatLogId: Long) {
        launchWithLoading {
            loadSearchChatLogsUseCase(profileId, chatRoomId, targetChatLogId).also {
                it.onSuccess { chatLogList ->
                    chatLogsState.addAllForSearch(chatLogList, targetChatLogId)
                }
                it.onFailure { failure ->
                    error.emit(failure)
                }
            }
        }
    }

    // Nothing is created or sent when checkSendable fails; the Unit label only ends the coroutine
    // early.
    fun sendMessage(message: String): Job {
        return launch {
            if (!checkSendable()) return@launch Unit
            send(createSendingChatLogUseCase(profileId, chatRoomId, Content.Text(message)))
        }
    }

    // A received message bypasses the has-more flag so new logs are fetched even after that
    // direction seemed exhausted. The anchor for Previous is the list's last log and for Next its
    // first, so the list is taken to be ordered newest first; an empty list uses 0.
    override fun loadMoreChatLogs(direction: ChatLogDirection, isReceived: Boolean) {
        if (!isReceived && !hasMore(direction)) {
            return
        }
        launch {
            val chatLogId = if (direction == ChatLogDirection.Previous) {
                getEarliestChatLogId()
            } else {
                getLatestChatLogId()
            }
            loadChatLogsUseCase(profileId, chatRoomId, chatLogId, direction, LOAD_COUNT)
                .onSuccess { chatLogList ->
                    direction.setHasMore(chatLogList.hasMore())
                    chatLogsState.addAll(chatLogList)
                }
                .onFailure {
                    error.emit(it)
                }
        }
    }

    // Restores logs that were still being sent into sendingChatLogsState; a failure only emits the
    // error.
    private suspend fun loadSendingChatLogs() {
        loadSendingChatLogsUseCase(profileId, chatRoomId).also {
            it.onSuccess { chatLogList ->
                sendingChatLogsState.addAll(chatLogList)
            }
            it.onFailure { failure ->
                error.emit(failure)
            }
        }
    }

    override fun sendChatLog(sendingChatLog: SendingChatLog): Job {
        return send(sendingChatLog)
    }

    // Size check first: an image that needs no apply step, has a positive length, and whose length
    // or file length is above 20 MiB aborts the whole batch, so none of the images is sent. Images
    // that still need apply skip this check.
    override fun sendImages(imageList: List<LocalImageMedia>, postOption: Boolean) {
        imageList.forEach {
            if (!it.needApply() && it.length > 0L &&
                (it.length > IMAGE_MAX_SIZE || (it.file?.length() ?: 0L) > IMAGE_MAX_SIZE)
            ) {
                alertMessageId.tryEmit(R.string.chat_image_err_over_size)
                return
            }
        }
        // With postOption, two or more images go out as one MultiPhoto log; a single image, or any
        // image without postOption, becomes its own Photo log.
        if (postOption && imageList.size > 1) {
            send(createSendingChatLogUseCase(profileId, chatRoomId, Content.MultiPhoto(imageList.toMutableList())))
        } else {
            imageList.forEach { image ->
                send(createSendingChatLogUseCase(profileId, chatRoomId, Content.Photo(image)))
            }
        }
    }

    // Unlike sendMessage, this does not call checkSendable.
    override fun sendFile(uri: Uri) {
        send(createSendingChatLogUseCase(profileId, chatRoomId, Content.File(uri)))
    }

    // Each video gets the edit info whose id matches its videoId, or null when the list is null or
    // has no match.
    override fun sendVideos(videoList: List<LocalVideoMedia>, editInfoList: List<VideoEncoder.VideoEditInfo>?) {
        videoList.forEach { video: LocalVideoMedia ->
            val editInfo = editInfoList?.firstOrNull { editInfo: VideoEncoder.VideoEditInfo ->
                editInfo.id == video.videoId
            }
            send(createSendingChatLogUseCase(profileId, chatRoomId, Content.Video(video, editInfo)))
        }
    }

    // The inner IO launch is a child of the returned Job, so the Job completes only after the send
    // and its handling finish. On success the log leaves sendingChatLogsState.
    private fun send(sendingChatLog: SendingChatLog): Job {
        return launch {
            launch(Dispatchers.IO) {
                sendChatLogUseCase(sendingChatLog)
                    .onSuccess { sendingChatLogsState.remove(sendingChatLog) }
                    .onFailure { handleSendingError(it, sendingChatLog) }
            }
        }
    }

    // Handles a failed send by error code: -50002 removes the whole room from the local store,
    // ChatRoomDataManager and both Repository caches; -50000 and -50001 delete only this sending
    // log; any other code, or a non-API error, marks the log FAIL and appends it again. Every path
    // then emits the error.
    internal suspend fun handleSendingError(error: Error, sendingChatLog: SendingChatLog) {
        val throwable = error.throwable
        if (throwable is ApiException) {
            if (throwable.code == -50002) {
                PlusFriendDaoHelper.delete(chatRoomHolder.getChatRoom())
                ChatRoomDataManager.remove(chatRoomHolder.getChatRoom())
                Repository.removeCategoryInCache(chatRoomHolder.getChatRoom().id.toString())
                Repository.removeCategoryInContents(chatRoomHolder.getChatRoom().id.toString())
            } else if (listOf(-50000, -50001).contains(throwable.code)) {
                PlusFriendDaoHelper.delete(sendingChatLog)
                sendingChatLogsState.remove(sendingChatLog)
            } else {
                sendingChatLog.status = ChatLog.Status.FAIL
                sendingChatLogsState.add(sendingChatLog)
            }
        } else {
            sendingChatLog.status = ChatLog.Status.FAIL
            sendingChatLogsState.add(sendingChatLog)
        }
        this.error.emit(error)
    }

    // A null profileConsult passes the first check, because == false is true only for a loaded
    // consult whose flag is off. The second check waits for the room if it is not loaded yet.
    suspend fun checkSendable(): Boolean {
        if (profileConsult?.isConsultFlag == false) {
            uiEvent.emit(ChatRoomUiEvent.ConsultNotUsed)
            return false
        }
        // 탈퇴 사용자
        if (chatRoomHolder.getChatRoom().hasDeactivatedTalkUser) {
            uiEvent.emit(ChatRoomUiEvent.DeactivateUserFound(""))
            return false
        }
        return true
    }

    // Passes the id and the force flag to markAsReadUseCase, which decides when to mark.
    override fun sendMarkIfNeed(id: Long, isForceMark: Boolean) {
        markAsReadUseCase(profileId, chatRoomId, id, isForceMark)
    }

    // After the flag is saved, the room is fetched again so updateChatRoom emits the new AI flag;
    // if that fetch fails, the UI keeps the old flag and no error is emitted.
    fun changeAiFlag(flag: Boolean) {
        launchWithLoading {
            setChatAiFlagUseCase(profileId, chatRoomId, flag).also {
                it.onSuccess {
                    getChatUseCase(profileId, chatRoomId).onSuccess { chatRoom -> updateChatRoom(chatRoom) }
                }
                it.onFailure { failure ->
                    error.emit(failure)
                }
            }
        }
    }

    // Calls markAsReadUseCase without an id, letting it process its pending mark.
    override fun processRemainedMark() {
        markAsReadUseCase(profileId, chatRoomId)
    }

    // Replaces a log with the same id by removing the old one and appending the new one, and
    // always yields a Default state with update type All. When no log has that id, newState is
    // oldState and compareAndSet succeeds at once, leaving the list unchanged.
    internal fun update(state: MutableStateFlow<ChatLogsUiState>, chatLog: ChatLog) {
        do {
            val oldState = state.value
            var newState = oldState
            val oldChatLog = oldState.chatLogs.firstOrNull { it.id == chatLog.id }
            if (oldChatLog != null) {
                newState = oldState.chatLogs.minus(oldChatLog)
                    .plus(chatLog)
                    .let { ChatLogsUiState.Default(it, updateType = ChatLogUpdateType.All) }
            }
        } while (!state.compareAndSet(oldState, newState))
    }

    // Delegates to markAsReadUseCase and keeps no copy here.
    override fun setLastMarkedId(id: Long) {
        markAsReadUseCase.setLastMarkedId(id)
    }

    // The draft is saved through the use case first, and then the flow gets the new text. The loop
    // retries only if another writer changed the value in between.
    override fun setWritingMessage(message: String) {
        setWritingMessageUseCase(chatRoomId, message)
        do {
            val currentWrittenMessage = writingMessageState.value
        } while (!writingMessageState.compareAndSet(currentWrittenMessage, message))
    }

    override fun getStompState() = stompState

    override suspend fun getChatRoom(): ChatRoom = chatRoomHolder.getChatRoom()

    override fun getToolbarMode() = toolbarMode.value

    // Runs in viewModelScope; repeated calls alternate Normal, Search, Normal.
    override fun changeToolbarMode() {
        viewModelScope.launch {
            val newMode = if (toolbarMode.value == ToolbarMode.Normal) {
                ToolbarMode.Search
            } else {
                ToolbarMode.Normal
            }
            toolbarMode.emit(newMode)
        }
    }

    fun getProfileConsult() = profileConsult

    // Only success updates the seen id; a failure is ignored.
    override fun getUserLastSeenLogId(): Job {
        return launch {
            getUserLastSeenLogIdUseCase(profileId, chatRoomId).also {
                it.onSuccess { lastSeenLogId ->
                    updateUserLastSeenLogId(lastSeenLogId.userLastSeenLogId)
                }
            }
        }
    }

    // The topic is registered under this instance's hashCode together with the ids, then the log
    // listener is added, then stompState is refreshed.
    override fun initStompController() {
        stompController.addProfileChatTopic(hashCode(), profileId, chatRoomId)
        stompController.addChatLogEventListener(chatLogEventListener)
        updateStompStatus()
    }

    // Sets the state from a single isConnected() check at call time; it does not track later
    // connection changes.
    override fun updateStompStatus() {
        do {
            val current = stompState.value
        } while (!stompState.compareAndSet(
                current,
                if (stompController.isConnected()) {
                    StompState.Connected
                } else {
                    StompState.Disconnected
                }
            )
        )
    }

    // Removes the listener and the topic keyed by the same hashCode, undoing initStompController.
    override fun clearStompController() {
        stompController.removeChatLogEventListener(chatLogEventListener)
        stompController.removeProfileChatTopic(hashCode(), profileId, chatRoomId)
    }

    override fun restartChatServiceAndSubscribe() {
        stompController.restartChatService(profileId)
    }

    // Sequential under one loading indicator: loaded logs first, then logs still being sent.
    override fun loadInitialChatLogs(): Job {
        return launchWithLoading {
            loadChatLogs()
            loadSendingChatLogs()
        }
    }

    // Removal from the local store and ChatRoomDataManager runs in a launched coroutine after the
    // room is available, while the two Repository removals run at once. runCatching covers the
    // launch call and those removals.
    override fun deleteChatRoom(): Result<Unit> = runCatching {
        launch {
            val chatRoom = chatRoomHolder.getChatRoom()
            PlusFriendDaoHelper.delete(chatRoom)
            ChatRoomDataManager.remove(chatRoom)
        }
        Repository.removeCategoryInCache(chatRoomId.toString())
        Repository.removeCategoryInContents(chatRoomId.toString())
    }.onFailure { e ->
        Logger.e(e)
    }

    override fun cancelNotification() {
        // The notification id is the hash of the profile id's decimal text; for profileId 12,
        // "12".hashCode() is 49*31+50 = 1569.
        cancelNotificationUseCase(profileId.toString().hashCode())
    }

    // Fetches the room and the profile consult in parallel, sending each failure to error. Init is
    // emitted only when both succeed; a failed room fetch returns before the consult result is
    // checked.
    override fun getChatByEnterChatRoom(): Job {
        return launch {
            val chatDeferred = async {
                getChatUseCase(profileId, chatRoomId)
                    .onSuccess { chatRoom -> updateChatRoom(chatRoom) }
                    .onFailure { error.emit(it) }
            }
            val consultDeferred = async {
                getChatsConsultUseCase(profileId)
                    .onSuccess { consult -> setProfileConsult(consult) }
                    .onFailure { error.emit(it) }
            }
            if (!chatDeferred.await().isSuccess) return@launch Unit
            if (consultDeferred.await().isSuccess) {
                stateEvent.emit(ChatRoomStateEvent.Init)
            }
        }
    }

    // The holder is updated first so needExtraInfo compares against the previous room; on the
    // first call it returns false, so extra info is not loaded from here. The room is also written
    // to the local store before the UI event is emitted.
    override fun updateChatRoom(newChatRoom: ChatRoom) {
        val needExtraInfo = chatRoomHolder.update(newChatRoom)
        lastSeenLogId = newChatRoom.lastSeenLogId
        lastChatLogId = newChatRoom.lastLogId
        updateUserLastSeenLogId(newChatRoom.userLastSeenLogId)
        PlusFriendDaoHelper.insert(newChatRoom)

        if (needExtraInfo) {
            getExtraInfo()
        }
        launch {
            uiEvent.emit(
                ChatRoomUiEvent.BaseViewUpdate(
                    ChatRoomBaseViewEntity(
                        newChatRoom.name,
                        newChatRoom.memo,
                        newChatRoom.isStarred,
                        newChatRoom.isBlocked,
                        newChatRoom.isDone,
                        newChatRoom.talkUser
                    )
                )
            )

            // Uses the holder's room, which is already newChatRoom, and whether the loaded consult
            // allows AI.
            emitChatAiFlag(getProfileConsult().useAi(), chatRoomHolder.getChatRoom().aiFlag)
        }
    }

    // A consult without AI means false whatever the room says; a null aiFlag also counts as false.
    override suspend fun getAiMode(): Boolean {
        if (!profileConsult.useAi()) {
            return false
        }

        return chatRoomHolder.getChatRoom().aiFlag == true
    }

    // Only an id greater than or equal to the current one is stored and persisted. For example,
    // with 100 stored, 90 is ignored and 100 is written again; the check and the set are separate
    // steps.
    fun updateUserLastSeenLogId(id: Long) {
        if (userLastSeenState.value <= id) {
            PlusFriendDaoHelper.setUserLastSeenInfo(chatRoomId, id)
            do {
                val currentSeenLogId = userLastSeenState.value
            } while (!userLastSeenState.compareAndSet(currentSeenLogId, id))
        }
    }

    // Labels and managers load in parallel and the view updates only after both finish. A manager
    // failure is not reported and leaves assignedManager unchanged; a labels failure is reported
    // and leaves labelList unchanged.
    override fun getExtraInfo(): Job {
        return launch {
            val labelJob = async {
                getAttachedLabelUseCase(profileId, chatRoomId)
                    .also {
                        it.onSuccess { data ->
                            labelList = data
                        }
                        it.onFailure { failure ->
                            error.emit(failure)
                        }
                    }
            }
            val managerListJob = async {
                getManagerListUseCase(profileId)
                    .onSuccess { managers ->
                        assignedManager = managers.firstOrNull { it.id == chatRoomHolder.getChatRoom().assigneeId }
                    }
            }

            labelJob.await()
            managerListJob.await()
            emitExtraViewUpdate(uiEvent)
        }
    }

    // Takes the target flow as a parameter, so the same view entity can be sent to a flow other
    // than uiEvent.
    internal suspend fun emitExtraViewUpdate(emitter: MutableSharedFlow<ChatRoomUiEvent>) {
        emitter.emit(
            ChatRoomUiEvent.ExtraViewUpdate(
                ChatRoomExtraViewEntity(
                    assignedManager?.name ?: getString(R.string.chat_room_no_assignee),
                    labelList,
                    chatRoomHolder.getChatRoom().isDone,
                    chatRoomHolder.getChatRoom().isBlocked,
                    chatRoomHolder.getChatRoom().isStarred,
                    chatRoomHolder.getChatRoom().isFriend
                )
            )
        )
    }

    // These return Nothing because collecting a StateFlow or SharedFlow never completes; the
    // caller ends collection by cancelling its coroutine.
    suspend fun collectStompState(collector: FlowCollector<StompState>): Nothing {
        stompState.collect(collector)
    }

    suspend fun collectStateEvent(collector: FlowCollector<ChatRoomStateEvent>): Nothing {
        stateEvent.collect(collector)
    }

    suspend fun collectUiEvent(collector: FlowCollector<ChatRoomUiEvent>): Nothing {
        uiEvent.collect(collector)
    }

    override suspend fun collectChatLogClickEvent(collector: FlowCollector<ChatLogClickEvent>): Nothing {
        clickEvent.collect(collector)
    }

    suspend fun collectToolbarMode(collector: FlowCollector<ToolbarMode>): Nothing {
        toolbarMode.collect(collector)
    }

    suspend fun collectChatLogs(collector: FlowCollector<ChatLogsUiState>): Nothing {
        chatLogsState.collect(collector)
    }

    suspend fun collectSendingChatLogs(collector: FlowCollector<ChatLogsUiState>): Nothing {
        sendingChatLogsState.collect(collector)
    }

    suspend fun collectUserLastSeenLogId(collector: FlowCollector<Long>): Nothing {
        userLastSeenState.collect(collector)
    }

    suspend fun collectWritingMessage(collector: FlowCollector<String>): Nothing {
        writingMessageState.collect(collector)
    }

    // Loads the saved draft, treating null as an empty string; the use case is called again on
    // each compare-and-set retry.
    override fun loadWritingMessage(): Job {
        return launch {
            do {
                val currentWrittenMessage = writingMessageState.value
                val newMessage = getWritingMessageUseCase(chatRoomId) ?: ""
            } while (!writingMessageState.compareAndSet(currentWrittenMessage, newMessage))
        }
    }

    // Loads one page forward from the target id, or from lastChatLogId when no target is given,
    // and updates only the Next flag.
    override fun loadTargetChatLogs(targetChatLogId: Long?): Job {
        return launchWithLoading {
            loadChatLogsUseCase(
                profileId, chatRoomId, targetChatLogId ?: lastChatLogId, ChatLogDirection.Next, LOAD_COUNT
            )
                .onSuccess { chatLogList ->
                    ChatLogDirection.Next.setHasMore(chatLogList.hasMore())
                    chatLogsState.addAll(chatLogList)
                }
                .onFailure {
                    error.emit(it)
                }
        }
    }

    // The list is newest first, so its last log is the earliest one; an empty list gives 0.
    fun getEarliestChatLogId(): Long {
        return chatLogsState.value.chatLogs.lastOrNull()?.id ?: 0L
    }

    fun getLatestChatLogId(): Long {
        return chatLogsState.value.chatLogs.firstOrNull()?.id ?: 0L
    }

    // Appends one log and marks the update as Next; whatever the previous state was, the result is
    // Default.
    internal fun MutableStateFlow<ChatLogsUiState>.add(chatLog: ChatLog) {
        do {
            val oldState = value
            val newState = oldState.chatLogs.plus(chatLog)
                .let { ChatLogsUiState.Default(it, updateType = ChatLogUpdateType.Next) }
        } while (!compareAndSet(oldState, newState))
    }

    // Appends without removing existing logs, so merging the same log twice keeps both copies.
    internal fun MutableStateFlow<ChatLogsUiState>.addAll(
        list: Collection<ChatLog>,
        updateType: ChatLogUpdateType = ChatLogUpdateType.All
    ) {
        do {
            val oldState = value
            val newState = oldState.chatLogs.plus(list)
                .let { ChatLogsUiState.Default(it, updateType = updateType) }
        } while (!compareAndSet(oldState, newState))
    }

    // Ignores the old state and always installs a fresh Search state; the loop only guards the
    // swap.
    internal fun MutableStateFlow<ChatLogsUiState>.addAllForSearch(
        list: ChatLogList,
        targetChatLogId: Long,
    ) {
        do {
            val oldState = value
            val newState = ChatLogsUiState.Search(list, targetChatLogId)
        } while (!compareAndSet(oldState, newState))
    }

    // minus drops the first log equal to the given one, so it relies on ChatLog equality.
    private fun MutableStateFlow<ChatLogsUiState>.remove(chatLog: ChatLog) {
        do {
            val oldState = value
            val newState = oldState.chatLogs.minus(chatLog)
                .let { ChatLogsUiState.Default(it, updateType = ChatLogUpdateType.All) }
        } while (!compareAndSet(oldState, newState))
    }

    // True when the newest loaded log has reached lastChatLogId. For example, with a first id of
    // 520, a lastChatLogId of 520 gives true and 530 gives false.
    override fun containLatestChatLogs(): Boolean {
        val list = chatLogsState.value.chatLogs
        if (list.isEmpty()) {
            return false
        }
        return list.first().id >= lastChatLogId
    }

    fun find(state: MutableStateFlow<ChatLogsUiState>, chatLogId: Long): ChatLog? {
        return state.value.chatLogs.firstOrNull { it.id == chatLogId }
    }

    // Deletes the log from the local store and from the sending list; any exception is logged and
    // returned as a failed Result.
    override fun removeSendingChatLog(sendingChatLog: SendingChatLog): Result<Unit> = runCatching {
        PlusFriendDaoHelper.delete(sendingChatLog)
        sendingChatLogsState.remove(sendingChatLog)
    }.onFailure { e ->
        Logger.e(e)
    }

    // Puts the text on the system clipboard as plain text with the fixed label "label".
    override fun copyToClipboard(message: String?) {
        val clip = ClipData.newPlainText("label", message)
        clipboardManager.setPrimaryClip(clip)
    }

    // Only success updates the consult and emits its AI availability; failure is ignored.
    override fun reloadProfileConsult() {
        launch {
            getChatsConsultUseCase(profileId).also {
                it.onSuccess { consult ->
                    setProfileConsult(consult)
                }
            }
        }
    }

    // Block, unblock, patch and add-message requests share this shape: on success the room is
    // fetched again so every view gets the new state through updateChatRoom.
    fun requestBlock() {
        launchWithLoading {
            setChatRoomBlockUseCase(profileId, chatRoomId).also {
                it.onSuccess {
                    getChatUseCase(profileId, chatRoomId).onSuccess { chatRoom -> updateChatRoom(chatRoom) }
                }
                it.onFailure { failure ->
                    error.emit(failure)
                }
            }
        }
    }

    fun requestUnblock() {
        launchWithLoading {
            setChatRoomUnblockUseCase(profileId, chatRoomId).also {
                it.onSuccess {
                    getChatUseCase(profileId, chatRoomId).onSuccess { chatRoom -> updateChatRoom(chatRoom) }
                }
                it.onFailure { failure ->
                    error.emit(failure)
                }
            }
        }
    }

    // On success the room is removed locally through deleteChatRoom; on failure nothing happens.
    fun requestLeave(): Job {
        return launchWithLoading {
            leaveChatRoomUseCase(profileId, chatRoomId).also {
                it.onSuccess {
                    deleteChatRoom()
                }
                it.onFailure {
                }
            }
        }
    }

    // AI availability is emitted only for a non-null consult, and the value is computed before the
    // field is assigned; null still clears the stored consult.
    fun setProfileConsult(value: PfProfileConsult?) {
        value?.let {
            updateChatAiFlag(value.useAi())
        }
        this.profileConsult = value
    }

    // Emits the given availability together with the holder's current aiFlag, waiting for the room
    // if needed.
    fun updateChatAiFlag(availableAi: Boolean): Job {
        return launch {
            val chatRoom = chatRoomHolder.getChatRoom()
            emitChatAiFlag(availableAi, chatRoom.aiFlag)
        }
    }

    internal suspend fun emitChatAiFlag(availableAi: Boolean, aiFlag: Boolean?) {
        uiEvent.emit(ChatRoomUiEvent.ChatAiFlag(availableAi, aiFlag))
    }

    // Sends only the changed properties, then refreshes the room as the other actions do.
    fun requestChatPartialProperty(partialProperty: ChatPartialProperty): Job {
        return launchWithLoading {
            patchChatRoomUseCase(profileId, chatRoomId, partialProperty).also {
                it.onSuccess {
                    getChatUseCase(profileId, chatRoomId).onSuccess { chatRoom -> updateChatRoom(chatRoom) }
                }
                it.onFailure { failure ->
                    error.emit(failure)
                }
            }
        }
    }

    // Sends the referer's value to the use case and refreshes the room on success.
    override fun sendAddMessage(referer: AddFriendMessageReferer) {
        launchWithLoading {
            sendChatRoomAddMessageUseCase(profileId, chatRoomId, referer.value).also {
                it.onSuccess {
                    getChatUseCase(profileId, chatRoomId).onSuccess { chatRoom -> updateChatRoom(chatRoom) }
                }
                it.onFailure { failure ->
                    error.emit(failure)
                }
            }
        }
    }

    // Removes the log from ChatLogDataManager before changing its type and adds it back afterwards
    // with event type none; a failure at any step is logged and returned as a failed Result.
    override fun setUnKnownChatLogData(chatLog: ChatLog): Result<Unit> = runCatching {
        ChatLogDataManager.remove(chatLog)
        // Marks the chat log as an unknown type
        chatLog.type = 0xdeadc0de.toInt()
        ChatLogDataManager.add(chatLog, ChatLogDataUpdatedEvent.Type.none)
    }.onFailure { e ->
        Logger.e(e)
    }

    // The import alias points to the package-level updateChatLog; without it, an unqualified call
    // here would resolve to this member and call itself.
    override fun updateChatLog(event: ChatLogUpdateEvent): Job {
        return launch {
            // The event is applied by the split-out suspend updateChatLog, which finds the log and
            // hands it to updateChatLogUseCase.
            applyChatLogUpdate(event)
        }
    }

    // Inner class, so it belongs to one ViewModel; it holds the latest room and lets readers wait
    // until the first one arrives.
    inner class ChatRoomHolder {
        private lateinit var _chatRoom: ChatRoom
        private var hasBeenUpdated = false
        /**
         * Completed once with the first room; later updates change only _chatRoom.
         */
        private val chatRoomInitialized = CompletableDeferred<ChatRoom>()

        /**
         * After the first update it returns the latest room without suspending; before that it
         * waits for the first one.
         */
        private suspend fun waitForInitialization(): ChatRoom {
            if (hasBeenUpdated) {
                return _chatRoom
            }
            return chatRoomInitialized.await()
        }

        suspend fun getChatRoom(): ChatRoom = waitForInitialization()

        // Returns whether the extra info has to be reloaded for the new chat room
        fun update(newChatRoom: ChatRoom): Boolean {
            // No previous room means nothing to compare, so the first update never asks for extra
            // info.
            val needExtraInfo = if (hasBeenUpdated) {
                _chatRoom.needExtraInfo(newChatRoom)
            } else {
                false
            }
            val wasUpdated = hasBeenUpdated
            _chatRoom = newChatRoom
            hasBeenUpdated = true
            // Completes the deferred only on the first update, waking every coroutine waiting in
            // getChatRoom.
            if (!wasUpdated && !chatRoomInitialized.isCompleted) {
                chatRoomInitialized.complete(newChatRoom)
            }
            return needExtraInfo
        }
    }

    // Page sizes for normal and full-history loading, and the image size limit in bytes.
    companion object {
        private const val LOAD_COUNT = 20
        private const val LOAD_COUNT_FOR_SEARCH = 99
        /**
         * 20 * 1024 * 1024 = 20,971,520 bytes, or 20 MiB.
         */
        private const val IMAGE_MAX_SIZE = 20 * 1024 * 1024
    }
}

