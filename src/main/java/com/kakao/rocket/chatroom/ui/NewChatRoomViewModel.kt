package com.kakao.rocket.chatroom.ui

import android.content.ClipboardManager
import androidx.lifecycle.SavedStateHandle
import androidx.work.WorkManager
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.chatroom.core.ChatLogList
import com.kakao.rocket.chatroom.domain.CancelNotificationUseCase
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
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.feature.management.domain.GetManagerListDataUseCase
import com.kakao.rocket.model.Manager
import com.kakao.rocket.stomp.StompController
import com.kakao.rocket.v3.domain.model.ChatRoomLabel
import com.kakao.rocket.v4.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class NewChatRoomViewModel @Inject constructor(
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
) : BaseViewModel() {

    companion object {
        private const val LOAD_COUNT = 20
        private const val LOAD_COUNT_FOR_SEARCH = 99

        private const val IMAGE_MAX_SIZE = 20971520 // 20 * 1024 * 1024
    }

    // requireNotNull throws IllegalArgumentException during construction if the argument is
    // absent. Reading it as Number accepts an Int or a Long stored under the key.
    private val profileId = requireNotNull(savedStateHandle.get<Number>(StringKeySet.profile_id)).toLong()
    private val chatRoomId = requireNotNull(savedStateHandle.get<Number>(StringKeySet.chatRoomId)).toLong()

    internal val chatRoomHolder = ChatRoomHolder()

    private var profileConsult: PfProfileConsult? = null
    internal var labelList: List<ChatRoomLabel> = emptyList()

    // No replay and no buffer, so emit suspends until every subscriber takes the event. With no
    // subscriber, the event is dropped.
    internal val stateEvent = MutableSharedFlow<ChatRoomStateEvent>()
    internal val uiEvent = MutableSharedFlow<ChatRoomUiEvent>()

    internal val chatLogsState = MutableStateFlow<ChatLogsUiState>(ChatLogsUiState.Idle)
    internal val sendingChatLogsState = MutableStateFlow<ChatLogsUiState>(ChatLogsUiState.Idle)
    internal var hasNext = false
    internal var hasPrev = false
    private val userLastSeenState = MutableStateFlow<Long>(0)

    // One buffered slot with DROP_OLDEST means emit never suspends. If the collector falls behind,
    // only the newest pending click survives.
    private val clickEvent = MutableSharedFlow<ChatLogClickEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    private val toolbarMode = MutableStateFlow<ToolbarMode>(ToolbarMode.Normal)

    internal var lastChatLogId: Long = 0L
    internal var lastSeenLogId: Long = 0L

    private val chatLogEventListener = object : StompController.ChatLogEventListener {
        override fun onChatLogReceived(chatLog: ChatLog) {
            launch {
                chatLogsState.add(chatLog)
            }
        }
    }

    private val stompState = MutableStateFlow<StompState>(StompState.Disconnected)
    // Same policy as clickEvent: a slow collector sees only the latest pending event.
    private val stompEvents = MutableSharedFlow<StompEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    internal var assignedManager: Manager? = null

    private val writingMessageState = MutableStateFlow<String>("")

    private var isSyncObservingStarted = false

    // A full page means more logs may follow.
    private fun List<*>.hasMore(): Boolean = size >= LOAD_COUNT

    // Previous and Next paging read the flags kept from earlier loads rather than the page size.
    private fun ChatLogDirection.hasMore(): Boolean = when (this) {
        ChatLogDirection.Previous -> hasPrev
        ChatLogDirection.Next -> hasNext
    }

    // Appends to whatever list is current and always tags the update as Next. The compareAndSet
    // loop retries if another coroutine replaced the state between the read and the write, so
    // concurrent appends are never lost.
    internal fun MutableStateFlow<ChatLogsUiState>.add(chatLog: ChatLog) {
        while (true) {
            val currentState = value
            if (compareAndSet(
                    currentState,
                    ChatLogsUiState.Default(
                        currentState.getChatLogs().plus(chatLog),
                        ChatLogUpdateType.Next
                    )
                )
            ) {
                return
            }
        }
    }

    // With All, the given logs replace the current list. Any other update type appends them to the
    // current list. The compareAndSet retry keeps concurrent updates from overwriting each other.
    internal fun MutableStateFlow<ChatLogsUiState>.addAll(
        chatLogs: Collection<ChatLog>,
        updateType: ChatLogUpdateType = ChatLogUpdateType.All,
    ) {
        while (true) {
            val currentState = value
            val logs = when (updateType) {
                ChatLogUpdateType.All -> ChatLogList(chatLogs)
                else -> currentState.getChatLogs().plus(chatLogs)
            }
            if (compareAndSet(currentState, ChatLogsUiState.Default(logs, updateType))) {
                return
            }
        }
    }

    // Replaces the current state outright with a Search state, whatever it held before. No
    // existing logs are carried over.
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


    // A missing extra counts as false. A user who left and is not a friend takes precedence, so
    // the deactivated state is not reported in that case. Only true states are emitted; otherwise
    // nothing is sent.
    private suspend fun checkInitialInputBoxStatus() {
        val isUserLeft = savedStateHandle.get<Boolean>("EXTRA_IS_USER_LEFT") ?: false
        val isFriend = savedStateHandle.get<Boolean>("EXTRA_IS_FRIEND") ?: false
        val hasDeactivatedUser = savedStateHandle.get<Boolean>("EXTRA_HAS_DEACTIVATED_TALK_USER") ?: false

        when {
            isUserLeft && !isFriend -> {
                uiEvent.emit(ChatRoomUiEvent.UserLeftStatusChanged(isLeft = true))
            }
            hasDeactivatedUser -> {
                uiEvent.emit(ChatRoomUiEvent.DeactivatedUserStatusChanged(isDeactivated = true))
            }
        }
    }

    // Unlike the initial check, both events are always emitted, including false values. This lets
    // a fresh room clear a state shown earlier, and both conditions can be reported at once.
    internal fun checkInputBoxStatus(chatRoom: ChatRoom): Job = launch {
        val isUserLeft = chatRoom.isUserLeft
        val isFriend = chatRoom.isFriend
        val hasDeactivatedUser = chatRoom.hasDeactivatedTalkUser

        uiEvent.emit(ChatRoomUiEvent.UserLeftStatusChanged(isLeft = isUserLeft && !isFriend))
        uiEvent.emit(ChatRoomUiEvent.DeactivatedUserStatusChanged(isDeactivated = hasDeactivatedUser))
    }

    internal suspend fun emitChatAiFlag(availableAi: Boolean, aiFlag: Boolean?) {
        uiEvent.emit(ChatRoomUiEvent.ChatAiFlag(availableAi, aiFlag))
    }
}
