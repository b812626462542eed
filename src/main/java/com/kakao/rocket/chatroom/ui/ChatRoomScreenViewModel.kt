package com.kakao.rocket.chatroom.ui

import android.net.Uri
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.model.LocalImageMedia
import com.kakao.rocket.model.LocalVideoMedia
import com.kakao.rocket.ui.activity.ChatLogUpdateEvent
import com.kakao.rocket.ui.picker.editor.VideoEncoder
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * What BaseChatRoomActivity asks of its chat room view model; ChatRoomViewModel and
 * NewChatRoomViewModel both answer it, so ChatRoomActivity and NewChatRoomActivity share one body.
 */
interface ChatRoomScreenViewModel {
    val profileId: Long
    val chatRoomId: Long

    fun init(): Job
    fun cancelNotification()
    fun getChatByEnterChatRoom(): Job
    suspend fun getChatRoom(): ChatRoom
    fun updateChatRoom(newChatRoom: ChatRoom)
    fun deleteChatRoom(): Result<Unit>
    fun getExtraInfo(): Job
    suspend fun getAiMode(): Boolean

    fun getToolbarMode(): ToolbarMode
    fun changeToolbarMode()

    fun initStompController()
    fun clearStompController()
    fun updateStompStatus()
    fun getStompState(): StateFlow<StompState>
    fun restartChatServiceAndSubscribe()
    fun reloadProfileConsult()

    fun loadInitialChatLogs(): Job
    fun loadTargetChatLogs(targetChatLogId: Long?): Job
    fun loadMoreChatLogs(direction: ChatLogDirection, isReceived: Boolean = false)
    fun loadAllChatLogs(): Job
    fun containLatestChatLogs(): Boolean
    fun onChatLogClicked(clickEvent: ChatLogClickEvent)
    suspend fun collectChatLogClickEvent(collector: FlowCollector<ChatLogClickEvent>)
    fun copyToClipboard(message: String?)
    fun sendChatLog(sendingChatLog: SendingChatLog): Job
    fun removeSendingChatLog(sendingChatLog: SendingChatLog): Result<Unit>
    fun setUnKnownChatLogData(chatLog: ChatLog): Result<Unit>
    fun updateChatLog(event: ChatLogUpdateEvent): Job

    fun setLastMarkedId(id: Long)
    fun sendMarkIfNeed(id: Long, isForceMark: Boolean)
    fun processRemainedMark()
    fun getUserLastSeenLogId(): Job

    fun loadWritingMessage(): Job
    fun setWritingMessage(message: String)

    fun sendAddMessage(referer: AddFriendMessageReferer)
    fun sendImages(imageList: List<LocalImageMedia>, postOption: Boolean)
    fun sendVideos(videoList: List<LocalVideoMedia>, editInfoList: List<VideoEncoder.VideoEditInfo>?)
    fun sendFile(uri: Uri)
}

/**
 * The chat log search that BaseChatRoomActivity's search bar drives; ChatRoomSearchViewModel and
 * NewChatRoomSearchViewModel both answer it.
 */
interface ChatRoomSearchScreenViewModel {
    fun search(searchTextParam: String)
    fun searchUpper()
    fun searchLower()
    suspend fun updateUpperLowerButton(upper: Boolean, lower: Boolean)
    fun getAvailableSpace(path: File): Long
    fun clear(): Job
}
