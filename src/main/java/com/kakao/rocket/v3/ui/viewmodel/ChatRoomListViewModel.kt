/*
 * ViewModel for a chat room list screen. It exposes state flows (loading, profile consult) and
 * one-shot event flows (retry, room data updated, loaded page, UI events) for a fragment to
 * collect. Block, leave, unblock and partial property changes each launch a coroutine that calls
 * the repository and sends failures to handleChatRoomError. Consult and room list requests run
 * inside launchWithLoading and hand off to runChatsConsult and runChatRoomList. hasNextChat and
 * chatSearchQuery are mutable public state, and clearing the profile consult resets the query.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.R
import com.kakao.rocket.api.Pageable
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.chat.ChatPartialProperty
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.model.ChatSearchQuery
import com.kakao.rocket.ui.fragment.ChatRoomListFragment
import com.kakao.rocket.util.toast
import com.kakao.rocket.v3.domain.repository.ChatRoomRepository
import com.kakao.rocket.v3.domain.repository.RocketRepository
import com.kakao.rocket.v3.ui.flow.eventFlow
import com.kakao.rocket.v3.ui.flow.stateFlow
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.Error
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class ChatRoomListViewModel @Inject constructor(
    internal val repository: RocketRepository,
    internal val chatRoomRepository: ChatRoomRepository
) : BaseViewModel() {

    companion object {
        /**
         * Used with ERROR_CODE_CHAT_ROOM_ALREADY_DELETED: an error counts as a deleted room only
         * when both values match, so a 400 with any other code still goes to the general alert.
         */
        private const val HTTP_STATUS_BAD_REQUEST = 400
        private const val ERROR_CODE_CHAT_ROOM_ALREADY_DELETED = -50_002
    }

    /**
     * Pairs a page of rooms, which may be null, with the isFirstRequest flag it was loaded under.
     */
    data class ChatRoomLoadedData(val chatRooms: Pageable<ChatRoom>?, val isFirstRequest: Boolean)

    internal val _chatShowRetryButton = eventFlow<Unit>()
    val chatShowRetryButton: SharedFlow<Unit> = _chatShowRetryButton

    internal val _chatLoadingState = stateFlow(false)
    val chatLoadingState: StateFlow<Boolean> = _chatLoadingState

    internal val _profileConsult = stateFlow<PfProfileConsult?>(null)
    val profileConsult: StateFlow<PfProfileConsult?> = _profileConsult

    private val _updateChatRoomData = eventFlow<Unit>()
    val updateChatRoomData: SharedFlow<Unit> = _updateChatRoomData

    private val _chatRoomLoadedData = eventFlow<ChatRoomLoadedData>()
    val chatRoomLoadedData: SharedFlow<ChatRoomLoadedData> = _chatRoomLoadedData

    private val _chatUiEvent = eventFlow<ChatRoomListFragment.ChatUiEvent>()
    val chatUiEvent: SharedFlow<ChatRoomListFragment.ChatUiEvent> = _chatUiEvent

    var hasNextChat = false

    var chatSearchQuery = ChatSearchQuery()

    /**
     * A deleted-room error passes its server message to the caller's callback instead of
     * alertMessage. For example, HTTP 400 with code -50002 calls onChatRoomDeleted, while 400 with
     * code -1 emits an alert.
     */
    internal suspend fun handleChatRoomError(error: Error, onChatRoomDeleted: (String) -> Unit) {
        if (isChatRoomAlreadyDeleted(error)) {
            onChatRoomDeleted(error.message())
        } else {
            alertMessage.emit(error.message())
        }
    }

    /**
     * Returns true for every HTTP error once it is handled, and false for other kinds without
     * doing anything. A 401 shows a toast and clears the account to start login, with no alert. A
     * 403 shows a toast and an alert. Any other status shows only the alert.
     */
    internal suspend fun handleRedirectError(error: Error): Boolean =
        if (error.kind == Error.Kind.HTTP) {
            when (error.httpErrorCode) {
                HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    toast(R.string.message_for_logout_confirm_simple)
                    GlobalApplication.getInstance().clearAccountToStartLoginActivity()
                }
                HttpURLConnection.HTTP_FORBIDDEN -> {
                    toast(R.string.error_message_for_403)
                    alertMessage.emit(error.message())
                }
                else -> {
                    alertMessage.emit(error.message())
                }
            }
            true
        } else {
            false
        }

    private fun isChatRoomAlreadyDeleted(it: Error): Boolean =
        it.httpErrorCode == HTTP_STATUS_BAD_REQUEST && it.code == ERROR_CODE_CHAT_ROOM_ALREADY_DELETED

    /**
     * Success does nothing here. Only requestChatPartialProperty emits updateChatRoomData after it
     * succeeds.
     */
    fun chatRoomBlock(profileId: Long, chatRoomId: Long, onError: (String) -> Unit): Job = launch {
        val res = repository.putChatBlockNew(profileId, chatRoomId)
        res.onSuccess { }
            .onFailure { handleChatRoomError(it, onError) }
    }

    fun chatRoomLeave(profileId: Long, chatRoomId: Long, onError: (String) -> Unit): Job = launch {
        val res = repository.putChatLeaveNew(profileId, chatRoomId)
        res.onSuccess { }
            .onFailure { handleChatRoomError(it, onError) }
    }

    fun chatRoomUnblock(profileId: Long, chatRoomId: Long, onError: (String) -> Unit): Job = launch {
        val res = repository.putChatUnlockNew(profileId, chatRoomId)
        res.onSuccess { }
            .onFailure { handleChatRoomError(it, onError) }
    }

    /**
     * getChatRooms defaults to true. The returned Job lets the caller cancel or join the request.
     */
    fun getChatsConsult(profileId: Long, showApiLoading: Boolean, getChatRooms: Boolean = true): Job =
        launchWithLoading(showLoading = showApiLoading) {
            // The consult result decides whether the room list is requested (RunChatsConsult.kt).
            runChatsConsult(showApiLoading, profileId, getChatRooms)
        }

    fun requestChatPartialProperty(
        profileId: Long,
        chatRoomId: Long,
        partialProperty: ChatPartialProperty,
        onError: (String) -> Unit
    ): Job = launch {
        val res = repository.patchChatRoomNew(profileId, chatRoomId, partialProperty)
        // Tells collectors the room changed so they can refresh. A failure emits nothing on this
        // flow.
        res.onSuccess { _updateChatRoomData.emit(Unit) }
            .onFailure { handleChatRoomError(it, onError) }
    }

    fun requestChatRoomList(
        profileId: Long,
        lastLogId: Long?,
        isFirstRequest: Boolean,
        query: ChatSearchQuery,
        showApiLoading: Boolean
    ): Job = launchWithLoading(showLoading = showApiLoading) {
        // The page, its loading state and its failure are handled in RunChatRoomList.kt.
        runChatRoomList(showApiLoading, profileId, query, lastLogId, isFirstRequest)
    }

    /**
     * Launched so a non-suspending caller can emit into the event flow.
     */
    fun setChatUiEvent(event: ChatRoomListFragment.ChatUiEvent): Job = launch { _chatUiEvent.emit(event) }

    /**
     * A null consult is published first, and then chatSearchQuery goes back to a default query.
     * This keeps the old search filters from carrying over to the next consult.
     */
    fun setProfileConsult(consult: PfProfileConsult?): Job = launch {
        _profileConsult.emit(consult)
        if (consult == null) {
            chatSearchQuery = ChatSearchQuery()
        }
    }
}
