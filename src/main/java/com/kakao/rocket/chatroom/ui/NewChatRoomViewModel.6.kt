package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.chat.useAi
import com.kakao.rocket.chatroom.domain.LoadSearchChatLogsUseCase
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.ChatRoomDataManager
import com.kakao.rocket.util.Repository
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.isSuccess
import com.kakao.rocket.v4.onSuccess
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow

class NewChatRoomViewModel(
    chatRoom: ChatRoom,
    val profileId: Long,
    val chatRoomId: Long,
    private val loadSearchChatLogsUseCase: LoadSearchChatLogsUseCase
) : BaseViewModel() {

    companion object

    /* 채널의 현재 대기열 상태 데이터 */
    private var profileConsult: PfProfileConsult? = null

    val chatRoomHolder = ChatRoomHolder(chatRoom)

    /**
     * With no replay or buffer, emit suspends until every collector takes the event, and events
     * sent with no collector are lost.
     */
    val stateEvent = MutableSharedFlow<ChatRoomStateEvent>()

    val uiEvent = MutableSharedFlow<ChatRoomUiEvent>()


    suspend fun getChatRoom(): ChatRoom {
        return chatRoomHolder.getChatRoom()
    }

    /**
     * The launched deletion is not awaited, so success covers only starting it and the cache
     * removals, which can finish before the database rows are gone.
     */
    fun deleteChatRoom(): Result<Unit> {
        return kotlin.runCatching {
            launch {
                val chatRoom = chatRoomHolder.getChatRoom()
                PlusFriendDaoHelper.delete(chatRoom)
                ChatRoomDataManager.remove(chatRoom)
            }

            Repository.removeCategoryInCache(chatRoomId.toString())
            Repository.removeCategoryInContents(chatRoomId.toString())
        }.also {
            it.exceptionOrNull()?.let { Logger.e(it) }
        }
    }

    /**
     * search
     */
    fun findSearchChatLog(targetChatLogId: Long) {
        launchWithLoading {
            loadSearchChatLogsUseCase(profileId, chatRoomId, targetChatLogId)
                .onSuccess {
                    findSearchChatLogOnSuccess(targetChatLogId)
                }
                .onFailure {
                    findSearchChatLogOnFailure()
                }
        }
    }


    suspend fun getAiMode(): Boolean {
        if (!useAi(profileConsult)) return false
        // A null aiFlag counts as off.
        return chatRoomHolder.getChatRoom().aiFlag == true
    }

    /**
     * 채팅방 진입시 필요한 데이터
     * 1. 채팅 로그
     * 2. 1:1문의 status
     */
    fun getChatByEnterChatRoom() = launch {
        checkInitialInputBoxStatus()

        // Both loads start together, so entry waits for the slower one, not their sum.
        val chatDeferred = async { getChatDeferred() }
        val consultDeferred = async { getConsultDeferred() }

        // Init is emitted only when both loads succeed; the consult result is awaited only after
        // the chat load succeeds.
        if (chatDeferred.await().isSuccess()) {
            if (consultDeferred.await().isSuccess()) {
                stateEvent.emit(ChatRoomStateEvent.Init)
            }
        }
    }


    /**
     * 채팅방 진입 후 필요한 데이터
     * 1. 라벨 로드
     * 2. 매니저 로드 & 업데이트
     */
    fun getExtraInfo() = launch {
        // Labels and managers load in parallel; the update is emitted after both finish.
        val labelList = async { getLabelList() }
        val managerList = async { getManagerList() }

        labelList.await()
        managerList.await()

        uiEvent.emitExtraViewUpdate()
    }


}
