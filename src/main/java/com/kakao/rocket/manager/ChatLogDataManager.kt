package com.kakao.rocket.manager

import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.chat.SendingChatLog
import org.greenrobot.eventbus.EventBus

object ChatLogDataManager {
    internal val chatLogList = com.kakao.rocket.chat.ChatLogList()
    val sendingChatLogList: ChatLogList<SendingChatLog> = ChatLogList()

    private val tempChatLogList: ChatLogList<ChatLog> = ChatLogList()

    @Deprecated("ChatRoomActivity/ChatRoomLayout 구조로 인한 일시적인 public 처리\n(ChatLogDataManager는 singleton object이고, MarkAsReadManager는 ChatRoomActivity에서 생성되는 객체로, containLastChatLogId를 ChatRoomLayout에서 호출하지 못하는 문제가 있음.\nAbsLayout구조가 사라지게 될 때에 이 필드를 삭제하고 MarkAsReadManager::setLastMarkedId와 함께 변경 필요.)")
    var lastChatLogId: Long = 0

    @JvmStatic
    fun addTempChatLogs(chatLogs: Collection<ChatLog>): Boolean {
        // Temp logs are stored before the check, so they are kept even when this returns false.
        tempChatLogList.addAll(chatLogs)

        // Returns false as soon as any given id is already in chatLogList; an empty collection
        // returns true.
        for (chatLog in chatLogs) {
            if (this.chatLogList.containsByChatLogId(chatLog.id)) {
                return false
            }
        }

        return true
    }

    @JvmStatic
    fun add(chatLog: ChatLog, type: ChatLogDataUpdatedEvent.Type) {
        if (chatLogList.add(chatLog)) {
            sendChatLogDataUpdatedEvent(type)
        }
    }

    @JvmStatic
    fun addAll(chatLogs: Collection<ChatLog>?, type: ChatLogDataUpdatedEvent.Type, targetChatLogId: Long? = null) {
        // A null collection throws at the !! despite the nullable type.
        if (chatLogList.addAll(chatLogs!!)) {
            sendChatLogDataUpdatedEvent(type = type, targetChatLogId = targetChatLogId)
        }
    }

    fun clearAndAddAll(chatLogs: Collection<ChatLog>?, type: ChatLogDataUpdatedEvent.Type, targetChatLogId: Long?) {
        // Only chatLogList is cleared and sending logs stay. If the new logs add nothing, no event
        // is posted for the clear.
        clear()
        if (this.chatLogList.addAll(chatLogs!!)) {
            sendChatLogDataUpdatedEvent(type = type, targetChatLogId = targetChatLogId)
        }
    }

    @JvmStatic
    fun remove(chatLog: ChatLog) {
        if (chatLogList.remove(chatLog)) {
            sendChatLogDataUpdatedEvent(type = ChatLogDataUpdatedEvent.Type.none)
        }
    }

    /**
     * Posts no event, so listeners are not told of this change.
     */
    fun updateSendingChatLogWithoutUi(sendingChatLog: SendingChatLog) {
        sendingChatLogList.add(sendingChatLog)
    }

    @JvmStatic
    fun addSendingChatLog(sendingChatLog: SendingChatLog, type: ChatLogDataUpdatedEvent.Type, errorMessage: String? = null) {
        if (sendingChatLogList.add(sendingChatLog)) {
            sendChatLogDataUpdatedEvent(type = type, errorMessage = errorMessage)
        }
    }

    @JvmStatic
    fun addAllSendingChatLog(sendingChatLogs: Collection<SendingChatLog>?, type: ChatLogDataUpdatedEvent.Type) {
        if (sendingChatLogList.addAll(sendingChatLogs!!)) {
            sendChatLogDataUpdatedEvent(type)
        }
    }

    @JvmStatic
    fun removeSendingChatLog(sendingChatLog: SendingChatLog) {
        if (sendingChatLogList.remove(sendingChatLog)) {
            sendChatLogDataUpdatedEvent(ChatLogDataUpdatedEvent.Type.none)
        }
    }

    @JvmStatic
    fun clear() = chatLogList.clear()

    @JvmStatic
    fun clearSendingChatLogList() = sendingChatLogList.clear()

    fun itemCount() = this.displayChatLogList().size

    @JvmStatic
    fun getChatLogList(): MutableList<ChatLog> = chatLogList.reversed().toMutableList()

    @JvmStatic
    fun getSendingChatLogList(): MutableList<SendingChatLog> = ArrayList(sendingChatLogList)

    /**
     * Oldest first, with hidden companion feeds dropped; itemCount and getChatLogTypeByPosition
     * index this list, not getChatLogList.
     */
    private fun displayChatLogList() = chatLogList.reversed().filter { !it.isHiddenCompanionFeed }

    fun containLastChatLogId(): Boolean {
        return if (chatLogList.isEmpty()) {
            false
        } else {
            // first() is the newest entry, so this is true once the newest held id has reached
            // lastChatLogId.
            chatLogList.first().id >= lastChatLogId
        }
    }

    /**
     * The list must not be empty; first() is the newest entry.
     */
    @JvmStatic
    fun getLastChatLog(): ChatLog = chatLogList.first()

    @JvmStatic
    fun getFirstChatLog(): ChatLog = chatLogList.last()

    @JvmStatic
    fun getSendingChatLogById(chatLogId: Long): SendingChatLog? {
        // An entry of any other type gives null.
        return if (sendingChatLogList.getById(chatLogId) is SendingChatLog) {
            sendingChatLogList.getById(chatLogId) as SendingChatLog
        } else {
            null
        }
    }

    @JvmStatic
    fun getChatLogById(chatLogId: Long): ChatLog? {
        return chatLogList.getById(chatLogId)
    }

    @JvmStatic
    fun getChatLogTypeByPosition(position: Int): ChatMessageType {
        return ChatMessageType.convert(displayChatLogList()[position].type)
    }

    private fun sendChatLogDataUpdatedEvent(type: ChatLogDataUpdatedEvent.Type, errorMessage: String? = null, targetChatLogId: Long? = null) {
        val chatLogDataUpdatedEvent = ChatLogDataUpdatedEvent(type = type, errorMessage = errorMessage, targetChatLogId = targetChatLogId)
        EventBus.getDefault().post(chatLogDataUpdatedEvent)
    }
}
