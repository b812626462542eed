/*
 * Forwards a message search with its filter, page number and count to SearchRepository and returns
 * the pair as is. Its second element, a nullable PlusFriendApiResult.Error, reaches the caller
 * beside the message page, so any error arrives together with the results.
 */
package com.kakao.rocket.search.domain.usecase

import com.kakao.rocket.api.PageableNavi
import com.kakao.rocket.message.Message
import com.kakao.rocket.model.MessageFilter
import com.kakao.rocket.search.domain.SearchRepository
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import kotlin.Pair

class SearchMessageUseCase(
    private val searchRepository: SearchRepository
) {
    suspend operator fun invoke(
        keyword: String,
        profileId: Long,
        messageFilter: MessageFilter,
        page: Int,
        count: Int
    ): Pair<PageableNavi<Message>, PlusFriendApiResult.Error?> {
        return searchRepository.searchMessages(keyword, profileId, messageFilter, page, count)
    }
}
