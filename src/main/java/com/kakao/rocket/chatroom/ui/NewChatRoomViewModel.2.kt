package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.R
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Manager
import com.kakao.rocket.v3.domain.model.ChatRoomLabel
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.Error
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.HttpException

class NewChatRoomViewModel : BaseViewModel() {

    companion object {
    }

    private var assignedManager: Manager? = null
    private var labelList: List<ChatRoomLabel> = listOf()

    private val chatRoomHolder = ChatRoomHolder()

    private val stateEvent = MutableSharedFlow<ChatRoomStateEvent>()
    private val uiEvent = MutableSharedFlow<ChatRoomUiEvent>()

    private val chatLogsState = MutableStateFlow(ChatLogsUiState(chatLogs = listOf()))
    private val sendingChatLogsState = MutableStateFlow(ChatLogsUiState(chatLogs = listOf()))

    private suspend fun MutableSharedFlow<ChatRoomUiEvent>.emitExtraViewUpdate() {
        // Shows a placeholder string when no manager is assigned.
        val assignedManagerName =
            assignedManager?.name ?: getString(R.string.chat_room_no_assignee)
        val entity = ChatRoomExtraViewEntity(
            assignedManager = assignedManagerName,
            labels = labelList,
            isDone = chatRoomHolder.getChatRoom().isDone,
            isBlocked = chatRoomHolder.getChatRoom().isBlocked,
            isStared = chatRoomHolder.getChatRoom().isStarred,
            isFriend = chatRoomHolder.getChatRoom().isFriend
        )
        emit(ChatRoomUiEvent.ExtraViewUpdate(entity))
    }

    private fun MutableStateFlow<ChatLogsUiState>.find(chatLogId: Long): ChatLog? {
        return value.chatLogs.find { it.id == chatLogId }
    }

    private fun getEarliestChatLogId(): Long {
        // Returns 0 when no chat logs are loaded.
        return chatLogsState.value.chatLogs.lastOrNull()?.id ?: 0
    }

    private fun getLatestChatLogId(): Long {
        return chatLogsState.value.chatLogs.firstOrNull()?.id ?: 0
    }

    private suspend fun handleSendingError(
        error: Error,
        sendingChatLog: SendingChatLog
    ) {
        // Returns early skip the shared error emission at the end. Only the -50000/-50001 branch,
        // the fallback branches and non-cancellation throwables reach it.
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
                        // Unlike the other codes, the pending log is dropped entirely rather than
                        // kept as failed. The delete is not wrapped, so a failure here propagates.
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
                    // Only HTTP 400 responses get the special handling, matched on `error.code`
                    // instead of the exception's own code.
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

        // `this.error` is the view model's error flow, not the `error` parameter shadowing it.
        this.error.emit(error)
    }

    private suspend fun handleRemovedByOtherManager(log: SendingChatLog, error: Error) {
        // A failed delete is only logged, so the in-memory removal and the Removed event still
        // happen.
        runCatching { PlusFriendDaoHelper.delete(log) }.onFailure { Logger.e(it) }
        sendingChatLogsState.remove(log)
        stateEvent.emit(ChatRoomStateEvent.Removed(error.message()))
    }

    private fun handleSendFail(sendingChatLog: SendingChatLog) {
        // Status is set first so both the state list and the stored row record FAIL.
        sendingChatLog.status = ChatLog.Status.FAIL
        sendingChatLogsState.add(sendingChatLog)
        PlusFriendDaoHelper.update(sendingChatLog)
    }
}
