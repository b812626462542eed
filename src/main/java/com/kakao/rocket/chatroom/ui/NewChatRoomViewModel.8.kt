package com.kakao.rocket.chatroom.ui

import android.net.Uri
import com.kakao.rocket.chat.ChatPartialProperty
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chatroom.domain.Content
import com.kakao.rocket.chatroom.domain.CreateSendingChatLogUseCase
import com.kakao.rocket.chatroom.domain.LeaveChatRoomUseCase
import com.kakao.rocket.chatroom.domain.PatchChatRoomUseCase
import com.kakao.rocket.chatroom.domain.SendChatRoomAddMessageUseCase
import com.kakao.rocket.chatroom.domain.SetChatRoomBlockUseCase
import com.kakao.rocket.chatroom.domain.SetChatRoomUnblockUseCase
import com.kakao.rocket.stomp.StompController
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onSuccess

/**
 * Every request reuses the profileId and chatRoomId given at construction, so one instance serves
 * one room for one profile.
 */
class NewChatRoomViewModel(
    val profileId: Long,
    val chatRoomId: Long,
    private val setChatRoomBlockUseCase: SetChatRoomBlockUseCase,
    private val setChatRoomUnblockUseCase: SetChatRoomUnblockUseCase,
    private val leaveChatRoomUseCase: LeaveChatRoomUseCase,
    private val patchChatRoomUseCase: PatchChatRoomUseCase,
    private val sendChatRoomAddMessageUseCase: SendChatRoomAddMessageUseCase,
    private val createSendingChatLogUseCase: CreateSendingChatLogUseCase,
    private val stompController: StompController
) : BaseViewModel() {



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

    fun sendFile(uri: Uri) {
        // The chat log is built right away on the calling thread, outside any coroutine, and then
        // goes through the same send path as sendChatLog.
        val chatLog = createSendingChatLogUseCase(profileId, chatRoomId, Content.File(uri))
        send(chatLog)
    }



    ////
    // Leave

    fun requestLeave() = launchWithLoading {
        // The expression body hands launchWithLoading's return value to the caller, while
        // requestBlock returns Unit.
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

    fun restartChatServiceAndSubscribe() {
        // Restarting is keyed by profileId alone, so chatRoomId plays no part here.
        stompController.restartChatService(profileId)
    }

    fun sendChatLog(sendingChatLog: SendingChatLog) = send(sendingChatLog)




    ////
    // Add timeline message
    fun sendAddMessage(referer: AddFriendMessageReferer) {
        launchWithLoading {
            // Only referer.value is passed on, not the referer object itself.
            sendChatRoomAddMessageUseCase(profileId, chatRoomId, referer.value)
                    .onSuccess {
                    }
                    .onFailure {
                    }
        }
    }
}
