package com.kakao.rocket.chatroom.ui

import android.content.ClipData
import android.content.ClipboardManager
import com.kakao.rocket.chatroom.core.ChatLogList
import com.kakao.rocket.v4.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

class NewChatRoomViewModel : BaseViewModel() {

    /**
     * Collecting before this is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var chatLogsState: MutableStateFlow<ChatLogsUiState>
    lateinit var sendingChatLogsState: MutableStateFlow<ChatLogsUiState>
    private lateinit var userLastSeenState: MutableStateFlow<Long>
    lateinit var stateEvent: SharedFlow<ChatRoomStateEvent>
    lateinit var uiEvent: SharedFlow<ChatRoomUiEvent>
    private lateinit var clickEvent: SharedFlow<ChatLogClickEvent>
    private lateinit var toolbarMode: MutableStateFlow<ToolbarMode>
    private lateinit var stompEvents: SharedFlow<StompEvent>
    private lateinit var writingMessageState: MutableStateFlow<String>

    private lateinit var clipboardManager: ClipboardManager

    /**
     * While this stays at 0, any non-empty list whose first id is 0 or more counts as latest.
     */
    var lastChatLogId: Long = 0

    /**
     * These collectors suspend until cancelled, because collecting a StateFlow or SharedFlow never
     * completes.
     */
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

    suspend fun collectChatLogClickEvent(collector: FlowCollector<ChatLogClickEvent>) {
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

    /**
     * Returns false for an empty list, so a room with no loaded logs never counts as holding the
     * latest ones.
     */
    fun containLatestChatLogs(): Boolean {
        val chatLogs = chatLogsState.value.getChatLogs()
        if (chatLogs.isEmpty()) {
            return false
        }
        // Only the first log is compared. For example, a first id of 105 against a lastChatLogId
        // of 100 gives true, while 99 gives false.
        return chatLogs.first().id >= lastChatLogId
    }

    fun copyToClipboard(message: String) {
        // Setting the clip replaces whatever the clipboard held before.
        val clip = ClipData.newPlainText("label", message)
        clipboardManager.setPrimaryClip(clip)
    }

}
