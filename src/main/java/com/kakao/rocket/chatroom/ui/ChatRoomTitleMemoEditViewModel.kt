/*
 * Edits either the name or the memo of one chat room, reading the edit type, profile id, room id
 * and current name and memo from saved state when constructed. requestSave checks the input, then
 * sends the edited field together with the other, unchanged field to PutChatUseCase while a
 * loading state is shown. A success is emitted as the updated ChatRoom; a failure goes either to a
 * leave-error state flow or to the base alert. The UI receives both through the two collect
 * methods.
 */
package com.kakao.rocket.chatroom.ui

import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.chatroom.domain.PutChatUseCase
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.coroutineScope

class ChatRoomTitleMemoEditViewModel @Inject internal constructor(
    private val savedStateHandle: SavedStateHandle, private val putChatUseCase: PutChatUseCase
) : BaseViewModel() {

    val type: ChatRoomTitleMemoEditActivity.Type =
        savedStateHandle.get<ChatRoomTitleMemoEditActivity.Type>(StringKeySet.type)
            ?: throw IllegalArgumentException("Required value was null.")

    /**
     * Reading as Number lets an Int or a Long stored under the key convert the same way.
     */
    val profileId: Long = savedStateHandle.get<Number>(StringKeySet.profile_id)
        ?.toLong() ?: throw IllegalArgumentException("Required value was null.")

    val chatRoomId: Long = savedStateHandle.get<Number>(StringKeySet.chatRoomId)
        ?.toLong() ?: throw IllegalArgumentException("Required value was null.")

    val name: String = savedStateHandle.get<String>(StringKeySet.name) ?: throw IllegalArgumentException("Required value was null.")

    val memo: String = savedStateHandle.get<String>(StringKeySet.memo)
        ?: throw IllegalArgumentException("Required value was null.")

    /**
     * This flow has no replay, so a room emitted while nothing is collecting is lost.
     */
    private val resChatRoom = MutableSharedFlow<ChatRoom>()
    /**
     * Starts as "", so a new collector first receives an empty string; an equal message emitted
     * twice in a row is delivered only once.
     */
    private val leaveErrorMessage = MutableStateFlow("")

    // A name must not be blank; a memo may be.
    private fun isValid(message: String) =
        ChatRoomTitleMemoEditActivity.Type.NAME != type || message.isNotBlank()


    suspend fun collectLeaveError(collector: FlowCollector<String>) {
        leaveErrorMessage.collect(collector)
    }

    suspend fun collectResChatRoom(collector: FlowCollector<ChatRoom>) {
        resChatRoom.collect(collector)
    }

    fun requestSave(message: String) {
        // For the NAME type, a blank input such as "  " shows the description alert and sends no
        // request.
        if (!isValid(message)) {
            launch {
                alertMessageId.emit(R.string.chat_room_setting_name_description)
            }
            return
        }

        launchWithLoading {
            coroutineScope {
                // For type NAME and message "Team", the call sends (profileId, chatRoomId, "Team",
                // memo); otherwise the message replaces the memo and name is kept.
                val result = if (ChatRoomTitleMemoEditActivity.Type.NAME != type) {
                    putChatUseCase.invoke(profileId, chatRoomId, name, message)
                } else {
                    putChatUseCase.invoke(profileId, chatRoomId, message, memo)
                }

                result.onSuccess { chatRoom ->
                    resChatRoom.emit(chatRoom)
                }.onFailure {
                    // Only HTTP 400 with code -50002 goes to the leave-error flow, using the
                    // fallback text; every other failure goes to the general alert.
                    if (it.httpErrorCode == 400 && it.code == -50002) {
                        leaveErrorMessage.emit(it.message(R.string.message_temporal_problem_try_again))
                    } else {
                        alertMessage.emit(it.message())
                    }
                }
            }


        }
    }
}
