/*
 * Passes a chat room search to SearchRepository unchanged and returns its PageableNavi. The
 * nullable lastChatLogId and the count go through exactly as given, with no checks here.
 */
package com.kakao.rocket.search.domain.usecase

import com.kakao.rocket.api.PageableNavi
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.model.ChatRoomFilter
import com.kakao.rocket.search.domain.SearchRepository

class SearchChatRoomUseCase(
    private val searchRepository: SearchRepository
) {
    suspend operator fun invoke(
        keyword: String,
        profileId: Long,
        chatRoomFilter: ChatRoomFilter,
        lastChatLogId: Long?,
        count: Int
    ): PageableNavi<ChatRoom> {
        return searchRepository.searchChatRooms(keyword, profileId, chatRoomFilter, lastChatLogId, count)
    }
}
