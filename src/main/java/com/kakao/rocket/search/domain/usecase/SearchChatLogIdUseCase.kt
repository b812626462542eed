/*
 * Forwards a chat log id search for one chat id straight to SearchRepository, keeping the same
 * Long.MAX_VALUE basisId default.
 */
package com.kakao.rocket.search.domain.usecase

import com.kakao.rocket.search.domain.SearchRepository

class SearchChatLogIdUseCase(
    private val searchRepository: SearchRepository
) {
    suspend operator fun invoke(chatId: Long, keyword: String, basisId: Long = Long.MAX_VALUE): Long? {
        return searchRepository.searchChatLogId(chatId, keyword, basisId)
    }
}
