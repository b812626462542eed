/*
 * Backs a label screen that works in one of two modes chosen by manageType: managing all
 * registered labels of the current profile, or managing the labels attached to one chat room
 * identified by chatRoomId. The public getChatRoomLabels and deleteChatRoomLabel dispatch on that
 * mode to private functions. Each of those builds a repository request, attaches success and error
 * handlers, and then executes it. Results flow into state flows for the label list, empty state,
 * loading flag and message. Removals from a chat room also publish a one-shot outcome on
 * removeSuccess, and every delete or removal reloads the list whether it succeeds or fails.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.v3.domain.model.ChatRoomLabel
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import com.kakao.rocket.v3.ui.activity.ChatRoomLabelManageActivity.ManageType
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class ChatRoomLabelManageViewModel @Inject constructor()
    : PlusFriendBaseViewModel() {

    /**
     * Replaced as a whole on each successful load; getLabelName and the limit checks read its
     * current value.
     */
    private val _chatRoomLabelEntityList = MutableStateFlow<List<ChatRoomLabelEntity>>(listOf())
    val chatRoomLabelEntityList = _chatRoomLabelEntityList.asStateFlow()

    /**
     * Moves from Initial to NoData only when a load returns an empty list.
     */
    private val _emptyState = MutableStateFlow<EmptyState>(EmptyState.Initial)
    val emptyState = _emptyState.asStateFlow()

    /**
     * True only while a load runs without the request's own loading indicator, so the screen can
     * show its own.
     */
    private val _uiLoadingState = MutableStateFlow<Boolean>(false)
    val uiLoadingState = _uiLoadingState.asStateFlow()

    private val _message = MutableStateFlow<String?>(null)
    val message = _message.asStateFlow()

    /**
     * With one slot of extra buffer and DROP_OLDEST, emit never suspends; when no collector is
     * active, only the newest outcome is kept for the next collector.
     */
    private val _removeSuccess = MutableSharedFlow<UiState>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val removeSuccess = _removeSuccess.asSharedFlow()

    sealed class UiState {
        object RemoveSuccess : UiState()
        object RemoveFail : UiState()
        object AlreadyRemoved : UiState()
    }

    enum class EmptyState(){
        Initial,
        NoData,
    }

    /**
     * Must be assigned before getChatRoomLabels or deleteChatRoomLabel is called, since both read
     * it and reading an unassigned lateinit property throws.
     */
    lateinit var manageType: ManageType
    /**
     * Sent with the chat-room requests, so it only matters in CHATROOM mode.
     */
    var chatRoomId: Long = -1

    companion object {
        private const val MAX_ADDED_LABEL_TO_CHATROOM = 10
        private const val MAX_REGISTERED_LABEL_COUNT = 100
    }

    /**
     * The count is carried as text, so a chat_count of 3 becomes "3".
     */
    private fun ChatRoomLabel.toEntity(
        isEditable: Boolean,
    ) = ChatRoomLabelEntity(
        id = this.id,
        name = this.name,
        chatRoomCount = this.chat_count.toString(),
        isEditable = isEditable,
    )

    /**
     * Loads every label of the current profile as editable entries. The two loading flags are
     * opposite: with showApiLoading true the request shows its own loading and uiLoadingState is
     * set false; with false, uiLoadingState is true until a handler resets it.
     */
    private fun getChatRoomLabelsForManage(showApiLoading: Boolean) {
        launch {
            _uiLoadingState.emit(!showApiLoading)

            val deffered = repository.getChatRoomLabels(
                profileId = ProfileManager.getCurrentProfileId(),
            ).showLoading(showApiLoading)
                .onSuccess { data ->
                    _uiLoadingState.emit(false)

                    val labelEntityList = data.map { it.toEntity(isEditable = true) }
                    if (labelEntityList.isEmpty()) _emptyState.emit(EmptyState.NoData)
                    _chatRoomLabelEntityList.emit(labelEntityList)

                    // Clears any earlier message after a successful load.
                    emitMessage()
                }.ignoreCommonError(true).onError { error ->
                    _uiLoadingState.emit(false)

                    when (error.kind) {
                        // 네트워크 에러는 message 로, 그 외 에러는 alert 로 보여줌
                        PlusFriendApiResult.Error.Kind.NETWORK -> emitMessage(error.message())
                        else -> post(showAlertMessage, error.message())
                    }
                }
            // The handlers attached above only run once the request is executed here.
            deffered.execute()
        }
    }

    /**
     * Same flow as the manage load, but for the labels attached to chatRoomId, and the entries are
     * built as not editable.
     */
    private fun getChatRoomLabelsForChatRoom(showApiLoading: Boolean) {
        launch {
            _uiLoadingState.emit(!showApiLoading)

            val deffered = repository.getChatRoomLabelsForChatRoom(
                profileId = ProfileManager.getCurrentProfileId(),
                chatRoomId = chatRoomId
            ).showLoading(showApiLoading)
                .onSuccess { data ->
                    _uiLoadingState.emit(false)

                    val labelEntityList = data.map { it.toEntity(isEditable = false) } // 채팅방 관리에서 label 에 대한 수정 불가
                    if (labelEntityList.isEmpty()) _emptyState.emit(EmptyState.NoData)
                    _chatRoomLabelEntityList.emit(labelEntityList)

                    emitMessage()
                }.ignoreCommonError(true).onError { error ->
                    _uiLoadingState.emit(false)

                    when (error.kind) {
                        // 네트워크 에러는 message 로, 그 외 에러는 alert 로 보여줌
                        PlusFriendApiResult.Error.Kind.NETWORK -> emitMessage(error.message())
                        else -> post(showAlertMessage, error.message())
                    }
                }
            deffered.execute()
        }
    }


    /**
     * Detaches a label from the chat room without deleting the label itself.
     */
    private fun removeChatRoomLabelFromChatRoom(labelId: Long) {
        launch {
            val deffered = repository.removeLabelFromChatRoom(
                profileId = ProfileManager.getCurrentProfileId(),
                chatRoomId = chatRoomId,
                labelId = labelId
            ).showLoading(true)
                .onSuccess {
                    _removeSuccess.emit(UiState.RemoveSuccess)
                    // Reloads so the detached label disappears from the list.
                    getChatRoomLabels(true)

                    emitMessage()
                }.ignoreCommonError(true).onError { error ->
                    when (error.code) {
                        -50022 /** ERROR_CODE_ALREADY_LABEL_REMOVED_FROM_CHATROOM*/,
                        -50005 /** ERROR_CODE_LABEL_NOT_ASSOCIATED_WITH_CHAT*/,
                        -> {
                            // The two listed codes mean the label is already off the chat room, so
                            // the screen gets AlreadyRemoved instead of RemoveFail.
                            _removeSuccess.emit(UiState.AlreadyRemoved)
                        }
                        else -> {
                            _removeSuccess.emit(UiState.RemoveFail)
                        }
                    }

                    when (error.kind) {
                        // 네트워크 에러는 message 로, 그 외 에러는 alert 로 보여줌
                        PlusFriendApiResult.Error.Kind.NETWORK -> emitMessage(error.message())
                        else -> post(showAlertMessage, error.message())
                    }

                    // Reloads after any failure as well, so the list follows the server whatever
                    // the outcome.
                    getChatRoomLabels(true)
                }
            deffered.execute()
        }
    }

    /**
     * Deletes the label from the profile's registered labels, then refreshes on either outcome.
     */
    private fun deleteChatRoomLabelForManage(labelId: Long) {
        launch {
            val deffered = repository.deleteChatRoomLabel(
                profileId = ProfileManager.getCurrentProfileId(),
                labelId = labelId
            ).showLoading(true)
                .onSuccess {
                    getChatRoomLabels(true)

                    emitMessage()
                }.ignoreCommonError(true).onError { error ->
                    // onError 에서 우선 처리할 수 있는 error 가 없다.
                    when (error.kind) {
                        // 네트워크 에러는 message 로, 그 외 에러는 alert 로 보여줌
                        PlusFriendApiResult.Error.Kind.NETWORK -> emitMessage(error.message())
                        else -> post(showAlertMessage, error.message())
                    }

                    getChatRoomLabels(true) // 실패하더라도 리스트를 업데이트 한다.
                }
            deffered.execute()
        }
    }

    // Emits the message state for the UI; null by default.
    private fun emitMessage(msg: String? = null) {
        // Runs in its own coroutine; the default null clears any message currently shown.
        launch { _message.emit(msg) }
    }

    /***
     * public functions
     * */

    fun getChatRoomLabels(showApiLoading: Boolean) {
        // Any ManageType value other than MANAGE or CHATROOM leaves the list untouched.
        launch {
            if (manageType == ManageType.MANAGE) {
                getChatRoomLabelsForManage(showApiLoading)
            } else if (manageType == ManageType.CHATROOM) {
                getChatRoomLabelsForChatRoom(showApiLoading)
            }
        }
    }

    /**
     * In MANAGE mode the label is deleted outright; in CHATROOM mode it is only detached from
     * chatRoomId.
     */
    fun deleteChatRoomLabel(labelId: Long) {
        launch {
            if (manageType == ManageType.MANAGE) {
                deleteChatRoomLabelForManage(labelId)
            } else if (manageType == ManageType.CHATROOM) {
                removeChatRoomLabelFromChatRoom(labelId)
            }
        }
    }

    fun getLabelName(labelId: Long): String? {
        // Returns null when no loaded entry has that id, for example after a reload that no longer
        // contains it.
        return chatRoomLabelEntityList.value.find { it.id == labelId }?.name
    }

    /**
     * The limits the screen names when a label cannot be added or registered.
     */
    @get:JvmName("maxAddedLabelCountToChatroomValue")
    val maxAddedLabelCountToChatroom: Int get() = MAX_ADDED_LABEL_TO_CHATROOM
    /**
     * The JvmName renames keep these property getters from clashing on the JVM with the
     * getMaxAddedLabelCountToChatroom and getMaxRegisteredLabelCount functions below, which would
     * have the same signatures.
     */
    @get:JvmName("maxRegisteredLabelCountValue")
    val maxRegisteredLabelCount: Int get() = MAX_REGISTERED_LABEL_COUNT

    /**
     * Checks the size of whichever list is currently loaded: with 9 entries it returns true, with
     * 10 it returns false.
     */
    fun isLabelAddable() = _chatRoomLabelEntityList.value.size < MAX_ADDED_LABEL_TO_CHATROOM

    /**
     * Same check against 100, so 99 entries allow registering and 100 do not.
     */
    fun isLabelRegisterAble() = _chatRoomLabelEntityList.value.size < MAX_REGISTERED_LABEL_COUNT

    fun getMaxAddedLabelCountToChatroom() = MAX_ADDED_LABEL_TO_CHATROOM

    fun getMaxRegisteredLabelCount() = MAX_REGISTERED_LABEL_COUNT
}
