/*
 * Declares the suspending search operations that each use case hands its call to: finding one chat
 * log id, listing chat log entities, and finding chat rooms, settings functions and messages. Chat
 * room search pages by a nullable last chat log id, message search by a page number, and chat log
 * search takes one parameter object.
 */
package com.kakao.rocket.search.domain

import com.kakao.rocket.api.PageableNavi
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.db.search.ChatLogSearchEntity
import com.kakao.rocket.message.Message
import com.kakao.rocket.model.ChatRoomFilter
import com.kakao.rocket.model.MessageFilter
import com.kakao.rocket.search.data.ChatLogSearchParamDTO
import com.kakao.rocket.setting.item.SearchSettingItem
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import kotlin.Pair

interface SearchRepository {
    /**
     * basisId defaults to Long.MAX_VALUE, the largest Long, when a caller omits it; the result may
     * be null.
     */
    suspend fun searchChatLogId(chatId: Long, keyword: String, basisId: Long = Long.MAX_VALUE): Long?

    suspend fun searchChatLogs(params: ChatLogSearchParamDTO): List<ChatLogSearchEntity>

    suspend fun searchChatRooms(
        keyword: String,
        profileId: Long,
        chatRoomFilter: ChatRoomFilter,
        lastChatLogId: Long?,
        count: Int
    ): PageableNavi<ChatRoom>

    suspend fun searchFunctions(keyword: String): List<SearchSettingItem>

    /**
     * The Pair returns the message page together with a nullable PlusFriendApiResult.Error.
     */
    suspend fun searchMessages(
        keyword: String,
        profileId: Long,
        messageFilter: MessageFilter,
        page: Int,
        count: Int
    ): Pair<PageableNavi<Message>, PlusFriendApiResult.Error?>
}
