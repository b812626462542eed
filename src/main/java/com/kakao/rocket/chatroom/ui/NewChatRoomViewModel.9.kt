package com.kakao.rocket.chatroom.ui

import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.chat.needExtraInfo
import com.kakao.rocket.chat.useAi
import com.kakao.rocket.chatroom.domain.Content
import com.kakao.rocket.chatroom.domain.CreateSendingChatLogUseCase
import com.kakao.rocket.chatroom.domain.GetWritingMessageUseCase
import com.kakao.rocket.chatroom.domain.MarkAsReadUseCase
import com.kakao.rocket.chatroom.domain.SetWritingMessageUseCase
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.ChatLogDataManager
import com.kakao.rocket.manager.ChatLogDataUpdatedEvent
import com.kakao.rocket.model.LocalImageMedia
import com.kakao.rocket.model.LocalVideoMedia
import com.kakao.rocket.stomp.StompController
import com.kakao.rocket.ui.activity.ChatLogUpdateEvent
import com.kakao.rocket.ui.picker.editor.VideoEncoder
import com.kakao.rocket.v4.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Screen state for one chat room; profileId and chatRoomId come from the saved navigation
 * arguments and are fixed for the ViewModel's life.
 */
internal class NewChatRoomViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val stompController: StompController,
    private val createSendingChatLogUseCase: CreateSendingChatLogUseCase,
    private val markAsReadUseCase: MarkAsReadUseCase,
    getWritingMessageUseCase: GetWritingMessageUseCase,
    private val setWritingMessageUseCase: SetWritingMessageUseCase
) : BaseViewModel() {

    companion object {
        /**
         * 20 * 1024 * 1024 = 20,971,520 bytes.
         */
        private const val MAX_IMAGE_SIZE = (20 * 1024 * 1024).toLong()
    }

    /**
     * Throws at construction if the argument is missing.
     */
    val profileId = savedStateHandle.get<Long>(ChatRoomDestination.ARG_PROFILE_ID)!!

    val chatRoomId = savedStateHandle.get<Long>(ChatRoomDestination.ARG_CHAT_ROOM_ID)!!

    var profileConsult: PfProfileConsult? = null
        set(value) {
            // Null skips the AI flag update. The flag is pushed before the field is stored, and
            // that push waits for the first chat room.
            value?.let { updateChatAiFlag(it.useAi()) }

            field = value
        }

    internal val chatRoomHolder = ChatRoomHolder()

    /**
     * With a replay of one, a buffer of one and DROP_OLDEST, emits never suspend or fail, but
     * older events are dropped if the collector falls behind.
     */
    internal val uiEvent = MutableSharedFlow<ChatRoomUiEvent>(1, 1, BufferOverflow.DROP_OLDEST)

    /**
     * -1 means nothing seen yet, so the first real id is always accepted.
     */
    private val userLastSeenState = MutableStateFlow(-1L)

    private val stompState = MutableStateFlow<StompState>(StompState.Connecting)

    private val stompEvents = MutableSharedFlow<StompEvent>(1, 1, BufferOverflow.DROP_OLDEST)

    private val writingMessageState = MutableStateFlow(getWritingMessageUseCase.invoke(chatRoomId))

    internal var lastSeenLogId: Long = -1L

    fun sendImages(imageList: List<LocalImageMedia>, postOption: Boolean) {
        // Only images that need no editing and report a positive length are checked against the size limit
        if (imageList.any {
                !it.needApply() && it.length > 0 &&
                    (it.length > MAX_IMAGE_SIZE || (it.file?.length() ?: 0L) > MAX_IMAGE_SIZE)
            }
        ) {
            // One oversized image rejects the whole batch, so nothing is sent.
            getAlertMessageId().tryEmit(R.string.chat_image_err_over_size)
            return
        }

        // With one image, an empty list or postOption off, each image goes as its own photo. An
        // empty list sends nothing.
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
                content = com.kakao.rocket.chatroom.domain.Content.MultiPhoto(imageList)
            )

            sendingChatLog.send()
        }
    }

    fun sendMarkIfNeed(id: Long, isForceMark: Boolean) {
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

    fun sendVideos(videoList: List<LocalVideoMedia>, editInfoList: List<VideoEncoder.VideoEditInfo>?) {
        videoList.forEach {
            // Edits are matched by videoId. A video with no match is sent unedited, and if ids
            // repeat the first match wins.
            val editInfo: VideoEncoder.VideoEditInfo? = editInfoList?.firstOrNull { info -> info.id == it.videoId }

            val sendingChatLog = createSendingChatLogUseCase.invoke(
                profileId = profileId,
                chatRoomId = chatRoomId,
                content = com.kakao.rocket.chatroom.domain.Content.Video(it, editInfo)
            )

            sendingChatLog.send()
        }
    }

    fun setLastMarkedId(id: Long) {
        markAsReadUseCase.setLastMarkedId(id)
    }

    fun setUnKnownChatLogData(chatLog: ChatLog): Result<Unit> {
        // Failures are logged and returned, not thrown. If the step after remove fails, the log
        // stays removed.
        return runCatching {
            ChatLogDataManager.remove(chatLog)

            // Marks the log as a type the app does not know
            chatLog.type = 0xDEADC0DE.toInt()
            ChatLogDataManager.add(chatLog, ChatLogDataUpdatedEvent.Type.none)
        }.onFailure {
            Logger.e(it)
        }
    }

    fun setWritingMessage(message: String) {
        setWritingMessageUseCase.invoke(chatRoomId, message)

        writingMessageState.value = message
    }

    fun updateChatAiFlag(availableAi: Boolean) = launch {
        // Suspends until the first chat room has been set.
        emitChatAiFlag(availableAi, chatRoomHolder.getChatRoom().aiFlag)
    }

    fun updateChatLog(event: ChatLogUpdateEvent) = launch {
        chatLogsUiState.update(event.chatLog)
    }

    fun updateChatRoom(newChatRoom: ChatRoom) {
        // Returns false on the first update, since there is no earlier room to compare with.
        val needInvalidateMenu = chatRoomHolder.update(newChatRoom)

        lastSeenLogId = newChatRoom.lastSeenLogId
        setLastChatLogId(newChatRoom.lastLogId)
        updateUserLastSeenLogId(newChatRoom.userLastSeenLogId)

        PlusFriendDaoHelper.insert(newChatRoom)

        if (needInvalidateMenu) extraInfo

        launch {
            uiEvent.emit(ChatRoomUiEvent.BaseViewUpdate(
                ChatRoomBaseViewEntity(
                    name = newChatRoom.name,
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

    fun updateStompStatus() {
        val state = if (stompController.isConnected) StompState.Connected else StompState.Disconnected
        stompState.value = state
        // Cannot fail, because the flow drops its oldest buffered event.
        stompEvents.tryEmit(StompEvent.ConnectionChanged(state))
    }

    fun updateUserLastSeenLogId(id: Long) {
        // Equal ids pass and are rewritten, but lower ids are ignored, so the value never moves
        // backward.
        if (userLastSeenState.value <= id) {
            PlusFriendDaoHelper.setUserLastSeenInfo(chatRoomId, id)
            userLastSeenState.value = id
        }
    }

    /**
     * getChatRoom suspends until the first update, then returns the latest room.
     */
    class ChatRoomHolder {
        private var hasBeenUpdated = false
        private lateinit var _chatRoom: ChatRoom
        private val chatRoomInitialized: CompletableDeferred<ChatRoom> = CompletableDeferred()

        private suspend fun waitForInitialization(): ChatRoom {
            // The deferred holds only the first room, so later reads must use _chatRoom.
            if (hasBeenUpdated) return _chatRoom
            return chatRoomInitialized.await()
        }

        suspend fun getChatRoom() = waitForInitialization()

        fun update(newChatRoom: ChatRoom): Boolean {
            val oldChatRoom = if (hasBeenUpdated) _chatRoom else null
            val needInvalidateMenu = oldChatRoom?.let { needExtraInfo(it, newChatRoom) } ?: false

            val hasBeenUpdatedOld = hasBeenUpdated
            _chatRoom = newChatRoom
            hasBeenUpdated = true

            // Completed only once. Later updates change _chatRoom only.
            if (!hasBeenUpdatedOld && !chatRoomInitialized.isCompleted) {
                chatRoomInitialized.complete(newChatRoom)
            }
            return needInvalidateMenu
        }
    }
}
