/*
 * Wraps keyword, index and count into a ChatLogSearchParamDTO and returns the repository's chat
 * log entities unchanged; the return type is inferred from that call.
 */
package com.kakao.rocket.search.domain.usecase

import com.kakao.rocket.search.data.ChatLogSearchParamDTO
import com.kakao.rocket.search.domain.SearchRepository

class SearchChatLogUseCase(private val searchRepository: SearchRepository) {
    suspend operator fun invoke(keyword: String, index: Int, count: Int) =
        searchRepository.searchChatLogs(ChatLogSearchParamDTO(keyword, index, count))
}
