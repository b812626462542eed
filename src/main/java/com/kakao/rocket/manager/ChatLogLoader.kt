/*
 * Loads a page of chat logs for one chat from RocketApi and prepares it for display. loadChatLog
 * asks createChatLogFromApi for the page. The mapper sorts that page by id and marks it valid only
 * when it holds items. A valid page then gets missing authors filled from PlusFriendDaoHelper and
 * goes through checkChatLogResponse, which relinks prevId and may insert a LastRead marker. An
 * ApiException reaches the subscriber, and any other error becomes an invalid, empty response.
 */
package com.kakao.rocket.manager

import com.kakao.rocket.api.ApiException
import com.kakao.rocket.api.Pageable
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChatLogLoader @Inject constructor() {

    @Inject lateinit var api: RocketApi

    enum class ChatLogDataStatus(var value: Int) {
        NeedCheckApi(0),
        None(1),
        NoMoreNext(2);

        /**
         * Returns the first constant whose value equals the argument, or null when none matches.
         */
        fun valueOf(value: Int): ChatLogDataStatus? =
                values().firstOrNull { it.value == value }
    }

    class ChatLogResponse(var type: Type, var isValid: Boolean, var chatLogList: List<ChatLog>) {
        enum class Type {
            db,
            api
        }

        /**
         * Only checkValidChatLogForApi sets this to true, when the page reports hasNext or hasPrev
         * as true.
         */
        var isHasMore: Boolean = false
    }

    /**
     * The request sends the constant's name, which here is the same text as n.
     */
    enum class LoadDirection(var n: String) {
        forward("forward"),
        backward("backward")
    }

    /**
     * Works in place on the given response and stores the relinked, possibly marked list back into
     * it; an empty list is left untouched.
     */
    private fun checkChatLogResponse(chatLogResponse: ChatLogResponse, lastSeenLogId: Long, lastLogId: Long): ChatLogResponse {
        var chatLogList = chatLogResponse.chatLogList
        if (chatLogList.isNotEmpty()) {
            for (chatLog in chatLogList) {
                chatLog.orderConfirmed = ChatLogLoader.ChatLogDataStatus.None.value
            }
            chatLogList = createMarkChatLogIfNeed(chatLogList, lastSeenLogId, lastLogId)

            chatLogResponse.chatLogList = chatLogList
        }
        return chatLogResponse
    }

    private fun checkValidChatLogForApi(pageable: Pageable<ChatLog>): ChatLogResponse {
        val response = ChatLogResponse(ChatLogResponse.Type.api, false, emptyList())

        pageable.items?.let {
            if (it.isNotEmpty()) {
                // Either direction reporting more pages counts as more; a null flag counts as
                // false.
                if (pageable.hasNext == true || pageable.hasPrev == true) {
                    response.isHasMore = true
                }

                for (chatLog in it) {
                    chatLog.orderConfirmed = ChatLogDataStatus.None.value
                }
                // The ascending id order lets createMarkChatLogIfNeed treat each entry's
                // predecessor as its previous log.
                it.sortBy { it.id }

                response.chatLogList = it
                response.isValid = true
            }
        }
        return response
    }

    private fun createChatLogFromApi(
            profileId: Long,
            chatId: Long,
            sinceChatLogId: Long,
            direction: LoadDirection,
            loadCount: Int)
            : Single<ChatLogResponse> {
        // The since id is shifted by one: forward with since 100 sends 99, backward sends 101.
        return api.getChatLogsBySingle(
                profileId,
                chatId,
                direction.name,
                if (direction === LoadDirection.forward) sinceChatLogId - 1 else sinceChatLogId + 1,
                loadCount
        )
                .map { pageable -> checkValidChatLogForApi(pageable) }
                .subscribeOn(Schedulers.io())
    }

    private fun createMarkChatLogIfNeed(chatLogList: List<ChatLog>, lastSeenLogId: Long, lastLogId: Long): List<ChatLog> {
        var prevChatLog: ChatLog? = null
        val newChatLogs = mutableListOf<ChatLog>()
        val chatLogListSize = chatLogList.size
        for (i in 0 until chatLogListSize) {
            val chatLog = chatLogList[i]
            // From the second entry on, each log's prevId is rewritten to the id of the entry
            // before it; the first entry keeps its own prevId.
            if (prevChatLog == null || chatLog.prevId != prevChatLog.id) {
                if (prevChatLog != null) {
                    chatLog.prevId = prevChatLog.id
                }
            }
            // 마지막으로 읽은 로그 다음 위치에 읽음 표시 로그를 추가한다
            if (lastSeenLogId != lastLogId && prevChatLog != null &&
                    prevChatLog.id == lastSeenLogId &&
                    !prevChatLog.isDeleted && prevChatLog.chatMessageType != ChatMessageType.Feed) {
                // The marker goes before the log after the last-seen one and borrows that log's id
                // and sendAt. For example, ids 5, 6, 7 with lastSeen 6 and lastLog 7 give 5, 6,
                // LastRead(7), 7.
                newChatLogs += ChatLog.newInstance(chatLog.id, ChatMessageType.LastRead, chatLog.sendAt, prevChatLog.chatRoomId)
            }
            newChatLogs += chatLog
            prevChatLog = chatLog
        }
        // Only an empty input leaves this empty, and then the input is returned as is.
        if (newChatLogs.isEmpty()) {
            return chatLogList
        }
        return newChatLogs
    }

    private fun syncAuthorInChatLogFromApiIfNotExist(chatLogResponse: ChatLogResponse) {
        // 요청한 api 목록에 포함된 팔로우 유저 목록을 뽑는다 중복되지 않도록
        val followUserList = chatLogResponse.chatLogList.distinctBy { it.authorId }
        // 이 중 팔로우 정보를 가져와야할 대상만 선별한다
        val targetList = followUserList.filter { it.author == null }
        // Only the first log of each authorId is checked for a missing author. A found author is
        // then set on every log with the same authorId.
        targetList.forEach { chatLog ->
            val author = PlusFriendDaoHelper.findAuthor(chatLog.authorId)
            // author정보가 있으면 해당 로그의 author 정보에 넣어준다
            author?.let {
                chatLogResponse.chatLogList.forEach {
                    if (it.authorId == author.id) {
                        it.author = author
                    }
                }
            }
        }
    }

    fun loadChatLog(
            profileId: Long,
            chatId: Long,
            sinceChatLogId: Long,
            lastSeenLogId: Long,
            lastLogId: Long,
            direction: LoadDirection,
            loadCount: Int
    ): Single<ChatLogResponse> {
        return createChatLogFromApi(
                profileId,
                chatId,
                sinceChatLogId,
                direction,
                loadCount)
                .observeOn(Schedulers.io())
                .map { response ->
                    if (response.isValid) {
                        syncAuthorInChatLogFromApiIfNotExist(response)
                        return@map checkChatLogResponse(response, lastSeenLogId, lastLogId)
                    }
                    return@map response
                }
                .onErrorResumeNext { throwable ->
                    if (throwable is ApiException) {
                        return@onErrorResumeNext Single.error(throwable)
                    }
                    return@onErrorResumeNext Single.just(ChatLogResponse(ChatLogResponse.Type.api, false, emptyList<ChatLog>()))
                }
    }
}
